/*
 * Shows one status page of the order list in an ExpandableListView. The "type" argument becomes
 * the orderstatu filter of an OrderListParameter, except "20", which lists all statuses;
 * OrderPresenter, created through newP, loads data through the BaseOrderFragment hooks. The row
 * adapter receives a Handler through which rows ask for a reload (99) or a status change (2000).
 * The handler copies the requested change into the shared parameter, and onOrderOperated and
 * onOrderStatusChanged restore the tab's filter afterwards. The activity's static loadedTypes list
 * decides whether onResume reloads, and on the "20" tab a shown list may open an award page or,
 * once, the first order's details.
 */
package com.peldalix.client.ui.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.ExpandableDataAdapter;
import com.peldalix.client.adapter.OrderListAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.OrderListResults;
import com.peldalix.client.model.OrderOperateResults;
import com.peldalix.client.model.parameter.OrderListParameter;
import com.peldalix.client.presenter.OrderPresenter;
import com.peldalix.client.ui.BasePagerFragment;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.base.BaseOrderFragment;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

public class OrderListFragment extends BaseOrderFragment {

    private static final String TAG = BasePagerFragment.class.getSimpleName();

    private ExpandableListView listView;

    private SwipeRefreshView refreshView;
    private XStateController stateController;

    private ImageView emptyIcon;
    private TextView emptyText;

    /**
     * One request object reused for loading, paging and status changes; a 2000 message overwrites
     * its status fields.
     */
    private OrderListParameter parameter;

    private ExpandableDataAdapter adapter;

    private String orderType;

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return getRefreshView();
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    private Handler handler = null;

    /**
     * Set to 1 at the first redirect check, so the details redirect is attempted at most once per
     * fragment instance.
     */
    int  redirected = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflateViews(inflater, container);
        // Read before loadOrders, which needs orderType to build the filter and the adapter.
        this.orderType = getArguments().getString("type");
        loadOrders();
        return rootView;
    }

    @NonNull
    private View inflateViews(LayoutInflater inflater, @Nullable ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);

        this.listView = (ExpandableListView) rootView.findViewById(R.id.elv_data);

        this.refreshView = (SwipeRefreshView) rootView.findViewById(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout);

        this.stateController = (XStateController) rootView.findViewById(R.id.contentLayout);

        this.emptyIcon = (ImageView) rootView.findViewById(R.id.empty_iv_icon);
        this.emptyText = (TextView) rootView.findViewById(R.id.empty_tv_msg);
        return rootView;
    }

    @Override
    public void bindEvent() {
        super.bindEvent();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void loadOrders() {
        this.parameter = new OrderListParameter();

        parameter.setUid(App.currentUser.getUid());
        parameter.setIdstore(App.currentUser.getIdstore());

        // Example: type "2" sends orderstatu 2, while "20" leaves it unset to mean all statuses.
        if (!orderType.equals("20")) {
            this.parameter.setOrderstatu(Integer.valueOf(orderType));
        }

        // Created in loadOrders, which runs from onCreateView on the UI thread, so the adapter's
        // messages are handled on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 99 reloads the current page with the existing parameter.
                    case 99:
                        reloadData();
                        break;
                    // 2000 carries an OrderListParameter under "BuyCarAdapterDelData". Its status,
                    // order ID and target status are copied into this fragment's parameter before
                    // changeOrderStatus uses it.
                    case 2000:

                        Bundle date = msg.getData();
                        OrderListParameter parameter =
                                (OrderListParameter) date.getSerializable("BuyCarAdapterDelData");
                        OrderListFragment.this.parameter.setOrderstatu(parameter.getOrderstatu());
                        OrderListFragment.this.parameter.setOrderID(parameter.getOrderID());
                        OrderListFragment.this.parameter.setTargetOrderStatus(parameter.getTargetOrderStatus());
                        changeOrderStatus();
                        break;
                    default:
                        break;
                }
            }
        };

        this.adapter = new OrderListAdapter(context, handler, orderType);

        // Shows the refresh spinner before any data arrives.
        refreshView.setLoading(true);

        listView.setAdapter(adapter);
    }

    @Override
    public void onOrderOperated(OrderOperateResults results) {
        // After an operation, the filter goes back to the tab's own status, undoing the value set
        // by a 2000 message. For example, on tab "0" orderstatu returns to 0, and on "20" it
        // returns to null.
        if (isAdded()) {
            if (!orderType.equals("20")) {
                this.parameter.setOrderstatu(Integer.valueOf(orderType));
            } else {
                this.parameter.setOrderstatu(null);
            }
        }

        super.onOrderOperated(results);
    }

    @Override
    public void onOrderStatusChanged(OrderOperateResults results) {
        // Same filter reset as in onOrderOperated, but applied whether or not the fragment is
        // still added.
        if (!orderType.equals("20")) {
            this.parameter.setOrderstatu(Integer.valueOf(orderType));
        } else {
            this.parameter.setOrderstatu(null);
        }
        super.onOrderStatusChanged(results);
    }

    @Override
    public void renderOrderList(OrderListResults results) {
        listView.setGroupIndicator(null);
        int groupCount = adapter.getGroupCount();
        if (groupCount > 0) {
            // Every group is expanded and the list scrolls to the top; with no groups, nothing is
            // expanded.
            for (int index = 0; index < groupCount; index++) {
                listView.expandGroup(index);
            }
            listView.setSelection(0);
        }

        // Consuming group clicks keeps the expanded groups from collapsing.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 将GroupItem的点击事件拦截处理
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // Pages already shown are not reloaded; if loadedTypes is null, the exception is
            // ignored and no reload happens.
            if (!OrderListActivity.loadedTypes.contains(orderType)) {
                reloadData();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onOrderListShown(OrderListResults results) {
        // Added on each show, so a type can appear more than once; it is only ever checked with
        // contains.
        OrderListActivity.loadedTypes.add(orderType);

        adapter.notifyDataSetChanged();
        CommonUtils.setViewVisible(listView, true);

        String orderid;
        try {
            if (orderType.equals("20")) {
                orderid = SharedPrefsUtil.getString("IDORDER", "");
                // Only a non-empty stored IDORDER continues. If parseInt fails on it, control
                // drops into the empty catch and the rest is skipped.
                if (orderid.length() !=0) {
                    for (OrderListResults.ObjBean.ListBean model : results.getObj().getList()) {

                        // For an order with this id, an awardFlag of 1 and a non-empty awardUrl,
                        // IDORDER is removed so the award page opens only once, and then the page
                        // is opened with the title "抽奖".
                        if (model.getOrderid() == Integer.parseInt(orderid)) {
                            if (model.awardFlag == 1 && model.awardUrl.length()>0) {
                                SharedPrefsUtil.remove2("IDORDER");
                                WebActivity.start( getActivity(),model.awardUrl,"抽奖");
                            }
                        }
                    }

                    // Runs only when the activity was launched with source 1 and no redirect has
                    // happened yet; the cast requires the host to be OrderListActivity.
                    if (((OrderListActivity)getActivity()).sourceFrom == 1&&redirected==0){

                        redirected = 1;
                        if (results.getObj().getList().size() > 0) {

                            OrderListResults.ObjBean.ListBean tagModel = results.getObj().getList().get(0);
                            // The first listed order opens in OrderDetailsActivity when
                            // isReassuring is "1" or "0" and its status is 1 or 2.
                            if (tagModel.isReassuring.equals("1") || tagModel.isReassuring.equals("0")) {
                                if ((tagModel.getStatus() + "").equals("1") || (tagModel.getStatus() + "").equals("2")) {
                                    GoodsModel model = new GoodsModel();
                                    model.setOrderstatus(tagModel.getStatus());
                                    model.setIdorder(String.valueOf(tagModel.getOrderid()));
                                    OrderDetailsActivity.start(getActivity(), model);
                                }
                            }

                        }

                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public OrderListParameter getOrderParameter() {
        return parameter;
    }

    @Override
    public SwipeRefreshView getRefreshView() {
        return refreshView;
    }

    @Override
    public XStateController getStateController() {
        // Like the activity's version, a new loading view is inflated on each call.
        if (stateController != null) {
            stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return stateController;
    }

    @Override
    public void updateListState() {
        if (stateController != null) {
            stateController.showContent();
        }
    }

    @Override
    public ExpandableDataAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onOrderListLoaded(OrderListResults results, boolean isLoadMore) {
        super.onOrderListLoaded(results, isLoadMore);

        // Stores the server's next-page flag on the shared parameter for the following load-more
        // request.
        this.parameter.setFgnextpage(results.getObj().getFgnextpage());
    }

    @Override
    public void showEmptyView() {
        // Load failure: shows the fixed failure icon and text and hides the list.
        emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyText.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyText, true);
        CommonUtils.setViewVisible(listView, false);
    }

    @Override
    public void onListRendered() {
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyText, false);
        CommonUtils.setViewVisible(listView, true);
    }

    @Override
    public void showMessage(String message) {
        // Empty or server message: shows the empty-list icon with the given text instead of the
        // fixed failure text.
        emptyIcon.setImageResource(R.drawable.ic_order_list_empty);
        emptyText.setText(message);
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyText, true);
        CommonUtils.setViewVisible(listView, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

}
