/*
 * Builds comment rows for a view-recycling list adapter from the base class's second list, which
 * must hold comment entries. Each row shows the commenter's name, image, a relative time and the
 * comment text. When the entry replies to an earlier comment, a coloured quote of that comment is
 * appended. Comment text passes through unescapeUnicode first. The audience view is hidden on the
 * current user's own comments; a tap on it is reported to the listener with the comment's id,
 * author and raw text.
 */
package com.peldalix.client.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.TimeFormatUtils;
import com.peldalix.client.model.PshareResults;
import com.peldalix.client.ui.share.PsharecommentsFragment;

import java.text.ParseException;

public class PsharecommentsAdapter extends BaseDataAdapter {

    private final LayoutInflater inflater;
    /**
     * Called on audience taps without a null check, so it must be non-null.
     */
    PsharecommentsFragment.ShareActionListener listener;
    /**
     * Compared with each comment's user id to hide the audience view on that user's own comments.
     */
    int userId;

    @Override
    public int getCount() {
        return getList2().size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values; getView reads rows straight from getList2 by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public PsharecommentsAdapter(Context context, PsharecommentsFragment.ShareActionListener
            listener, int userId) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.userId = userId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The holder is cached in the view's tag and fetched again when the list hands back a
            // recycled view.
            convertView = inflater.inflate(R.layout.pshare_comments_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final PshareResults.DataBean.CommentList1Bean item = (PshareResults.DataBean.CommentList1Bean) getList2()
                .get(position);


        holder.name.setText(item.getUser_name());
        if (item.getPre_comment_id() != 0) {
            try {
                // Splits the earlier comment on spaces: the first piece is shown as is and the
                // second is unescaped, so "a b" shows a and b. Pieces after the second are
                // dropped. With no space, sssss[1] throws and the catch shows the whole earlier
                // text without unescaping.
                String[] sssss = item.getPre_comment_content().split(" ");
                holder.content.setText(Html.fromHtml(unescapeUnicode(item.getComment_content())+"<font color='#4DA9EB'>//"+sssss[0]+" "+ unescapeUnicode(sssss[1]) +"</font>"));
            } catch (Exception e) {
                holder.content.setText(Html.fromHtml(unescapeUnicode(item.getComment_content()) + "<font color='#4DA9EB'>//" + item.getPre_comment_content() + "</font>"));
            }
        } else {
            holder.content.setText(unescapeUnicode(item.getComment_content()));
        }

        try {
            // Parses the stored time with the shared format, converts it to milliseconds and
            // passes that as a string to the relative formatter. On a parse failure the view keeps
            // whatever text the recycled row had.
            holder.time.setText(TimeFormatUtils.formatRelativeTime("" + TimeFormatUtils.dateFormat.parse(item.getComment_time()).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ILFactory.getLoader().loadNet(holder.img, item.getUser_img(), App.loadingOptions);

        if (userId == item.getUser_id()) {
            holder.audience.setVisibility(View.GONE);
        } else {
            holder.audience.setVisibility(View.VISIBLE);
        }

        holder.audience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the raw comment text, not the unescaped text shown in the row.
                listener.onLike(item.getComment_id(), item.getUser_name(), item.getComment_content());
            }
        });
        return convertView;
    }


    /**
     * unicode 转字符串
     */
    public static String unescapeUnicode(String unicode) {

        int postx = 0;

        try {
            StringBuffer string = new StringBuffer();
            int prex;
            if (!unicode.startsWith("\\u")) {
                return unicode;
            }

            do {
                prex = unicode.indexOf("\\u", postx + 2);
                String hex;
                if (prex == -1) {
                    hex = unicode.substring(postx + 2, unicode.length());
                } else {
                    hex = unicode.substring(postx + 2, prex);
                }
                // Everything between two escapes must be hex. Any other text makes parseInt throw,
                // and the untouched input is returned.
                string.append(new Character((char) Integer.parseInt(hex, 16)).toString());
                // After the last escape indexOf gives -1, which ends the loop.
                postx = prex;
            } while (postx > -1);

            unicode = string.toString();
        } catch (Exception e) {
        }
        return unicode;
    }

    /**
     * Stored in each row's tag, so ButterKnife binding runs once per inflated view.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.audience)
        TextView audience;
        @BindView(R.id.content)
        TextView content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
