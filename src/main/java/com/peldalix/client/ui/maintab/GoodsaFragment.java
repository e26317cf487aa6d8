/*
 * Shows one category's goods as a tab page in the same way as the list fragment beside it, but
 * records shown tabs in the static GoodsBaseaFragment.tabIds and fetches through
 * requestCategoryGoods with the inherited queryMode set to 1. loadParameter builds the request
 * from the saved login record, getParameter hands it to the inherited loading code, and an Integer
 * posted on EventBus triggers a refetch. Category 5 adds stored credentials and, for users whose
 * fgViprules flag is not one, starts login and shows a message in place of the list. Row taps
 * build a GoodsModel inline and open GoodsDetailsActivity.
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
 * 商品分类展示Fragment
 */
@SuppressLint("ValidFragment")
public class GoodsaFragment extends BaseGoodsFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = BasePagerFragment.class.getSimpleName();
    private int index = 0;
    /**
     * Replaced by every loadParameter call and null before the first one; it also receives the
     * next-page flag after each load that has a body.
     */
    private GoodsListParameter listParameter;
    private BaseDataAdapter adapter;
    private XStateController stateController;
    /**
     * Null when the no-argument constructor is used; in that case loadParameter skips the request.
     */
    private Integer categoryId;
    private SwipeRefreshView swipeRefreshView;
    private ListView listView;
    private ImageView emptyIcon;
    private TextView emptyMessage;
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
     * No-argument constructor used when Android recreates the fragment; categoryId stays null.
     */
    public GoodsaFragment() {
        this.categoryId = null;
    }

    public GoodsaFragment(int index, int categoryId) {
        this.index = index;
        this.categoryId = categoryId;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initViews(inflater, container);
        // Inherited field that is set to 1 here; the other list fragment does not set it.
        queryMode = 1;
        LogUtil.d("onCreateView");
        bindEvent();
        initListeners();
        adapter = new GoodsListAdapter(getActivity());
        swipeRefreshView.setLoading(true);
        listView.setAdapter(adapter);
        // The guard prevents double registration if the view is recreated; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @NonNull
    private View initViews(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_goodsa, container, false);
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
            // Any exception in this block is caught and dropped, so super.setUserVisibleHint still
            // runs. One example is a null categoryId failing to unbox in the comparison with 5.
            try {
                // Each category id triggers loadParameter only while it is missing from the shared
                // static tabIds.
                if (!GoodsBaseaFragment.tabIds.contains(categoryId)) {
                    loadParameter();
                    GoodsBaseaFragment.tabIds.add(categoryId);
                }
                // For category 5 the stored phone and password go into the request, and users
                // whose fgViprules flag is not one get login() and the content view.
                if (categoryId == 5) {
                    listParameter.setUserPhone(SharedPrefsUtil.getString("userID", ""));
                    listParameter.setPwd(SharedPrefsUtil.getString("userPwd", ""));
                    if (!CommonUtils.isOne(App.currentUser.getFgViprules())) {
                        login();
                        showLoadFailed();
                    }
                }
            } catch (Exception e) {

            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Any posted Integer refetches the list; the value is not read.
     */
    @Subscribe
    public void onEventMainThread(Integer reload) {
        loadParameter();
    }

    /**
     * Needs a saved login record under saveLoginUserData. The request is built fresh with the user
     * and store ids, and it is sent only when a category id is present.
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

            // Fetches through requestCategoryGoods, not requestGoodsList as the other list
            // fragment does.
            requestCategoryGoods();
        }
    }

    @Override
    public void updateGoodsList(GoodsListResults goodsCategoryResults, boolean loadMore) {
        // For category 5, only users whose fgViprules flag is one get the list; others get the
        // msg_no_home_data text.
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
     * A user whose fgViprules flag is one is saved as logged in; otherwise AgreementActivity
     * opens.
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
     * Stores the login JSON under the key loadParameter reads, and replaces App.loginBean and
     * App.currentUser so later flag checks use the new values.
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
        GoodsModel model = new GoodsModel();
        // The row object comes back from the list view and is cast to the goods row type before
        // its fields are copied.
        GoodsListResults.ObjBean.GoodlistBean item = (GoodsListResults.ObjBean.GoodlistBean) listView.getItemAtPosition(position);
        model.setGoodsTitle(item.getTitle());
        model.setGoodsID(String.valueOf(item.getIdgood()));
        model.setGoodsDesc(item.getDescription());
        model.setGoodsImgUrl(item.getImgpath());
        String t = item.getMarketprice() + "";
        // Strip trailing zeros and a dangling decimal point from the price
        while (t.contains(".") && (t.endsWith("0") || t.endsWith("."))) {
            // Example: 25.00 trims to 25, and 3.10 trims to 3.1. A price with no point, such as
            // 300, is left as is.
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
        if (this.stateController != null) {
            // Inflates a fresh loading view on each call before returning the controller.
            this.stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return stateController;
    }

    /**
     * Only switches the state controller to its content view, if it exists.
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
    public void onGoodsListLoaded(GoodsListResults goodsCategoryResults, boolean loadMore) {
        super.onGoodsListLoaded(goodsCategoryResults, loadMore);
        if (goodsCategoryResults.getObj() != null)
            listParameter.setFgnextpage(goodsCategoryResults.getObj().getFgnextpage());
    }

    @Override
    public void showLoading() {
        // Shows the load-failed icon and text and hides the list.
        this.emptyIcon.setImageResource(R.drawable.ic_loading_failed);
        this.emptyMessage.setText(getText(R.string.app_data_load_fial));
        CommonUtils.setViewVisible(this.emptyIcon, true);
        CommonUtils.setViewVisible(this.emptyMessage, true);
        CommonUtils.setViewVisible(this.listView, false);
    }

    @Override
    public void hideLoading() {
        // Hides the icon and text and shows the list again.
        CommonUtils.setViewVisible(this.emptyIcon, false);
        CommonUtils.setViewVisible(this.emptyMessage, false);
        CommonUtils.setViewVisible(this.listView, true);
    }

    @Override
    public void showMessage(String msg) {
        // Always shows the fixed literal text below whatever msg holds, and also hides the list.
        this.emptyIcon.setImageResource(R.drawable.ic_home_empty_data);
        this.emptyMessage.setText("当前商品分类还未添加商品，敬请期待!");
        CommonUtils.setViewVisible(this.emptyIcon, true);
        CommonUtils.setViewVisible(this.emptyMessage, true);
        CommonUtils.setViewVisible(this.listView, false);
    }
}
