/*
 * Shows one category's goods in a ListView, using a GoodsListAdapter and a request parameter built
 * when the page first becomes visible. Visibility is tracked across pages through the static
 * GoodsFilterActivity.categoryIndexes set, so each category id loads only once. For category id 5,
 * the stored phone and password are added to the request, and a login runs when the current user's
 * VIP flag is not one. onLoginResult either saves the returned user into preferences and App or
 * opens AgreementActivity. Loaded pages update the next-page flag on requestParameter, and tapping
 * a row opens GoodsDetailsActivity.
 */
package com.peldalix.client.ui.maintab;

import android.annotation.SuppressLint;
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

import com.google.gson.Gson;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.GoodsListAdapter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.GoodsListResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.UserInfo;
import com.peldalix.client.model.parameter.GoodsListParameter;
import com.peldalix.client.presenter.GoodsPresenter;
import com.peldalix.client.ui.AgreementActivity;
import com.peldalix.client.ui.BasePagerFragment;
import com.peldalix.client.ui.base.BaseGoodsFragment;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.goods.GoodsFilterActivity;
import com.peldalix.client.widget.SwipeRefreshView;
import com.peldalix.client.widget.XStateController;

/**
 * Tells Android lint to skip its ValidFragment check, because this fragment takes its settings
 * through a constructor with arguments.
 */
@SuppressLint("ValidFragment")
public class GoodsFilterFragment extends BaseGoodsFragment implements AdapterView.OnItemClickListener {

    private final static String TAG = BasePagerFragment.class.getSimpleName();

    private ListView listView;
    private GoodsListParameter requestParameter;
    private BaseDataAdapter adapter;

    private SwipeRefreshView swipeRefreshView;
    private XStateController stateController;
    private ImageView emptyIcon;
    private TextView emptyMessage;

    private int position = 0;
    private int categoryId = 0;

    /**
     * Optional extra settings; when not null, only its item id is copied into each new request.
     */
    private GoodsListParameter itemParameter = null;

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return getSwipeRefreshView();
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    /**
     * Sets the tab position, the category id and the optional item parameter, all of which are
     * read later when the request is built.
     */
    public GoodsFilterFragment(int position, int categoryId, GoodsListParameter parameter) {
        this.position = position;
        this.categoryId = categoryId;
        this.itemParameter = parameter;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The views must be found before bindEvent, because bindEvent sets the click listener on
        // listView.
        View contentView = inflateView(inflater, container);
        bindEvent();
        initListeners();

        adapter = new GoodsListAdapter(getActivity());
        listView.setAdapter(adapter);

        return contentView;
    }

    @NonNull
    private View inflateView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflated into container with attachToRoot false, which is what a fragment's onCreateView
        // should return.
        View contentView = inflater.inflate(R.layout.fragment_goods, container, false);
        listView = (ListView) contentView.findViewById(R.id.lv_data);
        // The swipe-refresh view uses an id from the xdroidmvp library's R class, not from the
        // app's R.
        swipeRefreshView = (SwipeRefreshView) contentView.findViewById(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout);
        stateController = (XStateController) contentView.findViewById(R.id.contentLayout);
        emptyIcon = (ImageView) contentView.findViewById(R.id.empty_iv_icon);
        emptyMessage = (TextView) contentView.findViewById(R.id.empty_tv_msg);
        return contentView;
    }

    @Override
    public void bindEvent() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loading happens only when the page becomes visible. For example, if category 3 is shown
        // twice, buildRequest runs the first time only, because 3 is then in the shared
        // categoryIndexes.
        if (isVisibleToUser) {
            if (!GoodsFilterActivity.categoryIndexes.contains(categoryId)) {
                buildRequest();
                GoodsFilterActivity.categoryIndexes.add(categoryId);
            }

            // For category id 5, the request always gets the stored user id and password, even
            // when buildRequest did not run this time.
            if (categoryId == 5) {
                if (CommonUtils.isNull(requestParameter)) {
                    requestParameter = new GoodsListParameter();
                }
                requestParameter.setUserPhone(SharedPrefsUtil.getString("userID", ""));
                requestParameter.setPwd(SharedPrefsUtil.getString("userPwd", ""));

                // When the current user's VIP-rules flag is not one, a login is started and the
                // state controller switches to its content view.
                if (!CommonUtils.isOne(App.currentUser.getFgViprules())) {
                    login();
                    showLoadFailed();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Each call replaces requestParameter with a new one holding the user id, the store id, this
     * category and the optional item id, and then sends the list request.
     */
    public void buildRequest() {
        requestParameter = new GoodsListParameter();
        requestParameter.setUid(App.currentUser.getUid());
        requestParameter.setIdstore(App.currentUser.getIdstore());
        if (!CommonUtils.isNull(itemParameter)) {
            requestParameter.setIditem(itemParameter.getIditem());
        }
        requestParameter.setIdcategory(categoryId);

        requestGoodsList();
    }

    /**
     * The returned VIP-rules flag decides the outcome: one saves the user, and anything else opens
     * the agreement screen.
     */
    @Override
    public void onLoginResult(LoginResults result) {
        if (CommonUtils.isOne(result.getObj().getFgViprules())) {
            saveUserData(result);
        } else {
            AgreementActivity.start(getActivity());
        }
    }

    /**
     * Stores the user as JSON under "saveLoginUserData", then updates App's loginBean and rebuilds
     * App.currentUser from it, so later checks of getFgViprules see the new value.
     */
    private void saveUserData(LoginResults result) {
        SharedPrefsUtil.putValue("saveLoginUserData", new Gson().toJson(result.getObj()));

        App.getInstance().loginBean = result.getObj();
        App.currentUser = new UserInfo(
                App.getInstance().loginBean.getId(),
                App.getInstance().loginBean.getStoreid(),
                App.getInstance().loginBean.getFgViprules(),
                App.getInstance().loginBean.getFgVipgoods());
    }

    /**
     * Returns the request built by buildRequest, or the one created for category 5, or null if
     * neither has run yet.
     */
    @Override
    public GoodsListParameter getParameter() {
        return this.requestParameter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods;
    }

    public GoodsPresenter createPresenter() {
        return new GoodsPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//进入商品详情
        GoodsModel model = new GoodsModel();
        GoodsListResults.ObjBean.GoodlistBean queryBean = (GoodsListResults.ObjBean.GoodlistBean) listView.getItemAtPosition(position);

        model.setGoodsTitle(queryBean.getTitle());
        model.setGoodsID(String.valueOf(queryBean.getIdgood()));
        model.setGoodsDesc(queryBean.getDescription());
        model.setGoodsImgUrl(queryBean.getImgpath());
        model.setGoodsPrice(String.valueOf(queryBean.getMarketprice()));

        GoodsDetailsActivity.launch2(context, model);
    }


    @Override
    public SwipeRefreshView getSwipeRefreshView() {
        return swipeRefreshView;
    }

    /**
     * A null controller is returned as null; otherwise a fresh loading view is inflated into it
     * first.
     */
    @Override
    public XStateController getStateController() {
        if (stateController != null) {
            stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return stateController;
    }

    @Override
    public void showLoadFailed() {
        if (stateController != null) {
            stateController.showContent();
        }
    }

    @Override
    public BaseDataAdapter getAdapter() {
        return adapter;
    }

    /**
     * After the base handling, the server's next-page flag is copied into requestParameter so the
     * next request can use it; when getObj() is null, the flag is left unchanged.
     */
    @Override
    public void onGoodsListLoaded(GoodsListResults goodsListResults, boolean result) {
        super.onGoodsListLoaded(goodsListResults, result);
        if (goodsListResults.getObj() != null)
            requestParameter.setFgnextpage(goodsListResults.getObj().getFgnextpage());
    }

    /**
     * Shows the empty icon and the message, and hides the list.
     */
    @Override
    public void showLoading() {
        emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        emptyMessage.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMessage, true);
        CommonUtils.setViewVisible(listView, false);
    }

    @Override
    public void hideLoading() {
        CommonUtils.setViewVisible(emptyIcon, false);
        CommonUtils.setViewVisible(emptyMessage, false);
        CommonUtils.setViewVisible(listView, true);
    }

    /**
     * Shows the empty-data icon with msg but leaves the list's visibility as it is.
     */
    @Override
    public void showMessage(String msg) {
        emptyIcon.setImageResource(R.drawable.ic_home_empty_data);
        emptyMessage.setText(msg);

        CommonUtils.setViewVisible(emptyIcon, true);
        CommonUtils.setViewVisible(emptyMessage, true);
    }
}
