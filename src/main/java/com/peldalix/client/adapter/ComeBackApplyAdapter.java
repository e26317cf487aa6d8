/*
 * Binds the goods of one order, held as an OrderDetailsResults in data, into rows of a
 * return-application list: one goods entry per row, the order header on the first row, and the
 * reason and remark block on the last. Tapping a row's background image opens a bottom dialog of
 * reasons backed by ReasonDialogAdapter, which reports the choice through the static reasonDialog,
 * reasonView and selectedReasonId fields. remarkEdit doubles as a first-bind flag, so the default
 * reason and the remark text are seeded once and later binds keep what the user chose or typed.
 */
package com.peldalix.client.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.ComeBackReasonResults;
import com.peldalix.client.model.OrderDetailsResults;

public class ComeBackApplyAdapter extends BaseDataAdapter {

    private ILoader.Options imageOptions = new ILoader.Options(
            R.mipmap.bg_default_square_img_loading,
            R.mipmap.bg_default_square_img_loading);
    private Context context = null;
    private OrderDetailsResults orderDetails = null;
    private LayoutInflater inflater = null;
    private ComeBackReasonResults reasonResults = null;
    // Shared with ReasonDialogAdapter, which updates the chosen reason from the dialog.
    public static Dialog reasonDialog;
    public static TextView reasonView;
    /**
     * This is 0 until the first bind sets it to the first reason's id.
     */
    public static int selectedReasonId = 0;
    /**
     * Null until the first getView call; that null state is what makes the first bind seed the
     * remark text and the default reason.
     */
    public EditText remarkEdit;

    public ComeBackApplyAdapter(Context context, ComeBackReasonResults reasonResults) {
        super(context);
        this.context = context;
        this.reasonResults = reasonResults;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Re-reads data into orderDetails on each call and counts its goods entries; a null order or a
     * null obj gives 0 rows. For example, three goods give rows 0 to 2, with the header on row 0
     * and the bottom block on row 2.
     */
    @Override
    public int getCount() {
        this.orderDetails = (OrderDetailsResults) this.data;
        return CommonUtils.isNull(this.orderDetails) ?
                0 :
                CommonUtils.isNull(this.orderDetails.getObj()) ?
                        0 :
                        this.orderDetails.getObj().getGoodsInfo().size();
    }

    /**
     * Follows the same null chain as getCount, returning null where getCount returns 0.
     */
    @Override
    public Object getItem(int i) {
        this.orderDetails = (OrderDetailsResults) this.data;
        return CommonUtils.isNull(this.orderDetails) ?
                null :
                CommonUtils.isNull(this.orderDetails.getObj()) ?
                        null :
                        this.orderDetails.getObj().getGoodsInfo().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The list only asks for positions below getCount, which is 0 while orderDetails or its obj is
     * null, so they are used here without checks.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // This fresh holder is kept only when a new row is inflated; a recycled row swaps it for
        // the holder stored in its tag.
        ComeBackViewHolder viewHolder = new ComeBackViewHolder();
        this.orderDetails = (OrderDetailsResults) this.data;
        OrderDetailsResults.ObjBean.GoodsInfoBean goodsInfoBean = (OrderDetailsResults.ObjBean.GoodsInfoBean) this.orderDetails.getObj().getGoodsInfo().get(i);
        if (CommonUtils.isNull(goodsInfoBean))
            return null;
        if (CommonUtils.isNull(view)) {
            view = inflater.inflate(R.layout.item_comeback_apply_list_layout, null);
            viewHolder.ordersnLayout = view.findViewById(R.id.rl_ordersn_layout);
            viewHolder.centerLayout = view.findViewById(R.id.rl_center);
            viewHolder.bottomLayout = view.findViewById(R.id.rl_bottom);

            viewHolder.goodsImage = view.findViewById(R.id.iv_goods_listimg);
            viewHolder.comebackBgImage = view.findViewById(R.id.iv_comeback_bg);
            viewHolder.goodsMsgBgImage = view.findViewById(R.id.iv_goods_msg_bg);
            viewHolder.goodsName = view.findViewById(R.id.tv_goods_name);
            viewHolder.goodsDescription = view.findViewById(R.id.tv_goods_description);
            viewHolder.goodsPrice = view.findViewById(R.id.tv_goods_price);
            viewHolder.goodsCount = view.findViewById(R.id.tv_goods_buy_count);
            viewHolder.buyCountFlag = view.findViewById(R.id.tv_goods_buy_count_flag);

            viewHolder.ordersn = view.findViewById(R.id.tv_ordersn);
            viewHolder.payStatus = view.findViewById(R.id.tv_pay_status);
            viewHolder.ordersnLabel = view.findViewById(R.id.tv_ordersn_label);
            viewHolder.orderDateTime = view.findViewById(R.id.tv_order_date_time);
            viewHolder.sumPrice = view.findViewById(R.id.tv_total);
            viewHolder.sumLabel = view.findViewById(R.id.tv_sum);

            viewHolder.comebackReason = view.findViewById(R.id.tv_comeback);
            viewHolder.remarkText = view.findViewById(R.id.et_comeback);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ComeBackViewHolder) view.getTag();
        }

        // Every goods field is set on each bind, because a recycled row still shows the previous
        // entry.
        ILFactory.getLoader().loadNet(viewHolder.goodsImage, goodsInfoBean.getImgpath(), this.imageOptions);
        viewHolder.goodsName.setText(goodsInfoBean.getGoodname());
        viewHolder.goodsDescription.setText(goodsInfoBean.getDescription());
        // The count goes through string concatenation because setText with an int argument would
        // be read as a resource id.
        viewHolder.goodsPrice.setText("￥" + goodsInfoBean.getMarketprice());
        viewHolder.goodsCount.setText("" + goodsInfoBean.getCount());
        // The remark box in the bottom block shows the order-level return content until the user
        // types, and then keeps the typed text.
        boolean bottom = i == getCount() - 1;
        if (bottom || this.remarkEdit == null)
            viewHolder.remarkText.setText(this.remarkEdit == null ? this.orderDetails.getObj().getReturn_content() : this.remarkEdit.getText().toString());

        // The status is looked up in App.orderStatusNames by its string form.
        viewHolder.payStatus.setText(App.orderStatusNames.get(String.valueOf(this.orderDetails.getObj().getStatus())));
        viewHolder.orderDateTime.setText(this.orderDetails.getObj().getCreatetime());
        viewHolder.ordersn.setText(this.orderDetails.getObj().getOrdersn());
        viewHolder.sumPrice.setText("￥" + this.orderDetails.getObj().getSumprice());

        // The selected reason starts at the first reason, so reasonResults must hold at least one
        // entry. The label shows the selected reason.
        if (this.remarkEdit == null)
            ComeBackApplyAdapter.selectedReasonId = ((ComeBackReasonResults.ObjBean) this.reasonResults.getObj().get(0)).getId();
        viewHolder.comebackReason.setText(getReasonTitle(ComeBackApplyAdapter.selectedReasonId));

        // With a single goods entry, i is both 0 and the last index, so that row shows the header
        // and the bottom block together.
        CommonUtils.setViewVisible(viewHolder.ordersnLayout, i == 0);
        CommonUtils.setViewVisible(viewHolder.bottomLayout, i == getCount() - 1);
        // The buy-count marker shows only for a count above zero.
        CommonUtils.setViewVisible(viewHolder.buyCountFlag, goodsInfoBean.getCount() <= 0 ? false : true);

        // The shared fields point at the bottom block's views once the last row is bound (before
        // that, at the first bound row, which holds the same start values).
        if (bottom || this.remarkEdit == null) {
            this.remarkEdit = viewHolder.remarkText;
            ComeBackApplyAdapter.reasonView = viewHolder.comebackReason;
        }
        // A new listener is set on each bind, replacing any left on a recycled row.
        viewHolder.comebackBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReasonDialog();
            }
        });

        // Copied to a final local so the anonymous touch listener can read it.
        final ComeBackViewHolder touchHolder = viewHolder;
        viewHolder.remarkText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch after its focus is
                // cleared.
                touchHolder.remarkText.clearFocus();
                return false;
            }
        });
        // Every bind asks focus for its remark box, so the row bound last ends up holding it.
        viewHolder.remarkText.requestFocus();
        return view;
    }

    /**
     * Builds a new dialog on every tap and stores it in the static reasonDialog before the reason
     * list can be clicked, since ReasonDialogAdapter dismisses the dialog through that field.
     */
    private void showReasonDialog() {
        ComeBackApplyAdapter.reasonDialog = new Dialog(this.context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_bottom_content, null);
        TextView cancelBtn = contentView.findViewById(R.id.tv_cancel);
        ListView menuList = contentView.findViewById(R.id.lv_menu);
        ReasonDialogAdapter reasonDialogAdapter = new ReasonDialogAdapter(this.context, this.reasonResults);
        menuList.setAdapter(reasonDialogAdapter);
        ComeBackApplyAdapter.reasonDialog.setContentView(contentView);
        // Read after setContentView: the view was inflated with a null parent, so it has no layout
        // params until the dialog attaches it.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        int dialogItemHeight = (int) this.context.getResources().getDimension(R.dimen.dialog_item_height);
        int dialogMaxDividerHeight = (int) this.context.getResources().getDimension(R.dimen.dialog_max_divider_height);
        int itemsCount = this.reasonResults.getObj().size() + 1;
        layoutParams.width = CommonUtils.getScreenWidth(this.context);
        // The height is one item height per reason plus one more, plus the divider allowance. For
        // example, 4 reasons, 50 px items and a 10 px divider give 50 × 5 + 10 = 260 px.
        layoutParams.height = dialogItemHeight * itemsCount + dialogMaxDividerHeight;
        contentView.setLayoutParams(layoutParams);
        // Window settings are applied after setContentView and before show, placing the dialog at
        // the screen bottom with the BottomDialog_Animation style.
        ComeBackApplyAdapter.reasonDialog.getWindow().setGravity(Gravity.BOTTOM);
        ComeBackApplyAdapter.reasonDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        ComeBackApplyAdapter.reasonDialog.show();
        // Cancel only dismisses, leaving the label and selectedReasonId as they were.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComeBackApplyAdapter.reasonDialog.dismiss();
            }
        });
    }

    /**
     * Searches the reasons one by one for the given id.
     */
    private String getReasonTitle(int reasonId) {
        for (Object reason : this.reasonResults.getObj()) {
            if (((ComeBackReasonResults.ObjBean) reason).getId() == reasonId)
                return ((ComeBackReasonResults.ObjBean) reason).getTitle();
        }
        // An id with no match falls back to the first reason's title, so the reason list must not
        // be empty.
        return ((ComeBackReasonResults.ObjBean) this.reasonResults.getObj().get(0)).getTitle();
    }

    /**
     * Holds the row's child views and is stored as the row's tag, so recycled rows skip the
     * findViewById lookups.
     */
    private class ComeBackViewHolder {
        RelativeLayout ordersnLayout;
        RelativeLayout centerLayout;
        RelativeLayout bottomLayout;

        ImageView goodsImage;
        ImageView comebackBgImage;
        ImageView goodsMsgBgImage;
        TextView goodsName;
        TextView goodsDescription;
        TextView goodsPrice;
        TextView goodsCount;
        TextView buyCountFlag;

        TextView ordersn;
        TextView payStatus;
        TextView ordersnLabel;
        TextView orderDateTime;
        TextView sumPrice;
        TextView sumLabel;

        TextView comebackReason;
        EditText remarkText;
    }
}
