/*
 * Shows one grid cell per instalment period, with the per-period amount and the period count, and
 * a check icon that reflects the caller's selection. getView works out the text from totalAmount
 * and each BankperiodBean. It marks a cell as checked when selectedRates holds that period's
 * interest-rate ID. A tap only posts a what=2 message carrying that ID to the handler. The adapter
 * never changes selectedRates itself, so the handler's owner must update that list and refresh the
 * grid for a tap to show up.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.GoodsDetailResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BankInstalmentSelectGridAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * The constructor overwrites this default with the caller's amount.
     */
    private BigDecimal totalAmount = new BigDecimal("0.00");// 商品总价
    private List<GoodsDetailResults.ObjBean.BankperiodBean> instalmentList = null;// 期数列表
    private Handler handler = null;// 消息机制
    private LayoutInflater inflater = null;
    private List<Integer> selectedRates = new ArrayList<>();

    // 构造函数
    public BankInstalmentSelectGridAdapter(Context context, Handler handler,
                                           List<GoodsDetailResults.ObjBean.BankperiodBean> periodBeans, List<Integer> selectedRates, BigDecimal totalAmount) {
        this.context = context;
        this.handler = handler;
        this.totalAmount = totalAmount;
        // Keeps a reference to the caller's list, so changes the caller makes to it are seen on
        // the next getView.
        this.selectedRates = selectedRates;
        instalmentList = periodBeans;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return instalmentList.size();
    }

    @Override
    public Object getItem(int key) {
        return instalmentList.get(key);
    }

    @Override
    public long getItemId(int key) {
        return key;
    }

    @Override
    public View getView(int key, View convertView, ViewGroup parent) {
        // This holder is discarded when a recycled view already carries one in its tag.
        BankViewHolder hold = new BankViewHolder();
        final GoodsDetailResults.ObjBean.BankperiodBean instalment = instalmentList.get(key);
        // A null entry yields a null view for that position.
        if (CommonUtils.isNull(instalment)) {
            convertView = null;
        } else {
            // 可复用的视图布局
            if (CommonUtils.isNull(convertView)) {
                convertView = inflater.inflate(R.layout.item_grid_bank_instalment_layout, null);
                hold.icon = (ImageView) convertView.findViewById(R.id.iv_check);
                hold.label = (TextView) convertView.findViewById(R.id.tv_money_and_staging);
                convertView.setTag(hold);
            } else {
                hold = (BankViewHolder) convertView.getTag();
            }

            // 分期支付信息
            String instalmentStr = CommonUtils.formatDecimal(Double.toString(totalAmount.doubleValue() / instalment.getPeriodno().intValue())) + "RMBX" + instalment.getPeriodno() + "期";
            // Only the single-period suffix is removed, so "…RMBX1期" becomes "…RMB"; "X10期" does
            // not match and stays.
            hold.label.setText(instalmentStr.replace("X1期", ""));

            // 若选中则设置为选中的图片
            if (selectedRates.contains(instalment.getIdinterestrate())) {
                hold.icon.setImageResource(R.drawable.ic_active_checked);
            } else {
                hold.icon.setImageResource(R.drawable.ic_normal_checked);
            }

            // 点击后发送所选分期的利率ID
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The receiver tells this tap apart by what=2 and reads the rate ID under the
                    // key "BankInstalmentSelectGridAdapterClick".
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putInt("BankInstalmentSelectGridAdapterClick", instalment.getIdinterestrate());
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            });
        }
        return convertView;
    }

    // 状态缓存
    private class BankViewHolder {
        ImageView icon;
        TextView label;
    }

}
