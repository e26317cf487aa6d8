/*
 * Adapts a list of items for a RecyclerView and adds rows of its own around them: an optional
 * header at position 0, and one trailing row that is either a load-more footer or an
 * empty/failed-state row. getItemCount and getItemViewType both use hasHeaderView and
 * emptyStateType to decide where these rows fall. onCreateViewHolder turns each type into a
 * holder, and onBindViewHolder fills the footer and empty rows itself and hands every other row to
 * the subclass. Per-item view types come from itemViewTypes, which updateItemViewTypes rebuilds by
 * matching each item's class against viewTypeClasses.
 */
package com.peldalix.client.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldalix.client.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *列表加加载提示
 * @param <T>
 */
public abstract class BaseRecyclerMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate the footer and empty layouts and to read the load-failed message string.
     */
    protected Context context;
    /**
     * 为了让子类用，所以权限为protected
     */
    protected List<T> items=new ArrayList<>();
    /**
     * 是否有头
     */
    protected boolean hasHeaderView = false;

    /**
     * Shown in the empty row when emptyStateType is 1. It is read each time that row is bound.
     */
    public String emptyText="暂无数据";
    /**
     * Not read in this class; callers check it before setting emptyStateType, so false keeps the
     * list from switching to the empty row.
     */
    protected boolean emptyStateEnabled=true;//空数据点提示
    /**
     * 定义ITEM 的类型
     */
    Map<Integer,Class<?>> viewTypeClasses;
    /**
     * View type for each item, indexed by item position rather than adapter position. Positions
     * index it directly, so it must cover every item position once the list changes.
     */
    Integer[] itemViewTypes;

    /**
     * Read only at bind time: true shows the footer row, and false hides it while keeping its
     * space (INVISIBLE, not GONE).
     */
    private boolean loadingMore=false;
    // 0: 正常, 1: 空数据, 2: 加载失败
    int emptyStateType=0;

    public BaseRecyclerMoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * The change is visible only after the footer row is rebound.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here. This call does
     * not rebuild itemViewTypes.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 创建ViewHolder
     *
     * @param viewGroup
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 is also the fallback in itemViewTypeAt, so items without a mapped class always
        // get their holder from createItemViewHolder.
        if (viewType == 0) {
            System.out.println("BaseRecyclerMoreAdapter  -->viewType==0");
            return createItemViewHolder(viewGroup);
        }

        // 底
        if (viewType == 1) {
            // Inflated against viewGroup for its layout params but not attached, because
            // RecyclerView adds the row itself.
            View v = LayoutInflater.from(context).inflate(R.layout.view_loadmore_footer, viewGroup, false);
            return new LoadMoreViewHolder(v);
        }

        if (viewType == -1) {
            return createHeaderViewHolder(viewGroup);
        }
        // Types other than -1, 0, 1 and 2 reach createExtraViewHolder. Any viewTypeClasses key
        // equal to -1, 1 or 2 would be built as a header, footer or empty row instead.
        if (viewType == 2) {
            View v = LayoutInflater.from(context).inflate(R.layout.general_empty_layout, viewGroup, false);
            EmptyViewHolder emptyViewHolder= new EmptyViewHolder(v);
            return emptyViewHolder;
        } else {
            System.out.println("BaseRecyclerMoreAdapter  -->viewType" +viewType);
            return createExtraViewHolder(viewGroup,viewType);
        }
    }

    public void setHasHeaderView(boolean hasHeaderView) {
        this.hasHeaderView = hasHeaderView;
    }

    public void setEmptyStateType(int emptyStateType) {
        this.emptyStateType = emptyStateType;
    }

    /**
     * 获得item的类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // 第一个
        int i = 2;
        // Example with a header, 3 items and emptyStateType 0: getItemCount is 5, so position 0 is
        // the header (-1), positions 1 to 3 read itemViewTypes[0..2], and position 4 is the footer
        // (1).
        if (hasHeaderView) {
            if (position == 0) {
                i = -1;
            } else {
                // The last row becomes the empty row (2) whenever emptyStateType is above 0, even
                // when items are present; otherwise it is the footer (1).
                if ((position + 1) == getItemCount()) {
                    if(emptyStateType>0){
                        i = 2;
                    }else{
                         i = 1;
                    }
                } else {
                    // position 0 is the header, so item i sits at position i + 1.
                    i = itemViewTypeAt(position - 1);
                }
            }
        } else {
            // Without a header, item i sits at position i and the last position is again the
            // footer or empty row. For example, 3 items give a count of 4, and position 3 is that
            // row.
            if ((position + 1) == getItemCount()) {
                if(emptyStateType>0){
                    i = 2;
                }else{
                    i= 1;
                }
            } else {
                i = itemViewTypeAt(position);
            }
        }
        return i;
    }

    private int itemViewTypeAt(int position) {

        // Returns 0 when no types have been computed, or when the entry is null because the item's
        // class matched no key in viewTypeClasses.
        return  (itemViewTypes != null && itemViewTypes.length > 0) ? itemViewTypes[position] != null?itemViewTypes[position]:0:0;
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            if (loadingMore){
                holder.itemView.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the footer's height, so the row stays in the layout while
                // hidden.
                holder.itemView.setVisibility(View.INVISIBLE);
            }
        }  else if(holder instanceof EmptyViewHolder){
            // The empty row is filled at each bind, so a reused row shows the current state.
            // State 1 shows the no-data icon and emptyText, state 2 the load-failed icon and
            // message, and other values keep the layout's defaults.
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            if (emptyStateType==1){
                System.out.println("executeOnLoadData1-->ic_home_empty_data begin");
                emptyViewHolder.emptyIvIcon.setVisibility(View.VISIBLE);
                emptyViewHolder.emptyTvMsg.setVisibility(View.VISIBLE);
                emptyViewHolder.emptyIvIcon.setImageResource(R.drawable.ic_home_empty_data);
                emptyViewHolder.emptyTvMsg.setText(emptyText);
                System.out.println("executeOnLoadData1-->ic_home_empty_data end");
            }else if (emptyStateType==2){
                System.out.println("executeOnLoadData1-->ic_loading_failed begin");
                emptyViewHolder.emptyIvIcon.setVisibility(View.VISIBLE);
                emptyViewHolder.emptyTvMsg.setVisibility(View.VISIBLE);
                emptyViewHolder.emptyIvIcon.setImageResource(R.drawable.ic_loading_failed);
                emptyViewHolder.emptyTvMsg.setText(context.getText(R.string.app_data_load_fial));
                System.out.println("executeOnLoadData1-->ic_loading_failed end");
            }
        }else{
            // Header rows and any extra types also land here. position is the adapter position, so
            // with a header the subclass must subtract 1 to index items.
            bindItemViewHolder(holder,position);
        }
    }

    /**
     * 获得item的个数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // The trailing row is counted whenever there are items. With no items it is counted only
        // as the empty row (emptyStateType > 0). Without a header, 0 items give 0 or 1 and 5 items
        // give 6; with a header, 0 items give 1 or 2.
        if (items==null){
            if (hasHeaderView){
                Log.d("BaseRecyclerMoreAdapter", "hasheadview==1");
                return emptyStateType>0?2:1;
            }else{
                Log.d("BaseRecyclerMoreAdapter", "hasheadview==0");
                return emptyStateType>0?1:0;
            }
        }else{
            if (hasHeaderView) {
                Log.d("BaseRecyclerMoreAdapter", "hasheadview=="+(items.size()==0?1:items.size() + 2));
                if (emptyStateType>0){
                    return (items.size() == 0 ? 2 : (items.size() + 2));
                }else{
                    return (items.size() == 0 ? 1 : (items.size() + 2));
                }
            } else {
                Log.d("BaseRecyclerMoreAdapter", "hasheadview=="+(items.size() == 0 ? 0 : items.size() + 1));
                if (emptyStateType>0){
                    return (items.size() == 0 ? 1 : (items.size() + 1));
                }else{
                    return (items.size() == 0 ? 0 : items.size() + 1);
                }
            }
        }

    }

    /**
     * 创建ViewHolder类
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Holder for the empty/failed row. Its four view fields are filled by ButterKnife.bind in the
     * constructor and read by onBindViewHolder.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.empty_iv_icon)
        ImageView emptyIvIcon;
        @BindView(R.id.empty_tv_msg)
        TextView emptyTvMsg;
        @BindView(R.id.btn_reload)
        Button btnReload;

        @BindView(R.id.empty_rl_layout)
        RelativeLayout emptyRlLayout;

        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Rebuilds itemViewTypes by comparing each item's exact class name with every class in
     * viewTypeClasses. Subclasses of a mapped class do not match, and if two keys map to the same
     * class, the key iterated last wins. When viewTypeClasses is null it does nothing and the old
     * array stays.
     */
    public void updateItemViewTypes(){
        if (viewTypeClasses!=null) {
            // A null item list yields an empty array, which itemViewTypeAt treats as type 0 for
            // every position.
            itemViewTypes = new Integer[(items!=null?items.size():0)];
            for (int i = 0; i < itemViewTypes.length; i++) {
                Map<Integer, Class<?>> maps = viewTypeClasses;
                for (Integer viewType:maps.keySet()){
                    // An item whose class matches no key keeps a null entry and so renders as type
                    // 0.
                    if (items.get(i).getClass().getName().equals(maps.get(viewType).getName())){
                        itemViewTypes[i]=viewType;
                    }
                }
            }
        }

    }

    /**
     *创建ViewHolder的方式，这个方法交给子类完成
     *
     * @param viewGroup
     * @return
     */
    protected abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup);
    /**
     *绑定ViewHolder
     * <br/>holder.itemView
     * <br/>//正常view 每显示一条就会执行一次这里
     * @param holder
     * @param position
     */
    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);
    /**
     *创建ViewHolder的方式，这个方法交给子类完成
     *
     * @param viewGroup
     * @return
     */
    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup);
    /**
     * The default returns null, so a subclass that maps items to extra view types must override
     * this to build their holders.
     */
    protected RecyclerView.ViewHolder createExtraViewHolder(ViewGroup viewGroup,int type) {

        return null;
    }
}
