/*
 * Fills the option grid inside one row of ColorSizeExpandableAdapter. For a type header row it
 * lists that type's distinct colours, and for a size row it lists the sizes stored for the
 * selected colour. getCount rebuilds the value list from the parent's shared fields and from the
 * LitePal records the parent saved, so it must run before getView indexes values. getView checks
 * the selected button and writes its value back into the parent's selectedSizes. A click goes to
 * the parent's selectColor or showStock, then refreshes the parent, which builds fresh grid
 * adapters carrying the new selection.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import cn.droidlover.xdroidmvp.log.XLog;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.location.ViewOffsetHelper;
import com.peldalix.client.model.GoodsDetailResults;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class ColorSizeAdapter extends BaseAdapter {
    private Activity activity = null;
    private LayoutInflater inflater = null;
    List<String> values;
    List<GoodsDetailResults.GoodsExtend> goodsExtends;
    /**
     * Index into values of the checked button; -1 means none. It is set while getCount scans the
     * data and again on each click, and it is not reset when a later scan finds no match.
     */
    private int selectedIndex = -1;
    /**
     * Flat row position in the parent list; it indexes the parent's per-row arrays and is compared
     * with headerPositions to tell a header from a size row.
     */
    private final int groupIndex;

    private ColorSizeExpandableAdapter parentAdapter;
    /**
     * Colour chosen under this row's type header; for a header row it is the header's own
     * selectedSizes entry.
     */
    String selectedColor;
    //构造
    public ColorSizeAdapter(Activity activity, ColorSizeExpandableAdapter parentAdapter, int id,String selectedColor) {
        this.activity = activity;
        this.parentAdapter = parentAdapter;
        this.groupIndex = id;
        this.selectedColor=selectedColor;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Header row: the options are the distinct colours of every goods item whose type belongs
        // to this header.
        if(parentAdapter.headerPositions.contains(groupIndex)){
           int index=0;
           // Turns the flat position into the header's ordinal, which is also the index of its
           // name in groupNames; headers at flat positions 0 and 3 give ordinals 0 and 1.
           for(int i=0;i<parentAdapter.headerPositions.size();i++){
               if(groupIndex == parentAdapter.headerPositions.get(i)){
                   index=i;
               }
           }
            values = new ArrayList<>();
            List<GoodsDetailResults.GoodsExtend> goodsExtends0 = parentAdapter.childrenMap.get(parentAdapter.groupNames.get(index));
            for (int i=0;i<goodsExtends0.size();i++){
                if(!values.contains(goodsExtends0.get(i).getColor())){
                   if(goodsExtends0.get(i).getColor().equals(selectedColor)){
                       // Taken before the add, so it is the index the matching colour is about to
                       // occupy; colours already seen are skipped, keeping first-seen order.
                       selectedIndex = values.size();
                   }
                   values.add(goodsExtends0.get(i).getColor());
               }
            }
            return values.size();
        }else {
            values = new ArrayList<>();
            goodsExtends = new ArrayList<>();
        // With no colour chosen yet, falls back to the first item's colour. The goods group index
        // is the position minus the headers before it: position 4 with groupOfPosition 2 reads
        // goodsGroups[2].
        if(selectedColor==null||selectedColor.length()==0)
            selectedColor = parentAdapter.goodsGroups.get(groupIndex - parentAdapter.groupOfPosition[groupIndex]).get(0).getColor();
        // Reads back the records the parent constructor saved, matching the group's product name,
        // the chosen colour and this screen's record_type, so the listed sizes follow the colour
        // picked in the header.
        List<GoodsDetailResults.GoodsExtend> goodsExtends2 = LitePal.where("name =? and color=? and record_type=?", parentAdapter.goodsGroups.get(groupIndex - parentAdapter.groupOfPosition[groupIndex]).get(0).getName(), selectedColor,(""+parentAdapter.recordType).trim()).find(GoodsDetailResults.GoodsExtend.class);

            // Every stored record is loaded only to be logged below.
            List<GoodsDetailResults.GoodsExtend> goodsExtends3 = LitePal.findAll(GoodsDetailResults.GoodsExtend.class);

            for (int i=0;i<goodsExtends2.size();i++){
               // Marks the size the parent already holds as selected for this row.
               if(goodsExtends2.get(i).getSize().equals(parentAdapter.selectedSizes[groupIndex])){
                   selectedIndex = values.size();
               }
               values.add(goodsExtends2.get(i).getSize());
               goodsExtends.add(goodsExtends2.get(i));
               XLog.d("find goods  == " + goodsExtends2.get(i).toString());

           }

            for (int i = 0; i < goodsExtends3.size(); i++) {
                XLog.d("find all  == " + goodsExtends3.get(i).toString());
            }
            return values.size();
        }
    }

    @Override
    public Object getItem(int index) {
        // No item objects are exposed; getView reads values by position instead.
        return null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RadioHolder radioHolder=new RadioHolder();
        View view = convertView;
        if (CommonUtils.isNull(view)){
            view = inflater.inflate(R.layout.colorandsize_gride_item, null);
            radioHolder.radioButton = (RadioButton)view.findViewById(R.id.child_view);
            view.setTag(radioHolder);
        }else{
            radioHolder= (RadioHolder) view.getTag();

        }
        // A header with no matching colour defaults to its first colour.
        if(parentAdapter.headerPositions.contains(groupIndex)&&selectedIndex==-1){
            selectedIndex = 0;
        }
        Log.e("check_position ---", ""+selectedIndex);
        if (position == selectedIndex) {
            radioHolder.radioButton.setChecked(true);
            // The checked value flows back to the parent: a colour in a header's slot, a size in a
            // size row's slot.
            parentAdapter.selectedSizes[groupIndex] = values.get(position);
        } else {
            radioHolder.radioButton.setChecked(false);
        }
        radioHolder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offset of the tapped button within the rl_header ancestor, passed on as the
                // marker's anchor.
                int[] location=ViewOffsetHelper.getOffsetInAncestor(v,R.id.rl_header);

                selectedIndex = position;
                Log.e("check_position", "" + selectedIndex);

                // Header clicks change the colour, which clears sizes below it, so any size marker
                // is removed.
                if(parentAdapter.headerPositions.contains(groupIndex)){
                    parentAdapter.selectColor(groupIndex,values.get(position),position);
                    if(activity instanceof GoodsDetailsActivity){
                        ((GoodsDetailsActivity) activity).removeSizeMarker();
                    }
                }else {
                    // goodsExtends lines up index by index with values, so the tapped position
                    // picks the matching record. A marker is shown only when that record has
                    // non-empty info text; any exception from it is swallowed.
                    parentAdapter.showStock(goodsExtends.get(position),groupIndex);
                   try {
                       if (StringFilter.nullToEmpty(goodsExtends.get(position).getInfomsg()).length() != 0) {
                           if(activity instanceof GoodsDetailsActivity){
                               ((GoodsDetailsActivity) activity).showSizeMarker(location,goodsExtends.get(position));
                           }
                       }
                   }catch (Exception e){

                   }
                }

                // Makes the parent rebuild its rows and child grids, which creates new
                // ColorSizeAdapter instances reading the updated selections.
                parentAdapter.notifyDataSetChanged();
            }
        });

        radioHolder.radioButton.setText(values.get(position));
        return view;
    }

    private class RadioHolder{
        RadioButton radioButton;
    }
}
