/*
 * Turns the fragment's loaded comments, held in getList2(), into list rows, reusing recycled row
 * views through their ViewHolder tag. Each row shows the author's avatar, name and relative time,
 * and the comment text, with any quoted earlier comment appended in blue. Tapping a row's audience
 * view reports that comment to the fragment's CommentActionListener. unescapeUnicode turns text
 * sent as escape sequences back into characters.
 */
package com.peldalix.client.ui.version243;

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
import com.peldalix.client.adapter.BaseDataAdapter;
import com.peldalix.client.kit.TimeFormatUtils;
import com.peldalix.client.model.PshareResults;

import java.text.ParseException;

public class Psharecommentsv1Adapter extends BaseDataAdapter {
    private final LayoutInflater inflater;
    PshareCommentsv1Fragment.CommentActionListener commentListener;
    /**
     * Compared with each comment's user_id so the reply control is hidden on the user's own
     * comments.
     */
    int currentUserId;

    public Psharecommentsv1Adapter(Context context, PshareCommentsv1Fragment.CommentActionListener commentActionListener, int currentUserId) {
        super(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.commentListener = commentActionListener;
        this.currentUserId = currentUserId;
    }

    @Override
    public int getCount() {
        return getList2().size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pshare_comments_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled, so both branches set head_bg; only the first comment shows it.
        if (position == 0) {
            viewHolder.head_bg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.head_bg.setVisibility(View.GONE);
        }

        final PshareResults.DataBean.CommentList1Bean comment = (PshareResults.DataBean.CommentList1Bean) getList2().get(position);

        viewHolder.name.setText(comment.getUser_name());
        // A nonzero pre_comment_id marks a reply. The quoted text is split on spaces: the first
        // word is kept as it is and only the second word is unescaped. If there is no second word,
        // split[1] throws and the catch appends the whole quoted text unchanged.
        if (comment.getPre_comment_id() != 0) {
            try {
                String[] split = comment.getPre_comment_content().split(" ");
                viewHolder.content.setText(Html.fromHtml(unescapeUnicode(comment.getComment_content()) + "<font color='#4DA9EB'>//" + split[0] + " " + unescapeUnicode(split[1]) + "</font>"));
            } catch (Exception e) {
                viewHolder.content.setText(Html.fromHtml(unescapeUnicode(comment.getComment_content()) + "<font color='#4DA9EB'>//" + comment.getPre_comment_content() + "</font>"));
            }
        } else {
            viewHolder.content.setText(unescapeUnicode(comment.getComment_content()));
        }
        try {
            // The time string is parsed to epoch milliseconds and passed as a string to
            // formatRelativeTime. If parsing fails, the time text is left unset for this row.
            viewHolder.time.setText(TimeFormatUtils.formatRelativeTime("" + TimeFormatUtils.dateFormat.parse(comment.getComment_time()).getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ILFactory.getLoader().loadNet(viewHolder.img, comment.getUser_img(), App.loadingOptions);

        if (currentUserId == comment.getUser_id()) {
            viewHolder.audience.setVisibility(View.GONE);
        } else {
            viewHolder.audience.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind, so a recycled row always reports the comment it
        // is currently showing.
        viewHolder.audience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentListener.onReply(comment.getComment_id(), comment.getUser_name(), comment.getComment_content());
            }
        });
        return convertView;
    }

    // Decodes text made only of consecutive unicode escape sequences (backslash, 'u', hex digits);
    // any other text is returned unchanged.
    public static String unescapeUnicode(String str) {
        // For example, the escape sequences for 0041 and 0042: pos 0 finds the next escape at 6,
        // so hex "0041" gives 'A'. pos 6 finds no further escape, so hex "0042" gives 'B', and pos
        // becomes -1, which ends the loop with "AB". A null input throws inside the try, and null
        // is returned.
        int pos = 0;
        try {
            if (!str.startsWith("\\u")) {
                return str;
            }
            StringBuffer sb = new StringBuffer();
            while (pos > -1) {
                int next = str.indexOf("\\u", pos + 2);
                String hex;
                if (next == -1) {
                    hex = str.substring(pos + 2, str.length());
                } else {
                    hex = str.substring(pos + 2, next);
                }
                // If any chunk is not valid hex, for example a trailing "x", parseInt throws. The
                // catch then skips the assignment, so the whole original string is returned.
                sb.append((char) Integer.parseInt(hex, 16));
                pos = next;
            }
            str = sb.toString();
        } catch (Exception e) {
            // not an escape sequence: keep the original text
        }
        return str;
    }

    static
    class ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.audience)
        TextView audience;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.head_bg)
        View head_bg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
