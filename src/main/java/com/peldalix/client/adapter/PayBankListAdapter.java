/*
 * Turns a loaded PayBankListResults into selectable payment rows, reading the base adapter's data
 * field on every call. getCount guards each level (data, getObj, getBankinfo) and reports 0 while
 * any of them is missing. getItem and getView index the bank list directly, so they rely on being
 * asked only for positions below that count. The selection list is shared with the caller and read
 * on each bind, so after changing it the caller has to refresh the list before the check marks
 * move.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.PayBankListResults;

import java.util.List;

/**
 * Payment channels of PaymentActivity: one row per bank entry of the loaded PayBankListResults,
 * with its image, its two text lines, the amount and a check mark on the row whose position is in
 * selectedItems (the list the activity keeps the choice in; the first row while it is empty). With money given (buying a card),
 * every row shows that amount instead of the entry's price.
 */
public class PayBankListAdapter extends BaseDataAdapter<PayBankListResults> {

    /**
     * Holds positions as decimal strings, for example "2" for the third row. The caller's list is
     * kept as given and is only read here.
     */
    private List<String> selectedItems;
    /**
     * When non-null, this amount replaces every row's price; null means each row shows its own
     * entry's price.
     */
    private String money;

    public PayBankListAdapter(Context context, List<String> selectedItems) {
        // Delegates with money set to null, so rows show per-entry prices and instalment counts.
        this(context, selectedItems, null);
    }

    public PayBankListAdapter(Context context, List<String> selectedItems, String money) {
        super(context);
        this.selectedItems = selectedItems;
        this.money = money;
    }

    @Override
    public int getCount() {
        return data != null && data.getObj() != null && data.getObj().getBankinfo() != null
                ? data.getObj().getBankinfo().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.getObj().getBankinfo().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_bank_list_layout, parent, false);
            holder = new ViewHolder();
            holder.bankImage = (ImageView) convertView.findViewById(R.id.iv_bank_img);
            holder.title = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.desc = (TextView) convertView.findViewById(R.id.tv_bank_desc);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reached only for positions below getCount, which has already found the whole chain
        // non-null and the list long enough.
        PayBankListResults.ObjBean.BankinfoBean info = data.getObj().getBankinfo().get(position);
        ILFactory.getLoader().loadNet(holder.bankImage, info.getBnkimg(), App.loadingOptions);
        holder.title.setText(info.getBnkpic2txt1());
        holder.desc.setText(info.getBnkpic2txt2());
        // The description is hidden when its text is blank. Visibility is set again on every bind,
        // so a recycled row follows the new entry.
        CommonUtils.setViewVisible(holder.desc, !CommonUtils.isBlank(info.getBnkpic2txt2()));
        // A given money always wins. Otherwise an entry with noperiod 3 reads "￥", then the
        // formatted evpprice, then " x 3期", while noperiod 0 or 1 shows the formatted price alone.
        if (money != null) {
            holder.price.setText("￥" + CommonUtils.formatDecimal(money));
        } else if (info.getNoperiod() > 1) {
            holder.price.setText("￥" + CommonUtils.formatDecimal(String.valueOf(info.getEvpprice())) + " x " + info.getNoperiod() + "期");
        } else {
            holder.price.setText("￥" + CommonUtils.formatDecimal(String.valueOf(info.getEvpprice())));
        }
        // With nothing chosen yet the activity pays with the first entry, so that row is marked.
        boolean checked = selectedItems.isEmpty() ? position == 0 : selectedItems.contains(String.valueOf(position));
        // Example: selectedItems ["1"] marks row 1 only. The match compares strings against
        // String.valueOf(position), so "01" would mark no row.
        holder.check.setImageResource(checked ? R.drawable.ic_active_checked : R.drawable.ic_normal_checked);
        return convertView;
    }

    private static class ViewHolder {
        ImageView bankImage;
        TextView title;
        TextView desc;
        TextView price;
        ImageView check;
    }
}
