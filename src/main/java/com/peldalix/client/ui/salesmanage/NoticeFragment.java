/*
 * Fills a paged list with the user's messages through RecordPresenter. requestData reads the saved
 * login from shared preferences and asks the presenter for that user's messages at the current
 * page. The fragment posts a NoticeRichBean event when it is destroyed. It also replaces any
 * empty-state text with its own fixed message.
 */
package com.peldalix.client.ui.salesmanage;

import cn.droidlover.xdroidmvp.kit.JSONUtil;

import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.adapter.NoticeAdapter;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.busbean.NoticeRichBean;
import com.peldalix.client.presenter.RecordPresenter;
import com.peldalix.client.ui.base.BaseListFragment;

import org.greenrobot.eventbus.EventBus;

public class NoticeFragment<Messages> extends BaseListFragment<RecordPresenter> {
    @Override
    protected BaseDataAdapter createAdapter() {
        // The divider height is set on the list view while the adapter is created, at 24 pixels
        // between items.
        getListView().setDividerHeight(24);
        return new NoticeAdapter(getActivity());
    }

    @Override
    public void requestData() {
        // Any NullPointerException raised while parsing the saved login, reading its id or calling
        // the presenter is caught here. A message is then printed to standard output and no page
        // is requested.
        try{
            LoginResults.ObjBean loginResults = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
            ((RecordPresenter) getP()).loadMessages(loginResults.getId(), getCurrentPage());
        }catch (NullPointerException e){
            System.out.println("初始化数据失败");
        }

    }

    @Override
    public Object newP() {
        return new RecordPresenter();
    }

    @Override
    public void onDestroy() {

        // The event is posted before super.onDestroy, so subscribers hear of it while this
        // fragment is still being torn down.
        EventBus.getDefault().post(new NoticeRichBean());

        super.onDestroy();
    }

    @Override
    public void showEmpty(String tips) {
        // The tips argument is ignored; every caller gets the same fixed message.
        super.showEmpty("亲，你暂时没有消息哦。");
    }
}
