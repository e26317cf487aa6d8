/*
 * Shows a list of notification messages and picks the row layout, title, icon and text from each
 * message's type. Row clicks go to the screen for that type. getView renders a row and attaches
 * listeners that call handleClick. handleClick first flips an unread message (status 0) to read,
 * redraws the list and reports the change through markAsRead, then opens the order, member, share,
 * text or web screen. Every unread message whose type is not 3 is gathered in newMessages when its
 * row is drawn.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.peldalix.client.R;
import com.peldalix.client.api.ApiServices;
import com.peldalix.client.kit.share.ShareHelper;
import com.peldalix.client.model.BaseResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.MessagesResults;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.order.OrderDetailsActivity;
import com.peldalix.client.ui.salesmanage.MyvVipActivity;
import com.peldalix.client.ui.salesmanage.NoticeTextActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeAdapter<Messages>  extends BaseDataAdapter<MessagesResults.Messages> {

    private ILoader.Options options = new ILoader.Options(R.color.colorWhite, R.drawable.general_loading_img);
    /**
     * Public and never cleared here; the contains check keeps a row that is drawn again from being
     * added a second time.
     */
    public List<MessagesResults.Messages> newMessages = new ArrayList<>();
    public NoticeAdapter(Context context) {
        super(context);
    }



    /**
     * Target type for parsing the "message" entry of an order notice; only its content field is
     * mapped.
     */
    public static class OrderMessage {
        private String content;

        public String getContent() {
            return content;
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        MessagesResults.Messages message = list.get(position);
        // Concatenation turns whatever getType returns into a string, so both switches compare
        // text such as "3".
        String type = "" + message.getType();
        String content = "";
        switch (type) {
            case "3":
                // Type 3 rows use their own layout, and each layout stores its holder under its
                // own tag key. A recycled view from the other layout lacks this key, so a new view
                // is inflated instead of binding the wrong holder.
                if (convertView == null || convertView.getTag(R.id.notice_type3) == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.noticelist_item_a, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(R.id.notice_type3, holder);
                } else
                    holder = (ViewHolder) convertView.getTag(R.id.notice_type3);
                break;
            default:
                if (convertView == null || convertView.getTag(R.id.notice_other) == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.noticelist_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(R.id.notice_other, holder);
                } else
                    holder = (ViewHolder) convertView.getTag(R.id.notice_other);
                break;
        }
        // content stays empty for types outside 1 to 5 and when parsing fails, and telpho then
        // shows a blank line.
        switch (type) {
            case "1":
                holder.goodsName.setText("您有一个新订单！");
                try {
                    holder.imagehead.setImageResource(R.drawable.ic_noticy_ding);
                    // For type 1 the content is a JSON object. Its ordersn value is shown here,
                    // while the order id used on click is read from orderid in handleClick.
                    // Malformed JSON or a missing key throws JSONException, which leaves content
                    // empty.
                    JSONObject jsonContent = new JSONObject(message.getContent());
                    OrderMessage jsonMessage = JSONUtil.listfromJson(jsonContent.get("message").toString(), OrderMessage.class).get(0);
                    jsonMessage.getContent();
                    String ordersn = jsonContent.get("ordersn").toString();
                    content += "订单编号:" + ordersn;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                break;

            case "2":
                holder.goodsName.setText("您有一个新会员！");
                holder.imagehead.setImageResource(R.drawable.ic_noticy_xin);
                try {
                    JSONObject jsonmobile = new JSONObject(message.getContent());
                    // The mobile value is cast to String, so only a JSON string value reaches the
                    // text.
                    String telphone = (String) jsonmobile.get("mobile");
                    content += "注册手机号:" + telphone;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                break;
            case "3":
                holder.goodsName.setText("恭喜您获得一条邀请码！");
                holder.imagehead.setImageResource(R.drawable.ic_noticy_yao);
                int i;
                // Takes the six characters after the 8-character marker "invitor=". For content
                // "a?invitor=123456&b" the marker starts at 2, so characters 10 to 15 give
                // "123456". The length check skips the code when the marker is absent or fewer
                // than six characters follow it.
                i = message.getContent().indexOf("invitor=");
                String messageinfo = message.getContent();

                if (i >= 0 && messageinfo.length() >= i + 14) {
                    String teleCode = messageinfo.substring(i + 8, i + 14);
                    content += "邀请码:" + teleCode;
                }
                break;
            case "4":
                holder.goodsName.setText("您有一个新的消息！");
                holder.imagehead.setImageResource(R.drawable.ic_noticy_wen);
                content = message.getContent();
                break;
            case "5":
                holder.goodsName.setText("分享链接");
                holder.imagehead.setImageResource(R.drawable.ic_noticy_tu);
                content = message.getContent();
                break;
        }
        holder.telpho.setText(content);

        //外层元素绑定点击事件
        final String finalContent = content;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(message, position, type, finalContent);
            }
        });

        // Type 3 rows use the money view as a second click target instead of a timestamp.
        if (!type.equals("3")) {
            holder.money.setText(message.getCreateTime());
        } else {
            //内层元素绑定点击事件
            final String finalContent1 = content;
            holder.money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick(message, position, type, finalContent1);
                }
            });
        }

        // Status 0 means unread. Unread type 3 rows hide the badge entirely and other unread rows
        // show it. Read rows use INVISIBLE so the badge keeps its space in the layout.
        if (message.getStatus() == 0) {
            if (type.equals("3")) {
                holder.isnew.setVisibility(View.GONE);
            } else {
                holder.isnew.setVisibility(View.VISIBLE);
                if (!newMessages.contains(message))
                    newMessages.add(message);
            }
        } else {
            holder.isnew.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * The status changes locally before the server call, so the redraw from notifyDataSetChanged
     * hides the badge at once.
     */
    private void handleClick(MessagesResults.Messages message, int position, String type, String finalContent) {
        if (message.getStatus() == 0) {
            message.setStatus(1);
            notifyDataSetChanged();
            markAsRead(position);
        }
        // This intent is started only inside a matched case, so a type outside 1 to 5 opens
        // nothing.
        Intent intent = new Intent(context, MainActivity.class);
        switch (type) {
            case "1":
                intent = new Intent(context, OrderDetailsActivity.class);
                GoodsModel goodsModel = new GoodsModel();
                JSONObject jsonidorder;
                try {
                    jsonidorder = new JSONObject(message.getContent());
                    String idorder = jsonidorder.get("orderid").toString();
                    goodsModel.setIdorder(idorder);
                    // This is read after the update above, so a message that was unread passes 1.
                    // If the JSON fails to parse, the model is still sent without an order id.
                    int orderstatus = message.getStatus();
                    goodsModel.setOrderstatus(orderstatus);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("OrderDetailsActivity", goodsModel);
                context.startActivity(intent);
                break;
            case "2":
                intent = new Intent(context, MyvVipActivity.class);
                context.startActivity(intent);
                break;
            case "3":
                ShareHelper shareHelper = new ShareHelper("去哪美", "邀约码分享", message.getContent());
                // Requires the adapter to be created with an Activity context; any other context
                // fails this cast.
                Activity activity = (Activity) context;
                shareHelper.share(activity);
                break;
            case "4":
                NoticeTextActivity.NoticeTextModel model = new NoticeTextActivity.NoticeTextModel();
                model.content = finalContent;
                model.time = message.getCreateTime();
                model.title = "您有一个新的消息！";
                Bundle b = new Bundle();
                b.putParcelable("model", model);

                intent = new Intent(context, NoticeTextActivity.class);
                intent.putExtras(b);
                context.startActivity(intent);
                break;
            case "5":
                intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", finalContent);
                context.startActivity(intent);
                break;
        }
    }

    /**
     * Looks the message up again by position and sends its id through the shared API transformer
     * and scheduler. The response does not change local state, since handleClick already set the
     * status.
     */
    private void markAsRead(int position) {
        MessagesResults.Messages message = list.get(position);
        ApiServices.getExtraApi()
                .markMessageRead(message.getId())
                .compose(XApi.<BaseResults>getApiTransformer())
                .compose(XApi.<BaseResults>getScheduler())
                .subscribe(new ApiSubcriber<BaseResults>() {
                    @Override
                    public void onNext(BaseResults result) {
                        handleResult(result);
                    }

                    public void handleResult(BaseResults result) {
                        if (result.getCode().equals("S_000001")) {

                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * The NoticeAdapter$ViewHolder_ViewBinding class fills these fields when ButterKnife.bind runs
     * in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.imagehead)
        ImageView imagehead;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.telpho)
        TextView telpho;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.isnew)
        RelativeLayout isnew;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
