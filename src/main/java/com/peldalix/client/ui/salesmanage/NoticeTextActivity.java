/*
 * Shows one notice's title, time and body on a detail screen. The caller puts a NoticeTextModel
 * under the intent key "model". initData reads it and copies its three strings into the bound text
 * views. NoticeTextModel is Parcelable, which lets it travel inside the intent.
 */
package com.peldalix.client.ui.salesmanage;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.widget.CustomTitlebar;

import org.litepal.R;

public class NoticeTextActivity extends XActivity {
    private NoticeTextModel model;
    @BindView(com.peldalix.client.R.id.nav)
    CustomTitlebar nav;
    /**
     * The title and content ids come from other libraries' R classes, cn.udesk and org.litepal.
     * The view binding uses the same ids, so the layout must contain views with exactly these ids.
     */
    @BindView(cn.udesk.R.id.title)
    TextView title;
    @BindView(com.peldalix.client.R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context, nav);
        nav.setAction(new CustomTitlebar.ActionListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()){
                    case com.peldalix.client.R.id.left:
                        finish();
                        break;
                }
            }
        });

        // The intent must carry a NoticeTextModel under "model". If the extra is absent, model is
        // null and the next line throws.
        model = getIntent().getParcelableExtra("model");
        title.setText(model.title);
        time.setText(model.time);
        content.setText(model.content);

    }

    @Override
    public int getLayoutId() {
        return com.peldalix.client.R.layout.activity_notice_text;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Carries the three strings a notice screen shows; any of them may be null, since Parcel
     * strings allow null.
     */
    public static class NoticeTextModel implements Parcelable {
        public String title;
        public String time;
        public String content;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes title, time and content in that order. The Parcel constructor reads them back in
         * the same order, so the two must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.time);
            dest.writeString(this.content);
        }

        public NoticeTextModel() {
        }

        protected NoticeTextModel(Parcel in) {
            this.title = in.readString();
            this.time = in.readString();
            this.content = in.readString();
        }

        /**
         * The Android Parcelable contract requires this static CREATOR so the system can rebuild
         * the model from the intent.
         */
        public static final Creator<NoticeTextModel> CREATOR = new Creator<NoticeTextModel>() {
            @Override
            public NoticeTextModel createFromParcel(Parcel source) {
                return new NoticeTextModel(source);
            }

            @Override
            public NoticeTextModel[] newArray(int size) {
                return new NoticeTextModel[size];
            }
        };
    }
}
