/*
 * Shows one category's goods as a swipe-refreshable list inside a tabbed pager, building the
 * request parameter from the saved login record and passing it to the inherited loading code
 * through getParameter. The first time a tab becomes visible, setUserVisibleHint records its
 * category in the static GoodsBaseFragment.tabIds and calls loadParameter, which fetches the list;
 * an Integer posted on EventBus also refetches it. Category 5 adds phone and password to the
 * request and, when the current user's fgViprules flag is not one, starts login and shows a fixed
 * message instead of the list. Tapping a row opens GoodsDetailsActivity with the price trimmed of
 * trailing zeros.
 */
package com.peldalix.client.ui.maintab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.google.gson.Gson;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.GoodsListAdapter;
import com.peldalix.client.presenter.GoodsPresenter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.GoodsListResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.UserInfo;
import com.peldalix.client.model.parameter.GoodsListParameter;
import com.peldalix.client.ui.AgreementActivity;
import com.peldalix.client.ui.BasePagerFragment;
import com.peldalix.client.ui.base.BaseGoodsFragment;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;
import com.thefinestartist.utils.log.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品列表Fragment
 */
@SuppressLint("ValidFragment")
public class GoodsFragment extends BaseGoodsFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = BasePagerFragment.class.getSimpleName();
    private int index = 0;
    /**
     * Rebuilt from scratch by every loadParameter call and null before the first one; after each
     * load it also carries the server's next-page flag.
     */
    private GoodsListParameter listParameter;
    private GoodsListAdapter adapter;
    private XStateController stateController;
    /**
     * Null when the fragment is built by the no-argument constructor, which makes
     * setUserVisibleHint return early and loadParameter skip the request.
     */
    private Integer categoryId;
    private SwipeRefreshView swipeRefreshView;
    private ListView listView;
    private ImageView emptyIcon;
    private TextView emptyMessage;
    /**
     * Login record parsed from preferences by the latest loadParameter call.
     */
    LoginResults.ObjBean loginUser;

    private GoodsListParameter previousParameter = null;

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {

        return getSwipeRefreshView();
    }

    @Override
    public Object newP() {
        return createP();
    }

    /**
     * No-argument constructor used when Android recreates the fragment; categoryId stays null, so
     * no list is loaded.
     */
    public GoodsFragment() {
        this.categoryId = null;
    }

    public GoodsFragment(int index, int categoryId) {
        this.index = index;
        this.categoryId = categoryId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be looked up first, because bindEvent and the adapter setup below use
        // listView and swipeRefreshView.
        View view = initViews(inflater, container);
        LogUtil.d("onCreateView");
        bindEvent();
        initListeners();
        adapter = new GoodsListAdapter(getActivity());
        swipeRefreshView.setLoading(true);
        listView.setAdapter(adapter);
        // The isRegistered check avoids a second registration when the view is recreated while
        // this instance is still registered; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @NonNull
    private View initViews(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_goods, container, false);
        listView = (ListView) view.findViewById(R.id.lv_data);
        swipeRefreshView = (SwipeRefreshView) view.findViewById(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout);
        stateController = (XStateController) view.findViewById(R.id.contentLayout);
        emptyIcon = (ImageView) view.findViewById(R.id.empty_iv_icon);
        emptyMessage = (TextView) view.findViewById(R.id.empty_tv_msg);
        return view;
    }

    @Override
    public void bindEvent() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (categoryId == null) {
                return;
            }

            // tabIds is static and shared, so loadParameter runs for a category only when its id
            // is not yet recorded; later visits to the tab reuse the list already loaded.
            if (!GoodsBaseFragment.tabIds.contains(categoryId)) {
                loadParameter();
                GoodsBaseFragment.tabIds.add(categoryId);
            }

            // For category 5 the stored credentials are added to the request, and if the user's
            // fgViprules flag is not one, login() is started and the state controller switches to
            // its content view.
            if (categoryId == 5) {
                listParameter.setUserPhone(SharedPrefsUtil.getString("userID", ""));
                listParameter.setPwd(SharedPrefsUtil.getString("userPwd", ""));
                if (!CommonUtils.isOne(App.currentUser.getFgViprules())) {
                    login();
                    showLoadFailed();
                }
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * EventBus subscriber for any posted Integer. The value itself is ignored and the list is
     * fetched again with a newly built parameter.
     */
    @Subscribe
    public void onEventMainThread(Integer reload) {
        loadParameter();
    }

    /**
     * Reads the login JSON that saveLoginData writes, builds a new parameter with the user and
     * store ids, and requests the list only when a category id is set. A saved login record must
     * already exist.
     */
    public void loadParameter() {
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(),
                LoginResults.ObjBean.class);
        listParameter = new GoodsListParameter();
        listParameter.setUid(loginUser.getId());
        listParameter.setIdstore(loginUser.getStoreid());
        if (categoryId != null) {

            if (!CommonUtils.isNull(previousParameter)) {
                if(previousParameter.getIdcategory() == categoryId.intValue()) listParameter.setIditem(previousParameter.getIditem());
            }
            listParameter.setIdcategory(categoryId);
            requestGoodsList();
        }
    }

    /**
     * Category 5 lists are shown only to users whose fgViprules flag is one; other users see the
     * msg_no_home_data text instead. Every other category goes straight to the base handling.
     */
    @Override
    public void updateGoodsList(GoodsListResults goodsCategoryResults, boolean loadMore) {
        if (categoryId == 5) {
            if (!CommonUtils.isOne(App.currentUser.getFgViprules())) {
                showMessage(getString(R.string.msg_no_home_data));

            } else {
                super.updateGoodsList(goodsCategoryResults, loadMore);
            }
        } else {
            super.updateGoodsList(goodsCategoryResults, loadMore);
        }
    }

    /**
     * A user whose fgViprules flag is one has the login saved; any other user is sent to
     * AgreementActivity.
     */
    @Override
    public void onLoginResult(LoginResults result) {
        if (CommonUtils.isOne(result.getObj().getFgViprules())) {
            saveLoginData(result);
        } else {
            AgreementActivity.start(getActivity());
        }
    }

    /**
     * Writes the login under the same preference key that loadParameter reads, then refreshes
     * App.loginBean and App.currentUser, so later fgViprules checks in this class see the new
     * flags.
     */
    private void saveLoginData(LoginResults result) {
        String loginUser = new Gson().toJson(result.getObj());
        SharedPrefsUtil.putValue("saveLoginUserData", loginUser);
        App.getInstance().loginBean = result.getObj();
        App.currentUser = new UserInfo(App.getInstance().loginBean.getId(),
                App.getInstance().loginBean.getStoreid(),
                App.getInstance().loginBean.getFgViprules(),
                App.getInstance().loginBean.getFgVipgoods());
    }

    @Override
    public GoodsListParameter getParameter() {
        return listParameter;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods;
    }

    public GoodsPresenter createP() {
        return new GoodsPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row object back from the list view and casts it to the goods row type.
        GoodsListResults.ObjBean.GoodlistBean item = (GoodsListResults.ObjBean.GoodlistBean) listView.getItemAtPosition(position);
        openGoodsDetail(item, context);
    }

    /**
     * Static, so it needs only the row and an Activity. It copies title, id, description and image
     * path into a GoodsModel and formats the market price as text.
     */
    public static void openGoodsDetail(GoodsListResults.ObjBean.GoodlistBean item, Activity context) {
        GoodsModel model = new GoodsModel();
        model.setGoodsTitle(item.getTitle());
        model.setGoodsID(String.valueOf(item.getIdgood()));
        model.setGoodsDesc(item.getDescription());
        model.setGoodsImgUrl(item.getImgpath());
        String t = item.getMarketprice() + "";
        // Strip trailing zeros and a dangling decimal point from the price
        while (t.contains(".") && (t.endsWith("0") || t.endsWith("."))) {
            // Example: 12.50 becomes 12.5, and 8.0 becomes 8. and then 8. A value such as 100 has
            // no point and keeps its zeros.
            t = t.substring(0, t.length() - 1);
        }
        model.setGoodsPrice(t);
        GoodsDetailsActivity.launch2(context, model);
    }

    @Override
    public SwipeRefreshView getSwipeRefreshView() {
        return this.swipeRefreshView;
    }

    @Override
    public XStateController getStateController() {
        // A new loading view is inflated on every call and set on the controller before the
        // controller is returned.
        if (this.stateController != null) {
            this.stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return stateController;
    }

    /**
     * Only switches the state controller to its content view, and is a no-op if the controller has
     * not been found yet.
     */
    @Override
    public void showLoadFailed() {
        if (this.stateController != null) {
            this.stateController.showContent();
        }
    }

    @Override
    public BaseDataAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onGoodsListLoaded(GoodsListResults goodsListResults, boolean loadMore) {
        // With no result body, the footer flag and the next-page flag are left as they were.
        if (goodsListResults.getObj() == null) {
            super.onGoodsListLoaded(goodsListResults, loadMore);
            return;
        }
        // An fgnextpage of 0 hides the adapter's last-line footer; any other value shows it.
        if (goodsListResults.getObj().getFgnextpage() == 0) {
            adapter.showLastLine = false;
        } else {
            adapter.showLastLine = true;
        }
        super.onGoodsListLoaded(goodsListResults, loadMore);
        // Copied into listParameter, which getParameter returns, after the base handling has run.
        listParameter.setFgnextpage(goodsListResults.getObj().getFgnextpage());
    }

    @Override
    public void showLoading() {
        this.emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        this.emptyMessage.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(this.emptyIcon, true);
        CommonUtils.setViewVisible(this.emptyMessage, true);
        CommonUtils.setViewVisible(this.listView, false);
    }

    @Override
    public void hideLoading() {
        // Reverses showLoading: hides the icon and text and shows the list again.
        CommonUtils.setViewVisible(this.emptyIcon, false);
        CommonUtils.setViewVisible(this.emptyMessage, false);
        CommonUtils.setViewVisible(this.listView, true);
    }

    @Override
    public void showMessage(String msg) {
        // Shows the empty-data icon with msg; unlike showLoading, it leaves the list's visibility
        // unchanged.
        this.emptyIcon.setImageResource(R.drawable.ic_home_empty_data);
        this.emptyMessage.setText(msg);
        CommonUtils.setViewVisible(this.emptyIcon, true);
        CommonUtils.setViewVisible(this.emptyMessage, true);
    }

}
