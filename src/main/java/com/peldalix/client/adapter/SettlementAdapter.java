/*
 * Renders the checkout list: one row per settled item with its image, name, description, price,
 * count, colour/size summary and gifts. The last row also carries the order-level controls: the
 * coupon bar, the store discount bar with its popup, the quantity input and a strip of gift goods
 * and ticket thumbnails that opens the gift list. The top row shows the label and the card
 * discount lines. The result object is read from the base adapter's data in getCount and cached
 * there, and getItem and getView read that cached copy, so getCount must run before them. Colour
 * and size come either from locally stored extend records looked up by goodsIds or from the item's
 * own extend list, and gifts come from the item unless setGiftWrapParams supplied a list.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.ActivityLauncher;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.PopupHelper;
import com.peldalix.client.model.BuyCarResults;
import com.peldalix.client.model.CashListResults;
import com.peldalix.client.model.GoodsDetailResults;
import com.peldalix.client.model.ProduceorderGiftWrapParameter;
import com.peldalix.client.model.SettlementResults;
import com.peldalix.client.ui.order.SelectCardActivity;
import com.peldalix.client.ui.storegoodsinfo.GiftlistActivity;
import com.peldalix.client.widget.TitleLinebar;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SettlementAdapter extends BaseDataAdapter {
    /**
     * The same square loading image is passed for both arguments of the image options.
     */
    private ILoader.Options imageOptions = new ILoader.Options(R.mipmap.bg_default_square_img_loading, R.mipmap.bg_default_square_img_loading);
    /**
     * Built on the first showDiscountPopup call and reused afterwards, so the popup keeps the
     * discount rows from that first build.
     */
    PopupHelper popupHelper;
    private Activity mActicity = null;
    private SettlementResults mSettlementResults = null;
    private LayoutInflater inflater = null;
    /**
     * Set from outside; a non-empty card id list in it enables the coupon bar and is passed to the
     * card selection screen.
     */
    public CashListResults mCashListResults;
    /**
     * The coupon amount already applied; a value above 0 is shown as a deduction on the coupon
     * bar.
     */
    public double use_card = 0;
    /**
     * Static, so it is shared by every instance; it points at the quantity input of whichever row
     * was bound most recently.
     */
    public static EditText currentEditText = null;
    /**
     * A value of 0 means each row shows its own item count; any other value is shown as the count
     * on every row.
     */
    private final int quantity;
    /**
     * Ids of locally stored extend records; when non-empty they override each item's own extend
     * list for the colour/size text.
     */
    List<Integer> goodsIds;

    public SettlementAdapter(Activity activity, List<Integer> goodsIds, int qquantity, double use_card_amount) {
        super(activity);
        this.mActicity = activity;
        this.quantity = qquantity;
        this.goodsIds = goodsIds;
        this.use_card = use_card_amount;
        inflater = (LayoutInflater) mActicity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The cast caches the base adapter's data here, which is the only place mSettlementResults
        // is assigned; a null result or a null obj gives a count of 0.
        mSettlementResults = (SettlementResults) data;

        return CommonUtils.isNull(mSettlementResults) ? 0 : CommonUtils.isNull(mSettlementResults.getObj()) ? 0 : mSettlementResults.getObj().getList().size();
    }

    @Override
    public Object getItem(int position) {
        return !CommonUtils.isNull(mSettlementResults) && !CommonUtils.isNull(mSettlementResults.getObj()) ? mSettlementResults.getObj().getList().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On a recycled view this fresh holder is discarded in favour of the one kept in the tag.
        SettlementViewHolder settlementViewHolder = new SettlementViewHolder();
        // Reads the copy cached by getCount, so the list must have asked for the count before
        // binding rows.
        SettlementResults.ObjBean.ListBean itemSettlementDetail = mSettlementResults.getObj().getList().get(position);
        // A null entry in the list yields no row view at all.
        if (CommonUtils.isNull(itemSettlementDetail)) {
            return null;
        }

        // Every child view is looked up once when the row is inflated and kept in the holder, so
        // recycled rows skip the lookups.
        if (CommonUtils.isNull(convertView)) {
                convertView = inflater.inflate(R.layout.item_settlement_list_layout, parent, false);
                settlementViewHolder.quantityInput = (EditText) convertView.findViewById(R.id.edit_item_number);
                settlementViewHolder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_method_goods_img);
                settlementViewHolder.label = (TextView) convertView.findViewById(R.id.tv_label);
                settlementViewHolder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
                settlementViewHolder.goodsDesc = (TextView) convertView.findViewById(R.id.tv_goods_des);
                settlementViewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_item_price);
                settlementViewHolder.countText = (TextView) convertView.findViewById(R.id.tv_item_number);
                settlementViewHolder.bgImage = (ImageView) convertView.findViewById(R.id.iv_goods_msg_bg);
                settlementViewHolder.msgLabel = (TextView) convertView.findViewById(R.id.tv_msg_label);
                settlementViewHolder.colorText = (TextView) convertView.findViewById(R.id.tv_color);
                settlementViewHolder.sizeText = (TextView) convertView.findViewById(R.id.tv_size);
                settlementViewHolder.extendLayout = (LinearLayout) convertView.findViewById(R.id.ll_extend);
                settlementViewHolder.useCardBar =  (TitleLinebar) convertView.findViewById(R.id.use_card);
                settlementViewHolder.storeDiscountBar =  (TitleLinebar) convertView.findViewById(R.id.storegoodsinfo);

                settlementViewHolder.expandButton = (TextView)convertView.findViewById(R.id.tv_expand);
                settlementViewHolder.giftBg = (LinearLayout)convertView.findViewById(R.id.gift_bg);
                settlementViewHolder.giftContainer = (LinearLayout)convertView.findViewById(R.id.gift_container);
            settlementViewHolder.cardDiscountText = (TextView)convertView.findViewById(R.id.tv_cardiscount);
            settlementViewHolder.confirmGoodsLayout = (LinearLayout) convertView.findViewById(R.id.list_confirmGoodsInfoVtos);
            settlementViewHolder.goodsContainer = (LinearLayout) convertView.findViewById(R.id.goodscontainer);
                convertView.setTag(settlementViewHolder);
        } else {
            settlementViewHolder = (SettlementViewHolder) convertView.getTag();
        }
        Log.d("SettlementMissHandler", "notify-->use_card== "+use_card);

        ILFactory.getLoader().loadNet(settlementViewHolder.goodsImage, itemSettlementDetail.getImgpath(), imageOptions);
        settlementViewHolder.goodsName.setText(itemSettlementDetail.getGoodname());
        settlementViewHolder.goodsDesc.setText(itemSettlementDetail.getDescription());
        // The market price is formatted by CommonUtils and prefixed with the yuan sign.
        settlementViewHolder.priceText.setText("￥" + CommonUtils.formatDecimal(itemSettlementDetail.getMarketprice() + ""));
        settlementViewHolder.countText.setText(quantity == 0 ? itemSettlementDetail.getCount() + "" : quantity + "");

        // Only the last row hosts the order-level controls; every other row hides them in the else
        // branch.
        if (position == getCount() - 1) {
            CommonUtils.setViewVisible(settlementViewHolder.msgLabel, true);
            CommonUtils.setViewVisible(settlementViewHolder.bgImage, true);
            CommonUtils.setViewVisible(settlementViewHolder.quantityInput, true);
            settlementViewHolder.quantityInput.setEnabled(true);
            settlementViewHolder.quantityInput.setFocusable(true);
            CommonUtils.setViewVisible(settlementViewHolder.useCardBar, true);
            CommonUtils.setViewVisible(settlementViewHolder.storeDiscountBar, true);
            // Coupons count as available only when the card id list is non-empty; the left text
            // then shows the literal count 1, and 0 otherwise, not the size of the list.
            if(null!=mCashListResults&&null!=mCashListResults.getData()&&null!=mCashListResults.getData().getCard_id() && mCashListResults.getData().getCard_id().size()>0){
                // With use_card 20 the right text reads "-￥20.0", since a double is appended; at 0
                // or below it shows the selection prompt instead.
                settlementViewHolder.useCardBar.getrighttextview().setText(use_card>0?"-￥"+use_card:"去选择");
                settlementViewHolder.useCardBar.setlefttextview("￥可用礼券" + 1 + "张");
            }else{
                settlementViewHolder.useCardBar.getrighttextview().setText("暂无优惠");
                settlementViewHolder.useCardBar.setlefttextview("￥可用礼券" + 0 + "张");
            }

            settlementViewHolder.useCardBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Throttled so a double tap cannot open the card screen twice.
                    if (ClickThrottle.isFastClick()) return;
                    if(null!=mCashListResults&&null!=mCashListResults.getData()&&null!=mCashListResults.getData().getCard_id() && mCashListResults.getData().getCard_id().size()>0) {
                        CashListResults.DataBean dataBean = mCashListResults != null ? mCashListResults.getData() : null;
                        Bundle bundle = new Bundle();
                        // The card data bean is passed as a Parcelable under the key supplied by
                        // the card selection screen.
                        bundle.putParcelable(SelectCardActivity.Companion.getExtraKey(), dataBean);
                        ActivityLauncher.start(((Activity) context), SelectCardActivity.class, bundle);
                    }else{
                        CommonUtils.showToast("没有可用的优惠劵");
                    }
                }
            });
            // The store discount is the sum of all discount amounts, for example 5 and 10 give 15,
            // shown as "-￥15"; a sum of 0 or less, or no entries at all, shows the no-discount
            // text.
            int discount = 0;
            if (mSettlementResults.getObj().discountsVtos != null && mSettlementResults.getObj().discountsVtos.size() > 0){

                for (SettlementResults.ObjBean.DiscountsVtosBean discountsVtosBean : mSettlementResults.getObj().discountsVtos) {
                    discount += discountsVtosBean.amount;
                }
                if(discount > 0) {
                    settlementViewHolder.storeDiscountBar.setrighttextview("-￥"+discount);
                }else {
                    settlementViewHolder.storeDiscountBar.setrighttextview("暂无优惠");
                }
            }else{
                settlementViewHolder.storeDiscountBar.setrighttextview("暂无优惠");
            }
            // A final copy is needed so the anonymous click listener can capture the total.
            final int finalDiscount = discount;
            settlementViewHolder.storeDiscountBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v4) {
                    // The popup shows one row per discount plus a summary row with this total.
                    showDiscountPopup(finalDiscount);
                }
            });

            // Both lists must be non-null for the strip to appear, and at least one of them must
            // have entries.
            if(null!=mSettlementResults.getObj().confirmGoodsInfoVtos && null!=mSettlementResults.getObj().confirmTicketInfoVtos) {
                if (mSettlementResults.getObj().confirmGoodsInfoVtos.size() > 0 || mSettlementResults.getObj().confirmTicketInfoVtos.size() > 0) {
                    CommonUtils.setViewVisible(settlementViewHolder.confirmGoodsLayout, true);
                    CommonUtils.setViewVisible(settlementViewHolder.goodsContainer, true);
                    // A recycled row still holds the previous bind's thumbnails, so without this
                    // clear the images would pile up.
                    settlementViewHolder.goodsContainer.removeAllViews();
                    for (SettlementResults.ObjBean.ConfirmGoodsInfoVtos m : mSettlementResults.getObj().confirmGoodsInfoVtos) {
                        ImageView v = (ImageView) LayoutInflater.from(context).inflate(R.layout.goods_image_68x68, null);
                        // Each thumbnail is a 68dp square with a 12dp right gap, converted to
                        // pixels for the current screen.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dp2px(context, 68),
                                CommonUtils.dp2px(context, 68));
                        params.rightMargin = CommonUtils.dp2px(context, 12);
                        v.setLayoutParams(params);
                        ILFactory.getLoader().loadNet(v, m.thumb, imageOptions);
                        settlementViewHolder.goodsContainer.addView(v);
                    }
                    for (SettlementResults.ObjBean.ConfirmTicketInfoVtos m : mSettlementResults.getObj().confirmTicketInfoVtos) {
                        ImageView v = (ImageView) LayoutInflater.from(context).inflate(R.layout.goods_image_68x68, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dp2px(context, 68),
                                CommonUtils.dp2px(context, 68));
                        params.rightMargin = CommonUtils.dp2px(context, 12);
                        v.setLayoutParams(params);
                        ILFactory.getLoader().loadNet(v, m.img, imageOptions);
                        settlementViewHolder.goodsContainer.addView(v);
                    }
                    // The tap opens the gift list with both lists; the casts require them to be
                    // ArrayList instances at run time, or the cast throws.
                    settlementViewHolder.goodsContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickThrottle.isFastClick()) return;
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("REGIONTWO", (ArrayList<? extends Parcelable>) mSettlementResults.getObj().confirmGoodsInfoVtos);
                            bundle.putParcelableArrayList("REGIONTWOID", (ArrayList<? extends Parcelable>) mSettlementResults.getObj().confirmTicketInfoVtos);
                            ActivityLauncher.start(mActicity, GiftlistActivity.class, bundle);
                        }
                    });
                } else {
                    CommonUtils.setViewVisible(settlementViewHolder.confirmGoodsLayout, false);
                }
            }else{
                CommonUtils.setViewVisible(settlementViewHolder.confirmGoodsLayout, false);
            }
        } else {
            // Non-last rows hide every order-level control, because a recycled view may have come
            // from the last row with them shown.
            CommonUtils.setViewVisible(settlementViewHolder.useCardBar, false);
            CommonUtils.setViewVisible(settlementViewHolder.msgLabel, false);
            CommonUtils.setViewVisible(settlementViewHolder.bgImage, false);
            CommonUtils.setViewVisible(settlementViewHolder.quantityInput, false);
            CommonUtils.setViewVisible(settlementViewHolder.useCardBar, false);
            CommonUtils.setViewVisible(settlementViewHolder.storeDiscountBar, false);
            CommonUtils.setViewVisible(settlementViewHolder.confirmGoodsLayout, false);
            CommonUtils.setViewVisible(settlementViewHolder.goodsContainer, false);
        }

        // Both conditions come down to position 0, so the label and the card discount lines appear
        // only on the top row.
        if (position == 0 || (position == getCount()-1 && getCount()==1)) {
            CommonUtils.setViewVisible(settlementViewHolder.label, true);
            if (mSettlementResults.getObj().discountsInfos == null ||
                    mSettlementResults.getObj().discountsInfos.size() <= 0) {
                CommonUtils.setViewVisible(settlementViewHolder.cardDiscountText, false);
            } else {
                CommonUtils.setViewVisible(settlementViewHolder.cardDiscountText, true);
                // The lines are joined with newlines and no trailing one, for example ["A","B"]
                // becomes "A\nB".
                List<String> discountsInfos = mSettlementResults.getObj().discountsInfos;
                String str = "";
                for (int i = 0; i < discountsInfos.size(); i++) {
                    if (i == discountsInfos.size()-1) {
                        str+=discountsInfos.get(i);
                    } else {
                        str+=discountsInfos.get(i) + "\n";
                    }
                }
                settlementViewHolder.cardDiscountText.setText(str);
            }
        } else {
            CommonUtils.setViewVisible(settlementViewHolder.label, false);
            CommonUtils.setViewVisible(settlementViewHolder.cardDiscountText, false);
        }

        // Returning false leaves the touch unconsumed, so the input keeps its normal focus and
        // typing behaviour.
        settlementViewHolder.quantityInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        currentEditText = settlementViewHolder.quantityInput;

        // When goodsIds is non-empty, each id is looked up in the local store by the idGoodsExtend
        // column, and the same resulting list drives the colour/size text on every row.
        if(null!=goodsIds && 0!=goodsIds.size()) {
            settlementViewHolder.extendLayout.setVisibility(View.VISIBLE);
            List<GoodsDetailResults.GoodsExtend> goodsExtends = new ArrayList<>();
            for (int i = 0; i < goodsIds.size(); i++) {
                GoodsDetailResults.GoodsExtend goodsExtend = LitePal.where("idGoodsExtend=?", goodsIds.get(i) + "").findFirst(GoodsDetailResults.GoodsExtend.class);
                goodsExtends.add(goodsExtend);
            }
            showGoodsExtend(goodsExtends, settlementViewHolder.colorText, settlementViewHolder.sizeText);
        }else{
            // Hidden by default so a recycled row does not keep a previous item's summary; shown
            // again only when this item has extend entries, and the list must not be null.
            settlementViewHolder.extendLayout.setVisibility(View.GONE);
            if(itemSettlementDetail.getGoodsExtend().size()>0){
                settlementViewHolder.extendLayout.setVisibility(View.VISIBLE);
                showGoodsExtend(itemSettlementDetail.getGoodsExtend(), settlementViewHolder.colorText, settlementViewHolder.sizeText);
            }

        }

        // Item gifts fill the gift container, cleared first so a recycled row does not keep
        // earlier gift rows.
        if(null == itemSettlementDetail.gifts || 0==itemSettlementDetail.gifts.size()){
            settlementViewHolder.giftBg.setVisibility(View.GONE);
        }else{
            settlementViewHolder.giftBg.setVisibility(View.VISIBLE);
            settlementViewHolder.giftContainer.removeAllViews();
            List<BuyCarResults.ObjBean.CarGiftList> objBeanList = itemSettlementDetail.gifts;
            for(int i = 0; i < objBeanList.size(); i++) {
                View v = LayoutInflater.from(context).inflate(R.layout.gift_added_item, null);
                TextView title = (TextView)v.findViewById(cn.udesk.R.id.title);
                title.setText(objBeanList.get(i).getGiftTitle());
                ImageView imageView = (ImageView)v.findViewById(R.id.img);
                ILFactory.getLoader().loadNet(imageView, objBeanList.get(i).getThumb(), App.loadingOptions);
                TextView count = (TextView)v.findViewById(R.id.count);
                count.setText("x"+objBeanList.get(i).getGiftCount());
                final TextView expandButton = (TextView)v.findViewById(R.id.tv_expand);
                final LinearLayout detailLayout = (LinearLayout)v.findViewById(R.id.ll_extend);
                if(null==objBeanList.get(i).getGoodsExtend()||(objBeanList.get(i).getGoodsExtend().size()==0)){
                    expandButton.setVisibility(View.GONE);
                }else{
                    expandButton.setVisibility(View.VISIBLE);
                    String typeStr = "";
                    String sizeStr = "";
                    for(GoodsDetailResults.GoodsExtend goodsExtend: objBeanList.get(i).getGoodsExtend()){
                        // Each extend adds "name(colour)、 " and "name size count、 ", so two
                        // extends A red and B blue give "A(red)、 B(blue)" once the last separator
                        // is cut.
                        typeStr += (goodsExtend.getName() + "("+goodsExtend.getColor()+")"+ "、 ");
                        sizeStr += (goodsExtend.getName() + " " + goodsExtend.getSize()+goodsExtend.count+ "、 ");
                    }
                    // The last two characters, the trailing separator and space, are removed; the
                    // list is known to be non-empty here, so the string is long enough.
                    typeStr = typeStr.substring(0, typeStr.length() - 2);
                    sizeStr = sizeStr.substring(0, sizeStr.length() - 2);
                    ((TextView)v.findViewById(R.id.tv_color)).setText(typeStr);
                    ((TextView)v.findViewById(R.id.tv_size)).setText(sizeStr);

                    // The button toggles the detail block and swaps its text between the expand
                    // and collapse labels.
                    expandButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v4) {
                            if(detailLayout.getVisibility()==View.VISIBLE){
                                detailLayout.setVisibility(View.GONE);
                                expandButton.setText("查看详情");
                            }else{
                                detailLayout.setVisibility(View.VISIBLE);
                                expandButton.setText("收起");
                            }
                        }
                    });
                }

                settlementViewHolder.giftContainer.addView(v);
            }
        }

        // A non-null wrap list replaces any item gifts in the container; being adapter-wide, it
        // shows the same gifts on every row.
        if(null!=giftWrapParams){
            settlementViewHolder.giftBg.setVisibility(View.VISIBLE);
            settlementViewHolder.giftContainer.removeAllViews();
                for(int i = 0; i < giftWrapParams.size(); i++) {
                    View v = LayoutInflater.from(context).inflate(R.layout.gift_added_item, null);
                    TextView title = (TextView)v.findViewById(cn.udesk.R.id.title);
                    title.setText(giftWrapParams.get(i).title);
                    ImageView imageView = (ImageView)v.findViewById(R.id.img);
                    ILFactory.getLoader().loadNet(imageView, giftWrapParams.get(i).image, App.loadingOptions);
                    TextView count = (TextView)v.findViewById(R.id.count);
                    // The count comes from the wrapped parameter object of each entry.
                    count.setText("x"+giftWrapParams.get(i).parameter.count);
                    final TextView expandButton = (TextView)v.findViewById(R.id.tv_expand);
                    final LinearLayout detailLayout = (LinearLayout)v.findViewById(R.id.ll_extend);
                    // The expand button appears only when a colour string exists; unlike the item
                    // gifts, this toggle leaves the button text unchanged.
                    if(null==giftWrapParams.get(i).colorstr||(giftWrapParams.get(i).colorstr.length()==0)){
                        expandButton.setVisibility(View.GONE);
                    }else{
                        expandButton.setVisibility(View.VISIBLE);
                        ((TextView)v.findViewById(R.id.tv_color)).setText(giftWrapParams.get(i).colorstr);
                        ((TextView)v.findViewById(R.id.tv_size)).setText(giftWrapParams.get(i).sizestr);

                        expandButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v4) {
                                if(detailLayout.getVisibility()==View.VISIBLE){
                                    detailLayout.setVisibility(View.GONE);
                                }else{
                                    detailLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                    settlementViewHolder.giftContainer.addView(v);
                }


        }

        return convertView;
    }

    private void showDiscountPopup(int discount) {
        // The content is built only on the first call: one row per discount entry followed by a
        // summary row for the total, so totals passed on later calls are not shown.
        if (popupHelper == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.showstoregoodsinfopop, null);
            LinearLayout container = (LinearLayout) view.findViewById(com.tencent.qcloud.timchat.R.id.container);
            container.removeAllViews();
            if(mSettlementResults.getObj().discountsVtos != null) {
                for (SettlementResults.ObjBean.DiscountsVtosBean discountsVtosBean : mSettlementResults.getObj().discountsVtos) {
                    View v = LayoutInflater.from(context).inflate(R.layout.showstoregoodsinfopop_item, null);
                    TextView amount = (TextView) v.findViewById(R.id.amount);
                    amount.setText("-￥" + discountsVtosBean.amount + "元");
                    TextView discounts = (TextView) v.findViewById(R.id.discounts);
                    discounts.setText(discountsVtosBean.discounts);
                    container.addView(v);
                }
            }

            // Summary row with the total discount
            View v = LayoutInflater.from(context).inflate(R.layout.showstoregoodsinfopop_item, null);
            TextView amount = (TextView)v.findViewById(R.id.amount);
            amount.setText("-￥"+discount+"元");
            TextView discounts = (TextView)v.findViewById(R.id.discounts);
            discounts.setText("共优惠");
            container.addView(v);
            popupHelper = new PopupHelper(mActicity, view);
        }
        // Shown at the bottom, anchored to the window's decor view, with 330dp converted to pixels
        // as the last argument.
        popupHelper.show(Gravity.BOTTOM, mActicity.getWindow().getDecorView(), CommonUtils.dp2px(mActicity, 330));
        Button button = (Button) popupHelper.getView().findViewById(R.id.btn_close);
        // The close listener is set again on every show; it dismisses the popup window held by the
        // helper.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupHelper.getPopupWindow().dismiss();
            }
        });
    }

    /**
     * The colour text lists each type only once, from its first entry, while the size text lists
     * every entry, for example entries (T, red, N1, M, 2) and (T, blue, N2, L, 1) give "T(red)"
     * and "N1 Mx2、 N2 Lx1".
     */
    private void showGoodsExtend(List<GoodsDetailResults.GoodsExtend> goodsExtend, TextView colorText, TextView sizeText){
        List<String> typeList = new ArrayList<>();
        StringBuffer stringBufferColor = new StringBuffer();
        StringBuffer stringBufferSize = new StringBuffer();
        for(int i = 0; i< goodsExtend.size(); i++){
            if(!typeList.contains(goodsExtend.get(i).getType())){
                typeList.add(goodsExtend.get(i).getType());
                stringBufferColor.append(goodsExtend.get(i).getType() + "("+goodsExtend.get(i).getColor()+")");
                stringBufferColor.append("、 ");
            }

            stringBufferSize.append(goodsExtend.get(i).getName() + " " + goodsExtend.get(i).getSize()+"x"+goodsExtend.get(i).count+ "、 ");
        }
        // Strip the trailing separator
        if(stringBufferColor.length()>0) {
            // The colour buffer is non-empty exactly when at least one entry exists, which also
            // means the size buffer has a separator to cut.
            stringBufferColor.delete(stringBufferColor.length() - 2, stringBufferColor.length());
            stringBufferSize.delete(stringBufferSize.length() - 2, stringBufferSize.length());
        }

        colorText.setText(stringBufferColor);
        sizeText.setText(stringBufferSize);
    }

    /**
     * Only stores the list; it takes effect the next time rows are bound, so callers must trigger
     * a refresh themselves.
     */
    public void setGiftWrapParams(ArrayList<ProduceorderGiftWrapParameter> giftWrapParams) {
        this.giftWrapParams = giftWrapParams;
    }

    /**
     * Caches the row's child views in the view tag, so a recycled row skips findViewById.
     */
    private  class SettlementViewHolder {

        public EditText quantityInput;
                ImageView goodsImage,bgImage;
        TextView goodsName, goodsDesc,   priceText, countText, msgLabel,label,colorText,sizeText,expandButton,cardDiscountText;
        TitleLinebar useCardBar, storeDiscountBar;
        LinearLayout extendLayout,giftBg,giftContainer,confirmGoodsLayout,goodsContainer;
    }


    /**
     * Null means each row shows its own item gifts; once set, this list replaces them on every
     * row.
     */
    private ArrayList<ProduceorderGiftWrapParameter> giftWrapParams;

}
