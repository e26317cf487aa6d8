/*
 * Lists goods for a live room. requestData parses the saved login record and the category id list
 * held in PLVideoTextureActivity.classifyId, then calls GoodsPresenter.loadGoodsList with this
 * fragment. An empty category list gives an empty page without a request. Every page after the
 * first gets null instead of a request. The static roomId is shared by all instances, should be
 * set before loading, and goes both into the request and into the detail model built when a row is
 * tapped.
 */
package com.peldalix.client.ui.salesmanage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.GoodsListAdapter2;
import com.peldalix.client.presenter.GoodsPresenter;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.GoodsListResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.ui.base.BaseListFragment;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.plvideo.PLVideoTextureActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveGoodsalistFragment extends BaseListFragment {


    /**
     * Static, so every instance and the click handler read the same room id; it stays 0 until
     * something assigns it.
     */
    public static int roomId;
    @Override
    public void requestData() {
        super.requestData();
        // The login record is parsed again on every request; its id and store id are only read in
        // the request branch below.
        LoginResults.ObjBean loginBean = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData","").toString(),LoginResults.ObjBean.class);
        try {
            if (getCurrentPage() == 1) {
                // A null classifyId or an unparsable list raises the NullPointerException caught
                // at the end, and no onDataLoaded call is made.
                List<Integer> classifyIds = JSONUtil.listfromJson(PLVideoTextureActivity.classifyId,Integer.class);
                if(classifyIds.size() == 0)
                {
                    // No categories means nothing can match, so an empty list is delivered at once
                    // and no request is sent.
                    onDataLoaded(new ArrayList<>());
                }
                else {
                    // The page argument is the literal 1, which matches the page-1 check above.
                    GoodsPresenter.loadGoodsList(roomId,loginBean.getId(), loginBean.getStoreid(), null, null, 1, LiveGoodsalistFragment.this,classifyIds);
                }
            } else {
                // Later pages are never fetched, so the list holds at most one page of results.
                onDataLoaded((List) null);
            }
        }catch (NullPointerException e)
        {
            // Only a fixed message is printed; the list keeps whatever state it had before this
            // call.
            System.out.println("初始化数据失败");
        }
    }
    @Override
    public Object newP() {
        return null;
    }
    /**
     * Kept as a field so the item click listener can read the rows the adapter holds.
     */
    GoodsListAdapter2 goodsAdapter;
    @Override
    protected BaseDataAdapter createAdapter() {
        goodsAdapter = new GoodsListAdapter2(getActivity());
        return goodsAdapter;
    }
    @Override
    public void showEmpty(String content) {
        // The passed content is ignored, so the empty view always shows this fixed text.
        super.showEmpty("亲！暂无推荐商品");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        reload();
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as the index into getList2, and the cast
                // assumes every row there is a GoodlistBean.
                openGoodsDetail(view, (GoodsListResults.ObjBean.GoodlistBean) goodsAdapter.getList2().get(position), getActivity());
            }
        });
    }
    private void openGoodsDetail(View target, GoodsListResults.ObjBean.GoodlistBean goods, Activity activity) {
        GoodsModel goodsModel = new GoodsModel();
        goodsModel.setGoodsTitle(goods.getTitle());
        goodsModel.setGoodsID(String.valueOf(goods.getIdgood()));
        goodsModel.setGoodsDesc(goods.getDescription());
        goodsModel.setGoodsImgUrl(goods.getImgpath());
        // The market price becomes text by string concatenation, so it can carry a decimal part
        // that the loop below trims.
        String result = ""+goods.getMarketprice();
        //去掉末尾无用的零，小数点后面全是零则去掉小数点
        while (result.contains(".") && (result.endsWith("0") || result.endsWith("."))) {
            result = result.substring(0, result.length() - 1);
        }
        goodsModel.setGoodsPrice(result);
        // The detail screen receives the same static room id that was used to load this list.
        goodsModel.chatid = roomId;
        GoodsDetailsActivity.launch2(activity,goodsModel);
    }


}
