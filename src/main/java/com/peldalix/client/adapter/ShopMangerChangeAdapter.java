/*
 * Lists the shop's products with a checkbox on each row and lets at most one row show as ticked.
 * Three fields, shared by binding and the click handler, hold the state. selectedPosition is the
 * last clicked row, checked says whether that row is ticked, and previousPosition is the row
 * selected before it. A click updates them and asks the list to rebind the old row, and binding
 * reads them to tick or clear each recycled row.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.model.MyshopnResult;
import com.peldalix.client.ui.base.BaseRecyclerMoreAdapter;

public class ShopMangerChangeAdapter extends BaseRecyclerMoreAdapter<MyshopnResult.MyshopnObjItem> {
    /**
     * Starts unticked with no selection and no previous row; -1 in either position field means
     * none.
     */
    private boolean checked = false;
    private int selectedPosition = -1;// 选中的position
    private int previousPosition = -1;// 之前选中位置

    public ShopMangerChangeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.shopmanagerchange_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holde, final int position) {
        if (holde instanceof ViewHolder) {

            //商品标题
            ((ViewHolder) holde).goodsName.setText(getItems().get(position).goodsname);
            ((ViewHolder) holde).time.setText("已售： " + getItems().get(position).totalNum + "套  库存： 100套");
            ((ViewHolder) holde).all.setText(getItems().get(position).totalPrice + "");

            ILFactory.getLoader().loadNet(((ViewHolder) holde).image, getItems().get(position).img, App.loadingOptions);

            ((ViewHolder) holde).image.setTag(getItems().get(position).img);

            // The row at previousPosition, when it differs from selectedPosition, shows the
            // opposite of checked. Otherwise only
            // selectedPosition may show checked, following checked, and all other rows are
            // cleared, so recycled rows drop stale ticks.
            if (previousPosition == position && previousPosition != selectedPosition) {
                if (checked == true) {
                    ((ViewHolder) holde).radio.setChecked(false);
                } else {
                    ((ViewHolder) holde).radio.setChecked(true);
                }
            } else if (selectedPosition != -1) {
                if (selectedPosition == position) {
                    if (checked == true) {
                        ((ViewHolder) holde).radio.setChecked(true);
                    } else {
                        ((ViewHolder) holde).radio.setChecked(false);
                    }

                } else {
                    ((ViewHolder) holde).radio.setChecked(false);
                }
            } else {
                ((ViewHolder) holde).radio.setChecked(false);
            }


            ((ViewHolder) holde).radio.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Saves the old selection before it is overwritten, so the old row can be
                    // rebound below.
                    previousPosition = selectedPosition;
                    // Clicking the row that is already selected toggles it; clicking any other row
                    // always ticks it.
                    if (selectedPosition == position) {
                        if (checked == true) {
                            checked = false;
                            ((ViewHolder) holde).radio.setChecked(false);

                        } else {
                            checked = true;
                            ((ViewHolder) holde).radio.setChecked(true);
                        }
                    } else {
                        checked = true;
                        ((ViewHolder) holde).radio.setChecked(true);
                    }
                    // Set on every click, even when the toggle unticks the row, so an unticked row
                    // still counts as selected with checked false.
                    selectedPosition = position;
                    // Rebinds the old row, which then meets previousPosition != selectedPosition
                    // and shows the opposite of checked, that is, unticked. Trace: tick row 2
                    // (selectedPosition 2), then click row 5: previousPosition 2, checked true,
                    // selectedPosition 5, and row 2 rebinds cleared. Clicking row 5 again leaves
                    // previousPosition equal to selectedPosition, so nothing is rebound.
                    if (previousPosition != -1 && previousPosition != selectedPosition) {
                        notifyItemChanged(previousPosition);
                    }
                }
            });
        }
    }


    /**
     * One product row; its CheckBox radio drives the selection.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.all)
        TextView all;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.radio)
        CheckBox radio;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
