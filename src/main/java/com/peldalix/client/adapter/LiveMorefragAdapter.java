/*
 * Fills the rows of a list of live streams and replays. Each row shows the streamer, place,
 * audience and point counts, a status badge, an optional title block, up to four goods thumbnails
 * and an optional inline video player. getView recycles rows through a ViewHolder stored in the
 * view's tag, reads the LiveData at the row position from getList2, and sets each widget it
 * touches for that item. Clicks on the row, the goods thumbnails and the check-more button each
 * start another screen with data captured from that same item, so the listeners are rebuilt on
 * every bind.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.jzvd.JZVideoPlayerStandard;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.GoodsListResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.liveplay.LiveGoodsActivity;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;
import com.peldalix.client.ui.liveplay.advance.AdvanceShowActivity;
import com.peldalix.client.ui.plvideo.PLVideoTextureActivity;

import java.util.List;

@SuppressWarnings("deprecation")
public class LiveMorefragAdapter extends BaseDataAdapter {
    private final LayoutInflater inflater;
    /**
     * Parsed once in the constructor from the JSON saved under saveLoginUserData, so it reflects
     * the login state at the time the adapter was built.
     */
    LoginResults.ObjBean loginUser;


    public LiveMorefragAdapter(Context context) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new row is inflated only when there is no recycled view. The holder is kept in the tag
        // so later binds skip the id lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.live_more_frag_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 赋值
        final LiveListResults.LiveData liveData = (LiveListResults.LiveData) getList2().get(i);
        holder.adress.setText(StringFilter.nullToEmpty(liveData.getAddress()));
        // The + "" turns the value into a String, so setText takes it as text rather than, for an
        // int, as a string resource id.
        holder.audience.setText(liveData.getAudience() + "");
        holder.name.setText(liveData.getName());
        holder.prize.setText(liveData.getPoint_count() + "");
        // The title block is hidden only when both title and content are empty. Both getters must
        // return non-null strings here.
        if (liveData.getTitle().length() == 0 && liveData.getContent().length() == 0) {
            holder.titile_bg.setVisibility(View.GONE);
        } else {
            holder.titile_bg.setVisibility(View.VISIBLE);
            holder.titele.setText(liveData.getTitle());
            holder.more.setText(liveData.getContent());
        }
        ILFactory.getLoader().loadNet(holder.myimageview, liveData.getLive_img(), App.loadingOptions);
        ILFactory.getLoader().loadNet(holder.headImage, liveData.getImg(), App.headPhotoOptions);

        // db_statu selects the badge and time styling: "0" is handled as a live stream, "1" as a
        // recorded or preview item, and any other value only hides the badge.
        switch (liveData.getDb_statu()) {
            case "0"://直播
                // Within the live case the badge is shown only while statu is 1.
                if (liveData.getStatu() == 1) {
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setText("直播中");
                } else {
                    holder.status.setVisibility(View.GONE);
                }
                holder.status.setBackgroundResource(R.drawable.plvtext_bg);
                holder.time.setVisibility(View.VISIBLE);
                // Keeps the first ten characters of live_time, for example the date part of a
                // value in the form yyyy-MM-dd HH:mm:ss. A shorter string throws
                // StringIndexOutOfBoundsException.
                holder.time.setText(liveData.getLive_time().substring(0, 10));
                // The icon and background are cleared because a recycled row may still carry the
                // ones set in the "1" case.
                holder.time.setCompoundDrawables(null, null, null, null);
                holder.time.setBackground(null);
                holder.image_linear.setVisibility(View.GONE);
                break;
            case "1"://点播
                // pre_type is checked for null first because comparing it with 1 unboxes it, which
                // would throw on null. The same test decides the click target below.
                if (liveData.pre_type != null && liveData.pre_type == 1) {
                    holder.status.setText("直播预告");
                } else {
                    holder.status.setText("看回放");
                }
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setBackgroundResource(R.drawable.plv_text_black50_bg);
                // An empty db_length hides the time label. Otherwise the label shows, with a
                // leading space before the text and the clock icon set on its left.
                if (liveData.getDb_length().length() == 0) {
                    holder.time.setVisibility(View.GONE);
                } else {
                    holder.time.setVisibility(View.VISIBLE);
                    holder.time.setText(" " + liveData.getDb_length());
                    holder.time.setBackgroundResource(R.drawable.plv_text_bg_vidio);
                    Drawable img = context.getResources().getDrawable(
                            R.drawable.ic_white_live_time);
                    // With zero bounds, setCompoundDrawables draws the icon at zero size.
                    img.setBounds(0, 0, 0, 0);
                    holder.time.setCompoundDrawables(img, null, null, null);
                }
                // Shown regardless of the empty-title check above, so in this case the title block
                // stays visible.
                holder.titile_bg.setVisibility(View.VISIBLE);
                holder.image_linear.setVisibility(View.GONE);
                break;
            default:
                holder.status.setVisibility(View.GONE);
                break;
        }

        //商品图片显示
        if (liveData.image1 == null) {
            // With no first goods image, all four goods images are hidden, so a recycled row shows
            // and opens none of the previous row's goods.
            List<Integer> classids = JSONUtil.listfromJson(liveData.getClassify_id(), Integer.class);
            // Whether classify_id parses to a null or empty list or to a list with entries, the
            // goods strip ends up hidden here.
            if (classids == null || classids.size() == 0) {//没有分组全部没有
                holder.image_linear.setVisibility(View.GONE);
                holder.imageView1.setVisibility(View.INVISIBLE);
            } else {
                holder.image_linear.setVisibility(View.GONE);
            }
            holder.imageView1.setVisibility(View.INVISIBLE);
            holder.imageView2.setVisibility(View.INVISIBLE);
            holder.imageView3.setVisibility(View.INVISIBLE);
            holder.imageView4.setVisibility(View.INVISIBLE);
        } else {//图片显示
            // The strip container is hidden here as well, while the thumbnails are shown or made
            // invisible one by one. INVISIBLE keeps each slot's space, so the remaining thumbnails
            // do not shift.
            holder.image_linear.setVisibility(View.GONE);
            holder.imageView1.setVisibility(View.VISIBLE);
            ILFactory.getLoader().loadNet(holder.imageView1, liveData.image1.getSquare(), App.loadingOptions);
            // The cast needs the adapter to have been built with an Activity context. Any other
            // Context throws ClassCastException on bind.
            openGoodsDetails(holder.imageView1, liveData.image1, (Activity) context);

            if (liveData.image2 != null) {
                holder.imageView2.setVisibility(View.VISIBLE);
                ILFactory.getLoader().loadNet(holder.imageView2, liveData.image2.getSquare(), App.loadingOptions);
                openGoodsDetails(holder.imageView2, liveData.image2, (Activity) context);
            } else {
                holder.imageView2.setVisibility(View.INVISIBLE);
            }
            if (liveData.image3 != null) {
                holder.imageView3.setVisibility(View.VISIBLE);
                ILFactory.getLoader().loadNet(holder.imageView3, liveData.image3.getSquare(), App.loadingOptions);
                openGoodsDetails(holder.imageView3, liveData.image3, (Activity) context);
            } else {
                holder.imageView3.setVisibility(View.INVISIBLE);
            }
            if (liveData.image4 != null) {
                holder.imageView4.setVisibility(View.VISIBLE);
                ILFactory.getLoader().loadNet(holder.imageView4, liveData.image4.getSquare(), App.loadingOptions);
                openGoodsDetails(holder.imageView4, liveData.image4, (Activity) context);
            } else {
                holder.imageView4.setVisibility(View.INVISIBLE);
            }
        }
        holder.audience.setText(liveData.getAudience()+"");
        // The listener is replaced on every bind and captures the final liveData, so a recycled
        // row opens the item it now shows.
        holder.whole_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Preview items (pre_type 1) open the advance page with pre_html, and all others
                // open the player wrapper.
                if (liveData.pre_type != null && liveData.pre_type == 1) {
                    AdvanceShowActivity.Companion.start(context, liveData.pre_html, liveData);
                } else {
                    PLVideoTextureWrapActivity.start2(context, liveData);
                }
            }
        });
        holder.check_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The classify id is handed over through a static field on PLVideoTextureActivity,
                // so it must be set before the activity is started.
                PLVideoTextureActivity.classifyId = liveData.getClassify_id();
                context.startActivity(new Intent(context, LiveGoodsActivity.class));
            }
        });
        //设置最后一个分割线
        if (i == getList2().size() - 1) {
            // Only the last row shows its bottom line; with five items only position 4 does. The
            // else branch is needed because a recycled last row may be reused at another position.
            holder.bottom_line.setVisibility(View.VISIBLE);
        } else {
            holder.bottom_line.setVisibility(View.GONE);
        }
        // 视频
        String video_cover = StringFilter.nullToEmpty(liveData.video_cover);
        // The check uses a null-filtered copy, but setUp receives the raw video_cover, which is
        // non-empty whenever this branch runs.
        if (video_cover.length() > 0) {
            holder.VideoView.setVisibility(View.VISIBLE);
            holder.VideoView.setUp(liveData.video_cover, 1, "");
            ILFactory.getLoader().loadNet(holder.VideoView.thumbImageView, liveData.getLive_img(), App.loadingOptions);
            holder.VideoView.positionInList = i;
        } else {
            holder.VideoView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Attaches a click listener that copies the goods entry's title, id, description, image path
     * and market price into a GoodsModel, then opens the goods details screen with it.
     */
    private void openGoodsDetails(View tv, final GoodsListResults.ObjBean.GoodlistBean goodlist, final Activity context) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsModel model = new GoodsModel();
                model.setGoodsTitle(goodlist.getTitle());
                model.setGoodsID(String.valueOf(goodlist.getIdgood()));
                model.setGoodsDesc(goodlist.getDescription());
                model.setGoodsImgUrl(goodlist.getImgpath());
                String price = goodlist.getMarketprice() + "";
                // Trims trailing zeros and then a bare point from the price text. "12.50" becomes
                // "12.5" and "12.0" becomes "12", while the contains(".") test keeps "100" from
                // losing its zeros.
                while (price.contains(".") && (price.endsWith("0") || price.endsWith("."))) {
                    price = price.substring(0,price.length()-1);
                }
                model.setGoodsPrice(price);
                GoodsDetailsActivity.launch2(context, model);
            }
        });
    }

    public class ViewHolder {

        @BindView(R.id.myimageview)
        ImageView myimageview;
        @BindView(R.id.audience)
        TextView audience;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.adress)
        TextView adress;
        @BindView(R.id.prize)
        TextView prize;
        @BindView(R.id.image_linear)
        LinearLayout image_linear;
        @BindView(R.id.imageView1)
        ImageView imageView1;
        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.imageView3)
        ImageView imageView3;
        @BindView(R.id.imageView4)
        ImageView imageView4;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.titele)
        TextView titele;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.titile_bg)
        LinearLayout titile_bg;
        @BindView(R.id.check_more)
        TextView check_more;
        @BindView(R.id.bottom_line)
        ImageView bottom_line;
        @BindView(R.id.VideoView)
        JZVideoPlayerStandard VideoView;
        @BindView(R.id.headImage)
        ImageView headImage;
        @BindView(R.id.whole_bg)
        LinearLayout whole_bg;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
