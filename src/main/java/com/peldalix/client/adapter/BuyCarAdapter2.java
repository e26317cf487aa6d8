/*
 * Drives an expandable shopping-cart list: each group is a list of cart items, with a header built
 * from its first item, and each child row shows one item with its price, quantity, specifications,
 * gifts and anchor details. Selection is kept in string lists shared with the caller: group
 * positions as decimal strings and item ids. Group and child taps keep the two lists in step, then
 * report to the fragment, redraw, and request a card discount for the selected ids. Quantity taps
 * write the new count into the model and ask the fragment for a new total. Delete and scroll
 * requests go to the Handler as messages.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.BuyCarResults;
import com.peldalix.client.model.BuyCarResults.ObjBean;
import com.peldalix.client.model.BuyCarResults.ObjBean.CarGiftList;
import com.peldalix.client.model.GoodsDetailResults.GoodsExtend;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.ui.maintab.BuyCarFragment;

import java.util.ArrayList;
import java.util.List;

public class BuyCarAdapter2 extends ExpandableDataAdapter {

    /**
     * The same placeholder drawable is passed for both image options, so pending and failed loads
     * look alike.
     */
    private ILoader.Options imageOptions = new ILoader.Options(R.mipmap.bg_default_square_img_loading, R.mipmap.bg_default_square_img_loading);
    private Context mContext = null;
    /**
     * Cached cast of the inherited data. It is refreshed in getGroupCount, getGroupView and
     * getChildView. The other methods read this field, so they depend on one of those having run
     * since the data last changed.
     */
    private BuyCarResults results = new BuyCarResults();
    private LayoutInflater inflater = null;
    /**
     * Stores item ids. The constructor replaces it with the caller's list, so changes made here
     * are seen by the caller.
     */
    private List<String> selectedCarIds = new ArrayList<>();
    /**
     * Holds selected group positions as strings, such as "0" or "2", not ids. Like selectedCarIds,
     * it is the caller's own list.
     */
    private List<String> selectedGroupIds = new ArrayList<>();
    /**
     * Only its emptiness is checked: any entry switches every child row into edit mode.
     */
    private List<String> editModeIds = new ArrayList<>();
    /**
     * Receives what=1 with an item id to delete, and what=101 with a layout's top offset.
     */
    private Handler handler = null;
    private BottomButtonsProvider bottomButtons;
    /**
     * Ids of rows drawn as checked. It is updated only when child rows are bound.
     */
    public List<String> selectedChildCarIds = new ArrayList<>();
    /**
     * Parallel to groupPositions: this list holds item ids as Integers, and the same index in
     * groupPositions holds that item's latest quantity.
     */
    public List<Integer> childPositions = new ArrayList<>();
    public List<Integer> groupPositions = new ArrayList<>();

    /**
     * Supplies the two bottom-bar buttons. updateSelectButton sets the primary one's tag and
     * background, and updateBottomButton sets the secondary one's enabled state.
     */
    public interface BottomButtonsProvider {
        TextView getPrimaryButton();
        TextView getSecondaryButton();
    }

    /**
     * Receives selection changes and total-price updates; its delAllButton is restyled in
     * updateBottomButton.
     */
    BuyCarFragment buyCarFragment;

    /**
     * The lists are kept by reference, so the adapter and the caller share one selection state.
     * The inflater comes from the given context.
     */
    public BuyCarAdapter2(Context context, Handler handler, List<String> selectedCarIds, List<String> selectedGroupIds, List<String> editModeIds,
                          BottomButtonsProvider bottomButtons, BuyCarFragment buyCarFragment) {
        super(context);
        this.mContext = context;
        this.selectedCarIds = selectedCarIds;
        this.selectedGroupIds = selectedGroupIds;
        this.editModeIds = editModeIds;
        this.handler = handler;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bottomButtons = bottomButtons;
        this.buyCarFragment = buyCarFragment;
    }


    @Override
    public int getGroupCount() {
        // Also refreshes the results cache. It returns 0 when the data is null or has no groups.
        results = (BuyCarResults) data;
        return CommonUtils.isNull(results) ? 0 : CommonUtils.isListEmpty(results.getObj()) ? 0 : results.getObj().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition is not range-checked; an index outside the groups throws.
        return CommonUtils.isNull(results) || CommonUtils.isListEmpty(results.getObj()) ? 0 : results.getObj().get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return CommonUtils.isNull(results) || CommonUtils.isListEmpty(results.getObj()) ? null : results.getObj().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return CommonUtils.isNull(results) || CommonUtils.isListEmpty(results.getObj()) ? null : results.getObj().get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, so they change whenever rows shift.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The child id is the position within its group, so the same id appears in every group.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = new GroupViewHolder();
        if (CommonUtils.isNull(convertView)) {
            // Inflated without a parent. The holder is attached as a tag so later binds skip the
            // findViewById calls.
            convertView = inflater.inflate(R.layout.item_group_buy_car_layout, null);
            holder.divider = convertView.findViewById(R.id.v_divider);
            holder.groupCheckImage = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.stagingText = (TextView) convertView.findViewById(R.id.tv_staging);
            holder.stagingNumberText = (TextView) convertView.findViewById(R.id.tv_staging_number);
            holder.stagingLabelText = (TextView) convertView.findViewById(R.id.tv_staging_label);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        results = (BuyCarResults) data;
        // Reads the first item of the group, so each group must hold at least one item or get(0)
        // throws.
        holder.stagingText.setText(results.getObj().get(groupPosition).get(0).getAbbbnkname());
        // Names containing this fixed text never show a period count. Otherwise periodno 1 hides
        // it, and periodno 12, for example, shows "12期" with the label visible.
        if (results.getObj().get(groupPosition).get(0).getAbbbnkname().contains("一网通")) {
            holder.stagingLabelText.setVisibility(View.GONE);
            holder.stagingNumberText.setText("");
        } else {
            if (results.getObj().get(groupPosition).get(0).getPeriodno() == 1) {
                holder.stagingLabelText.setVisibility(View.GONE);
                holder.stagingNumberText.setText("");
            } else {
                holder.stagingNumberText.setText(results.getObj().get(groupPosition).get(0).getPeriodno() + "期");
                holder.stagingLabelText.setVisibility(View.VISIBLE);
            }
        }

        // Group 2 is drawn checked when the list holds the string "2".
        if (selectedGroupIds.contains(String.valueOf(groupPosition))) {
            holder.groupCheckImage.setImageResource(R.drawable.ic_active_checked);
        } else {
            holder.groupCheckImage.setImageResource(R.drawable.ic_normal_checked);
        }
        // Only the first group shows the divider.
        if (groupPosition == 0) {
            CommonUtils.setViewVisible(holder.divider, true);
        } else {
            CommonUtils.setViewVisible(holder.divider, false);
        }
        // Tapping anywhere on the header toggles the group. It reads data again at tap time rather
        // than a value captured at bind time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<List<BuyCarResults.ObjBean>> results2 = ((BuyCarResults)data).getObj();
                toggleGroup(groupPosition, results2);
            }
        });
        // Every header bind refreshes both bottom buttons, so their state follows the latest
        // selection.
        updateSelectButton();
        updateBottomButton();
        return convertView;
    }

    /**
     * Flips the group's membership and adds or removes all of its item ids to match. The fragment
     * is told, the list is redrawn, and the discount is requested only after both lists are
     * updated, so each of them sees the new state.
     */
    private void toggleGroup(int groupPosition, List<List<BuyCarResults.ObjBean>> results) {
        if (selectedGroupIds.contains(String.valueOf(groupPosition))) {
            selectedGroupIds.remove(String.valueOf(groupPosition));
            removeGroupCars(groupPosition);
        } else {
            selectedGroupIds.add(String.valueOf(groupPosition));
            addGroupCars(groupPosition);
        }
        buyCarFragment.updateSelection(isAllSelected(), selectedGroupIds, selectedCarIds, results);
        notifyDataSetChanged();
        ApiCalls.getCardDiscount(App.currentUser.getUid(), App.currentUser.getIdstore(), selectedCarIds);
    }

    private void removeGroupCars(int groupPosition) {
        // Reads from the cached results, not from data.
        List<BuyCarResults.ObjBean> group = results.getObj().get(groupPosition);
        int cnt = group.size();
        for (int j = 0; j < cnt; j++) {
            if (selectedCarIds.contains(group.get(j).getIdcar())) {
                selectedCarIds.remove(group.get(j).getIdcar());
            }
        }
    }
    /**
     * Skips ids that are already present, so selecting a group never duplicates item ids.
     */
    private void addGroupCars(int groupPosition) {
        List<BuyCarResults.ObjBean> group = results.getObj().get(groupPosition);
        int cnt = group.size();
        for (int j = 0; j < cnt; j++) {
            if (!selectedCarIds.contains(String.valueOf(group.get(j).getIdcar()))) {
                selectedCarIds.add(String.valueOf(group.get(j).getIdcar()) );
            }
        }
    }

    /**
     * Compares counts only. It holds only while selectedGroupIds has no duplicates or stale
     * positions. For example, 3 groups with {"0","1","2"} gives true.
     */
    public boolean isAllSelected() {
        return selectedGroupIds.size() == getGroupCount();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = new ChildViewHolder();
        results = (BuyCarResults) data;
        // With no groups there is nothing to bind, and null is returned.
        if (CommonUtils.isListEmpty(results.getObj()))
            return null;
        if (CommonUtils.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.item_child_buy_car_layout, null);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.iv_del);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.checkBackground = (ImageView) convertView.findViewById(R.id.iv_check_bg);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_goods_image);
            holder.goodsName = (TextView) convertView.findViewById(R.id.tv_title);
            holder.goodsDescription = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_buy_list_count);
            holder.oldCountText = (TextView) convertView.findViewById(R.id.tv_forpay_quanti);
            holder.addSubtractLayout = (RelativeLayout) convertView.findViewById(R.id.rl_add_subtract);
            holder.centerLayout = (RelativeLayout) convertView.findViewById(R.id.rl_center);
            holder.addButton = (ImageView) convertView.findViewById(R.id.btn_buy_car_list_add);
            holder.subtractButton = (ImageView) convertView.findViewById(R.id.btn_buy_car_list_subtract);
            //规格模块布局
            holder.extendsLayout = (LinearLayout) convertView.findViewById(R.id.goods_extends_linear);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.goods_detail_layout);
            holder.extendTypeText = (TextView) convertView.findViewById(R.id.goods_type);
            holder.extendDetailText = (TextView) convertView.findViewById(R.id.goods_type_detail);
            holder.detailToggleText =  (TextView) convertView.findViewById(R.id.tv_switch_detail);
            holder.giftBgLayout = (LinearLayout)convertView.findViewById(R.id.gift_bg);
            holder.giftContainer = (LinearLayout) convertView.findViewById(R.id.gift_container);
            holder.liveBgLayout = (LinearLayout) convertView.findViewById(R.id.live_bg);
            holder.chatAnchorText = (TextView) convertView.findViewById(R.id.chatAnchor);
            holder.chatNameText = (TextView) convertView.findViewById(R.id.chatName);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        ILFactory.getLoader().loadNet(holder.goodsImage, results.getObj().get(groupPosition).get(childPosition).getImgpath(), imageOptions);
        holder.goodsName.setText(results.getObj().get(groupPosition).get(childPosition).getGoodname());
        holder.goodsDescription.setText(results.getObj().get(groupPosition).get(childPosition).getDescription());
        // The market price goes through formatDecimal and gets a currency sign in front.
        holder.priceText.setText("￥" + CommonUtils.formatDecimal("" + results.getObj().get(groupPosition).get(childPosition).getMarketprice()));
        // Both count views start at the model count. Only countText is read and changed by the
        // plus and minus buttons.
        holder.countText.setText(results.getObj().get(groupPosition).get(childPosition).getCount() + "");
        holder.oldCountText.setText(results.getObj().get(groupPosition).get(childPosition).getCount() + "");

        // A selected group marks the row checked and adds every id in the group. Otherwise the row
        // follows its own membership in selectedCarIds, adding or removing this id in
        // selectedChildCarIds.
        if (selectedGroupIds.contains(String.valueOf(groupPosition))) {
            for (ObjBean bean : results.getObj().get(groupPosition)) {
                String idcar = bean.getIdcar();
                if(!selectedChildCarIds.contains(idcar)){
                    selectedChildCarIds.add(idcar);
                }
            }
            holder.checkImage.setImageResource(R.drawable.ic_active_checked);
        } else if (selectedCarIds.contains(String.valueOf(results.getObj().get(groupPosition).get(childPosition).getIdcar()))) {
            holder.checkImage.setImageResource(R.drawable.ic_active_checked);
            addChildCarId(groupPosition, childPosition);
        } else {
            holder.checkImage.setImageResource(R.drawable.ic_normal_checked);
            removeChildCarId(groupPosition,childPosition);
        }
        // Edit mode swaps the price for the delete icon and the quantity controls.
        if (editModeIds.size() != 0) {
            CommonUtils.setViewVisible(holder.deleteImage, true);
            CommonUtils.setViewVisible(holder.addSubtractLayout, true);
            CommonUtils.setViewVisible(holder.priceText, false);
        } else {
            CommonUtils.setViewVisible(holder.deleteImage, false);
            CommonUtils.setViewVisible(holder.addSubtractLayout, false);
            CommonUtils.setViewVisible(holder.priceText, true);
        }
        // A count of 1 or less shows the disabled minus icon.
        if (results.getObj().get(groupPosition).get(childPosition).getCount() <= 1) {
            holder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_disable);
        } else {
            holder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_enable);
        }
        // The check toggle is wired to the background image. The listener reads the results field
        // when tapped.
        holder.checkBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleChild(groupPosition, childPosition, results);
            }
        });

        // Does not delete anything itself: it sends what=1 with the item id under the key
        // "BuyCarAdapterDelData" and leaves removal to the handler's owner.
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message = handler.obtainMessage();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putString("BuyCarAdapterDelData", results.getObj().get(groupPosition).get(childPosition).getIdcar());
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });

        // A final copy is needed because holder is reassigned above and anonymous listeners can
        // only use final locals.
        final ChildViewHolder finalHolder = holder;

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the shown count, not the model. For example, 2 becomes 3 and the minus
                // icon is enabled. The id must parse as an int, and this parse sits outside the
                // try.
                int num = Integer.valueOf(finalHolder.countText.getText().toString());
                finalHolder.countText.setText((num + 1) + "");
                if ((num + 1) <= 1) {
                    finalHolder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_disable);
                } else {
                    finalHolder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_enable);
                }
                trackChildPosition(num + 1, Integer.valueOf(results.getObj().get(groupPosition).get(childPosition).getIdcar()));
                // Any failure while writing the count or recomputing the total is caught and
                // printed, so the tap does not crash the list.
                try {
                    ((BuyCarResults) data).getObj().get(groupPosition).get(childPosition).setCount(num + 1);
                    buyCarFragment.updateTotalPrice(((BuyCarResults) data).getObj());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.subtractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Never goes below 1. A count of 3 becomes 2 with minus enabled. A count of 2
                // becomes 1 with minus disabled and the toast. A count of 1 stays 1 and shows the
                // toast again. The count is recorded and written back even when it did not change.
                int num = Integer.valueOf(finalHolder.countText.getText().toString());
                if (num > 1) {
                    finalHolder.countText.setText((num - 1) + "");
                    num = num - 1;
                }
                if (num <= 1) {
                    finalHolder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_disable);
                    CommonUtils.showToast("亲！已经不能再减少啦！");
                } else {
                    finalHolder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_enable);
                }
                trackChildPosition(num, Integer.valueOf(results.getObj().get(groupPosition).get(childPosition).getIdcar()));
                try {
                    ((BuyCarResults) data).getObj().get(groupPosition).get(childPosition).setCount(num);
                    buyCarFragment.updateTotalPrice(((BuyCarResults) data).getObj());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The empty listener makes the centre area clickable, so taps there are handled by it and
        // do nothing, instead of reaching the row.
        holder.centerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Refreshes the bottom buttons after each child bind.
        updateSelectButton();
        updateBottomButton();

        //显示规格信息
        try {
            // A null extension list throws here, and the catch below only prints a message.
            if(results.getObj().get(groupPosition).get(childPosition).getGoodsExtend().size()>0){
                holder.extendsLayout.setVisibility(View.VISIBLE);
                // Each bind starts collapsed with the expand label.
                holder.detailLayout.setVisibility(View.GONE);
                holder.detailToggleText.setText("查看详情");
                holder.detailToggleText.setOnClickListener(new View.OnClickListener() { //扩展详情
                    @Override
                    public void onClick(View v) {
                        // The expanded state is judged from the button's own text.
                        if (finalHolder.detailToggleText.getText().toString().equals("查看详情")) {
                            ((BuyCarResults) data).getObj().get(groupPosition).get(childPosition).showdetail = true;
                            finalHolder.detailToggleText.setText("收起");
                            finalHolder.detailLayout.setVisibility(View.VISIBLE);
                            // Only the last child of the last group sends what=101 with the spec
                            // layout's top offset.
                            if (groupPosition+1 == getGroupCount() && childPosition + 1 == getChildrenCount(groupPosition)) {
                                Message message = new Message();
                                message.what = 101;
                                message.obj = finalHolder.extendsLayout.getTop();
                                handler.sendMessage(message);
                            }

                            // The type string lists each distinct type once with its color, and
                            // the name string lists every entry. For example, type A, red, X, S, 1
                            // and type A, red, Y, M, 2 give "A(red)" and "X Sx1、 Y Mx2".
                            List<GoodsExtend> extendList = results.getObj().get(groupPosition).get(childPosition).getGoodsExtend();
                            List<String> cache = new ArrayList<>();
                            StringBuffer typeString = new StringBuffer();
                            StringBuffer nameString = new StringBuffer();
                            for (int i = 0; i < extendList.size(); i++) {
                                if (!cache.contains(extendList.get(i).getType())) {
                                    cache.add(extendList.get(i).getType());
                                    typeString.append((extendList.get(i).getType() + "(" + extendList.get(i).getColor() + ")"));
                                    typeString.append("、 ");
                                }
                                nameString.append((extendList.get(i).getName() + " " + extendList.get(i).getSize() + "x" + extendList.get(i).count + "、 "));
                            }
                            // Each part ends with the two-character separator "、 ", and that
                            // trailing separator is cut off. Both strings are filled in the same
                            // loop, so checking one is enough.
                            if (typeString.length() > 0) {
                                typeString.delete(typeString.length() - 2, typeString.length());
                                nameString.delete(nameString.length() - 2, nameString.length());
                            }
                            finalHolder.extendTypeText.setText(typeString);
                            finalHolder.extendDetailText.setText(nameString);
                        } else {
                            // Collapses the section and clears the model flag.
                            finalHolder.detailToggleText.setText("查看详情");
                            ((BuyCarResults) data).getObj().get(groupPosition).get(childPosition).showdetail = false;
                            finalHolder.detailLayout.setVisibility(View.GONE);
                        }

                    }
                });
            }else{
                holder.extendsLayout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            System.out.println("内衣模块异常");
        }

        //赠品列表布局
        List<CarGiftList> carGiftList = ((BuyCarResults)this.results).getObj().get(groupPosition).get(childPosition).carGiftList;
        if(carGiftList != null && carGiftList.size() != 0){
            holder.giftBgLayout.setVisibility(View.VISIBLE);
            holder.giftContainer.removeAllViews();

            // Inflates one gift row per gift, with its title, thumbnail and a count such as "x2".
            for (int i = 0; i < carGiftList.size(); i++) {
                View giftView = LayoutInflater.from(context).inflate(R.layout.gift_added_item,null);

                TextView giftName = (TextView) giftView.findViewById(cn.udesk.R.id.title);
                giftName.setText(carGiftList.get(i).getGiftTitle());

                ImageView giftImv = (ImageView) giftView.findViewById(R.id.gift_image);
                // Gift images use the app-wide loading options, not this adapter's.
                ILFactory.getLoader().loadNet(giftImv, carGiftList.get(i).getThumb(), App.loadingOptions);

                TextView giftCount = (TextView) giftView.findViewById(R.id.gift_count);
                giftCount.setText("x" + carGiftList.get(i).getGiftCount());

                final TextView giftDetailTV = (TextView) giftView.findViewById(R.id.tv_switch_detail);
                final LinearLayout giftDetailLayout = (LinearLayout) giftView.findViewById(R.id.goods_detail_layout);

                //赠品的属性值处理
                if(carGiftList.get(i).getGoodsExtend() != null && carGiftList.get(i).getGoodsExtend().size() != 0){
                    giftDetailTV.setVisibility(View.VISIBLE);
                    String typeString = "";
                    String nameString = "";
                    for (GoodsExtend extend : carGiftList.get(i).getGoodsExtend()) {
                        typeString = typeString + extend.getName() + "(" + extend.getColor()+")" + "、 ";
                        nameString = nameString + (extend.getName() + " " + extend.getSize() + extend.count + "、 ");
                    }
                    // The list is known to be non-empty here, so there is always a trailing
                    // two-character separator to cut.
                    typeString =  typeString.substring(0, typeString.length() - 2);
                    nameString = nameString.substring(0, nameString.length() - 2);
                    TextView giftSpecTypeTv = (TextView) giftView.findViewById(R.id.goods_type);
                    TextView giftSpecNameTv = (TextView) giftView.findViewById(R.id.goods_type_detail);
                    giftSpecTypeTv.setText(typeString);
                    giftSpecNameTv.setText(nameString);
                    giftDetailTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Gift details toggle on the layout's visibility rather than on the
                            // button text.
                            if(giftDetailLayout.getVisibility() == View.VISIBLE){
                                giftDetailLayout.setVisibility(View.GONE);
                                giftDetailTV.setText("查看详情");
                            }else{
                                giftDetailLayout.setVisibility(View.VISIBLE);
                                giftDetailTV.setText("收起");
                            }
                        }
                    });
                }else{
                    giftDetailTV.setVisibility(View.GONE);
                }
                holder.giftContainer.addView(giftView);
            }
        }else{
            holder.giftBgLayout.setVisibility(View.GONE);
        }

        // 主播信息
        String chatAnchor = results.getObj().get(groupPosition).get(childPosition).chatAnchor;
        String chatName = results.getObj().get(groupPosition).get(childPosition).chatName;

        if (StringFilter.nullToEmpty(chatAnchor).length() > 0) {
            holder.liveBgLayout.setVisibility(View.VISIBLE);
            holder.chatAnchorText.setText(chatAnchor);
            holder.chatNameText.setText(chatName);
        } else {
            holder.liveBgLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Keeps one quantity per item id. For example, ids [101] with quantities [2]; 101 going to 3
     * gives [3], and then 205 at 1 gives [101,205] and [3,1].
     */
    private void trackChildPosition(int finalNum, int idcar) {
        // idcar is boxed, so indexOf and contains search by value.
        int indexOf = childPositions.indexOf(idcar);
        if (!childPositions.contains(idcar)) {
            childPositions.add(idcar);
            groupPositions.add(finalNum);
        } else {
            // remove with an int argument removes by index, so the old quantity is swapped in
            // place at the same index.
            groupPositions.remove(indexOf);
            groupPositions.add(indexOf, finalNum);
        }
    }

    /**
     * Adds the id only once.
     */
    private void addChildCarId(int groupPosition, int childPosition) {
        String idcar = results.getObj().get(groupPosition).get(childPosition).getIdcar();
        if(!selectedChildCarIds.contains(idcar)){
            selectedChildCarIds.add(idcar);
        }
    }

    /**
     * Removes the id only if it is present.
     */
    private void removeChildCarId(int groupPosition, int childPosition){
        String idcar = results.getObj().get(groupPosition).get(childPosition).getIdcar();
        if(selectedChildCarIds.contains(idcar)){
            selectedChildCarIds.remove(idcar);
        }
    }



    /**
     * 这个方法是处理child单个item的checkbox状态的合并逻辑
     */
    private void toggleChild(int groupPosition, int childPosition, BuyCarResults results) {
        // Cases: if the group is selected, the group and this item are deselected and the group's
        // other items stay selected. If the item is selected, it is deselected. If it is not
        // selected, it is added, and when that completes the group, the group position is added
        // too. For example, with ids 7 and 8 and only 7 selected, tapping 8 selects the group.
        ObjBean bean = results.getObj().get(groupPosition).get(childPosition);
        if (selectedGroupIds.contains(String.valueOf(groupPosition))) {
            selectedGroupIds.remove(String.valueOf(groupPosition));
            if (selectedCarIds.contains(String.valueOf(bean.getIdcar()))) {
                selectedCarIds.remove(String.valueOf(bean.getIdcar()));
            }
        } else {
            if (selectedCarIds.contains(String.valueOf(bean.getIdcar()))) {
                if (isAllIdsIn(selectedCarIds, results.getObj().get(groupPosition))) {
                    selectedGroupIds.remove(String.valueOf(groupPosition));
                }
                selectedCarIds.remove(String.valueOf(bean.getIdcar()));
            } else {
                if (isAllIdsIn(selectedCarIds, results.getObj().get(groupPosition))) {
                    if (!selectedGroupIds.contains(String.valueOf(groupPosition))) {
                        selectedGroupIds.add(String.valueOf(groupPosition));
                        addGroupCars(groupPosition);
                    }
                } else {
                    if (!selectedCarIds.contains(bean.getIdcar())) {
                        selectedCarIds.add(String.valueOf(bean.getIdcar()));
                        if (isAllIdsIn(selectedCarIds, results.getObj().get(groupPosition))) {
                            if (!selectedGroupIds.contains(String.valueOf(groupPosition))) {
                                selectedGroupIds.add(String.valueOf(groupPosition));
                                addGroupCars(groupPosition);
                            }
                        }
                    }
                }
            }
        }
        // Gathers every group through getGroupCount, which also refreshes the results cache, and
        // passes them to the fragment.
        List<List<ObjBean>> list = new ArrayList<>();
        for(int i = 0;i<getGroupCount();i++){
            list.add(this.results.getObj().get(i));
        }
        // Same order as toggleGroup: the lists are updated first, then the fragment is told, the
        // list is redrawn, and the discount is requested.
        buyCarFragment.updateSelection(isAllSelected(), selectedGroupIds, selectedCarIds, list);
        notifyDataSetChanged();
        ApiCalls.getCardDiscount(App.currentUser.getUid(), App.currentUser.getIdstore(), selectedCarIds);
    }

    private void updateSelectButton() {
        // 没有选择任何区块，或选中的区块多于一个
        if (CommonUtils.isListEmpty(selectedGroupIds) && CommonUtils.isListEmpty(selectedCarIds)
                || hasMultipleSelectedGroups() ) {
            this.bottomButtons.getPrimaryButton().setTag(1);
            this.bottomButtons.getPrimaryButton().setBackgroundResource(R.drawable.bt_conner_bg);
        }
        // 只选中了一个区块
        else {
            this.bottomButtons.getPrimaryButton().setTag(2);
            this.bottomButtons.getPrimaryButton().setBackgroundResource(R.drawable.bt_conner_bg_press);
        }
    }

    private void updateBottomButton() {
        // With nothing selected the secondary button is disabled. Otherwise it is enabled and the
        // fragment's delAllButton gets the pressed background.
        if (CommonUtils.isListEmpty(selectedGroupIds) && CommonUtils.isListEmpty(selectedCarIds)) {
            this.bottomButtons.getSecondaryButton().setEnabled(false);
            this.bottomButtons.getSecondaryButton().setBackgroundResource(R.drawable.bt_conner_bg);
        } else {
            this.bottomButtons.getSecondaryButton().setEnabled(true);
            buyCarFragment.delAllButton.setBackgroundResource(R.drawable.bt_conner_bg_press);
        }
    }

    /**
     * 被选中的区域多于一个
     */
    @NonNull
    private boolean hasMultipleSelectedGroups() {
        // Collects each distinct group index that holds a selected id. The result is true when
        // there are more than one of these, or more than one selected group position. The work
        // grows with groups × items × selected ids.
        List<Integer> groupIndexes = new ArrayList<>();
        int size = results.getObj().size();
        for (int i = 0; i < size; i++) {
            for (BuyCarResults.ObjBean objBean : results.getObj().get(i)) {
                for (String id : selectedCarIds) {
                    if (id.equals(objBean.getIdcar()) && !groupIndexes.contains(i)) {
                        groupIndexes.add(i);
                    }
                }
            }
        }
        return groupIndexes.size() > 1 || selectedGroupIds.size() > 1;
    }

    public boolean isAllIdsIn(List<String> ids, List<ObjBean> objs) {
        // Counts matching pairs and returns true when the count equals the group size. For
        // example, ids ["7","8","9"] against items 7 and 8 gives 2 == 2, which is true. An empty
        // group is always true. Duplicate ids in either list can distort the count.
        int cnt = 0;
        boolean result = false;
        for (String id : ids) {
            for (ObjBean obj : objs) {
                if (id.equals(String.valueOf(obj.getIdcar()))) {
                    cnt++;
                }
            }
        }
        return (cnt == objs.size()) ? true : result;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the header views so recycled rows skip the lookups.
     */
    private class GroupViewHolder {
        View divider;
        ImageView groupCheckImage;
        TextView stagingText;
        TextView stagingNumberText;
        TextView stagingLabelText;
    }

    /**
     * Caches every child-row view, including the spec, gift and anchor sections.
     */
    private class ChildViewHolder {
        ImageView checkBackground;
        ImageView checkImage;
        ImageView goodsImage;
        ImageView deleteImage;
        TextView goodsName;
        TextView goodsDescription;
        TextView priceText;
        TextView oldCountText;
        TextView countText;
        RelativeLayout addSubtractLayout;
        RelativeLayout centerLayout;
        ImageView addButton;
        ImageView subtractButton;
        LinearLayout extendsLayout;//规格模块
        LinearLayout detailLayout;
        TextView extendTypeText;
        TextView extendDetailText;
        TextView detailToggleText;
        LinearLayout giftBgLayout;
        LinearLayout giftContainer;
        LinearLayout liveBgLayout;
        TextView chatAnchorText;
        TextView chatNameText;
    }

}
