/*
 * Shows a ranking list in a vertical RecyclerView. showRanklist takes fresh rows and saves them as
 * JSON in shared preferences under "RanklistRecycle"; when it is given null it reloads that saved
 * copy instead. initData must run first, because it gives the RecyclerView its
 * LinearLayoutManager. Each call that yields rows builds a new adapter over the shared items list,
 * which shows rank, name, location, avatar and score for every row. There is no presenter: the
 * data comes only through showRanklist.
 */
package com.peldalix.client.ui.share;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.luck.picture.lib.R;
import com.peldalix.client.App;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.Ranking_listResults;
import com.peldalix.client.ui.base.BaseRecyclerAdapter;
import com.peldalix.client.ui.base.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class PshareRanklistRecycleFragment extends  XFragment {
    /**
     * Backing list that the adapter reads through its captured reference. It is cleared and
     * refilled in place on each showRanklist call.
     */
    List<Ranking_listResults.DataBean> items=new ArrayList<>();
    private LinearLayoutManager layoutManager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Override
    public void initData(Bundle savedInstanceState) {

        // Without a layout manager the RecyclerView lays out no rows, so this must happen before
        // showRanklist sets an adapter.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public int getLayoutId() {
        return com.peldalix.client.R.layout.pshareranklistrecycleview;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * A non-null argument, even an empty one, overwrites the saved copy. Null means "show the last
     * saved list".
     */
    public void showRanklist( List<Ranking_listResults.DataBean> morels) {
        items.clear();
        if(morels!=null){
            items.addAll(morels);
            SharedPrefsUtil.putValue("RanklistRecycle", JsonUtil.toJson(morels));
        }
        else{
            items.addAll(JsonUtil.listFromJson(SharedPrefsUtil.getString("RanklistRecycle", ""),Ranking_listResults.DataBean.class));
        }

        // When there are no rows, or the view is not bound yet or is already unbound, no adapter
        // is set and any earlier adapter stays.
        if (items.size()>0&&recyclerView!=null){
        recyclerView.setAdapter(new BaseRecyclerAdapter<Ranking_listResults.DataBean>(getActivity(),com.peldalix.client.R.layout.psharerankrecycle_item,items){

            @Override
            public void bindItem(BaseRecyclerHolder holder, Ranking_listResults.DataBean item, int position) {
                    TextView scoretext=(TextView)holder.findView(com.peldalix.client.R.id.scoretext);
                TextView postion=(TextView)holder.findView(com.peldalix.client.R.id.position);
                TextView nametext=(TextView)holder.findView(com.peldalix.client.R.id.nametext);
                TextView leveltext=(TextView)holder.findView(com.peldalix.client.R.id.leveltext);
                ImageView imagehead=(ImageView)holder.findView(com.peldalix.client.R.id.imagehead);

                // Rank is 1-based, so position 0 renders as "1.".
                postion.setText(""+(position+1)+".");
                nametext.setText(items.get(position).getName());
                // The level text shows the row's location value.
                leveltext.setText(items.get(position).getLocation());
                ILFactory.getLoader().loadNet(imagehead,items.get(position).getHead_img(), App.loadingOptions);

                scoretext.setText(""+items.get(position).getScores());
            }

        });
        }



    }


}
