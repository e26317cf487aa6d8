/*
 * Drives a two-level colour and size picker. Goods groups are laid out as flat rows, with a header
 * row inserted before the first group of each type, and each row holds exactly one child, a grid
 * filled by ColorSizeAdapter. The constructor replaces this screen's LitePal records with the
 * given items and builds parallel per-row arrays indexed by flat position. Those arrays,
 * headerPositions, groupNames and childrenMap are read directly by the child adapters. Views built
 * by getGroupView are tracked so that selectColor and showStock, called from grid clicks, can
 * update stock labels in place.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.GoodsDetailResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class ColorSizeExpandableAdapter extends ExpandableDataAdapter {
    public int groupCount;
    private Activity activity = null;
    private LayoutInflater inflater = null;
    /**
     * Indexed by flat row. For a header, sizeNames holds the type name and selectedSizes holds the
     * chosen colour; for a size row, they hold the product name and the chosen size.
     */
    public String[] sizeNames,selectedSizes;
    /**
     * Headers seen so far: a header stores its ordinal k, and a size row under it stores k+1.
     */
    public int[] groupOfPosition;
    public List<List<GoodsDetailResults.GoodsExtend>> goodsGroups;
    public List<String> groupNames = new ArrayList<>();
    public HashMap<String, List<GoodsDetailResults.GoodsExtend>> childrenMap = new HashMap<>();
    /**
     * Flat positions of header rows, in the same order as groupNames.
     */
    public List<Integer> headerPositions = new ArrayList<>();
    int mode;
    public int recordType;
    final  String logTag="test_2019-9-11";
    /**
     * Lowest stock seen among current selections; selectColor resets it to 9999 before rescanning.
     */
    Integer minStock;
    public int[] stocks,counts;
    public String[] stockTexts;
    /**
     * Current group view per flat position, or null if that row has no live view.
     */
    List<View> groupViews=new ArrayList<>();
    List<GridView> gridViews=new ArrayList<>();
    ExpandableListView expandableListView;
    /**
     * Stays null until a size or colour is picked; while null, getGroupView fills stock labels
     * itself.
     */
    String stockText; 
    //构造
    public ColorSizeExpandableAdapter(final Activity activity, List<List<GoodsDetailResults.GoodsExtend>> goodsGroups, int mode, Integer minStock, int recordType) {
        super(activity);
        this.recordType = recordType;
        this.activity = activity;
        this.goodsGroups = goodsGroups;
        this.mode = mode;
        this.minStock = minStock;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clears earlier records of this record type, or every record when recordType is not
        // positive, before saving the new items.
        if(recordType>0){
            LitePal.deleteAll(GoodsDetailResults.GoodsExtend.class,"record_type = ?",""+recordType);
        }else {
            LitePal.deleteAll(GoodsDetailResults.GoodsExtend.class, "");
        }
        for (int i = 0; i < goodsGroups.size(); i++) {
            for (int j = 0; j < goodsGroups.get(i).size(); j++) {
                goodsGroups.get(i).get(j).record_type = recordType;
                // Clearing the stored id makes save() write a new row, which ColorSizeAdapter
                // later queries by name, colour and record_type.
                goodsGroups.get(i).get(j).assignBaseObjId(0);
                goodsGroups.get(i).get(j).save();
                if (childrenMap.containsKey(goodsGroups.get(i).get(j).getType())) {
                    childrenMap.get(goodsGroups.get(i).get(j).getType()).add(goodsGroups.get(i).get(j));
                } else {
                    List<GoodsDetailResults.GoodsExtend> mlist = new ArrayList<>();
                    mlist.add(goodsGroups.get(i).get(j));
                    childrenMap.put(goodsGroups.get(i).get(j).getType(), mlist);
                    // The header takes the place in front of group i, shifted by the headers
                    // already added. With types A, A, B, the headers land at 0 and 3 and the
                    // groups at 1, 2 and 4.
                    headerPositions.add(i + groupNames.size());
                    groupNames.add(goodsGroups.get(i).get(j).getType());
                }
            }
        }
         // One row per goods group plus one per distinct type.
         groupCount = goodsGroups.size() + childrenMap.size();
        Log.e("test_2019-9-11", "groupviewsize==" + groupCount);
        Iterator<String> it = childrenMap.keySet().iterator();
        while (it.hasNext()) {
            for (GoodsDetailResults.GoodsExtend mitem : childrenMap.get(it.next())) {
                Log.e("test_2019-9-11", "typelist  --mitem ==" + mitem.toString());

            }

        }
        selectedSizes = new String[groupCount];
        sizeNames = new String[groupCount];
        stocks = new int[groupCount];
        stockTexts = new String[groupCount];
        counts=new int[groupCount];
        groupOfPosition=new int[groupCount];
        int i=0;
        int mindex=0;
        // Walks flat positions and consumes goods groups in order for non-header rows. For A, A,
        // B, groupOfPosition becomes [0,1,1,1,2]. Each size row copies name, stock, size and count
        // from its group's first item.
        for (int j = 0; j < sizeNames.length; j++) {
            if (headerPositions.contains(j)) {
                sizeNames[j] = groupNames.get(mindex);
                groupOfPosition[j]=mindex;
                mindex++;
            } else {
                sizeNames[j] = goodsGroups.get(i).get(0).getName();
                stocks[j] = goodsGroups.get(i).get(0).getStock();
                stockTexts[j]=goodsGroups.get(i).get(0).getSize();
                counts[j] = goodsGroups.get(i).get(0).count;
                groupOfPosition[j] = mindex;
                i++;
            }
        }
    }

    @Override
    public int getGroupCount() {
        return CommonUtils.isListEmpty(goodsGroups) ? 0 : groupCount;
    }

    @Override
    public int getChildrenCount(int groupId) {
        // Each row has a single child, the grid of options.
        return CommonUtils.isListEmpty(goodsGroups) ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupId) {
        if (CommonUtils.isListEmpty(goodsGroups)) {
            return null;
        }

        return null;
    }

    @Override
    public Object getChild(int groupId, int childId) {
        if (CommonUtils.isListEmpty(goodsGroups)) {
            return null;
        }
        return null;
    }

    @Override
    public long getGroupId(int groupId) {
        return groupId;
    }

    @Override
    public long getChildId(int groupId, int id) {
        return id;
    }

    @Override
    public boolean isChildSelectable(int groupId, int childId) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupId, boolean isExpand, View paramView, ViewGroup paramViewGroup) {
        expandableListView = (ExpandableListView) paramViewGroup;
        GroupHolder holder = new GroupHolder();
        View view = paramView;
        if (CommonUtils.isNull(view)) {
            view = inflater.inflate(R.layout.item_colorandsize_select, null);
            holder.title = (TextView) view.findViewById(R.id.textView71);
            holder.stockLabel=view.findViewById(R.id.tv_right_main_txt);
            holder.divider = view.findViewById(R.id.denote_unit_price);
            view.setTag(holder);
        }else {
            holder = (GroupHolder) view.getTag();
        }
        // Headers hide the stock label and show the divider, and size rows do the reverse.
        final boolean isHeader=headerPositions.contains(groupId);
        view.setVisibility(View.VISIBLE);
        if(isHeader){
            holder.stockLabel.setVisibility(View.INVISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }else {
            holder.stockLabel.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.INVISIBLE);
        }
        if (isHeader) {
            holder.title.setTextColor(getColor2(R.color.text_black_88));
            // Uses the count of the first size row after the header. The extra colour line is
            // added in mode 0 or for the 套装 type.
            if(sizeNames[groupId].equals("套装")||mode==0)
            holder.title.setText(sizeNames[groupId] + "x" + counts[groupId+1]+"\n颜色");
            else
                holder.title.setText(sizeNames[groupId] + "x" + counts[groupId+1]);
        } else {
            holder.title.setTextColor(getColor2(R.color.colorLight));
            // Without a selected size the stock label is removed. Before any pick, stock below 50
            // shows a low-stock notice and also lowers minStock.
            if(selectedSizes[groupId] !=null) {
                     if (stockText == null) {
                        if (stocks[groupId] >= 50) {
                            holder.stockLabel.setText("");
                        } else {
                            holder.stockLabel.setText("库存仅剩" + stocks[groupId] + "件");
                        }
                        if (stocks[groupId] < minStock) {
                            minStock = stocks[groupId];
                        }

                    }
            }
                else {                    holder.stockLabel.setVisibility(View.GONE);
}
            holder.title.setText("尺寸 （" + sizeNames[groupId] + ")");
            Log.e(logTag,"tab_goods_size == "+stockTexts[groupId]);
           // A row whose first item has an empty size is hidden.
           if(stockTexts[groupId].length()==0)
               view.setVisibility(View.GONE);

            }
        // Each row's current view is stored at its position. A recycled view leaves the position
        // it showed before.
        while(groupViews.size()<groupCount){
            // Pads the list so set(groupId, ...) is in range.
            groupViews.add(null);
        }
        for(int k=0;k<groupViews.size();k++){
            if(groupViews.get(k)==view){
                groupViews.set(k,null);
            }
        }
        groupViews.set(groupId,view);
        return view;
    }

    @Override
    public View getChildView(int groupId, int childId, boolean paramBoolean, View paramView, ViewGroup paramViewGroup) {
        View view = paramView;
        if (CommonUtils.isListEmpty(goodsGroups)) {
            return null;
        }
        if (CommonUtils.isNull(view)) {
            view = inflater.inflate(R.layout.item_colorandsize_select_childview, null);
        }
        view.setVisibility(View.VISIBLE);
        GridView gridView = (GridView) view.findViewById(R.id.girde_vi_lots);
        ColorSizeAdapter adapter;
        String selectedColor;
        // A header grid preselects its own colour; a size row uses the colour of the header that
        // owns it.
        if(headerPositions.contains(groupId)){
            selectedColor = selectedSizes[groupId];
        }else {
            selectedColor = selectedSizes[findHeaderPosition(groupId)];
            Log.e(logTag,"tab_goods_size itemview== "+stockTexts[groupId]);
            // The size grid is hidden for an empty size or the value "15g".
            if(stockTexts[groupId].length()==0||stockTexts[groupId].equals("15g"))
                view.setVisibility(View.GONE);
        }
        if (groupId==5) {
            Log.d("groupPosition", "" + groupId);

        }
         adapter = new ColorSizeAdapter(activity,this, groupId,selectedColor);
        gridView.setAdapter(adapter);

        // Caps the list at one full pass of rows by clearing it once it reaches groupCount.
        if(gridViews.size()>=groupCount){
            gridViews.clear();
        }
        gridViews.add(gridView);
        return view;
    }

    // Walks back to the header position that owns the given size row
    private int findHeaderPosition(int position) {
        // Stops at the first row whose value is one less than the target's. For [0,1,1,1,2],
        // position 4 checks 4 and then 3, and returns 3. If nothing matches it returns 0.
        for (int i = position; i > 0; i--) {
            if (groupOfPosition[i] + 1 == groupOfPosition[position]) {
                return i;
            }
        }
        return 0;
    }

    public void showStock(GoodsDetailResults.GoodsExtend goodsExtend,int groupIndex){
             // Setting stockText stops later getGroupView calls from overwriting the label. A
             // missing row view throws inside the try and is ignored.
             stockText=""+goodsExtend.getStock();
             try {
                 TextView    txt_kucun= (TextView) groupViews.get(groupIndex).findViewById(R.id.tv_right_main_txt);
                 txt_kucun.setVisibility(View.VISIBLE);
                 if (goodsExtend.getStock() >= 50) {

                     txt_kucun.setText("");
                 } else {
                     txt_kucun.setText("库存仅剩" + stockText + "件");
                 }
             }catch (Exception e){

             }

            // Stores the chosen size for this row, which ColorSizeAdapter marks as checked on the
            // next refresh.
            selectedSizes[groupIndex] = goodsExtend.getSize();
            Log.d("XDroid_Net", "尺寸 goodsExtend.getSize()==" + goodsExtend.getSize());
             System.out.println(Arrays.asList(selectedSizes));
             if (goodsExtend.getStock() < minStock) {
                        minStock = goodsExtend.getStock();
             }
    }
   public void selectColor(int groupIndex,String color,int childCheckIndex){
       try {
           // A non-null stockText keeps getGroupView from rewriting labels; the colour goes into
           // the header's slot.
           stockText="0";
            selectedSizes[groupIndex] = color;
           if (groupIndex == 5) {
               Log.d("groupPosition", "" + groupIndex);

           }
           minStock=9999;
           for (int i = 0; i < goodsGroups.size(); i++) {

                           // Only groups of this header's type are touched.
                           if(goodsGroups.get(i).get(0).getType().equals(groupNames.get(groupOfPosition[groupIndex]))){

                               // With header ordinal k, goods group i sits at flat row k+i+1. For
                               // header B (ordinal 1), group 2 is at row 4.
                               View rowView=groupViews.get(groupOfPosition[groupIndex]+i+1);
                               TextView stock= rowView==null?null:(TextView) rowView.findViewById(R.id.tv_right_main_txt);
                               // A new colour drops the size chosen in each row under the header,
                               // and its label is hidden.
                               selectedSizes[groupOfPosition[groupIndex]+i+1]=null;
                               if(stock!=null)
                               stock.setVisibility(View.GONE);

                           // Stock of the first item in the group with the chosen colour, or 0
                           // when no item has it.
                           int stockcount=0;
                               for(int j=0;j<goodsGroups.get(i).size();j++){
                                   if(goodsGroups.get(i).get(j).getColor().equals(color)) {
                                       stockcount=goodsGroups.get(i).get(j).getStock();
                                       break;
                                   }
                               }
                               if (stock != null && stockcount >= 50) {
                                   stock.setText("");
                               } else if (stock != null) {
                                   stock.setText("库存仅剩"+stockcount+"件");
                               }
                               if (stockcount < minStock) {
                                   minStock = stockcount;
                               }

                           }

           }


          // Resizes the list to fit its rows, since the labels changed directly on the views.
          CommonUtils.setListViewHeight(expandableListView);


       }catch (Exception e){
           e.printStackTrace();
       }

   }
    private class GroupHolder {
        View divider;
        TextView title,stockLabel;
    }
}
