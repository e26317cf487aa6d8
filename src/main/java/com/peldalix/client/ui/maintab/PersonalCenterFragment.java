/*
 * Shows the signed-in user's personal center as a ListView. Its header holds the avatar, the name,
 * a store-switch label, and either a compact shortcut row or an inflated VIP panel. Its rows are
 * menu entries chosen from the login user saved in shared preferences. onCreateView builds the
 * views and registers with EventBus, then initRefresh wires the header, builds the menu and calls
 * loadData. loadData fires requests whose results come back through showUserInfo and baseCallback,
 * keyed by callback code. Menu taps are dispatched on each row's label text. Avatar changes run
 * from TakePhotoActivity through onActivityResult to an upload and then updateAvatar. EventBus
 * events refresh the message badge, adjust the score or reload everything.
 */
package com.peldalix.client.ui.maintab;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.jpush.android.api.JPushInterface;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.OrderListAdapter;
import com.peldalix.client.adapter.PersonalCenterAdapter;
import com.peldalix.client.kit.ActivityLauncher;
import com.peldalix.client.kit.BitmapFiles;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.Anchor_infoResults;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.ConsultationResults;
import com.peldalix.client.model.GoodsDetailResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.MemberaddressResults;
import com.peldalix.client.model.MyUserInfoResults;
import com.peldalix.client.model.PersonalCenterMenuModel;
import com.peldalix.client.model.TransferbuttonResults;
import com.peldalix.client.model.UploadResults;
import com.peldalix.client.model.busbean.Follow_userBean;
import com.peldalix.client.model.busbean.NoticeRichBean;
import com.peldalix.client.model.busbean.ScoreCountBean;
import com.peldalix.client.model.dbmodel.WeiLogdinResult;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.presenter.AvatarApi;
import com.peldalix.client.presenter.CommonPresenter;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.BasePagerFragment;
import com.peldalix.client.ui.TakePhotoActivity;
import com.peldalix.client.ui.base.BaseUserFragment;
import com.peldalix.client.ui.beautycode.Get_beautyListActivity;
import com.peldalix.client.ui.order.OrderListActivity;
import com.peldalix.client.ui.personalcenter.AboutAppActivity;
import com.peldalix.client.ui.personalcenter.SwitchStoreActivity;
import com.peldalix.client.ui.salesmanage.AddBankActivity;
import com.peldalix.client.ui.salesmanage.CapitalManagerActivity;
import com.peldalix.client.ui.salesmanage.GoodsOrderTitileActivity;
import com.peldalix.client.ui.salesmanage.MyvVipActivity;
import com.peldalix.client.ui.salesmanage.NoticeActivity;
import com.peldalix.client.ui.salesmanage.ShopManagerActivity;
import com.peldalix.client.ui.score.ScoreRootActivity;
import com.peldalix.client.ui.share.PsharecenterlistActivity;
import com.peldalix.client.ui.share.PsharelikeActivity;
import com.peldalix.client.ui.user.EditUserInfoActivity;
import com.peldalix.client.ui.user.ForgetPwdActivity;
import com.peldalix.client.ui.user.LoginActivity;
import com.peldalix.client.ui.user.StoreInfoActivity;
import com.peldalix.client.ui.version243.RecordActivity;
import com.peldalix.client.ui.version243.Settingv242Activity;
import com.peldalix.client.ui.version243submeal.MyCardActivity;
import com.peldalix.client.ui.version243submeal.SelectSixActivity;
import com.peldalix.client.ui.zxing.android.CaptureActivity;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.dialog.ConfirmDialog;
import com.thefinestartist.utils.preferences.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Implements OnItemClickListener for the menu rows; the header and footer are added as
 * non-selectable, so only rows built in buildMenuItems reach onItemClick.
 */
public class PersonalCenterFragment extends BaseUserFragment<MyUserInfoResults> implements AdapterView.OnItemClickListener {
    private static final String TAG = BasePagerFragment.class.getSimpleName();
    /**
     * Parsed once in initRefresh from the stored login JSON. buildMenuItems, loadData and several
     * click handlers dereference it directly, so initRefresh must run before any of them.
     */
    LoginResults.ObjBean loginUser;
    /**
     * This same list instance is handed to PersonalCenterAdapter, and buildMenuItems clears and
     * refills it in place rather than replacing it.
     */
    private List<PersonalCenterMenuModel> menuItems = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private View footerView;
    private RelativeLayout headerView;
    private LinearLayout headerContainer;
    private PersonalCenterAdapter menuAdapter;
    private ImageView scanView;
    private ImageView avatarView;
    private ImageView avatarBgView;
    private TextView userNameView;
    private RelativeLayout messageBgView;
    private TextView messageCountView;
    private XStateController stateController;
    /**
     * The VIP header fields from here on stay null unless buildMenuItems takes the VIP branch and
     * initVipHeaderViews looks them up. showUserInfo and baseCallback null-check vipUserNameView
     * and vipHeadImage to tell which header is showing.
     */
    private TextView vipUserNameView;
    private ImageView vipHeadImage;
    private View scopeView;
    private TextView addressView;
    private TextView attentionCountView;
    private TextView fansCountView;
    private TextView scoreView;
    private ViewStub vipStub;
    private View attentionBgView;
    private View fansBgView;
    /**
     * Set by callback code 10 in baseCallback and then mutated by the ScoreCountBean handler,
     * which subtracts spent points from it.
     */
    private Anchor_infoResults anchorInfo;
    /**
     * Static, so the value from callback code 12 is reachable from other classes and outlives this
     * fragment instance.
     */
    public static TransferbuttonResults transferResults;
    private TextView storeTitleView;
    /**
     * Built in loadData with only the user ID set, and handed to the base class through
     * getUserParam.
     */
    private UserParamter userParam;

    @Override
    public Object newP() {
        // The presenter is always an AvatarApi, which handleImageResult relies on when it casts
        // getP().
        return createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: createContentView assigns listView and the other views that initRefresh
        // and bindEvent use right after.
        View view = createContentView(inflater, container);
        initRefresh();
        bindEvent();
        return view;
    }

    @NonNull
    private View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        listView = (ListView) view.findViewById(R.id.lv_data);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout);
        stateController = (XStateController) view.findViewById(R.id.contentLayout_home);
        // The guard keeps a recreated view from registering twice, since EventBus throws on a
        // duplicate register. The matching unregister happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void bindEvent() {
        listView.setOnItemClickListener(this);
    }

    public void initRefresh() {
        // Reads the JSON saved under saveLoginUserData; logout writes an empty string to this same
        // key.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        // The header and footer are inflated without a parent because ListView.addHeaderView and
        // addFooterView attach them itself.
        headerView = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.header_personal_center_listview_layout, null);
        footerView = LayoutInflater.from(context)
                .inflate(R.layout.foot_personal_center_listview_layout, null);
        headerContainer = (LinearLayout) headerView.findViewById(R.id.mycontainer);
        scanView = (ImageView) headerView.findViewById(R.id.scan);
        avatarBgView = (ImageView) headerView.findViewById(R.id.iv_avatar_bg);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_avatar);
        userNameView = (TextView) headerView.findViewById(R.id.tv_user_name);
        messageBgView = (RelativeLayout) headerView.findViewById(R.id.message_bg);
        messageCountView = (TextView) headerView.findViewById(R.id.message_count);
        vipStub = (ViewStub) headerView.findViewById(R.id.vipuser);
        storeTitleView=(TextView)headerView.findViewById(R.id.tv_user_store);
        // Passing false for isSelectable keeps header and footer taps out of onItemClick. They
        // still take list positions, so position 0 is the header.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView, null, false);
        menuAdapter = new PersonalCenterAdapter(context, menuItems);
        // The adapter is set after the header and footer are added, which older ListView versions
        // require.
        listView.setAdapter(menuAdapter);
        avatarView.setOnClickListener(photoClickListener);
        // The badge is drawn here once; after this it is refreshed only by the NoticeRichBean
        // event handler.
        menuAdapter.updateMessageBadge(messageCountView);
        messageBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NoticeActivity.class));
            }
        });
        // This must follow the header lookups above, because buildMenuItems inflates vipStub and
        // hides userNameView and avatarView.
        buildMenuItems();
        loadData();

    }

    /**
     * The codes 10, 11 and 12 passed to the calls below are what baseCallback branches on.
     * loadData runs from initRefresh, from onResume when Settingv242Activity asks for a refresh,
     * and on every Follow_userBean event.
     */
    private void loadData() {
        bindRefresh(loginUser, this);
        userParam = new UserParamter();
        // loginUser.getId() is taken without a check, so a missing stored login fails here.
        userParam.setUserID(loginUser.getId());
        loadUserData();
        /*获取个人信息*/
        HomePresenter2.loadAnchorInfo("" + loginUser.getId(), this, 10);
        /*获取在线咨询*/
        CommonPresenter.loadConsultation(this, 11);
        /*获取切换按钮状态*/
        ApiCalls.getTransferState(this, this, 12);
    }

    /**
     * This can run before onCreateView, so the menuAdapter null check skips the update until the
     * views exist. The name shown comes from App.appName, which showUserInfo sets.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (menuAdapter != null) {
                // When the name is blank, a fixed placeholder label is shown instead.
                userNameView.setText(CommonUtils.isBlank(App.appName) ? "未填写" : App.appName);
                menuAdapter.notifyDataSetChanged();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The rows are added in display order, and onItemClick matches them by their exact label
     * strings. A renamed label here needs the same change there, or the tap does nothing.
     */
    private void buildMenuItems() {
        // Clearing first keeps repeat calls from duplicating rows.
        menuItems.clear();
        PersonalCenterMenuModel appraise = new PersonalCenterMenuModel();
        appraise.setShowRightIcon(true);
        appraise.setIntIconRes(R.drawable.ic_prize_card);
        appraise.setStrMenuName("送货地址");
        appraise.setShowDivider(true);
        menuItems.add(appraise);

        // This row needs a code longer than one character or isadmin equal to 1. An empty or null
        // code counts as length 0 through nullToEmpty.
        if (StringFilter.nullToEmpty(loginUser.getCode()).length() > 1 || loginUser.getIsadmin() == 1) {
            PersonalCenterMenuModel cuzDingdan = new PersonalCenterMenuModel();
            cuzDingdan.setShowRightIcon(true);
            cuzDingdan.setIntIconRes(R.drawable.ic_prize_card);
            cuzDingdan.setStrMenuName("顾客订单");
            cuzDingdan.setShowDivider(true);
            menuItems.add(cuzDingdan);
        }

        PersonalCenterMenuModel cards = new PersonalCenterMenuModel();
        cards.setShowRightIcon(true);
        cards.setIntIconRes(R.drawable.ic_prize_card);
        cards.setStrMenuName("我的卡劵");
        cards.setShowDivider(true);
        menuItems.add(cards);



        // The same condition gates the live, points and QR rows. Code "AB" with isadmin 0 gets all
        // three rows. An admin with an empty code gets live and points but no QR row, because of
        // the inner check.
        if (StringFilter.nullToEmpty(loginUser.getCode()).length() > 1 || loginUser.getIsadmin() == 1) {
            PersonalCenterMenuModel wZhibo = new PersonalCenterMenuModel();
            wZhibo.setShowRightIcon(true);
            wZhibo.setIntIconRes(R.drawable.ic_user_gray_live);
            wZhibo.setStrMenuName("我的直播");
            wZhibo.setShowDivider(true);
            menuItems.add(wZhibo);

            PersonalCenterMenuModel integrals = new PersonalCenterMenuModel();
            integrals.setShowRightIcon(true);
            integrals.setIntIconRes(R.drawable.ic_vector_drawable_ic_user_integralv1);
            integrals.setStrMenuName("我的积分");
            integrals.setShowDivider(true);
            menuItems.add(integrals);
            if(loginUser.getIsadmin()!=1) {
                PersonalCenterMenuModel myqrcode = new PersonalCenterMenuModel();
                myqrcode.setShowRightIcon(true);
                myqrcode.setIntIconRes(R.drawable.ic_vector_drawable_ic_user_integralv1);
                myqrcode.setStrMenuName("我的二维码");
                myqrcode.setShowDivider(true);
                menuItems.add(myqrcode);
            }

        }


        PersonalCenterMenuModel add = new PersonalCenterMenuModel();
        add.setShowRightIcon(true);
        add.setIntIconRes(R.drawable.ic_zixun_v242);
        add.setStrMenuName("健康指数自测");
        add.setShowDivider(true);
        menuItems.add(add);




        PersonalCenterMenuModel setting = new PersonalCenterMenuModel();
        setting.setShowRightIcon(true);
        setting.setIntIconRes(R.drawable.ic_setting_v242);
        setting.setStrMenuName("设置");
        setting.setShowDivider(true);
        menuItems.add(setting);

        PersonalCenterMenuModel zxzx = new PersonalCenterMenuModel();
        zxzx.setShowRightIcon(true);
        zxzx.setIntIconRes(R.drawable.ic_ceshi_v242);
        zxzx.setStrMenuName("在线咨询");
        zxzx.setShowDivider(true);
        menuItems.add(zxzx);

        // The threshold here is length > 0 rather than > 1. A one-character code such as "A" with
        // isadmin 0 gets the VIP header but none of the gated rows above.
        if (StringFilter.nullToEmpty(loginUser.getCode()).length() > 0 || loginUser.getIsadmin() == 1) {
            // A ViewStub can be inflated only once and throws on a second call, so this branch
            // must not run twice for the same header.
            vipStub.inflate(); //加载显示
            userNameView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            initVipHeaderViews();
        } else {
            // Because a parent is passed, inflate attaches the layout and returns headerContainer
            // itself. The cast and the findViewById calls therefore run against the container.
            LinearLayout upView = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.personalcenter_item_v1, headerContainer);
            // Both header variants share headerClickListener. This compact variant wires scope,
            // while the VIP variant wires viplist instead.
            upView.findViewById(R.id.ic_wxx).setOnClickListener(headerClickListener);
            upView.findViewById(R.id.ic_order).setOnClickListener(headerClickListener);
            upView.findViewById(R.id.attention).setOnClickListener(headerClickListener);
            upView.findViewById(R.id.scope).setOnClickListener(headerClickListener);
        }
    }

    /**
     * The views come from headerView because inflating the stub replaced it inside the header.
     * These lookups fill the VIP fields that other methods null-check.
     */
    private void initVipHeaderViews() {
        scanView.setVisibility(View.VISIBLE);
        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CaptureActivity.class));
            }
        });
        vipUserNameView = (TextView) headerView.findViewById(R.id.musername);
        vipHeadImage = (ImageView) headerView.findViewById(R.id.mhead_image);
        scopeView = headerView.findViewById(R.id.myscope);
        addressView = (TextView) headerView.findViewById(R.id.madress);
        attentionCountView = (TextView) headerView.findViewById(R.id.mguanzhu);
        attentionBgView = headerView.findViewById(R.id.mguanzhubg);
        fansBgView = headerView.findViewById(R.id.mfsbg);
        fansCountView = (TextView) headerView.findViewById(R.id.mfs);
        scoreView = (TextView) headerView.findViewById(R.id.mjf);



        vipHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 routes the result to the saving branch of handleImageResult.
                // Passing 0, 0 to overridePendingTransition suppresses the transition animation.
                startActivityForResult(new Intent(getActivity(), TakePhotoActivity.class), 0);
                getActivity().overridePendingTransition(0, 0);
            }
        });
        scopeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Here the header listener covers ic_wxx, ic_order, attention and viplist. scope gets no
        // entry from this variant.
        headerView.findViewById(R.id.ic_wxx).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.ic_order).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.attention).setOnClickListener(headerClickListener);
        headerView.findViewById(R.id.viplist).setOnClickListener(headerClickListener);
    }

    /**
     * Dispatches on the tapped view's id, so any id wired to this listener without a matching case
     * is ignored.
     */
    View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.scope:
                    startActivity(new Intent(getActivity(), GoodsOrderTitileActivity.class));

                    break;
                case  R.id.viplist:
                    startActivity(new Intent(getActivity(), MyvVipActivity.class));
                    break;
                case R.id.attention://我的喜欢
                    // The uid of App.currentUser is passed as a string extra named user_id.
                    startActivity(new Intent(getActivity(), PsharelikeActivity.class).putExtra("user_id",App.currentUser.getUid().toString()));
                    break;
                case R.id.ic_order://我的订单
                    OrderListActivity.startOrderList(context);
                    break;

                case R.id.ic_wxx:
                    RecordActivity.Companion.start(getActivity());
                    break;



            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_center;
    }


    public AvatarApi createPresenter() {
        return new AvatarApi();
    }

    /**
     * Each label found maps to one screen or dialog; labels with no branch fall through silently.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeat taps are dropped here, so a double tap does not open two screens.
        if (ClickThrottle.isFastClick()) {
            return;
        }

        // getItemAtPosition on the ListView accounts for the header offset. Position 1 therefore
        // maps to menuItems[0], which is the delivery-address row.
        PersonalCenterMenuModel pm = (PersonalCenterMenuModel) listView.getItemAtPosition(position);
        if (pm.getStrMenuName().equals("我的二维码")) {
             startActivity(new Intent(getActivity(), Get_beautyListActivity.class));
        } else if (pm.getStrMenuName().equals("我的积分")) {
            startActivity(new Intent(getActivity(), ScoreRootActivity.class));
        } else if (pm.getStrMenuName().equals("我的会员")) {
            startActivity(new Intent(getActivity(), MyvVipActivity.class));
        } else if (pm.getStrMenuName().equals("门店管理")) {

            startActivity(new Intent(getActivity(), ShopManagerActivity.class));
        } else if (pm.getStrMenuName().equals("我的银行卡")) {

            startActivity(new Intent(getActivity(), AddBankActivity.class));
        } else if (pm.getStrMenuName().equals("资金管理")) {

            startActivity(new Intent(getActivity(), CapitalManagerActivity.class));
        } else if (pm.getStrMenuName().equals("消息中心")) {
            startActivity(new Intent(getActivity(), NoticeActivity.class));
        }else if (pm.getStrMenuName().equals("我的直播")) {
            // The login user's id goes to PsharecenterlistActivity as a string extra named id.
            startActivity(new Intent(getActivity(), PsharecenterlistActivity.class).putExtra("id", "" + loginUser.getId()));
        }else if (pm.getStrMenuName().equals("我的订单")) {
                OrderListActivity.startOrderList(context);
            } else if (pm.getStrMenuName().equals("我的资料")) {
                EditUserInfoActivity.launch(context);
            } else if (pm.getStrMenuName().equals("密码设置")) {
                ForgetPwdActivity.launchWithType(context, loginUser.getId());
            } else if (pm.getStrMenuName().equals("在线咨询")) {
                startActivity(new Intent(getActivity(), AdvisoryOnlineActivity.class));
            } else if (pm.getStrMenuName().equals("联系客服")) {
                // The cancel action is the no-op emptyClickListener; the confirm action is
                // callClickListener.
                ConfirmDialog.showConfirm(context, getString(R.string.msg_call_customer_services_titile), getString(R.string.msg_call_customer_services_dialog_content),
                        getString(R.string.msg_cancel), getString(R.string.msg_call), emptyClickListener, callClickListener);

            } else if (pm.getStrMenuName().equals("安全退出")) {
                // The confirm action here runs logout through logoutClickListener.
                ConfirmDialog.showConfirm(context,
                        getString(R.string.msg_notification_titile),
                        getString(R.string.msg_exit_app_content),
                        getString(R.string.msg_cancel),
                        getString(R.string.msg_ok),
                        emptyClickListener,
                        this.logoutClickListener);
            } else if (pm.getStrMenuName().equals("门店信息")) {
                StoreInfoActivity.start(context);
            } else if (pm.getStrMenuName().equals("关于去哪美")) {
                startActivity(new Intent(getActivity(), AboutAppActivity.class));
            }else if (pm.getStrMenuName().equals("我的喜欢")) {
                startActivity(new Intent(getActivity(), PsharelikeActivity.class).putExtra("user_id",App.currentUser.getUid().toString()));
            }else if (pm.getStrMenuName().equals("设置")) {
                Settingv242Activity.Companion.start(getActivity());
            }else if (pm.getStrMenuName().equals("健康指数自测")) {
                SelectSixActivity.Companion.start(getActivity());
            }else if (pm.getStrMenuName().equals("我的卡劵")) {
                MyCardActivity.Companion.start(getActivity());
            }else if (pm.getStrMenuName().equals("顾客订单")) {
                // Opens the order list in customer mode with the fixed argument "1".
                OrderListActivity.startOrderListWithCustomer(context, "1");
            }else if (pm.getStrMenuName().equals("送货地址")) {

                // Loads every saved address from LitePal. With none stored (null or empty), it
                // opens the add-address screen; otherwise it opens the edit screen.
                List<MemberaddressResults.ObjBean> saveMemberAddress = LitePal.findAll(MemberaddressResults.ObjBean.class);
                if (saveMemberAddress == null || saveMemberAddress.size() == 0) {
                    //跳转到添加收货地址
                    OrderListAdapter.openAddAddressActivity(null, getActivity());

                } else {
                    //跳转到编辑收货地址
                    OrderListAdapter.openEditAddress(null, getActivity());
                }
            }
        }




    /**
     * Used as the confirm action of the exit dialog in onItemClick.
     */
    private final View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            logout();
        }
    };
    /**
     * From Android M on, CALL_PHONE is a runtime permission. Without it, this only requests it
     * with code 1001 and places no call. Code 1001 falls to the default branch of
     * onRequestPermissionsResult, so the user must tap again after granting.
     */
    private final View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasWriteContactsPermission = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE);
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context,
                            new String[]{android.Manifest.permission.CALL_PHONE},
                            1001);
                }else{
                    Intent phoneIntent = new Intent(
                            Intent.ACTION_CALL, Uri.parse(getString(R.string.app_services_phone)));
                    startActivity(phoneIntent);
                }
            }else{
                // Below Android M the permission is granted at install, so the call goes straight
                // through.
                Intent phoneIntent = new Intent(
                        Intent.ACTION_CALL, Uri.parse(getString(R.string.app_services_phone)));
                startActivity(phoneIntent);
            }



        }
    };
    String idPattern = "[a-zA-Z][a-zA-Z0-9_-]*";
    /**
     * Matches a brace-wrapped identifier and captures the name in group 1. "{user_id}" matches
     * with group "user_id", while "{1abc}" does not, because the name must start with a letter.
     */
    Pattern placeholderPattern = Pattern.compile("\\{(" + idPattern + ")\\}");

    public static PersonalCenterFragment newInstance() {
        return new PersonalCenterFragment();
    }

    /**
     * A no-op action passed for the cancel buttons of the confirmation dialogs.
     */
    private final View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Both drawables given to the loader are the same header background, used for the blurred
     * avatar background image.
     */
    ILoader.Options imageOptions = new ILoader.Options(
            R.mipmap.bg_user_header_img,
            R.mipmap.bg_user_header_img
    );

    /**
     * User info is stored as the MyUserInfoResults singleton even when obj is null. A null pic
     * leaves every image untouched, and an empty pic resets all of them to defaults. Otherwise the
     * URL loads into the background and into either the VIP head or the plain avatar.
     */
    @Override public void showUserInfo(MyUserInfoResults user) {
        if (user == null) {
            return;
        }
        MyUserInfoResults.setSingle(user);
        if (user.getObj() == null) {
            return;
        }
        if (user.getObj().getPic() != null) {
            if (user.getObj().getPic().length() == 0) {
                avatarBgView.setImageResource(R.mipmap.bg_user_header_img);
                avatarView.setImageResource(R.drawable.normal_photo_head);
                if (vipHeadImage != null) {
                    vipHeadImage.setImageResource(R.drawable.normal_photo_head);
                }
            } else {
                ILFactory.getLoader().loadNet(avatarBgView, user.getObj().getPic(), imageOptions);
                // The plain avatar is hidden when the VIP header is active, so only the visible
                // head view is loaded.
                if (vipHeadImage != null && vipHeadImage.getVisibility() == View.VISIBLE) {
                    ILFactory.getLoader().loadNet(vipHeadImage, user.getObj().getPic(), App.headPhotoOptions);
                }else {
                    ILFactory.getLoader().loadNet(avatarView, user.getObj().getPic(), App.headPhotoOptions);
                }
            }
        }
        // These App statics are process-wide. appName is read again by setUserVisibleHint when the
        // tab becomes visible.
        App.userToken = user.getObj().getPic();
        App.appName = user.getObj().getName();
        App.channelName = user.getObj().getAddress();
        userNameView.setText(CommonUtils.isBlank(App.appName) ? "未填写" : App.appName);
        if (vipUserNameView != null) {
            vipUserNameView.setText(user.getObj().getName());
        }

    }

    /**
     * Clears the push tags and alias, the stored login JSON and signature values, App.currentUser
     * and two LitePal tables. It then opens the login screen and finishes the hosting activity,
     * which context must be for finish() to compile.
     */
    private void logout() {
        JPushInterface.cleanTags(getActivity(),0);
        JPushInterface.deleteAlias(getActivity(),0);
        SharedPrefsUtil.putValue("saveLoginUserData", "");
        SharedPrefsUtil.putValue("tencent_islogin_sig", "");
        SharedPrefsUtil.putValue("tencent_islogin_sig_d", Integer.valueOf(0));
        App.currentUser = null;
        LitePal.deleteAll(GoodsDetailResults.GoodsExtend.class);
        LitePal.deleteAll(WeiLogdinResult.WeiLogdin.class);
        LoginActivity.launch(context);
        context.finish();
    }

    @Override public void onRegisterSuccess() {

    }

    /**
     * A base result from the presenter ends the session here, the same as onNoData.
     */
    @Override public void onBaseResult(BaseResults o) {
        logout();
    }

    @Override public void showMessage(String s) {

    }

    @Override public void onSmsSuccess() {

    }

    @Override public void onNoData() {
        logout();
    }
    /**
     * Runs on the main thread because it touches the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeRichBean notice) {
        menuAdapter.updateMessageBadge(messageCountView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when Settingv242Activity reports that a refresh is needed; otherwise
        // resuming keeps the current data.
        if(Settingv242Activity.Companion.needRefresh())
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScoreCountBean scoreCountBean) {
        // Deducts spent points locally without a reload, e.g. score 120 and count 20 shows 80.
        // Only the VIP header shows the score, and only once callback 10 has set anchorInfo.
        if (anchorInfo == null || scoreView == null) {
            return;
        }
        anchorInfo.getData().setScore(anchorInfo.getData().getScore() - scoreCountBean.count);
        scoreView.setText(anchorInfo.getData().getScore() + "");
    }
    /**
     * Any follow change triggers a full reload, which refreshes the follow and fan counts through
     * callback 10.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Follow_userBean scoreCountBean) {
        loadData();
    }

    @Override public SwipeRefreshLayout getSwipeRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Each call inflates and installs a new loading view before returning the controller.
     */
    @Override
    public XStateController getStateController() {
        if (stateController != null) {
            stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return stateController;
    }

    @Override public UserParamter getUserParam() {
        return userParam;
    }

    /**
     * Switches the state controller back to its content view.
     */
    @Override public void submitInvitor() {
        if (stateController != null)
            stateController.showContent();
    }

    @Override public void onDestroy() {
        // Pairs with the register in createContentView. The fragment stays subscribed across view
        // recreation until it is destroyed.
        EventBus.getDefault().unregister(this);
        System.gc();
        super.onDestroy();
    }

    /**
     * Same flow as the VIP head click: request code 0 opens TakePhotoActivity with no transition
     * animation.
     */
    View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
                startActivityForResult(intent, 0);
                // 不做动画
                getActivity().overridePendingTransition(0, 0);
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // If the camera permission is granted, the scanner opens with status LOGIN under
            // request code 0. Every other request code goes to the superclass.
            case 1004: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    intent.putExtra("status", "LOGIN");
                    startActivityForResult(intent, 0);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Results that are not RESULT_OK, including a cancelled picker, are ignored. The chosen file
     * path arrives in the imagepth extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        String imagePath = data.getStringExtra("imagepth");
        handleImageResult(requestCode, imagePath);
    }

    /**
     * For code 0, the image is first re-saved through BitmapFiles.saveBitmap, and the saved path
     * is displayed and uploaded. Code 1 uses the given path directly. Both show the loading view,
     * and the upload response comes back in the final branch of baseCallback.
     */
    private void handleImageResult(int requestCode, String imagePath) {
        switch (requestCode) {
            case 0:


                String suQualityString = BitmapFiles.saveBitmap(imagePath);


                avatarView.setImageBitmap(BitmapFactory.decodeFile(suQualityString));//set image
                avatarBgView.setImageBitmap(BitmapFactory.decodeFile(suQualityString));
                if (vipHeadImage != null) {
                    vipHeadImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                }
                ((AvatarApi) getP()).uploadImage(suQualityString, 0);
                getStateController().showLoading();
                break;
            case 1:
                avatarView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                avatarBgView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                                        if (vipHeadImage != null) {
                                                vipHeadImage.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                                            }
                ((AvatarApi) getP()).uploadImage(imagePath, 0);
                getStateController().showLoading();
                break;
            default:break;
        }
    }

    /**
     * The superclass handles the callback first. Code 12 drives the store-switch label, 11 caches
     * the consultation data as JSON in preferences, and 10 fills the VIP stats. Any other code,
     * including the avatar upload, is treated as an UploadResults.
     */
    @Override
    public void baseCallback(Object data,int CallbackCode) {
        super.baseCallback(data,CallbackCode);
        if( CallbackCode == 12 && data != null) {
            transferResults= (TransferbuttonResults) data;
            XLog.d("TransferbuttonResults == "+transferResults.toString() );
            // A button value of "0" hides the label. Any other value shows the store title in
            // grey, followed by a gold switch word, and tapping it opens SwitchStoreActivity.
            if(transferResults.getObj().getButton().equals("0")){
                storeTitleView.setVisibility(View.GONE);
            }else{
                storeTitleView.setVisibility(View.VISIBLE);
                String htmlString="<font color='#999999'>"+transferResults.getObj().getStoreTitle()+"</font>   " + "<font color='#C6AE66'>切换</font>";
                storeTitleView.setText(Html.fromHtml(htmlString));

                storeTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.start(getActivity(),SwitchStoreActivity.class);
                    }
                });
            }

        } else if( CallbackCode == 11) {

            //在线咨询
            PreferencesUtil.put("ConsultationResults", JSONUtil.toJSON((ConsultationResults)data));

        }else if( CallbackCode == 10) {
            //直播详情
            if (data != null) {
                // anchorInfo is kept even without the VIP header, because the ScoreCountBean
                // handler and the jf preference use it.
                anchorInfo = (Anchor_infoResults) data;
                if (vipUserNameView != null) {

                    addressView.setText(anchorInfo.getData().getAddress());
                    attentionCountView.setText(anchorInfo.getData().getGz_num() + "");
                    fansCountView.setText(anchorInfo.getData().getFs_num() + "");
                    scoreView.setText(anchorInfo.getData().getScore()+ "");
                    // The fans tap differs from the attention tap only by setFlags(1) on the
                    // intent; both pass the current user's uid as user_id.
                    fansBgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //我的粉丝
                            startActivity(new Intent(getActivity(), PsharelikeActivity.class).setFlags(1).putExtra("user_id",App.currentUser.getUid().toString()));
                        }
                    });
                    attentionBgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //我的关注
                            startActivity(new Intent(getActivity(), PsharelikeActivity.class).putExtra("user_id",App.currentUser.getUid().toString()));
                        }
                    });

                }

                // The score is saved under jf whichever header is shown.
                PreferencesUtil.put("jf", anchorInfo.getData().getScore());
            }

        }else {
            // Null data shows a generic failure toast. A non-null result is cast to UploadResults,
            // so any unhandled callback code must carry that type.
            if (data != null) {
                UploadResults results = (UploadResults) data;
                // Only the code S_000001 counts as success. The first URL in obj then becomes the
                // avatar through updateAvatar, keyed by the login user's id; any other code shows
                // the server's message.
                if (results.getCode().equals("S_000001")) {
                    String url = results.getObj()[0];
                    getPresenter().updateAvatar(loginUser.getId().intValue(), url);
                } else {
                    CommonUtils.showToast(results.getMsg());
                }
            } else {
                CommonUtils.showToast("操作失败");
            }
        }
    }


}
