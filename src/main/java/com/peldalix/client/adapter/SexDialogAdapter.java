/*
 * Lists SexModel choices in the bottom dialog of EditUserInfoActivity, one label per row. Tapping
 * a label dismisses that activity's static bottomDialog, writes the chosen text into its static
 * sexView, and stores the model in selectedSex. The adapter keeps the given list reference, so its
 * count follows that list.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.SexModel;
import com.peldalix.client.ui.user.EditUserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class SexDialogAdapter extends BaseAdapter {

    private Context context = null;
    private List<SexModel> sexModels = new ArrayList<>();
    private LayoutInflater inflater = null;

    public SexDialogAdapter(Context context, List<SexModel> sexModels) {
        this.context = context;
        this.sexModels = sexModels;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.sexModels.size();
    }

    @Override
    public Object getItem(int i) {
        return this.sexModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SexViewHolder viewHolder = new SexViewHolder();
        // Final so the click listener can capture the model for this row.
        final SexModel sexModel = this.sexModels.get(i);
        if (CommonUtils.isNull(sexModel))
            return null;
        if (CommonUtils.isNull(view)) {
            view = inflater.inflate(R.layout.item_dialog_bottom_content_layout, null);
            viewHolder.label = view.findViewById(R.id.tv_menu);

            view.setTag(viewHolder);
        } else {
            viewHolder = (SexViewHolder) view.getTag();
        }
        viewHolder.label.setText(sexModel.getSexStr());
        // The listener is replaced on every bind so a recycled row reports its current model.
        viewHolder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three steps run in order inside one try. If one throws, for example on a
                // null static field, the exception is printed and the later steps are skipped, so
                // the label and the selection stay unchanged.
                try {
                    EditUserInfoActivity.bottomDialog.dismiss();
                    EditUserInfoActivity.sexView.setText(sexModel.getSexStr());
                    EditUserInfoActivity.selectedSex = sexModel;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    private class SexViewHolder {
        TextView label;
    }
}
