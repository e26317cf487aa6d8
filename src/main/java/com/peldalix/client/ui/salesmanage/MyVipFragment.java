/*
 * Lists the logged-in user's members and lets them be filtered by a key. initData asks
 * RecordPresenter.loadScreenBuy for the filter options with the host activity. requestData calls
 * loadBuyTotal with filterKey and this fragment, for page 1 only. baseCallback fills the list and
 * counts the rows by code length for the activity's totals. filterByKey stores the key and
 * requests again.
 */
package com.peldalix.client.ui.salesmanage;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.MyVipListAdapter;
import com.peldalix.client.presenter.RecordPresenter;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.BuytotalResult;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.ui.base.BaseListFragment;

import java.util.List;

public class MyVipFragment<BuytotalObj> extends BaseListFragment {

    @Override
    public void initData(Bundle savedInstanceState) {
        // reload is called here before super.initData, the reverse of the order used in
        // LiveGoodsalistFragment.
        reload();
        super.initData(savedInstanceState);
        // The key tab's choices go to the screen's baseCallback with type 1.
        LoginResults.ObjBean loginBean = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        ((RecordPresenter) getP()).loadScreenBuy(loginBean.getId(), (MyvVipActivity) getActivity());
    }
    @Override
    protected BaseDataAdapter createAdapter() {
        return new MyVipListAdapter<BuytotalObj>(getActivity());
    }

    @Override
    public void requestData() {
        try {
            if (getCurrentPage() == 1) {
                LoginResults.ObjBean loginBean = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
                ((RecordPresenter) getP()).loadBuyTotal(loginBean.getId(), filterKey,this);
            } else {
                onDataLoaded((List) null);
            }
        }catch (NullPointerException e)
        {
            // Only a NullPointerException is caught; it prints a fixed message and sends no data
            // to the list.
            System.out.println("初始化数据失败");
        }
    }

    @Override
    public Object newP() {
        return new RecordPresenter();
    }

    @Override
    public void showEmpty(String content) {
        // The content argument is ignored and this fixed text is always shown.
        super.showEmpty("亲！您暂无会员");
    }
  BuytotalResult buytotalResult;
  /**
   * Holds the current filter key sent with each request.
   */
  String filterKey;
    @Override
    public void baseCallback(Object o, int callTYpe) {
        super.baseCallback(o, callTYpe);
           try {
               buytotalResult = (BuytotalResult) o;
               // The list is filled before counting, so an exception inside the loop leaves the
               // list updated but the counts unchanged.
               onDataLoaded(buytotalResult.getObj());
               int beitianshi = 0;
               int consumer = 0;
               for (BuytotalResult.BuytotalObj buyTotal : buytotalResult.getObj()
                       ) {
                   // Codes longer than one character count toward beitianshi and all others toward
                   // consumer. For example, the codes "AB", "ABC" and "7" give beitianshi 2 and
                   // consumer 1.
                   if (StringFilter.nullToEmpty(buyTotal.code).length()>1) {
                       beitianshi++;
                   } else {
                       consumer++;
                   }
               }
               ((MyvVipActivity)getActivity()).showCounts(beitianshi,consumer);
           }catch (Exception e)
           {

           }
    }

    /**
     * The key is stored before requestData runs, so the request made now uses it.
     */
    public void filterByKey(String key)
    {
        filterKey=key;
        requestData();
    }
}
