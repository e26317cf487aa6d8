/*
 * Shows the shopping cart as an expandable list of item groups, with group and item selection, a
 * running price total, a card-discount query, an edit mode for removing items, and checkout. Three
 * lists (selected car ids, selected group indexes, and showFlags for edit mode) are handed by
 * reference to BuyCarAdapter2; the adapter is also given a Handler and this fragment.
 * BaseBuyCarFragment calls back into the fragment: handleBuyCarResult keeps the latest results and
 * reprices, showMessage switches to the empty-cart view, and onLoadStart switches to the
 * load-failure view. EventBus delivers discount results and order-created events to the
 * subscribers at the end.
 */
package com.peldalix.client.ui.maintab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BuyCarAdapter2;
import com.peldalix.client.adapter.ExpandableDataAdapter;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.presenter.BuyCarFragmentPresent;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.BuyCarResults;
import com.peldalix.client.model.CardiscountResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.OrderGenerateResults;
import com.peldalix.client.model.parameter.BuyCarListParameter;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.ui.BasePagerFragment;
import com.peldalix.client.ui.base.BaseBuyCarFragment;
import com.peldalix.client.ui.order.SettlementActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyCarFragment extends BaseBuyCarFragment implements View.OnClickListener, CustomTitlebar.OnActionClickListener {

    private static final String TAG = BasePagerFragment.class.getSimpleName();

    private SwipeRefreshLayout swipeRefreshLayout;
    private XStateController stateController;

    private CustomTitlebar titlebar;
    private ExpandableListView expandableList;

    /**
     * adapter is the live list adapter. lastAdapter is the snapshot taken when edit mode is left:
     * its childPositions and groupPositions feed deleteCartItems, and its selectedChildCarIds is
     * cleared on every reset path.
     */
    private BuyCarAdapter2 adapter;
    private BuyCarAdapter2 lastAdapter;

    /**
     * Created in initData on the thread running onCreateView, so handleMessage runs on that
     * thread's Looper; it is null until then.
     */
    private Handler handler = null;

    private ImageView allCheckIcon;
    public ImageView allCheckBg;
        LinearLayout containerLayout;
        public TextView delAllButton;
        public TextView settlementButton;
    private TextView sumText;
    private TextView selectAllText;
    private TextView totalPriceText;
    public TextView reduceMuchText, cardiscountText;


    private Button reloadButton;
    private ImageView emptyIcon;
    private TextView emptyMsg;

    /**
     * Holds "Show" while edit mode is on and is empty otherwise; toggleEditMode tests its size to
     * decide which way to switch.
     */
    private List<String> showFlags = new ArrayList<>();
    /**
     * Car ids as strings and group positions as decimal strings such as "0" and "1";
     * updateSelection can replace both lists with the ones passed to it.
     */
    private List<String> selectedCarIdList = new ArrayList<>();
    private List<String> selectedGroupIndexes = new ArrayList<>();
    /**
     * Mirrors the select-all icon and chooses between the full total and the selected-only total
     * in pricing.
     */
    private boolean allSelected = false;

    /**
     * Comma-joined car ids handed out as idcar by getBuyCarParameter; null when nothing was
     * joined.
     */
    private String selectedCarIds;
    /**
     * Latest cart from handleBuyCarResult and null before the first one, so select-all, settlement
     * and removal need a result to have arrived.
     */
    private BuyCarResults buyCarResults;

    private boolean editMode = false;

    @Override
    public Object newP() {
        return createPresenter();
    }

    /**
     * Parsed from the JSON stored under saveLoginUserData each time the view is created;
     * getBuyCarParameter dereferences it, so it must be non-null.
     */
    LoginResults.ObjBean loginUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. EventBus rejects registering the same
        // subscriber twice, so registration is skipped when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        View view = inflateView(inflater, container);
        // Read before initData because initData ends with reloadData, and the user must be loaded
        // before any cart parameter is built.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        initData(savedInstanceState);
        bindEvent();
        // Only the standalone host shows a back icon; its tv_left action finishes the activity in
        // performAction.
        if (getActivity() instanceof BuycaraActivity) {
            titlebar.setLeftIcon(R.drawable.ic_nav_left);
        }
        return view;
    }

    /**
     * Only constructs the fragment; all setup happens in onCreateView.
     */
    public static BuyCarFragment setupSwipeRefresh() {
        BuyCarFragment fragment = new BuyCarFragment();
        return fragment;
    }

    @NonNull
    private View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_buy_car, container, false);
        titlebar = (CustomTitlebar) view.findViewById(R.id.titlebar);
        allCheckIcon = (ImageView) view.findViewById(R.id.iv_all_check);
        allCheckBg = (ImageView) view.findViewById(R.id.iv_all_check_bg);
        emptyIcon = (ImageView) view.findViewById(R.id.empty_iv_icon);
        emptyMsg = (TextView) view.findViewById(R.id.empty_tv_msg);
        reloadButton = (Button) view.findViewById(R.id.btn_reload);
        expandableList = (ExpandableListView) view.findViewById(R.id.elv_data);
        sumText = (TextView) view.findViewById(R.id.tv_sum);
        selectAllText = (TextView) view.findViewById(R.id.tv_select_all);
        totalPriceText = (TextView) view.findViewById(R.id.tv_total_price);
        delAllButton = (TextView) view.findViewById(R.id.btn_del_all);
        settlementButton = (TextView) view.findViewById(R.id.btn_settlement);
        reduceMuchText = (TextView) view.findViewById(R.id.reduce_much);
        cardiscountText = (TextView) view.findViewById(R.id.tv_cardiscount);
        // The refresh layout id comes from the xdroidmvp library's resources, not the app's.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout);
        stateController = (XStateController) view.findViewById(R.id.contentLayout);
        containerLayout = (LinearLayout) view.findViewById(R.id.container_bg);
        CommonUtils.setImmersiveBar(context, titlebar);
        return view;
    }

    @Override
    public void bindEvent() {
        titlebar.setAction(this);
        allCheckIcon.setOnClickListener(this);
        allCheckBg.setOnClickListener(this);
        settlementButton.setOnClickListener(this);
        delAllButton.setOnClickListener(this);
        // The reload button has two roles, picked by containerLayout. showMessage makes that
        // layout visible for an empty cart, so the tap goes to page 1 of MainActivity's pager, or
        // finishes any other host. onLoadStart hides it after a failure, so the tap restores the
        // list and reloads.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(containerLayout.getVisibility() == View.VISIBLE){
                    if(getActivity() instanceof MainActivity){
                        ((MainActivity) getActivity()).getViewPager().setCurrentItem(1);
                    }else {
                        getActivity().finish();
                    }
                }else {
                    onResultReceived();
                    reloadData();
                }

            }
        });
    }

    int state = 0;

    /**
     * Last value passed to setUserVisibleHint; onResume refreshes only while the fragment is
     * marked visible.
     */
    boolean visibleHint = false;

    @Override
    public void onResume() {
        super.onResume();

        // Any adapter means the views are already inflated, so resetting the selection and
        // reloading cannot touch null views.
        if (visibleHint) {
            if (adapter != null || lastAdapter != null) {
                onResultReceived();
                selectedCarIdList.clear();
                selectedGroupIndexes.clear();
                if (adapter != null)
                    adapter.selectedChildCarIds = new ArrayList<>();
                if (!CommonUtils.isNull(lastAdapter) && !CommonUtils.isListEmpty(lastAdapter.selectedChildCarIds))
                    lastAdapter.selectedChildCarIds.clear();
                allSelected = false;
                allCheckIcon.setImageResource(R.drawable.ic_normal_checked);
                reloadData();
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleHint = isVisibleToUser;
        // setUserVisibleHint can be called before onCreateView; adapter is only set after
        // inflation, so its null check also guards the view fields used below.
        if (!isVisibleToUser) {
            if (!CommonUtils.isNull(adapter)) {
                selectedCarIdList.clear();
                selectedGroupIndexes.clear();
                if (!CommonUtils.isNull(lastAdapter) && !CommonUtils.isListEmpty(lastAdapter.selectedChildCarIds))
                    lastAdapter.selectedChildCarIds.clear();
                adapter.notifyDataSetChanged();
                allSelected = false;
                allCheckIcon.setImageResource(R.drawable.ic_normal_checked);
                totalPriceText.setText("￥0");
                cardiscountText.setVisibility(View.GONE);
                reduceMuchText.setVisibility(View.GONE);
            }
        }
        // The base call is made after local state is reset, so the base class sees the updated
        // hint.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message 1 carries comma-joined car ids under BuyCarAdapterDelData; the
                    // selection is dropped first, then loadCarDetail runs with those ids in
                    // selectedCarIds.
                    case 1:
                        selectedGroupIndexes.clear();
                        selectedCarIdList.clear();
                        if (!CommonUtils.isNull(lastAdapter) && !CommonUtils.isListEmpty(lastAdapter.selectedChildCarIds))
                            lastAdapter.selectedChildCarIds.clear();
                        selectedCarIds = msg.getData().getString("BuyCarAdapterDelData");
                        loadCarDetail();
                        break;

                    // Message 101 carries a list position in obj as text; a non-numeric value
                    // makes Integer.valueOf throw.
                    case 101:
                        expandableList.smoothScrollToPosition(Integer.valueOf(msg.obj.toString()));
                        break;

                    default:
                        break;
                }
            }
        };

        CommonUtils.setListViewHeight(expandableList);

        // The adapter gets the shared selection lists by reference, so changes made on either side
        // are seen by both.
        adapter = new BuyCarAdapter2(context, handler, selectedCarIdList, selectedGroupIndexes, showFlags, priceViewProvider, this);
        expandableList.setAdapter(adapter);
        hideGroupIndicator();

        // Same reset as onResume: the list is restored, the selection is cleared, the select-all
        // icon is unchecked, and the cart is reloaded.
        onResultReceived();
        selectedCarIdList.clear();
        selectedGroupIndexes.clear();
        if (adapter != null)
            adapter.selectedChildCarIds = new ArrayList<>();
        if (!CommonUtils.isNull(lastAdapter) && !CommonUtils.isListEmpty(lastAdapter.selectedChildCarIds))
            lastAdapter.selectedChildCarIds.clear();
        allSelected = false;
        allCheckIcon.setImageResource(R.drawable.ic_normal_checked);
        reloadData();
    }

    private void hideGroupIndicator() {
        expandableList.setGroupIndicator(null);
    }

    @Override
    public void onBuyCarResult(BuyCarResults results) {
        // Edit mode hides the checkout controls first. A non-empty result then turns edit mode
        // off; an empty result leaves it on.
        if (editMode) {
            CommonUtils.setViewVisible(settlementButton, false);
            CommonUtils.setViewVisible(totalPriceText, false);
            CommonUtils.setViewVisible(sumText, false);
        }

        if (!CommonUtils.isListEmpty(results.getObj())) {
            titlebar.setTvRight("编辑");
            showFlags.remove("Show");
            CommonUtils.setViewVisible(sumText, true);
            CommonUtils.setViewVisible(totalPriceText, true);
            CommonUtils.setViewVisible(settlementButton, true);
            CommonUtils.setViewVisible(delAllButton, false);

            editMode = false;
        }
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public XStateController getContentLayout() {
        // A new loading view is inflated on each call.
        stateController.loadingView(View.inflate(context, R.layout.view_loading, null));
        return stateController;
    }

    @Override
    public void finishLoading() {
        if (stateController != null) {
            stateController.showContent();  //关闭状态布局
        }
    }

    /**
     * Adopts the caller's lists as the fragment's own selection. The total is recomputed from obj
     * but only counts ids in the adopted list.
     */
    public void updateSelection(boolean isAll, List<String> groupIndexes, List<String> idcara, List<List<BuyCarResults.ObjBean>> obj) {
        allSelected = isAll;
        if (isAll) {
            allCheckIcon.setImageResource(R.drawable.ic_active_checked);
        } else {
            allCheckIcon.setImageResource(R.drawable.ic_normal_checked);
        }
        selectedGroupIndexes = groupIndexes;
        selectedCarIdList = idcara;
        totalPriceText.setText("￥" + CommonUtils.formatDecimal(calculateSelectedPrice(obj)));
    }

    /**
     * Reprices from the current selectedCarIdList; obj supplies the prices and counts.
     */
    public void updateTotalPrice(List<List<BuyCarResults.ObjBean>> obj) {
        totalPriceText.setText("￥" + CommonUtils.formatDecimal(calculateSelectedPrice(obj)));
    }


    @Override
    public BuyCarListParameter getBuyCarParameter() {
        BuyCarListParameter parameter = new BuyCarListParameter();
        parameter.setIduser(loginUser.getId());
        parameter.setIdstore(loginUser.getStoreid());
        // Null when no ids were joined.
        parameter.setIdcar(selectedCarIds);
        return parameter;
    }

    public BuyCarFragmentPresent createPresenter() {
        return new BuyCarFragmentPresent();
    }

    @Override
    public ExpandableDataAdapter getBuyCarAdapter() {
        return adapter;
    }

    @Override
    public void renderBuyCar(BuyCarResults results) {
        // Expands every group so all items are visible, then scrolls back to the first row.
        if (!CommonUtils.isListEmpty(results.getObj())) {
            int size = results.getObj().size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    expandableList.expandGroup(i);
                }
                expandableList.setSelection(0);
            }
        }
    }

    @Override
    public void onLoadSuccess() {
        // Bottom bar and title action come back; the failure and empty views stay as
        // onResultReceived left them.
        setViewsVisible(true);
    }

    @Override
    public void onLoadStart() {
        // Runs after 300 ms and only while the fragment is still added. It swaps in an adapter
        // with no handler or lists, shows the failure view and reload button, hides
        // containerLayout, and stores a cart count of 0 under tabBuycarCount.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    setViewsVisible(false);
                    expandableList.setAdapter(new BuyCarAdapter2(context, null, null, null, null, priceViewProvider, BuyCarFragment.this));
                    emptyIcon.setImageResource(R.drawable.ic_loading_failed);
                    emptyMsg.setText(getText(R.string.app_data_load_fial));
                    CommonUtils.setViewVisible(reloadButton, true);
                    reloadButton.setBackgroundResource(R.drawable.order_list_round_black_btn_selector_bg);
                    reloadButton.setTextColor(getResources().getColor(R.color.colorLight));
                    reloadButton.setText("重新加载");
                    CommonUtils.setViewVisible(emptyIcon, true);
                    CommonUtils.setViewVisible(emptyMsg, true);
                    CommonUtils.setViewVisible(containerLayout,false);
                    MainActivity.buyCarCount=0;
                    SharedPrefsUtil.putValue("tabBuycarCount", "" + MainActivity.buyCarCount);
                }
            }
        }, 300);
    }

    @Override
    public void onResultReceived() {
        setViewsVisible(false);
        expandableList.setAdapter(adapter);
        hideGroupIndicator();
        CommonUtils.setViewVisible(reloadButton, false);
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyMsg, false);
        CommonUtils.setViewVisible(containerLayout,false);
    }


    @Override
    public void showMessage(final String message) {
        // Empty-cart view, applied 300 ms later and only while added. A new adapter is built over
        // the same shared lists, and a blank message falls back to the default string.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    selectedCarIdList.clear();
                    selectedGroupIndexes.clear();
                    if (!CommonUtils.isNull(lastAdapter) && !CommonUtils.isListEmpty(lastAdapter.selectedChildCarIds))
                        lastAdapter.selectedChildCarIds.clear();
                    showFlags.clear();
                    // The new adapter leaves lastAdapter pointing at an older instance.
                    adapter = new BuyCarAdapter2(context, handler, selectedCarIdList, selectedGroupIndexes, showFlags, priceViewProvider, BuyCarFragment.this);
                    expandableList.setAdapter(adapter);
                    MainActivity.buyCarCount=0;
                    SharedPrefsUtil.putValue("tabBuycarCount", "" + MainActivity.buyCarCount);
                    setViewsVisible(false);
                    emptyIcon.setImageResource(R.drawable.ic_buycar_empty);
                    if (CommonUtils.isBlank(message))
                        emptyMsg.setText(getText(R.string.buycar_empty_msg));
                    else
                        emptyMsg.setText(message);
                    CommonUtils.setViewVisible(reloadButton, true);
                    reloadButton.setText("立即选购");
                    reloadButton.setBackgroundResource(R.drawable.order_list_round_black_btn_selector_bga);
                    reloadButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    // Set after setViewsVisible(false), which always hides containerLayout; that
                    // hides the reload button in its shop role.
                    CommonUtils.setViewVisible(containerLayout,true);
                    CommonUtils.setViewVisible(emptyIcon, true);
                    CommonUtils.setViewVisible(emptyMsg, true);
                    titlebar.setShow_right_button(false);
                    CommonUtils.setViewVisible(delAllButton, false);
                    allSelected = false;
                    allCheckIcon.setImageResource(R.drawable.ic_normal_checked);
                    FragmentTransaction ft= getChildFragmentManager().beginTransaction();
                    ft.addToBackStack(null);
                    // The goods fragment is added to the child container once and only shown on
                    // later calls. Each call pushes a back-stack entry.
                    if (null == goodsFragment) {
                        goodsFragment = GoodsBaseaFragment.newInstance();
                        ft.add(com.tencent.qcloud.timchat.R.id.container, goodsFragment);
                    } else {
                        ft.show(goodsFragment);
                    }
                    if(isAdded())
                    ft.commitAllowingStateLoss();
                }
            }
        }, 300);


    }

    GoodsBaseaFragment goodsFragment;

    private void setViewsVisible(boolean visible) {
        CommonUtils.setViewVisible(allCheckBg, visible);
        CommonUtils.setViewVisible(allCheckIcon, visible);
        CommonUtils.setViewVisible(selectAllText, visible);
        CommonUtils.setViewVisible(settlementButton, visible);
        CommonUtils.setViewVisible(totalPriceText, visible);
        CommonUtils.setViewVisible(sumText, visible);
        // containerLayout is hidden whatever the flag is; showMessage makes it visible afterwards
        // when needed.
        CommonUtils.setViewVisible(containerLayout,false);
        titlebar.setShow_right_button(visible);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_car;
    }

    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                getActivity().finish();
                break;

            case R.id.tv_right:
                toggleEditMode();
                break;

            default:
                break;
        }
    }

    private void toggleEditMode() {
        // An empty showFlags means edit mode is off. Turning it on swaps checkout for the delete
        // button.
        if (showFlags.size() == 0) {
            titlebar.setTvRight("完成");
            showFlags.add("Show");
            CommonUtils.setViewVisible(sumText, true);
            CommonUtils.setViewVisible(totalPriceText, true);
            CommonUtils.setViewVisible(settlementButton, false);
            CommonUtils.setViewVisible(delAllButton, true);

            editMode = true;
        } else {
            titlebar.setTvRight("编辑");
            showFlags.remove("Show");
            CommonUtils.setViewVisible(sumText, true);
            CommonUtils.setViewVisible(totalPriceText, true);
            CommonUtils.setViewVisible(settlementButton, true);
            CommonUtils.setViewVisible(delAllButton, false);

            editMode = false;

            // Turning edit mode off snapshots the adapter. Without pending child and group
            // positions it only reloads; otherwise the base class deletes those positions.
            lastAdapter = adapter;

            if (lastAdapter == null) {
                reloadData();
                return;
            }
            if (lastAdapter.childPositions.size() == 0 || lastAdapter.groupPositions.size() == 0) {
                reloadData();
                return;
            }

            super.deleteCartItems(lastAdapter.childPositions, lastAdapter.groupPositions);
        }

        // Reached when entering edit mode and after a delete; the reload paths return before it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleBuyCarResult(int totalCount, BuyCarResults results) {
        // The base class handles the result first; the fragment then keeps it and reprices. With
        // everything selected the total is every item, otherwise only items whose id is selected.
        super.handleBuyCarResult(totalCount, results);
        buyCarResults = results;

        if (allSelected) {
            totalPriceText.setText("￥" + CommonUtils.formatDecimal(BuyCarFragment.calculateTotalPrice(true, buyCarResults.getObj())));
        } else {
            totalPriceText.setText("￥" + CommonUtils.formatDecimal(calculateSelectedPrice(buyCarResults.getObj())));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_check:
            case R.id.iv_all_check_bg:
                // groupSize counts the adapter's groups. Deselecting removes each index found and
                // clears all ids.
                int groupSize = adapter.getGroupCount();
                if (allSelected) {
                    allCheckIcon.setImageResource(R.drawable.ic_normal_checked);

                    for (int i = 0; i < groupSize; i++) {
                        if (selectedGroupIndexes.contains(String.valueOf(i))) {
                            selectedGroupIndexes.remove(String.valueOf(i));
                            selectedCarIdList.clear();
                        }
                    }
                    allSelected = false;
                } else {
                    allCheckIcon.setImageResource(R.drawable.ic_active_checked);

                    for (int i = 0; i < groupSize; i++) {
                        if (!selectedGroupIndexes.contains(String.valueOf(i))) {
                            selectedGroupIndexes.add(String.valueOf(i));
                        }
                    }

                    // When selecting all, both lists are rebuilt from buyCarResults: indexes "0"
                    // to "n-1", plus every item's idcar. An id that appears in two groups is added
                    // twice.
                    selectedGroupIndexes.clear();
                    selectedCarIdList.clear();
                    if (!CommonUtils.isNull(adapter) && !CommonUtils.isListEmpty(adapter.selectedChildCarIds))
                        adapter.selectedChildCarIds.clear();

                    int groups = buyCarResults.getObj().size();
                    for (int i = 0; i < groups; i++) {
                        selectedGroupIndexes.add(String.valueOf(i));


                    }

                    List<List<BuyCarResults.ObjBean>> list = buyCarResults.getObj();
                    for (List<BuyCarResults.ObjBean> result : list) {
                        List<BuyCarResults.ObjBean> beanList = result;
                        for (BuyCarResults.ObjBean objBean : beanList) {
                            selectedCarIdList.add(objBean.getIdcar());
                        }
                    }
                    allSelected = true;


                }
                adapter.notifyDataSetChanged();
                if (allSelected) {
                    totalPriceText.setText("￥" + CommonUtils.formatDecimal(calculateTotalPrice(true, buyCarResults.getObj())));
                } else {
                    totalPriceText.setText("￥" + CommonUtils.formatDecimal(calculateSelectedPrice(buyCarResults.getObj())));
                }
                // The discount request uses App.currentUser, not loginUser. The CardiscountResults
                // subscriber below updates the discount texts.
                ApiCalls.getCardDiscount(App.currentUser.getUid(), App.currentUser.getIdstore(),selectedCarIdList);
                break;
            case R.id.btn_del_all:
                removeSelectedItems(adapter);
                break;

            case R.id.btn_settlement:
                // Taps that come too fast are ignored, so one checkout starts at most one
                // SettlementActivity.
                if (!ClickThrottle.isFastClick()) {
                    // A tag of "1" blocks checkout with a toast. The tag must be set before the
                    // first tap, because toString on a null tag throws.
                    if (settlementButton.getTag().toString().equals("1")){
                        Toast.makeText(getActivity(),"请选择同一银行同一分期的商品进行结算",Toast.LENGTH_SHORT).show();
                    }else {
                        List<Integer> list = new ArrayList<>();
                        SettlementParameter parameter = new SettlementParameter();

                        // Ids are parsed and deduplicated in order, so ["12","7","12"] becomes
                        // [12, 7]; a non-numeric id throws.
                        for (String s : adapter.selectedChildCarIds) {
                            if (!list.contains(Integer.valueOf(s))) {
                                list.add(Integer.valueOf(s));
                            }
                        }

                        parameter.setIdcar(list);
                        if (CommonUtils.isListEmpty(parameter.getIdcar())) {
                            CommonUtils.showToast(getString(R.string.good_no_selected));
                            return;
                        }
                        // Items carrying different flags are refused and must be checked out
                        // separately.
                        if (isorderContainsGoodsExtend(parameter.getIdcar())) {
                            CommonUtils.showToast("内衣分类和missshop必须单独支付!");
                            return;
                        }
                        SettlementActivity.start(context, parameter);
                    }
                }
                break;
            default:
                break;
        }
    }

    // true when the selected cart items carry different order flags
    private boolean isorderContainsGoodsExtend(List<Integer> ordergoodslist) {
        Log.e("isorderContainsGoodsExtend", "idcar ==" + Arrays.toString(ordergoodslist.toArray()));
        // The -1 sentinel takes the flag of the first selected item, and any later selected item
        // with another flag returns true. For flags 2, 2, 3 the third item returns true.
        // Unselected items are skipped, and an empty list returns false.
        int orderType = -1;
        for (List<BuyCarResults.ObjBean> it : buyCarResults.getObj()) {
            for (BuyCarResults.ObjBean goodsExtend : it) {
                Log.e("isorderContainsGoodsExtend", "bean.idcar ==" + Integer.valueOf(goodsExtend.getIdcar()));
                if (ordergoodslist.contains(Integer.valueOf(goodsExtend.getIdcar()))) {
                    if (orderType == -1) {
                        orderType = goodsExtend.flag;
                        Log.e("isorderContainsGoodsExtend", orderType + "");
                        continue;
                    }
                    Log.e("isorderContainsGoodsExtend", orderType + "");
                    if (orderType != goodsExtend.flag) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private void removeSelectedItems(BuyCarAdapter2 adapter) {
        // With everything selected, every distinct idcar in the cart is removed, but only if the
        // adapter also has selected ids.
        if (allSelected) {
            if (CommonUtils.isListEmpty(adapter.selectedChildCarIds))
                return;
            selectedGroupIndexes.clear();
            selectedCarIdList.clear();
            if (!CommonUtils.isNull(adapter) && !CommonUtils.isListEmpty(adapter.selectedChildCarIds))
                adapter.selectedChildCarIds.clear();
            List<String> idcars = new ArrayList<>();
            List<List<BuyCarResults.ObjBean>> beanListList = buyCarResults.getObj();
            for (List<BuyCarResults.ObjBean> beanList : beanListList) {
                for (BuyCarResults.ObjBean bean : beanList) {
                    if (!idcars.contains(bean.getIdcar())) {
                        idcars.add(bean.getIdcar());
                    }
                }
            }
            // For example, two groups holding ids 3 and 8 plus 8 and 15 give "3,8,15".
            // toggleEditMode then leaves edit mode, which was on because the delete button is only
            // visible there.
            selectedCarIds = joinIds(idcars);
            loadCarDetail();
            toggleEditMode();
        } else {
            // The adapter's ids are joined before the clear below; moving the clear up would send
            // null ids.
            selectedCarIds = joinIds(adapter.selectedChildCarIds);
            loadCarDetail();
            toggleEditMode();
            selectedGroupIndexes.clear();
            selectedCarIdList.clear();
            if (!CommonUtils.isNull(adapter) && !CommonUtils.isListEmpty(adapter.selectedChildCarIds))
                adapter.selectedChildCarIds.clear();
        }
    }

    /**
     * Joins with commas, so ["3","8"] gives "3,8" and ["3"] gives "3". An empty list gives null,
     * not "".
     */
    private String joinIds(List<String> ids) {
        StringBuilder builder = null;
        for (String id : ids) {
            builder = CommonUtils.isNull(builder) ? new StringBuilder(id) : builder.append("," + id);
        }
        return CommonUtils.isNull(builder) ? null : builder.toString();
    }

    /**
     * Reads selectedCarIdList rather than a parameter. Each match of idcar adds marketprice ×
     * count, so a price of "19.5" with count 2 adds 39.0. A duplicated id adds twice, and a
     * non-numeric price throws. Returns Double text such as "39.0" for the caller to format.
     */
    public String calculateSelectedPrice(List<List<BuyCarResults.ObjBean>> objBean) {
        Double sum = new Double("0");
        Double price;

        for (List<BuyCarResults.ObjBean> bean : objBean) {
            List<BuyCarResults.ObjBean> beanList = bean;
            for (BuyCarResults.ObjBean objBean1 : beanList) {
                for (String idcar : selectedCarIdList) {
                    if (idcar.equals(objBean1.getIdcar())) {
                        price = Double.valueOf(objBean1.getMarketprice());
                        sum += price * objBean1.getCount();
                    }

                }


            }

        }

        return sum.toString();
    }

    /**
     * Sums marketprice × count over every item in every group; 10.0×1 plus 5.5×2 returns "21.0".
     */
    public static String calculateTotalPrice(boolean isSelectAll, List<List<BuyCarResults.ObjBean>> objBean) {
        Double sum = new Double("0");
        Double price;

        for (List<BuyCarResults.ObjBean> bean : objBean) {
            List<BuyCarResults.ObjBean> beanList = bean;
            for (BuyCarResults.ObjBean objBean1 : beanList) {
                price = Double.valueOf(objBean1.getMarketprice());
                sum += price * objBean1.getCount();
            }
        }

        return sum.toString();
    }

    /**
     * Hands the adapter the checkout and delete buttons. The fields are read at call time, so they
     * return the views from inflateView.
     */
    BuyCarAdapter2.BottomButtonsProvider priceViewProvider = new BuyCarAdapter2.BottomButtonsProvider() {

        @Override
        public TextView getPrimaryButton() {
            return settlementButton;
        }

        @Override
        public TextView getSecondaryButton() {
            return delAllButton;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreateView.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardiscountResults cardiscountResults) {
        try {
            // The discount text appears only for a positive amount. The info lines are joined with
            // newlines and no trailing one, so ["a","b"] gives "a\nb". Any other code or any
            // exception hides both texts.
            if (cardiscountResults.getCode().equals("S_000001")) {
                if (cardiscountResults.getObj().getDiscounts() > 0) {
                    reduceMuchText.setVisibility(View.VISIBLE);
                    reduceMuchText.setText("点击可获得 ¥" + cardiscountResults.getObj().getDiscounts() + " 减免");
                } else {
                    reduceMuchText.setVisibility(View.GONE);
                }
                if (cardiscountResults.getObj().getDiscountsInfos().size() > 0) {
                    cardiscountText.setVisibility(View.VISIBLE);
                    String discounttext = "";
                    for (int i = 0; i < cardiscountResults.getObj().getDiscountsInfos().size(); i++) {
                        if (i == cardiscountResults.getObj().getDiscountsInfos().size() - 1) {
                            discounttext += cardiscountResults.getObj().getDiscountsInfos().get(i);
                        } else {
                            discounttext += cardiscountResults.getObj().getDiscountsInfos().get(i) + "\n";
                        }
                    }
                    cardiscountText.setText(discounttext);
                } else {
                    cardiscountText.setVisibility(View.GONE);
                }
            } else {
                cardiscountText.setVisibility(View.GONE);
                reduceMuchText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            cardiscountText.setVisibility(View.GONE);
            reduceMuchText.setVisibility(View.GONE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderGenerateResults orderGenerateResults) {
        // After an order is created the cart is reloaded and stale discount texts are hidden.
        reloadData();
        cardiscountText.setVisibility(View.GONE);
        reduceMuchText.setVisibility(View.GONE);
    }


}
