/*
 * List adapter over JcodeInfo items that mixes two row kinds: an image row when the item has an
 * image URL, otherwise a text row showing its content. Each kind has its own layout and its own
 * holder. The holder is stored on the row view under the layout id as tag key. getView picks the
 * kind per position, reuses or inflates a row, then fills it from the item.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.peldalix.client.R;
import com.peldalix.client.model.JcodeInfo;

import java.util.List;

public class EastDetalAdapter extends BaseDataAdapter {
    List<JcodeInfo> items;

    /**
     * Placeholder resources the image loader uses while image rows load.
     */
    private ILoader.Options loaderOptions = new ILoader.Options(R.color.colorWhite, R.drawable.general_loading_img);
    public EastDetalAdapter(Context context, List<JcodeInfo> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are built from items directly, so no item object or id is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The row kind depends only on imageurl. For example, an item with imageurl null and
        // content "abc" gets a text row reading "abc", while any non-null URL gives an image row.
        if (items.get(position).imageurl != null) {

            ViewHolder holder;
            // A recycled view is reused only when its plain tag equals this layout id. Otherwise a
            // fresh image row is inflated and its holder is stored under the layout-id key.
            if (convertView != null && convertView.getTag() != null && ((Integer) convertView.getTag()).intValue() == R.layout.eastdetail_img) {

                holder = (ViewHolder) convertView.getTag(R.layout.eastdetail_img);

            } else {

                convertView = LayoutInflater.from(context).inflate(R.layout.eastdetail_img, null);

                holder = new ViewHolder(convertView);

                convertView.setTag(R.layout.eastdetail_img, holder);
            }
            if (position != items.size()) {
                ILFactory.getLoader().loadNet(holder.imageView,items.get(position).imageurl,loaderOptions);
            }

        } else {

            ViewHolder1 holder;
            // The same reuse test as for image rows, keyed on the text layout id instead.
            if (convertView != null && convertView.getTag() != null && ((Integer) convertView.getTag()).intValue() == R.layout.eastdetail_text) {

                holder = (ViewHolder1) convertView.getTag(R.layout.eastdetail_text);

            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.eastdetail_text, null);
                holder = new ViewHolder1(convertView);
                convertView.setTag(R.layout.eastdetail_text, holder);
            }
            holder.textstr.setText(items.get(position).content);


        }
        return convertView;
    }

    class ViewHolder1 {
        @BindView(R.id.textstr)
        TextView textstr;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder {
        @BindView(R.id.image_view)
        ImageView imageView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
