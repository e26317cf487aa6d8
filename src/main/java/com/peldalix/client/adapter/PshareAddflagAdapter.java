/*
 * Lists article labels from getList2 and lets the user pick at most two of them or add a new one.
 * Position 0 is the add entry: a click there opens a dialog, and the entered text, with
 * punctuation filtered out, is inserted at index 1 if no equal label exists. Clicks on other rows
 * toggle the label in selectedLabels and recolor the text at once. selectedLabels is static and is
 * not cleared here.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.Get_label_listResults;
import com.peldalix.client.widget.dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PshareAddflagAdapter extends BaseDataAdapter {
    private final LayoutInflater inflater;
    /**
     * Shared by all instances. It holds the chosen labels, at most two, and compares them with
     * DataBean equals.
     */
    public static List<Get_label_listResults.DataBean> selectedLabels = new ArrayList<>();

    public PshareAddflagAdapter(Context context) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.getList2().size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only one layout is used, so any recycled view already holds its ViewHolder in the plain
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_region, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Get_label_listResults.DataBean data = (Get_label_listResults.DataBean) getList2().get(position);
        holder.name.setText(data.getArticle_label());
        // The color is set on every bind so a recycled view does not keep the highlight of the
        // label it showed before.
        if (selectedLabels.contains(data)) {
            holder.name.setTextColor(Color.parseColor("#FFC125"));
        } else {
            holder.name.setTextColor(Color.BLACK);
        }

        final Get_label_listResults.DataBean label = data;

        final ViewHolder holderCopy = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the row bound when this listener was set. The listener is replaced
                // on each bind, so it matches the current item.
                if (position == 0) {
                    showAddLabelDialog(context);
                } else {
                    if (selectedLabels.contains(label)) {
                        selectedLabels.remove(label);
                        holderCopy.name.setTextColor(Color.BLACK);
                    } else {
                        // With two labels already chosen, a third is refused with a toast;
                        // removing one first frees a slot.
                        if (selectedLabels.size() >= 2) {
                            CommonUtils.showToast("最多选择2个标签");
                        } else {
                            selectedLabels.add(label);
                            holderCopy.name.setTextColor(Color.parseColor("#FFC125"));
                        }
                    }
                }
            }
        });
        return convertView;
    }

    private void showAddLabelDialog(Context context) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context).builder();

        View itemView = LayoutInflater.from(context).inflate(R.layout.pshare_addflag_more, null);
        final EditText editText = (EditText) itemView.findViewById(R.id.flag);
        addSpecialCharFilter(editText);
        alertDialogBuilder.setView(itemView, 0);
        alertDialogBuilder.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        alertDialogBuilder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty input is skipped; the label stored is the trimmed text.
                if (editText.getText().toString().length() > 0) {
                    Get_label_listResults.DataBean data = new Get_label_listResults.DataBean();
                    data.setArticle_label(editText.getText().toString().trim());
                    if (!containsLabel(getList2(),data)) {
                        // Index 1 puts the new label right after the add entry, which must stay at
                        // position 0 for the click handling above.
                        getList2().add(1, data);
                        notifyDataSetChanged();
                    } else {
                        CommonUtils.showToast("标签已经存在");
                    }
                }

            }
        });
        alertDialogBuilder.show();

    }
    /**
     * Linear scan using DataBean equals that stops at the first match.
     */
    private boolean containsLabel(List<Get_label_listResults.DataBean> data, Get_label_listResults.DataBean l){
        boolean contains = false;
        for (Get_label_listResults.DataBean label : data) {
            if (label.equals(l)) {
                contains = true;
                break;
            }
        }
        return contains;
    }
    //输入框设置特殊字符无法输入
    public static void addSpecialCharFilter(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    static class ViewHolder {
        @BindView(com.hyphenate.easeui.R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
