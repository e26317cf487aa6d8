/*
 * Lists labels from the static labelList through PshareAddflagAdapter and keeps a '+自定义标签' entry
 * at the front while the fragment lives. The list is static and public, so its contents outlive
 * each fragment instance and are shared with other code that reads it.
 */
package com.peldalix.client.ui.share;

import android.os.Bundle;

import com.peldalix.client.adapter.PshareAddflagAdapter;
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.model.Get_label_listResults;
import com.peldalix.client.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class PshareAddflagFragment extends BaseListFragment {
    public PshareAddflagAdapter labelAdapter;
    Get_label_listResults.DataBean customLabel;
    public static List<Get_label_listResults.DataBean> labelList = new ArrayList<>();

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        customLabel = new Get_label_listResults.DataBean();
        customLabel.setArticle_label("+自定义标签");
        try {
            // An empty list makes get(0) throw IndexOutOfBoundsException, and the catch inserts
            // the entry instead. Either way the custom label ends up first unless equals already
            // matches the current first element.
            if (!labelList.get(0).equals(customLabel)) {
                labelList.add(0, customLabel);
            }
        } catch (IndexOutOfBoundsException ex) {
            labelList.add(0, customLabel);
        }
    }

    @Override
    protected BaseDataAdapter createAdapter() {
        labelAdapter = new PshareAddflagAdapter(getActivity());
        return labelAdapter;
    }

    @Override
    public void requestData() {
        super.requestData();
        try{
            // Only page 1 returns data, which is the whole list; later pages get null.
            if (getCurrentPage() == 1)
                onDataLoaded(labelList);
            else
                onDataLoaded((List)null);
        }catch(NullPointerException ex){
            System.out.println("初始化数据失败");
            onDataLoaded((List)null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // remove uses equals, so it takes out the first element equal to customLabel.
        if (customLabel != null)
            labelList.remove(customLabel);
    }
}
