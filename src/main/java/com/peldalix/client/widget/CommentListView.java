/*
 * Shows a list of CommentItem replies as stacked TextViews and links each line back to the
 * fragment's ReplyTargetListener. setDatas rebuilds every line from scratch. The listener is read
 * at tap time, so setReplyInterface may be called before or after setDatas.
 */
package com.peldalix.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldalix.client.R;
import com.peldalix.client.model.CommentItem;
import com.peldalix.client.model.User;
import com.peldalix.client.ui.v260serveritem.SeverCommentFragment;

import java.util.List;

/**
 * The replies under a service comment, one line each: "name: content", or
 * "name 回复 other: content". Tapping a line asks the reply listener to answer its author (the
 * reply's comment id, the author's name and id, flag false).
 */
public class CommentListView extends LinearLayout {

    /**
     * Null until setReplyInterface is called; taps made before then are ignored.
     */
    private SeverCommentFragment.ReplyTargetListener replyListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setReplyInterface(SeverCommentFragment.ReplyTargetListener replyListener) {
        this.replyListener = replyListener;
    }

    public void setDatas(List<CommentItem> datas) {
        // The old lines are removed first, so a second setDatas call replaces the list instead of
        // adding to it. An empty list leaves the view empty.
        removeAllViews();
        for (CommentItem item : datas) {
            final User user = item.getUser();
            StringBuilder line = new StringBuilder(user.getName());
            // Only a reply aimed at someone gets the middle part, the widget_reply text and the
            // other person's name. Every other line is just the author and the content.
            if (item.getToReplyUser() != null) {
                line.append(" ").append(getContext().getString(R.string.widget_reply)).append(" ").append(item.getToReplyUser().getName());
            }
            line.append(": ").append(item.getContent());
            TextView text = new TextView(getContext());
            text.setText(line);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replyListener != null) {
                        // Both ids come from the line's author User as strings. They are parsed
                        // only when the line is tapped, so they must hold decimal integers. The
                        // user is captured as final for each line.
                        replyListener.onReplyTarget(Integer.parseInt(user.comment_id), user.getName(),
                                Integer.parseInt(user.getId()), false);
                    }
                }
            });
            addView(text);
        }
    }
}
