/*
 * Shows stored article labels as tappable tags in a flow layout and publishes the tapped label on
 * the EventBus as a KeyBoardBean. Each time the fragment turns visible it rereads every label row
 * from LitePal and rebuilds the tags. The delete icon wipes those rows and rebuilds an empty
 * layout.
 */
package com.peldalix.client.ui.share;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.peldalix.client.R;
import com.peldalix.client.model.Get_label_listResults;
import com.peldalix.client.model.busbean.KeyBoardBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class FlowlayoutFragment extends XLazyFragment {

    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.delete)
    ImageView delete;
    /**
     * Label texts in display order. The adapter and the select listener both read this array, and
     * the listener reads the field at click time, so it must be rebuilt before the adapter is
     * replaced.
     */
    private String[] labelTexts;
    List<Get_label_listResults.DataBean> labels;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.flowlayoutfrag_layout;
    }

    @Override
    public Object newP() {
        return null;
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Labels are loaded only here, when the fragment becomes visible; initData leaves the
        // layout empty.
        if(!hidden){
            labels=LitePal.findAll(Get_label_listResults.DataBean.class);
            loadLabels();
        }
        super.onHiddenChanged(hidden);
    }

    private void loadLabels(){
        // newest labels first, at most 10
        if(labels!=null){
            if (labels.size()>10)
            {labelTexts = new String[10];
                // With 13 labels, i runs from 12 down to 3, stopping before 13 - 11 = 2, while j
                // fills slots 0 to 9, so the last ten rows appear in reverse order.
                for(int i=labels.size()-1,j=0;i>labels.size()-11;i--,j++){
                    labelTexts[j]=labels.get(i).getArticle_label();
                }
            }
            else{
                labelTexts = new String[labels.size()];
                for(int i=labels.size()-1,j=0;i>-1;i--,j++){
                    labelTexts[j]=labels.get(i).getArticle_label();
                }
            }
        }else{
            labelTexts= new String[0];
        }

        mFlowLayout.setAdapter(new TagAdapter<String>(labelTexts) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        // 设置各标签点击事件
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty selection posts nothing.
                if (selectPosSet.isEmpty()) return;
                int position=0;
                // The loop keeps the last position the set yields, so when several tags are
                // selected only one label is sent.
                for (Integer i : selectPosSet){
                    position=i;
                }
                EventBus.getDefault().post(new KeyBoardBean(labelTexts[position]));
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes every label row, not just the ten shown, then reloads with a null list
                // so the array becomes empty.
                LitePal.deleteAll(Get_label_listResults.DataBean.class);
                labels=null;
                loadLabels();
            }
        });
    }
}
