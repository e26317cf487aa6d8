/*
 * Binds orders to a two-level list, with one group row per order and one child row per goods entry
 * in it. The group row shows the order number, date, status text and the placer's details when
 * there is an avatar. Only the order's last child row shows the total and the action buttons.
 * Clicks either open other screens, or confirm and then hand an OrderListParameter to the owning
 * screen's Handler in a message with what 2000, or call the order API and send empty message 99 to
 * the same Handler. The logged-in user, read once at construction, picks between the buyer button
 * set and the admin button set.
 */
package com.peldalix.client.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.ActivityLauncher;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.MemberaddressResults;
import com.peldalix.client.model.OrderListResults.ObjBean.ListBean;
import com.peldalix.client.model.OrderOperateResults;
import com.peldalix.client.model.parameter.OrderListParameter;
import com.peldalix.client.model.parameter.PayParameter;
import com.peldalix.client.presenter.AddressPresenter;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.adress.AddaddressParameterActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.order.ComeBackApplyActivity;
import com.peldalix.client.ui.order.ComeBackDetailsActivity;
import com.peldalix.client.ui.order.OrderDetailsActivity;
import com.peldalix.client.ui.order.OrderListActivity;
import com.peldalix.client.ui.order.PaymentActivity;
import com.peldalix.client.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.litepal.LitePal;

/**
 * orderList is refreshed from the inherited items only inside the four count and lookup overrides,
 * so getGroupView and getChildView read whatever list those methods last copied.
 */
public class OrderListAdapter extends ExpandableDataAdapter {

    /**
     * Key removed from OrderListActivity.loadedTypes just before the raffle page opens.
     */
    private String listTag;

    //图片配置：加载中和加载失败的占位图
    private ILoader.Options imageOptions = new ILoader.Options(R.mipmap.bg_default_square_img_loading,
            R.mipmap.bg_default_square_img_loading);
    //上下文
    private Activity activity = null;
    //数据列表
    private List<ListBean> orderList = new ArrayList<>();
    //组件管理
    private LayoutInflater inflater = null;

    /**
     * Owned by the hosting screen; it receives message 2000 carrying a Bundle for cancel and
     * pickup, and empty message 99 after a delete or admin operate call finishes or fails.
     */
    private Handler handler = null;

    /**
     * Parsed from the JSON string stored under "saveLoginUserData"; getIsadmin() equal to 1
     * switches every last child row to the admin buttons.
     */
    private final LoginResults.ObjBean loginUser;

    public OrderListAdapter(Activity context, Handler pHandler, String listTag) {
        super(context);
        this.listTag = listTag;
        activity = context;
        handler = pHandler;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Read once here, so a different login takes effect only in an adapter built afterwards.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
    }

    @Override
    public int getGroupCount() {
        // Re-pointing orderList on each call keeps the view methods in step when the parent
        // replaces items.
        orderList = items;
        return (CommonUtils.isListEmpty(orderList)) ?
                0 :
                orderList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        orderList = items;
        return (CommonUtils.isListEmpty(orderList)) ?
                0 :
                orderList.get(groupPosition).getGoodsinfo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        orderList = items;
        // Returns null for an empty list instead of indexing into it.
        return (CommonUtils.isListEmpty(orderList)) ?
                null :
                orderList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        orderList = items;
        // Same guard as getGroup, but one level deeper: the order at groupPosition, then its goods
        // entry at childPosition.
        return (CommonUtils.isListEmpty(orderList)) ?
                null :
                orderList.get(groupPosition).getGoodsinfo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; child ids repeat across groups because only childPosition is
        // returned.
        return groupPosition;
    }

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

        // The fresh holder is used only when a new view is inflated; a recycled view swaps in the
        // holder stored in its tag.
        GroupViewHolder holder = new GroupViewHolder();
        ListBean item = orderList.get(groupPosition);
        if (CommonUtils.isNull(convertView)) {//首次绘制

            // Inflated without a parent, so the row layout is sized by the list itself.
            convertView = inflater.inflate(R.layout.item_group_order_list_layout, null);
            //支付状态
            holder.payStatusLabel = (TextView) convertView.findViewById(R.id.tv_pay_status);
            //订单编号
            holder.orderSnLabel = (TextView) convertView.findViewById(R.id.tv_ordersn);
            //订单日期
            holder.dateTimeLabel = (TextView) convertView.findViewById(R.id.tv_order_date_time);
            //是否保价
            holder.reassuringImage = (ImageView) convertView.findViewById(R.id.imageisReassuring);
            //是否自助
            holder.zizhuLabel = (TextView) convertView.findViewById(R.id.imageiszizhu);

            //头像区域
            holder.avatarLayout = (LinearLayout) convertView.findViewById(R.id.avatar_bg);
            //头像
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.avatar);
            //姓名
            holder.realNameLabel = (TextView) convertView.findViewById(R.id.displayName);
            //电话
            holder.mobileLabel = (TextView) convertView.findViewById(R.id.mobile);

            // The tag stores the holder so that recycled views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        //订单号
        holder.orderSnLabel.setText(item.getOrdersn());
        //订单生成日期
        holder.dateTimeLabel.setText(item.getCreatetime());

        //设置订单状态文字
        if (String.valueOf(item.getStatus()).trim().equals("0")) {
            // Status 0 is split by order flag: 0 plain unpaid, 1 reserved, 2 expired. Any other
            // flag leaves the label text as it was.
            switch (item.getOrderFlag()) {
                case 0:
                    holder.payStatusLabel.setText("待支付");
                    break;
                case 1:
                    holder.payStatusLabel.setText("待支付(预定)");
                    break;
                case 2:
                    holder.payStatusLabel.setText("待支付(失效)");
                    break;
            }
        } else {
            // Any other status is looked up by its string form in App.orderStatusNames, so status
            // 3 uses the entry under key "3".
            holder.payStatusLabel.setText(App.orderStatusNames.get(String.valueOf(item.getStatus())));
        }

        //设置是否保险
        if (item.isReassuring.equals("2")) {
            // The insured marker shows only when isReassuring equals "2"; both branches set
            // visibility because the view may be recycled.
            CommonUtils.setViewVisible(holder.reassuringImage, true);
        } else {
            CommonUtils.setViewVisible(holder.reassuringImage, false);
        }
        //是否自助
        CommonUtils.setViewVisible(holder.zizhuLabel, (item.sign.equals("999-070")));

        //有头像时显示下单人信息
        if (StringFilter.nullToEmpty(item.avatar).length() > 0) {
            // A non-blank avatar marks an order shown with its placer's details; getChildView
            // tests the same value to hide every action button and to set fromother on the detail
            // screens.
            holder.avatarLayout.setVisibility(View.VISIBLE);

            // The avatar loads with the app-wide head photo options rather than the goods
            // placeholder options.
            ILFactory.getLoader().loadNet(holder.avatarImage, item.avatar, App.headPhotoOptions);

            holder.realNameLabel.setText(item.realname);

            holder.mobileLabel.setText(item.getMobile());
        } else {
            // Hidden explicitly so a recycled row from an avatar order does not keep the old name
            // and phone.
            holder.avatarLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // As in getGroupView, this holder is replaced by the tag when convertView is reused.
        ChildViewHolder holder = new ChildViewHolder();

        ListBean.GoodsinfoBean item = orderList.get(groupPosition).getGoodsinfo().get(childPosition);

        // A null goods entry yields a null row view instead of an inflated one.
        if (CommonUtils.isNull(item)) {
            return null;
        }

        if (CommonUtils.isNull(convertView)) {//首次绘制

            convertView = inflater.inflate(R.layout.item_child_order_list_layout, null);
            //cell个体部分的背景
            holder.centerLayout = (RelativeLayout) convertView.findViewById(R.id.rl_center);
            //产品图片
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_goods);
            //物品的名称
            holder.goodsNameLabel = (TextView) convertView.findViewById(R.id.tv_goods_name);
            //描述信息
            holder.goodsDescLabel = (TextView) convertView.findViewById(R.id.tv_desc);
            //价格
            holder.priceLabel = (TextView) convertView.findViewById(R.id.tv_price);
            //个数
            holder.countLabel = (TextView) convertView.findViewById(R.id.tv_count);
            //物品总价
            holder.sumPriceLabel = (TextView) convertView.findViewById(R.id.tv_sum_price);
            //简单的总计文字
            holder.totalLabel = (TextView) convertView.findViewById(R.id.tv_sum);
            //操作区域
            holder.comeBackButton = (Button) convertView.findViewById(R.id.btn_comeback);
            holder.pickUpButton = (Button) convertView.findViewById(R.id.btn_pick_up);
            holder.payButton = (Button) convertView.findViewById(R.id.btn_pay_btn);
            holder.cancelButton = (Button) convertView.findViewById(R.id.btn_order_cancel);
            holder.deleteButton = (Button) convertView.findViewById(R.id.btn_pay_delete);

            holder.raffleButton = (Button) convertView.findViewById(R.id.btn_to_raffle);

            holder.reassuringButton = (Button) convertView.findViewById(R.id.btisReassuring);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // These tags hold the whole order; showCancelOrderDialog and showPickupDialog cast them
        // back to ListBean.
        holder.comeBackButton.setTag(orderList.get(groupPosition));
        holder.pickUpButton.setTag(orderList.get(groupPosition));
        holder.payButton.setTag(orderList.get(groupPosition));
        holder.cancelButton.setTag(orderList.get(groupPosition));
        // A new OrderTag is built on every bind, so openOrderDetail always reads the data of the
        // row currently shown.
        OrderTag orderTag = new OrderTag();
        orderTag.setGoodsName(item.getGoodname());
        orderTag.setGoodsId(item.getIdgoods());
        // Order id and status are boxed into Integer fields here; openOrderDetail turns them back
        // into strings.
        orderTag.setOrderId(Integer.valueOf(orderList.get(groupPosition).getOrderid()));
        orderTag.setStatus(Integer.valueOf(orderList.get(groupPosition).getStatus()));
        orderTag.refundFlag = orderList.get(groupPosition).getRefundflag();
        // hasAvatar defaults to false, so it needs no reset branch for orders without an avatar.
        if (StringFilter.nullToEmpty(orderList.get(groupPosition).avatar).length() > 0)
            orderTag.hasAvatar = true;
        holder.centerLayout.setTag(orderTag);

        //绘制产品图片
        ILFactory.getLoader().loadNet(holder.goodsImage, item.getImgpath(), imageOptions);
        //物品的名称
        holder.goodsNameLabel.setText(item.getGoodname());
        //描述信息
        holder.goodsDescLabel.setText(item.getDescription());
        //个数
        holder.countLabel.setText(String.valueOf(item.getCount()));
        //价格
        String price = "" + item.getMarketprice();

        //去掉小数末尾多余的0和小数点
        while (price.contains(".") && (price.endsWith("0") || price.endsWith("."))) {
            // Trailing zeros, then a bare point, are stripped only when the text has a point. For
            // example 12.50 becomes 12.5, 12.0 becomes 12, and 100 stays 100.
            price = price.substring(0, price.length() - 1);
        }

        // The unit price is shown with the yen sign, while the order total below goes through
        // CommonUtils.formatDecimal.
        holder.priceLabel.setText("￥" + price);
        // The status as a string drives both updateChildButtons and the admin approval check.
        final String statusText = String.valueOf(orderList.get(groupPosition).getStatus());
        //是否为此订单下的最后一个物品
        if (getChildrenCount(groupPosition) == childPosition + 1) {
            //设置总计和订单消费总价
            CommonUtils.setViewVisible(holder.totalLabel, true);
            CommonUtils.setViewVisible(holder.sumPriceLabel, true);

            // The order total is shown only on the last goods row, because it belongs to the whole
            // order.
            holder.sumPriceLabel.setText("￥" + CommonUtils.formatDecimal("" + orderList.get(groupPosition).getSumprice()));

            // Buyer path: updateChildButtons sets the base button set, and the checks below then
            // override it.
            if (loginUser.getIsadmin() != 1) {//普通用户
                //设置操作按钮显示
                updateChildButtons(holder, statusText, orderList.get(groupPosition).getNoperiod());
                // A refund flag of 1 hides the return button even when updateChildButtons showed
                // it.
                if (orderList.get(groupPosition).getRefundflag() == 1) {
                    CommonUtils.setViewVisible(holder.comeBackButton, false);
                }
                // Order flag 2, shown as expired in the group row, hides pay and cancel and stores
                // false under rlCentertag; other flags store true.
                if (orderList.get(groupPosition).getOrderFlag() == 2) {
                    CommonUtils.setViewVisible(holder.payButton, false);
                    CommonUtils.setViewVisible(holder.cancelButton, false);
                    holder.centerLayout.setTag(R.id.rlCentertag, false);
                } else {
                    holder.centerLayout.setTag(R.id.rlCentertag, true);
                }
                if (orderList.get(groupPosition).getOrderFlag() == 2) {
                    // Expired orders get the delete button whatever the status branch chose.
                    CommonUtils.setViewVisible(holder.deleteButton, true);
                }
            } else {//管理员
                // Admin path: the return button is relabelled to call the buyer, and its click
                // stores the order's mobile in phoneNumber for callClickListener to read.
                holder.comeBackButton.setText("联系买家");
                CommonUtils.setViewVisible(holder.comeBackButton, true);
                holder.comeBackButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View clickedView) {
                        ListBean itemTag = orderList.get(groupPosition);
                        phoneNumber = itemTag.getMobile();
                        ConfirmDialog.show(context, "联系买家", "是否拨打买家电话", getString3(R.string.msg_cancel),
                                getString3(R.string.msg_call), null, callClickListener);
                    }
                });

                // Only status 4 turns the pickup button into a return approval; every other status
                // hides it for admins.
                if (Integer.parseInt(statusText) == Integer.parseInt("4")) {
                    CommonUtils.setViewVisible(holder.pickUpButton, true);
                    holder.pickUpButton.setEnabled(true);

                    holder.pickUpButton.setText("退货审批");
                    holder.pickUpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {

                            // The first listener calls operateOrder with target status 3, the
                            // second with target 5, and both pass the current status.
                            ConfirmDialog.show(context, "退货审批", "是否同意退货", "不同意", "同意", new View.OnClickListener() {
                                @Override
                                public void onClick(View clickedView) {
                                    operateOrder(orderList.get(groupPosition).getOrderid(), Integer.parseInt(statusText), Integer.parseInt("3"));
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View clickedView) {
                                    operateOrder(orderList.get(groupPosition).getOrderid(), Integer.parseInt(statusText), Integer.parseInt("5"));
                                }
                            });
                        }
                    });
                } else {
                    CommonUtils.setViewVisible(holder.pickUpButton, false);
                }
            }

            //获奖状态
            int awardStatus = orderList.get(groupPosition).awardFlag;
            // Label first, visibility after; flags other than 1 and 2 get an empty label and a
            // hidden button.
            setAwardButtonText(holder.raffleButton, awardStatus);
            //抽奖区域
            if (awardStatus == 1 || awardStatus == 2) {
                CommonUtils.setViewVisible(holder.raffleButton, true);
                holder.raffleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        // The order is read again from orderList at click time, using the captured
                        // groupPosition.
                        openAwardPage(orderList.get(groupPosition));
                    }
                });
            } else {
                CommonUtils.setViewVisible(holder.raffleButton, false);
            }

            // Runs after both the buyer and admin branches, so an order with an avatar ends with
            // every action button hidden.
            if (StringFilter.nullToEmpty(orderList.get(groupPosition).avatar).length() > 0) {
                CommonUtils.setViewVisible(holder.payButton, false);
                CommonUtils.setViewVisible(holder.cancelButton, false);
                CommonUtils.setViewVisible(holder.comeBackButton, false);
                CommonUtils.setViewVisible(holder.pickUpButton, false);
                CommonUtils.setViewVisible(holder.deleteButton, false);
                CommonUtils.setViewVisible(holder.raffleButton, false);
            }
        } else {

            // Rows that are not last hide totals and buttons explicitly, since a recycled view may
            // come from a last row.
            CommonUtils.setViewVisible(holder.totalLabel, false);
            CommonUtils.setViewVisible(holder.sumPriceLabel, false);
            CommonUtils.setViewVisible(holder.payButton, false);
            CommonUtils.setViewVisible(holder.cancelButton, false);
            CommonUtils.setViewVisible(holder.comeBackButton, false);
            CommonUtils.setViewVisible(holder.pickUpButton, false);
            CommonUtils.setViewVisible(holder.deleteButton, false);
            CommonUtils.setViewVisible(holder.raffleButton, false);

        }
        // One message, Bundle and parameter are created per bind and shared by this row's cancel
        // and pickup listeners; each confirm overwrites their fields before sending.
        Message msg = handler.obtainMessage();
        msg.what = 2000;
        Bundle args = new Bundle();
        final OrderListParameter parameter = new OrderListParameter();

        //注册一个查看订单详情的条目点击事件
        holder.centerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                try {
                    // Exceptions from opening a detail screen, such as a tag that is not an
                    // OrderTag, are printed and the click is dropped.
                    openOrderDetail(clickedView);
                } catch (Exception pException) {
                    pException.printStackTrace();
                }

            }
        });

        // Buyer listeners are attached only here; the admin listeners for the return and pickup
        // buttons were set earlier in this method.
        if (loginUser.getIsadmin() != 1) {//普通用户
            //取消订单
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // The clicked view is passed on so the dialog can read the order from its tag.
                    showCancelOrderDialog(clickedView, parameter, args, msg);
                }
            });
            //确认收货
            holder.pickUpButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clickedView) {
                    showPickupDialog(clickedView, parameter, args, msg);
                }
            });
            //去支付
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // Payment needs only the order id, which openPayment wraps in a PayParameter.
                    openPayment(orderList.get(groupPosition));
                }
            });
            //去申请退货
            holder.comeBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    openComeBackApply(orderList.get(groupPosition));
                }
            });
            //删除此订单
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // Looked up at click time from the captured position, not from a button tag.
                    ListBean itemTag = orderList.get(groupPosition);
                    confirmDeleteOrder(itemTag);
                }
            });
        }

        // The insured button is hidden on every child row; the insured state shows only in the
        // group row.
        CommonUtils.setViewVisible(holder.reassuringButton, false);

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child is selectable, so taps on child rows reach the list.
        return true;
    }

    //分组项（父项）绑定数据的容器
    private class GroupViewHolder {
        GroupViewHolder() {
        }

        //支付状态
        TextView payStatusLabel;
        //订单编号
        TextView orderSnLabel;
        //日期
        TextView dateTimeLabel;
        //是否包险
        ImageView reassuringImage;
        //是否自助
        TextView zizhuLabel;

        //头像区域
        LinearLayout avatarLayout;
        //头像
        ImageView avatarImage;
        //姓名
        TextView realNameLabel;
        //电话
        TextView mobileLabel;
    }

    //有数据行（子项）绑定数据的容器
    private class ChildViewHolder {
        ChildViewHolder() {
        }

        //个体主体的背景
        RelativeLayout centerLayout;
        //物品预览图片
        ImageView goodsImage;
        //物品的名称
        TextView goodsNameLabel;
        //描述信息
        TextView goodsDescLabel;
        //价格
        TextView priceLabel;
        //个数
        TextView countLabel;
        //订单总价
        TextView sumPriceLabel;
        //简单的总计文字
        TextView totalLabel;
        //支付订单的按钮
        Button payButton;
        //取消订单的按钮
        Button cancelButton;
        //申请退货
        Button comeBackButton;
        //确认收货按钮
        Button pickUpButton;
        //删除订单按钮
        Button deleteButton;
        //保价商品按钮
        Button reassuringButton;
        //抽奖按钮
        Button raffleButton;

    }

    //订单内容键值或标签对象
    private class OrderTag {
        /**
         * Snapshot of one goods row, read by openOrderDetail to choose and fill the detail screen.
         */
        String goodsName;
        String goodsId;
        Integer orderId;
        Integer status;
        /**
         * Copied from the order's refund flag and passed on as canComeBack for the return detail
         * screen.
         */
        public Integer refundFlag;
        /**
         * Set when the order has a non-blank avatar; passed as fromother to both detail screens.
         */
        boolean hasAvatar = false;

        OrderTag() {
        }

        //获取或设置商品名
        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String pGoodsName) {
            this.goodsName = pGoodsName;
        }

        //获取或设置订单物品id
        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String pGoodsId) {
            this.goodsId = pGoodsId;
        }

        //获取或设置订单id
        public Integer getOrderId() {
            return orderId;
        }

        public void setOrderId(Integer pOrderId) {
            this.orderId = pOrderId;
        }

        //获取或设置订单状态码
        public Integer getStatus2() {
            return status;
        }

        public void setStatus(Integer pStatus) {
            this.status = pStatus;
        }
    }


    /**
     * Loads the current user's addresses through AddressPresenter and, in its callback, opens the
     * edit screen when any exist, otherwise the add screen, passing regionTowID on.
     */
    public static void openAddressForRegion(String regionTowID, Activity activity) {
        Function1 listener = new Function1() {
            @Override
            public Object invoke(Object o) {
                // The callback value is cast to the address list; a null or empty list leads to
                // the add screen.
                List<MemberaddressResults.ObjBean> mobjBeanList = (List<MemberaddressResults.ObjBean>) o;
                if (mobjBeanList != null && mobjBeanList.size() > 0) {
                    openEditAddress(regionTowID, activity);
                } else {
                    openAddAddressActivity(regionTowID, activity);
                }
                return null;
            }
        };

        AddressPresenter addressPresenter = new AddressPresenter();
        // The member id comes from MainActivity.currentUser, so that user must be set before this
        // is called.
        addressPresenter.loadMemberAddresses("" + MainActivity.currentUser.getId(), listener);
    }

    public static void openAddAddressActivity(String regionTowID, Activity activity) {
        Bundle args = new Bundle();
        // A null region is passed as an empty string so the next screen always finds the key.
        args.putString("REGIONTWOID", regionTowID == null ? "" : regionTowID);

        //跳转
        ActivityLauncher.launch(activity, AddaddressParameterActivity.class, args);
    }

    public static void openEditAddress(String regionTowID, Activity activity) {

        // Reads addresses from the local LitePal store, not from the presenter result. get(0)
        // needs at least one stored row.
        List<MemberaddressResults.ObjBean> mobjBeanList = LitePal.findAll(MemberaddressResults.ObjBean.class);
        AddaddressParameterActivity.Companion.start(activity, mobjBeanList.get(0), regionTowID == null ? "" : regionTowID);
    }

    private void setAwardButtonText(final Button button, int awardFlag) {
        // Flag 2 gives "我的奖品", flag 1 gives "去抽奖", and any other flag gives empty text.
        button.setText(awardFlag == 2 ? "我的奖品" : (awardFlag == 1) ? "去抽奖" : "");
    }

    //打开领奖的页面
    private void openAwardPage(ListBean thisOrder) {

        // Flag 1 opens the raffle page and flag 2 the prize page; a null URL returns without
        // opening anything.
        if (thisOrder.awardFlag == 1) {//去抽奖-H5
            if (thisOrder.awardUrl == null)
                return;
            // Dropping this list's tag from loadedTypes happens only for the raffle path, just
            // before leaving for the web page.
            OrderListActivity.loadedTypes.remove(listTag);
            WebActivity.start((Activity) context, thisOrder.awardUrl == null ? "https://www.baidu.com" : thisOrder.awardUrl, "去抽奖");
        } else if (thisOrder.awardFlag == 2) {//我的奖品-H5

            if (thisOrder.prizeUrl == null)
                return;

            WebActivity.start((Activity) context, thisOrder.prizeUrl == null ? "https://www.baidu.com" : thisOrder.prizeUrl, "我的奖品");
        }

    }

    private void confirmDeleteOrder(final ListBean itemTag) {
        //弹出确认框
        ConfirmDialog.show(activity, getString3(R.string.msg_order_delete_dialog_titile),
                getString3(R.string.msg_order_delete_dialog_content),
                getString3(R.string.msg_cancel), getString3(R.string.msg_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        // Delete result and failure both send empty message 99; the response
                        // content is not checked before the handler is told.
                        ApiServices.getOrderApi().deleteOrder(itemTag.getOrderid())
                                .compose(XApi.getApiTransformer())
                                .compose(XApi.getScheduler())
                                .subscribe(new ApiSubcriber() {
                                    @Override
                                    public void onNext(Object o) {
                                        onResult((OrderOperateResults) o);
                                    }

                                    @Override
                                    protected void onFail(NetError error) {
                                        handler.sendEmptyMessage(99);
                                    }

                                    public void onResult(OrderOperateResults rst) {

                                        handler.sendEmptyMessage(99);
                                    }
                                });
                    }
                });
    }

    /**
     * Written by the admin call button's click just before the dialog shows, and read by
     * callClickListener.
     */
    private String phoneNumber;
    /**
     * On Android 6 and later a missing CALL_PHONE permission is requested with code 1001 and no
     * call is made on this tap. Once granted, the call starts directly.
     */
    private final View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                //判断是否有权限
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1001);

                } else {

                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));

                    context.startActivity(intent);

                }
            } else {
                // Below Android 6 the permission is granted at install time, so the call starts
                // without a runtime check.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));

                context.startActivity(intent);
            }

        }
    };

    /**
     * 显示取消订单弹出对话框
     *
     * @param clickedView
     */
    private void showCancelOrderDialog(final View clickedView, final OrderListParameter parameter, final Bundle args, final Message msg) {

        // The tag was set to the whole order in getChildView.
        final ListBean itemTag = (ListBean) clickedView.getTag();

        ConfirmDialog.show(activity, getString3(R.string.msg_order_cancel_dialog_titile),
                getString3(R.string.msg_order_cancel_dialog_content),
                getString3(R.string.msg_cancel), getString3(R.string.msg_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        // Cancelling sends the current status with target status -1, which
                        // updateChildButtons later shows with only the delete button.
                        parameter.setOrderstatu(itemTag.getStatus());
                        parameter.setOrderID(itemTag.getOrderid());
                        parameter.setTargetOrderStatus(Integer.valueOf("-1"));
                        // The screen's Handler reads the parameter back under this key.
                        args.putSerializable("BuyCarAdapterDelData", parameter);
                        msg.setData(args);
                        // Message.obtain(msg) sends a copy, so the shared template stays usable
                        // for later clicks on this row.
                        handler.sendMessage(Message.obtain(msg));
                    }
                });
    }

    private void openComeBackApply(ListBean itemTag) {
        //申请退货 Activity;
        GoodsModel model = new GoodsModel();
        // The return screen gets the order id as a string together with the current status.
        model.setOrderstatus(itemTag.getStatus());
        model.setIdorder(String.valueOf(itemTag.getOrderid()));

        ComeBackApplyActivity.start(activity, model);
    }


    /**
     * 打开支付界面
     *
     * @param itemTag
     */
    private void openPayment(ListBean itemTag) {

        PayParameter modelParameter = new PayParameter();
        // Only the order id is passed; amounts are not carried from this list.
        modelParameter.setIdorder(String.valueOf(itemTag.getOrderid()));

        PaymentActivity.start(activity, modelParameter);
    }


    /**
     * 显示确认收货弹出对话框
     *
     * @param clickedView
     */
    private void showPickupDialog(final View clickedView, final OrderListParameter parameter, final Bundle args, final Message msg) {
        // Same shape as the cancel dialog, but with target status 3 instead of -1.
        final ListBean itemTag = (ListBean) clickedView.getTag();

        ConfirmDialog.show(activity, getString3(R.string.msg_order_pickup_dialog_titile),
                getString3(R.string.msg_order_pickup_dialog_content),
                getString3(R.string.msg_cancel), getString3(R.string.msg_ok),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        parameter.setOrderstatu(itemTag.getStatus());
                        parameter.setOrderID(itemTag.getOrderid());
                        parameter.setTargetOrderStatus(Integer.valueOf("3"));
                        args.putSerializable("BuyCarAdapterDelData", parameter);
                        msg.setData(args);
                        handler.sendMessage(Message.obtain(msg));
                    }
                });
    }

    /**
     * 打开查看订单的页面
     * @param clickedView
     */
    private void openOrderDetail(View clickedView) {
        // Statuses 4, 5 and 6 open ComeBackDetailsActivity with goods id, name and refund flag;
        // any other status, for example 3, opens OrderDetailsActivity.
        OrderTag orderTag = (OrderTag) clickedView.getTag();

        GoodsModel model;

        // A null status becomes "null" here, which falls into the order-details branch.
        String statusText = String.valueOf(orderTag.getStatus2());

        if (!statusText.equals("4") && !statusText.equals("5") && !statusText.equals("6"))//订单详情
        {
            model = new GoodsModel();
            model.setOrderstatus(orderTag.getStatus2());
            model.setIdorder(String.valueOf(orderTag.getOrderId()));
            // Lets the detail screen know the order carries placer details.
            model.fromother = orderTag.hasAvatar;


            OrderDetailsActivity.start(activity, model);


        } else {

            model = new GoodsModel();
            model.setGoodsID(orderTag.getGoodsId());
            model.setGoodsTitle(orderTag.getGoodsName());
            model.setOrderstatus(orderTag.getStatus2());
            model.setIdorder(String.valueOf(orderTag.getOrderId()));
            // refundFlag is copied into canComeBack only on the return details path.
            model.canComeBack = orderTag.refundFlag;
            model.fromother = orderTag.hasAvatar;

            ComeBackDetailsActivity.start(activity, model);

        }

    }

    /**
     * Sets pay, cancel, return, pickup and delete for a buyer from the status string; the raffle
     * and insured buttons are left to the caller.
     */
    private void updateChildButtons(ChildViewHolder holder, String statusText, int noperiod) {

        if ("0".equals(statusText)) {//待支付

            //设置支付和取消的按钮显示
            CommonUtils.setViewVisible(holder.payButton, true);
            // Status 0 shows pay and cancel and hides the rest.
            CommonUtils.setViewVisible(holder.cancelButton, true);
            //隐藏其他
            CommonUtils.setViewVisible(holder.comeBackButton, false);
            CommonUtils.setViewVisible(holder.pickUpButton, false);
            CommonUtils.setViewVisible(holder.deleteButton, false);
        } else if ("1".equals(statusText)
                || "2".equals(statusText)
                ) {
            // Status 2 adds the pickup button, and status 1 hides it; the return button is decided
            // just below for both.
            if ("2".equals(statusText)) {
                //显示确认收货按钮
                CommonUtils.setViewVisible(holder.comeBackButton, false);
                CommonUtils.setViewVisible(holder.pickUpButton, true);
            } else {
                CommonUtils.setViewVisible(holder.pickUpButton, false);
            }

            // Returns are allowed only when noperiod is zero or less; for example 0 shows the
            // button and 3 hides it.
            if (noperiod <= 0) {
                CommonUtils.setViewVisible(holder.comeBackButton, true);
            } else {
                CommonUtils.setViewVisible(holder.comeBackButton, false);
            }

            //隐藏其他
            CommonUtils.setViewVisible(holder.payButton, false);
            CommonUtils.setViewVisible(holder.cancelButton, false);
            CommonUtils.setViewVisible(holder.deleteButton, false);

        } else if ("6".equals(statusText)) {
            //隐藏
            CommonUtils.setViewVisible(holder.payButton, false);
            CommonUtils.setViewVisible(holder.cancelButton, false);
            CommonUtils.setViewVisible(holder.comeBackButton, false);
            CommonUtils.setViewVisible(holder.pickUpButton, false);
            CommonUtils.setViewVisible(holder.deleteButton, false);

        } else if ("-1".equals(statusText)) {
            //隐藏
            CommonUtils.setViewVisible(holder.payButton, false);
            CommonUtils.setViewVisible(holder.cancelButton, false);
            CommonUtils.setViewVisible(holder.comeBackButton, false);
            CommonUtils.setViewVisible(holder.pickUpButton, false);
            // Status -1 shows only the delete button.
            CommonUtils.setViewVisible(holder.deleteButton, true);
        } else if ("3".equals(statusText)) {
            //显示申请退货按钮
            if (noperiod <= 0) {
                // Status 3 uses the same noperiod rule as statuses 1 and 2 for the return button.
                CommonUtils.setViewVisible(holder.comeBackButton, true);
            } else {
                CommonUtils.setViewVisible(holder.comeBackButton, false);
            }
            //隐藏
            CommonUtils.setViewVisible(holder.payButton, false);
            CommonUtils.setViewVisible(holder.cancelButton, false);
            CommonUtils.setViewVisible(holder.pickUpButton, false);
            CommonUtils.setViewVisible(holder.deleteButton, false);

        } else if ("7".endsWith(statusText)) {
            //隐藏
            CommonUtils.setViewVisible(holder.payButton, false);
            CommonUtils.setViewVisible(holder.cancelButton, false);
            CommonUtils.setViewVisible(holder.comeBackButton, false);
            CommonUtils.setViewVisible(holder.pickUpButton, false);
            CommonUtils.setViewVisible(holder.deleteButton, false);

        } else {
            //隐藏
            CommonUtils.setViewVisible(holder.payButton, false);
            CommonUtils.setViewVisible(holder.cancelButton, false);
            CommonUtils.setViewVisible(holder.comeBackButton, false);
            CommonUtils.setViewVisible(holder.pickUpButton, false);
            CommonUtils.setViewVisible(holder.deleteButton, false);
        }
    }

    public void operateOrder(int orderid, int orderstatu, int targetStatus) {

        // Used by the admin return approval. It sends the current and target status, then signals
        // the Handler with empty message 99.
        ApiServices.getOrderApi().operateOrder(Integer.valueOf(orderid), orderstatu, targetStatus)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubcriber() {
                    @Override
                    public void onNext(Object o) {
                        onResult((OrderOperateResults) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        handler.sendEmptyMessage(99);
                    }

                    public void onResult(OrderOperateResults rst) {
                        // The server message is toasted in both branches before the Handler is
                        // told.
                        if ("S_000001".equals(rst.getCode())) {
                            CommonUtils.showToast(rst.getMsg());
                        } else {
                            CommonUtils.showToast(rst.getMsg());
                        }
                        handler.sendEmptyMessage(99);
                    }
                });
    }
}
