/*
 * Drives an expandable shopping-cart list in which each group is a list of cart items, and the
 * group header shows the first item's bank name and period count. The item data lives in the
 * superclass field data, cast to BuyCarResults, and is re-cached into buyCarResults on each group
 * count or render call. Selection is held in selectedGroupIds (group positions as strings) and
 * selectedCarIds (car IDs); the caller supplies both and they are changed in place by the click
 * handlers. Those handlers then call BuyCarActivity.refreshSelection and notifyDataSetChanged.
 * Each render also restyles BuyCarActivity's static buttons and mirrors the selection into
 * checkedCarIds. Quantity edits are recorded in childIndexes/childCounts, written back to data,
 * and trigger BuyCarActivity.refreshTotalPrice.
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

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.BuyCarResults;
import com.peldalix.client.model.GoodsDetailResults;
import com.peldalix.client.ui.goods.BuyCarActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"ALL", "AccessStaticViaInstance", "ResourceType"})
public class BuyCarAdapter extends ExpandableDataAdapter {

    // The same mipmap is passed as both image-loader placeholder arguments.
    private ILoader.Options loadOptions = new ILoader.Options(R.mipmap.bg_default_square_img_loading, R.mipmap.bg_default_square_img_loading);

    private Context context = null;// 上下文
    // Replaced by the cast of data in getGroupCount, getGroupView and getChildView;
    // getChildrenCount, getGroup and getChild read whatever was cached last.
    private BuyCarResults buyCarResults = new BuyCarResults(); // 购物车结果
    private LayoutInflater inflater = null; // 布局管理者

    // The constructor stores the caller's checkedCarIds list here, not in the public checkedCarIds
    // field.
    private List<String> selectedCarIds = new ArrayList<>(); // 全选的购物车IDS
    private List<String> selectedGroupIds = new ArrayList<>(); // 全选的银行分组IDS
    // Only emptiness matters: any element means edit mode, with delete and +/- controls shown and
    // the price hidden.
    private List<String> editModeItems = new ArrayList<>();// 是删除还是结算
    private Handler handler = null;// 消息机制

    // Filled and trimmed only while children are rendered, so it reflects only the rows that have
    // been drawn since the selection changed.
    public List<String> checkedCarIds = new ArrayList<>(); // 用于记录选中的单个购物车ID
    // Holds car IDs parsed to int; childCounts holds the new count at the same index.
    public List<Integer> childIndexes = new ArrayList<>();// 修改过数量的购物车ID
    public List<Integer> childCounts = new ArrayList<>();// 修改的数量值

    // 构造函数
    public BuyCarAdapter(Context context, Handler handler, List<String> checkedCarIds, List<String> selectedGroupIds, List<String> editModeItems) {
        super(context);
        this.context = context;

        this.selectedCarIds = checkedCarIds;
        this.selectedGroupIds = selectedGroupIds;
        this.editModeItems = editModeItems;

        this.handler = handler;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 获取组视图数量
     *
     * @return 购物车中组视图数量
     */
    @Override
    public int getGroupCount() {
        buyCarResults = (BuyCarResults) data;
        // Returns 0 when either the results or their group list is null.
        return CommonUtils.isNull(buyCarResults) ? 0 : CommonUtils.isNull(buyCarResults.getObj()) ? 0 : buyCarResults.getObj().size();
    }

    /**
     * 获取指定下标组Item的子项数据数量
     *
     * @param groupPosition 组Item的下标
     * @return 指定组Item子项数量
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return CommonUtils.isNull(buyCarResults) ? 0 : CommonUtils.isNull(buyCarResults.getObj()) ? 0 : buyCarResults.getObj().get(groupPosition).size();
    }

    /**
     * 获取组Item指定位置的数据
     *
     * @param groupPosition 组Item的下标
     * @return 指定组Item的数据
     */
    @Override
    public Object getGroup(int groupPosition) {
        return CommonUtils.isNull(buyCarResults) ? null : CommonUtils.isNull(buyCarResults.getObj()) ? null : buyCarResults.getObj().get(groupPosition);
    }

    /**
     * 获取指定组Item中指定下标子项Item的数据
     *
     * @param groupPosition 组Item的下标
     * @param childPosition 子Item的下标
     * @return 子项的数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return CommonUtils.isNull(buyCarResults) ? null : CommonUtils.isNull(buyCarResults.getObj()) ? null : buyCarResults.getObj().get(groupPosition).get(childPosition);
    }

    /**
     * 获取组的ID，必须唯一
     *
     * @param groupPosition 组Item的下标
     * @return 组Item的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as IDs, so child IDs repeat from one group to the next.
        return groupPosition;
    }

    /**
     * 获取子项Item的ID，必须唯一
     *
     * @param groupPosition 组Item的下标
     * @param childPosition 子项Item的下标
     * @return 子项Item的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 指示组和子项Item的id是否稳定
     *
     * @return 若是true，则是稳定的，若是false，则不是
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 获取每组Item的视图
     *
     * @param groupPosition 组Item的下标
     * @param isExpanded    指定组Item当前展开状态
     * @param convertView   之前创建的View实例（官方可利用，故命名<需复用>）
     * @param parent        组Item视图附属的父类视图
     * @return 指定组Item的布局视图
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = new GroupViewHolder();

        // 若布局视图为空<即不需复用>则重新创建视图
        if (CommonUtils.isNull(convertView)) {
            convertView = inflater.inflate(R.layout.item_group_buy_car_layout, null);
            holder.divider = convertView.findViewById(R.id.v_divider);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.stagingText = (TextView) convertView.findViewById(R.id.tv_staging);
            holder.stagingNumberText = (TextView) convertView.findViewById(R.id.tv_staging_number);
            holder.stagingLabelText = (TextView) convertView.findViewById(R.id.tv_staging_label);

            convertView.setTag(holder);
        } else {
            // 若布局视图不为空<即视图需复用>，则取出以前保存的布局视图缓存
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The header reads item 0, so every group must hold at least one item or get(0) throws.
        buyCarResults = (BuyCarResults) data;
        // 分期信息
        holder.stagingText.setText((buyCarResults.getObj().get(groupPosition).get(0)).getAbbbnkname());
        // Bank names containing "一网通" never show a period count; otherwise a period count of 1
        // hides the label, while 6 shows "6期".
        if (!(buyCarResults.getObj().get(groupPosition).get(0)).getAbbbnkname().contains("一网通")) {
            if ((buyCarResults.getObj().get(groupPosition).get(0)).getPeriodno() == 1) {
                holder.stagingLabelText.setVisibility(View.GONE);
                holder.stagingNumberText.setText("");
            } else {
                holder.stagingNumberText.setText((buyCarResults.getObj().get(groupPosition).get(0)).getPeriodno() + "期");
                holder.stagingLabelText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.stagingLabelText.setVisibility(View.GONE);
            holder.stagingNumberText.setText("");
        }

        // 设置组是不是选中状态
        if (selectedGroupIds.contains(String.valueOf(groupPosition))) {
            holder.checkIcon.setImageResource(R.drawable.ic_active_checked);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_normal_checked);
        }

        // 设置组间分隔符
        if (groupPosition == 0) {
            CommonUtils.setViewVisible(holder.divider, true);
        } else {
            CommonUtils.setViewVisible(holder.divider, false);
        }

        // The listener re-reads data at click time rather than the list as it was at render time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<List<BuyCarResults.ObjBean>> objBeanList = ((BuyCarResults) data).getObj();

                // 切换Group数据
                toggleGroup(groupPosition, objBeanList);
            }
        });

        // Runs on every header render, so the activity's buttons follow the latest selection.
        updateEditButton();
        updateSettleButton();

        return convertView;
    }

    // 切换分组的全选状态，并同步分组中所有购物车的ID
    private void toggleGroup(int groupPosition, List<List<BuyCarResults.ObjBean>> objBeanList) {
        // Deselecting a group also drops all of its car IDs from selectedCarIds, and selecting it
        // adds all of them, so car-level state stays consistent with the group flag.
        if (selectedGroupIds.contains(String.valueOf(groupPosition))) {
            selectedGroupIds.remove(String.valueOf(groupPosition));
            removeGroupCars(groupPosition);
        } else {
            selectedGroupIds.add(String.valueOf(groupPosition));
            addGroupCars(groupPosition);
        }
        // The first argument is true only when the number of selected groups equals the number of
        // groups.
        BuyCarActivity.refreshSelection(isAllGroupsSelected(), selectedGroupIds, selectedCarIds, objBeanList);
        notifyDataSetChanged();
    }

    /**
     * 获取子项Item的视图，给定的表示其在组中的组下标和子项Item的下标返回一个子项视图
     *
     * @param groupPosition 组Item的下标
     * @param childPosition 子Item的下标
     * @param isLastChild   若是组的最后一个子Item则是True
     * @param convertView   之前创建的View实例（官方可利用，故命名<需复用>）
     * @param parent        子项Item视图附属的父类视图
     * @return 组中指定子项的View
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = new ChildViewHolder();

        buyCarResults = (BuyCarResults) data;
        // A null group list yields a null child view.
        if (CommonUtils.isNull(buyCarResults.getObj())) {
            convertView = null;
        } else {
            // 若布局视图为空<即不需复用>则重新创建视图
            if (CommonUtils.isNull(convertView)) {
                convertView = inflater.inflate(R.layout.item_child_buy_car_layout, null);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_del);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
                holder.checkBgIcon = (ImageView) convertView.findViewById(R.id.iv_check_bg);

                holder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
                holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
                holder.countText = (TextView) convertView.findViewById(R.id.tv_buy_list_count);
                holder.countLabelText = (TextView) convertView.findViewById(R.id.tv_count);
                holder.addSubtractLayout = (RelativeLayout) convertView.findViewById(R.id.rl_add_subtract);

                holder.centerLayout = (RelativeLayout) convertView.findViewById(R.id.rl_center);
                holder.addButton = (ImageView) convertView.findViewById(R.id.btn_buy_car_list_add);
                holder.subtractButton = (ImageView) convertView.findViewById(R.id.btn_buy_car_list_subtract);

                holder.extendsLayout = (LinearLayout) convertView.findViewById(R.id.goods_extends_linear);
                holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.goods_extends_detial_linear);
                holder.typeText = (TextView) convertView.findViewById(R.id.goods_extends_types_tv);
                holder.sizeText = (TextView) convertView.findViewById(R.id.goods_extends_sizes_tv);
                holder.detailToggleText = (TextView) convertView.findViewById(R.id.show_detial_tv);

                convertView.setTag(holder);
            } else {
                // 若布局视图不为空<即视图需复用>，则取出以前保存的布局视图缓存
                holder = (ChildViewHolder) convertView.getTag();
            }

            // 图片
            ILFactory.getLoader().loadNet(holder.goodsImage, buyCarResults.getObj().get(groupPosition).get(childPosition).getImgpath(), loadOptions);
            // 商品名称
            holder.nameText.setText(buyCarResults.getObj().get(groupPosition).get(childPosition).getGoodname());
            // 商品描述
            holder.descText.setText(buyCarResults.getObj().get(groupPosition).get(childPosition).getDescription());
            // 价格
            holder.priceText.setText("￥" + CommonUtils.formatDecimal(buyCarResults.getObj().get(groupPosition).get(childPosition).getMarketprice() + ""));
            // 数量
            holder.countText.setText(buyCarResults.getObj().get(groupPosition).get(childPosition).getCount() + "");
            // Both count views are set from the model here; the +/- handlers later update only
            // countText.
            holder.countLabelText.setText(buyCarResults.getObj().get(groupPosition).get(childPosition).getCount() + "");

            // 设置选择状态，判断条件为此商品是否被选中 或 分组是否被选中
            // 若商品选中
            if (selectedGroupIds.contains(String.valueOf(groupPosition))) {
                // 设置所有商品为选中状态
                for (BuyCarResults.ObjBean buyCarBean : buyCarResults.getObj().get(groupPosition)) {

                    String idCar = buyCarBean.getIdcar();
                    if (!checkedCarIds.contains(idCar)) {
                        checkedCarIds.add(idCar);
                    }
                }
                holder.checkIcon.setImageResource(R.drawable.ic_active_checked);
            } else {
                if (selectedCarIds.contains(String.valueOf(buyCarResults.getObj().get(groupPosition).get(childPosition).getIdcar()))) {
                    holder.checkIcon.setImageResource(R.drawable.ic_active_checked);
                    addCarId(groupPosition, childPosition);
                } else {
                    holder.checkIcon.setImageResource(R.drawable.ic_normal_checked);
                    removeCarId(groupPosition, childPosition);
                }
            }

            // 设置编辑状态
            if (editModeItems.size() != 0) {
                CommonUtils.setViewVisible(holder.deleteIcon, true);
                CommonUtils.setViewVisible(holder.addSubtractLayout, true);
                CommonUtils.setViewVisible(holder.priceText, false);
            } else {
                CommonUtils.setViewVisible(holder.deleteIcon, false);
                CommonUtils.setViewVisible(holder.addSubtractLayout, false);
                CommonUtils.setViewVisible(holder.priceText, true);
            }

            // 小于等于1时 -1图表变色
            if (buyCarResults.getObj().get(groupPosition).get(childPosition).getCount() <= 1) {
                holder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_disable);
            } else {
                holder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_enable);
            }

            // 添加选择点击事件
            holder.checkBgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the buyCarResults field at click time.
                    onChildChecked(groupPosition, childPosition, buyCarResults);
                }
            });

            // 删除
            holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete requests go out as what=1, with the car ID under
                    // "BuyCarAdapterDelData".
                    Message deleMessage = handler.obtainMessage();
                    deleMessage.what = 1;
                    Bundle delDataBundle = new Bundle();
                    String delData = buyCarResults.getObj().get(groupPosition).get(childPosition).getIdcar();
                    delDataBundle.putString("BuyCarAdapterDelData", delData);
                    deleMessage.setData(delDataBundle);
                    handler.sendMessage(deleMessage);
                }
            });

            // The listeners below need a final reference, and they act on this row's holder.
            final ChildViewHolder currentHolder = holder;

            // 添加
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 自增数量
                    int addedValue = Integer.valueOf(currentHolder.countText.getText().toString());
                    currentHolder.countText.setText(addedValue + 1 + "");
                    // 记录添加后的最新数量
                    int newIndex = addedValue + 1;

                    if (newIndex <= 1) {
                        currentHolder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_disable);
                    } else {
                        currentHolder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_enable);
                    }
                    // The car ID must parse as an integer, and this parse sits outside the try
                    // below.
                    recordChildIndex(newIndex, Integer.valueOf(buyCarResults.getObj().get(groupPosition).get(childPosition).getIdcar()));

                    // A failure while writing the count or refreshing the total is only printed,
                    // so the displayed count and the record already made stay changed.
                    try {
                        ((BuyCarResults) data).getObj().get(groupPosition).get(childPosition).setCount(newIndex);
                        // 计算并刷新结算金额
                        BuyCarActivity.refreshTotalPrice(((BuyCarResults) data).getObj());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // -1
            holder.subtractButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 自减
                    int subtractedValue = Integer.valueOf(currentHolder.countText.getText().toString());
                    if (subtractedValue > 1) {
                        currentHolder.countText.setText(subtractedValue - 1 + "");
                        subtractedValue -= 1;
                    }
                    if (subtractedValue <= 1) {
                        currentHolder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_disable);
                        CommonUtils.showToast("亲！已经不能再减少啦！");
                    } else {
                        currentHolder.subtractButton.setImageResource(R.drawable.ic_buycar_subtract_enable);
                    }
                    // 记录购物车中该项更新后的数量
                    int newIndex = subtractedValue;
                    // The count is recorded even when it did not change at the floor.
                    recordChildIndex(newIndex, Integer.valueOf(buyCarResults.getObj().get(groupPosition).get(childPosition).getIdcar()));

                    try {
                        ((BuyCarResults) data).getObj().get(groupPosition).get(childPosition).setCount(newIndex);
                        // 计算并刷新结算金额
                        BuyCarActivity.refreshTotalPrice(((BuyCarResults) data).getObj());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // 点击禁止右边滑动
            holder.centerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            updateEditButton();
            updateSettleButton();

            // -------------------------------------------------------------------------
            // 展开与收起功能
            // 有附加信息则添加信息，否则直接移除-------------------------------
            if (buyCarResults.getObj().get(groupPosition).get(childPosition).getGoodsExtend().size() > 0) {
                holder.extendsLayout.setVisibility(View.VISIBLE);
                // 添加展开收起功能
                if (buyCarResults.getObj().get(groupPosition).get(childPosition).showdetail) {
                    holder.detailLayout.setVisibility(View.VISIBLE);
                    holder.detailToggleText.setText("收起");
                    fillDetailText(holder, buyCarResults.getObj().get(groupPosition).get(childPosition).getGoodsExtend());
                } else {
                    holder.detailLayout.setVisibility(View.GONE);
                    holder.detailToggleText.setText("查看详情");
                }

                holder.detailToggleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Which way the toggle goes depends on the button's current text, not on
                        // showdetail.
                        if (currentHolder.detailToggleText.getText().toString().equals("查看详情")) {
                            ((BuyCarResults) data).getObj().get(groupPosition).get(childPosition).showdetail = true;
                            currentHolder.detailToggleText.setText("收起");
                            currentHolder.detailLayout.setVisibility(View.VISIBLE);

                            // 寻找可滚动到的最后一个位置
                            if (groupPosition + 1 == getGroupCount()) {
                                if (childPosition + 1 == getChildrenCount(groupPosition)) {
                                    Message message = new Message();
                                    message.what = 101;
                                    message.obj = currentHolder.extendsLayout.getTop();
                                    handler.sendMessage(message);
                                }
                            }

                            // 拼装规格与尺码信息
                            fillDetailText(currentHolder, buyCarResults.getObj().get(groupPosition).get(childPosition).getGoodsExtend());
                        } else {
                            currentHolder.detailToggleText.setText("查看详情");
                            ((BuyCarResults) data).getObj().get(groupPosition).get(childPosition).showdetail = false;
                            currentHolder.detailLayout.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                holder.extendsLayout.setVisibility(View.GONE);
            }
            // -------------------------------------------------------------------------
        }
        return convertView;
    }

    // 拼装规格与尺码信息并显示
    private void fillDetailText(ChildViewHolder holder, List<GoodsDetailResults.GoodsExtend> extendList) {
        List<String> tempList = new ArrayList<>();
        StringBuffer typeStrBfr = new StringBuffer();
        StringBuffer sizeStrBfr = new StringBuffer();
        for (int i = 0; i < extendList.size(); i++) {//遍历所有子项，拼凑字符串
            //拼凑颜色字符串
            if (!tempList.contains(extendList.get(i).getType())) {
                tempList.add(extendList.get(i).getType());
                typeStrBfr.append(extendList.get(i).getType() + "(" + extendList.get(i).getColor() + ")");
                typeStrBfr.append("、 ");
            }
            //拼凑尺寸字符串
            sizeStrBfr.append(extendList.get(i).getName() + " " + extendList.get(i).getSize() + "x" + extendList.get(i).count + "、 ");
        }
        //去掉最后一个"、 "
        if (typeStrBfr.length() > 0) {
            typeStrBfr.delete(typeStrBfr.length() - 2, typeStrBfr.length());
            sizeStrBfr.delete(sizeStrBfr.length() - 2, sizeStrBfr.length());
        }
        holder.typeText.setText(typeStrBfr);
        holder.sizeText.setText(sizeStrBfr);
    }

    // 记录修改过数量的购物车ID及其新数量
    private void recordChildIndex(int newIndex, int carId) {

        int tempIndex = childIndexes.indexOf(carId);

        // 判断是否已经记录，若没有，则进行记录
        if (!childIndexes.contains(carId)) {

            childIndexes.add(carId);
            childCounts.add(newIndex);

        } else {

            // 若已经记录，则进行修改
            childCounts.remove(tempIndex);
            childCounts.add(tempIndex, newIndex);
        }
    }

    // 添加选中的项ID
    private void addCarId(int groupPosition, int childPosition) {
        String idCar = buyCarResults.getObj().get(groupPosition).get(childPosition).getIdcar();
        if (!checkedCarIds.contains(idCar)) {
            checkedCarIds.add(idCar);
        }
    }

    // 移除选中的项ID
    private void removeCarId(int groupPosition, int childPosition) {
        String idCar = buyCarResults.getObj().get(groupPosition).get(childPosition).getIdcar();
        if (checkedCarIds.contains(idCar)) {
            checkedCarIds.remove(idCar);
        }
    }

    // 子项的Item被点击
    private void onChildChecked(int groupPosition, int childPosition, BuyCarResults carResults) {
        BuyCarResults.ObjBean buyCarBean = carResults.getObj().get(groupPosition).get(childPosition);

        // 若在全选分组中则添加到未选项
        if (selectedGroupIds.contains(String.valueOf(groupPosition))) {

            // 从全选中去除分组
            selectedGroupIds.remove(String.valueOf(groupPosition));

            // 若单选项中有对应ID则去除
            if (selectedCarIds.contains(String.valueOf(buyCarBean.getIdcar()))) {
                selectedCarIds.remove(String.valueOf(buyCarBean.getIdcar()));
            }
        } else {
            // 不在所有全选中时，即单选，若单选中有这个ID则移除
            if (selectedCarIds.contains(String.valueOf(buyCarBean.getIdcar()))) {
                // 若存在则移除
                // 若移除后数量小于当前的板块产品数量，则将所在组从全选部分去除
                if (containsAllCars(selectedCarIds, carResults.getObj().get(groupPosition))) {
                    selectedGroupIds.remove(String.valueOf(groupPosition));
                }
                selectedCarIds.remove(String.valueOf(buyCarBean.getIdcar()));
            } else {
                // 不存在
                // 在单选中添加ID后，判断单选中是否已经存在当前板块的所有产品，若存在则将所在组添加到全选部分

                // 若单选中包含此分块所有产品，则将分组添加到选中
                if (containsAllCars(selectedCarIds, carResults.getObj().get(groupPosition))) {
                    if (!selectedGroupIds.contains(String.valueOf(groupPosition))) {
                        selectedGroupIds.add(String.valueOf(groupPosition));
                        addGroupCars(groupPosition);
                    }
                } else {
                    // 若不包含，则直接添加到单选中
                    if (!selectedCarIds.contains(buyCarBean.getIdcar())) {
                        selectedCarIds.add(String.valueOf(buyCarBean.getIdcar()));
                        if (containsAllCars(selectedCarIds, carResults.getObj().get(groupPosition))) {
                            if (!selectedGroupIds.contains(String.valueOf(groupPosition))) {
                                selectedGroupIds.add(String.valueOf(groupPosition));
                                addGroupCars(groupPosition);
                            }
                        }
                    }
                }
            }
        }

        List<List<BuyCarResults.ObjBean>> objBeanList = new ArrayList<>();
        // Calling getGroupCount also re-caches buyCarResults from data before the groups are
        // copied.
        for (int i = 0; i < getGroupCount(); i++) {
            objBeanList.add(buyCarResults.getObj().get(i));
        }
        // 全选
        BuyCarActivity.refreshSelection(isAllGroupsSelected(), selectedGroupIds, selectedCarIds, objBeanList);
        notifyDataSetChanged();
    }

    // 移除分组中所有购物车的ID
    private void removeGroupCars(int groupPosition) {

        List<BuyCarResults.ObjBean> carBeanList = buyCarResults.getObj().get(groupPosition);
        int count = carBeanList.size();
        // 依次判断单选选项中有没有组中的ID，若有就去除
        for (int i = 0; i < count; i++) {
            if (selectedCarIds.contains(carBeanList.get(i).getIdcar())) {
                selectedCarIds.remove(carBeanList.get(i).getIdcar());
            }
        }
    }

    // 添加分组中所有购物车的ID
    private void addGroupCars(int groupPosition) {

        List<BuyCarResults.ObjBean> carBeanList = buyCarResults.getObj().get(groupPosition);
        int count = carBeanList.size();
        // 依次判断单选选项中有没有组中的ID，若没有就添加
        for (int i = 0; i < count; i++) {
            if (!selectedCarIds.contains(String.valueOf(carBeanList.get(i).getIdcar()))) {
                selectedCarIds.add(String.valueOf(carBeanList.get(i).getIdcar()));
            }
        }
    }

    /**
     * 获取当前是否全选，若数量相同则为True
     *
     * @return 若是全选则返回True，若不是全选则为False
     */
    public boolean isAllGroupsSelected() {
        // With no groups and nothing selected this is 0 == 0, which is true.
        return selectedGroupIds.size() == getGroupCount();
    }

    /**
     * 给定组和子项ID查询项目是否可选择
     *
     * @param groupPosition 组Item的下标
     * @param childPosition 子项Item的下标
     * @return 在组某项中的子项是否可选，若是则返回True，不是则返回False，缺省默认为True
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // 更新结算按钮的状态
    private void updateEditButton() {
        if (CommonUtils.isListEmpty(selectedGroupIds) && CommonUtils.isListEmpty(selectedCarIds)) { //分组和项都没东西
            BuyCarActivity.settlementButton.setTag(1);
            BuyCarActivity.settlementButton.setBackgroundResource(R.drawable.bt_conner_bg);
        } else if (hasMultipleGroupsSelected()) { //不同分组之间有选择
            BuyCarActivity.settlementButton.setTag(1);
            BuyCarActivity.settlementButton.setBackgroundResource(R.drawable.bt_conner_bg);
        } else {
            BuyCarActivity.settlementButton.setTag(2);
            BuyCarActivity.settlementButton.setEnabled(true);
            BuyCarActivity.settlementButton.setBackgroundResource(R.drawable.bt_conner_bg_press);
        }
    }

    // 更新删除按钮
    private void updateSettleButton() {
        if (CommonUtils.isListEmpty(selectedGroupIds) && CommonUtils.isListEmpty(selectedCarIds)) {
            BuyCarActivity.delAllButton.setEnabled(false);
            BuyCarActivity.delAllButton.setBackgroundResource(R.drawable.bt_conner_bg);
        } else {
            BuyCarActivity.delAllButton.setEnabled(true);
            BuyCarActivity.delAllButton.setBackgroundResource(R.drawable.bt_conner_bg_press);
        }
    }

    // 判断被选择的项是否分属多个分组
    @NonNull
    private boolean hasMultipleGroupsSelected() {

        List<Integer> selectedIndex = new ArrayList<>();

        int groupCount = buyCarResults.getObj().size();

        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {

            for (BuyCarResults.ObjBean carId : buyCarResults.getObj().get(groupIndex)) {
                for (String selectId : selectedCarIds) {
                    if (selectId.equals(carId.getIdcar()) && !selectedIndex.contains(groupIndex)) {
                        selectedIndex.add(groupIndex);
                    }
                }
            }
        }

        return selectedIndex.size() > 1 || selectedGroupIds.size() > 1;
    }

    // 判断一组内产品是否存在Id的列表内<即全选时，可保存为分组特征>
    public boolean containsAllCars(List<String> allIds, List<BuyCarResults.ObjBean> objBeanList) {

        int count = 0;

        for (String groupId : allIds) {
            for (BuyCarResults.ObjBean buyCarBean : objBeanList) {
                if (groupId.equals(String.valueOf(buyCarBean.getIdcar()))) {
                    count++;
                }
            }
        }

        if (count == objBeanList.size()) {
            return true;
        }

        return false;
    }

    // 组
    private class GroupViewHolder {
        View divider;
        ImageView checkIcon;
        TextView stagingText;
        TextView stagingNumberText;
        TextView stagingLabelText;
    }

    // 子项
    private class ChildViewHolder {

        ImageView deleteIcon;
        ImageView checkIcon;
        ImageView checkBgIcon;

        ImageView goodsImage;// 图片
        TextView nameText;// 商品名称
        TextView descText;// 商品描述
        TextView priceText;// 商品价格
        TextView countText;// 商品数量
        TextView countLabelText;// 数量文字
        RelativeLayout addSubtractLayout;// 右侧添加商品/删除商品布局容器

        RelativeLayout centerLayout;

        ImageView addButton;
        ImageView subtractButton;

        LinearLayout extendsLayout;//附加选项信息的最外层linear
        LinearLayout detailLayout;//类型选项linear
        TextView typeText;//类型
        TextView sizeText;//尺码
        TextView detailToggleText;//控制详情展开收起的开关
    }
}
