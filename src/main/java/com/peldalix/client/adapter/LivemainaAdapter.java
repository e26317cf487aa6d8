/*
 * Feeds an expandable list with up to five home-page sections, each a group header with exactly
 * one child. getGroupView reuses header views through a tag-held GroupViewHolder and chooses
 * title, icon and "more" action by group position. getChildView instead inflates new views on
 * every call: group 0 is a strip of live entries and trailers, group 1 one featured live, group 2
 * tiles of a second category, group 3 image links from headImageGroups, and group 4 goods. The
 * data lists are read both when views are built and when cards are tapped. Trailer countdowns are
 * kept in countDownTimers, which group 0 cancels and empties before it starts new ones.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.peldalix.client.R;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.TimeFormatUtils;
import com.peldalix.client.model.GoodsListResults;
import com.peldalix.client.model.HomeResults;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.LiveMoreResults;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.liveplay.LiveMoreActivity;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;
import com.peldalix.client.ui.maintab.GoodsFragment;
import com.peldalix.client.ui.maintab.HomeBaseActivity;
import com.peldalix.client.ui.maintab.MainActivity;

import java.text.ParseException;
import java.util.List;

//上面是父布局下面是子布局的条目适配器
public class LivemainaAdapter extends ExpandableDataAdapter {
    /**
     * Upcoming broadcasts shown in group 0. When this is null, no trailer cards are built.
     */
    List<LiveMoreResults.LivetrailerBean> trailers;
    /**
     * Source for group 1. Only index 0 is displayed, and its category name and id also drive the
     * group 1 header title and its "more" target.
     */
    private List<LiveListResults.LiveData> firstCategoryLives;
    /**
     * Source for group 2. Every entry becomes a tile, while the header reads only index 0 for its
     * title and category id.
     */
    private List<LiveListResults.LiveData> secondCategoryLives;
    /**
     * One options object, holding the same mipmap twice, is passed to every network image load in
     * this adapter.
     */
    private ILoader.Options loadOptions = new ILoader.Options(R.mipmap
            .bg_default_img_loading, R.mipmap.bg_default_img_loading);
    /**
     * Null makes getGroupCount report zero sections. Group 3 reads only the inner list at index 1,
     * both for its header title and for its image row.
     */
    private List<List<HomeResults.HeadImageBean>> headImageGroups = null;
    /**
     * Entries for group 0. Click listeners look them up again by index when tapped.
     */
    private List<LiveListResults.LiveData> liveList = null;
    /**
     * Built once from context in the constructor. Every header and child view is inflated from it
     * with a null parent.
     */
    private LayoutInflater inflater = null;
    /**
     * Running trailer countdowns, keyed by the hashCode of each trailer card's name view. A card
     * can therefore look up and cancel a timer stored under the same key.
     */
    private SparseArray<CountDownTimer> countDownTimers;
    /**
     * Goods for group 4. getGroupCount calls size on this list whenever headImageGroups is set, so
     * it must not be null then. An empty list removes group 4 from the count.
     */
    private List<GoodsListResults.ObjBean.GoodlistBean> goodsList;

    /**
     * The lists are kept by reference, so later changes to them show up on the next redraw. The
     * activity also serves as context for inflating views and starting screens.
     */
    public LivemainaAdapter(Activity activity, List<List<HomeResults.HeadImageBean>> headImageGroups, List<LiveListResults.LiveData> liveList, List<LiveMoreResults.LivetrailerBean> trailers, List<LiveListResults.LiveData> firstCategoryLives, List<LiveListResults.LiveData> secondCategoryLives, List<GoodsListResults.ObjBean.GoodlistBean> goodslist) {
        super(activity);
        this.headImageGroups = headImageGroups;
        this.liveList = liveList;
        this.trailers = trailers;
        this.firstCategoryLives = firstCategoryLives;
        this.secondCategoryLives = secondCategoryLives;
        //加载布局管理器
        inflater = LayoutInflater.from(context);
        // Starts empty. Timers are added only when group 0's child is built with trailers whose
        // start time is still ahead.
        countDownTimers = new SparseArray<>();
        this.goodsList = goodslist;
    }



    /**
     * Worked cases: a null headImageGroups gives 0. Otherwise an empty goodsList gives 4
     * (positions 0 to 3), and a non-empty one gives 5, adding the goods section at position 4.
     */
    @Override
    public int getGroupCount() {
       //有几个父布局
        return headImageGroups == null ? 0 : goodsList.size()==0?4:5;
    }

    /**
     * A section's whole content sits in its single child, so getChildView never looks at
     * childPosition.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        //指定父布局数量所对应的子布局数量
        return 1;
    }

    /**
     * Indexes headImageGroups by group position, whichever section that position actually shows.
     */
    @Override
    public Object getGroup(int groupPosition) {
        //所有父布局组成的集合
        return headImageGroups.get(groupPosition);
    }

    /**
     * childPosition is ignored, so this returns the same object as getGroup for that group.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        //返回哪个父布局，哪个子布局
        return headImageGroups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        //返回父布局的id
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        //返回子布局的Id
        return childPosition;
    }

    /**
     * Ids are the positions themselves. Reporting them as stable tells the list that a position
     * keeps its identity across redraws.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Builds a section header. A recycled convertView carries its GroupViewHolder in the tag,
     * while a new view is inflated and tagged once. Each branch resets text, size, icon,
     * visibility and click listener, because a recycled header may last have shown another
     * section.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        //返回父布局的view
        GroupViewHolder groupHolder;
        // Any exception while filling the header is swallowed. The view is then returned as filled
        // up to that point, so a missing data entry leaves default or earlier header content
        // instead of ending the call.
        try {
            // A fresh holder is created on every call. On the recycled path it is replaced by the
            // one stored in the tag.
            groupHolder = new GroupViewHolder();
            if (CommonUtils.isNull(convertView)) {
                //父布局的XML布局
                convertView = inflater.inflate(R.layout
                        .item_group_home_layout_cp1, null);
                // The holder keeps the four header views, so later binds of this view skip
                // findViewById.
                groupHolder.titleView = (TextView) convertView.findViewById(R.id.tv_goods_type);
                groupHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
                groupHolder.rightIconView = (ImageView) convertView.findViewById(R.id.iv_right);
                groupHolder.moreView = (TextView) convertView.findViewById(R.id.more);
                // The tag is what lets the else branch recover the holder when the list hands this
                // view back for reuse.
                convertView.setTag(groupHolder);

            } else {
                groupHolder = (GroupViewHolder) convertView.getTag();
            }


            // Group 0 header has fixed text and opens LiveMoreActivity without a type extra.
            if (groupPosition == 0) {
                groupHolder.titleView.setTextSize(15);
                groupHolder.titleView.setText("全球甄选");
                groupHolder.moreView.setText("更多");
                groupHolder.iconView.setVisibility(View.VISIBLE);
                groupHolder.iconView.setImageResource(R.drawable.ic_red_live);
                groupHolder.moreView.setVisibility(View.VISIBLE);
                groupHolder.rightIconView.setVisibility(View.VISIBLE);
                //根据不同的父布局的下标来判断点击的更多是哪一个条目
                groupHolder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, LiveMoreActivity.class));
                    }
                });

            } else if (groupPosition == 1) {
                // Group 1 header shows the category name of firstCategoryLives index 0 with the
                // hot icon, and its "more" link passes that category id as type.
                groupHolder.titleView.setTextSize(15);

                groupHolder.iconView.setVisibility(View.VISIBLE);
                // Guarded, so an empty or null firstCategoryLives only leaves the title as it was,
                // and the remaining header setup still runs.
                try {
                    groupHolder.titleView.setText(firstCategoryLives.get(0).getCategory_name());
                } catch (Exception e) {

                }
                groupHolder.iconView.setImageResource(R.drawable.ic_home_hot);
                groupHolder.moreView.setVisibility(View.VISIBLE);
                groupHolder.moreView.setText("更多");
                groupHolder.rightIconView.setVisibility(View.VISIBLE);
                //根据不同的父布局的下标来判断点击的更多是哪一个条目
                groupHolder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The category id is read at tap time from whatever firstCategoryLives
                        // then holds. If the read fails, nothing is started.
                        try {
                            context.startActivity(new Intent(context, LiveMoreActivity.class).putExtra("type", firstCategoryLives.get(0).getCategory_id()));
                        } catch (Exception e) {

                        }
                    }
                });


            } else if (groupPosition == 2) {
                groupHolder.titleView.setTextSize(15);
                groupHolder.iconView.setVisibility(View.VISIBLE);
                // An empty secondCategoryLives makes this read throw. The outer catch then returns
                // the header as filled so far, and the listener below is not set.
                groupHolder.titleView.setText(secondCategoryLives.get(0).getCategory_name());
                groupHolder.iconView.setImageResource(R.drawable.ic_home_teacher);
                groupHolder.moreView.setVisibility(View.VISIBLE);
                groupHolder.moreView.setText("更多");
                groupHolder.rightIconView.setVisibility(View.VISIBLE);
                //根据不同的父布局的下标来判断点击的更多是哪一个条目
                groupHolder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the category id of index 0 as type, read when the link is tapped.
                        context.startActivity(new Intent(context, LiveMoreActivity.class).putExtra("type", secondCategoryLives.get(0).getCategory_id()));
                    }
                });

            } else if (groupPosition == 4) {
                // Goods header uses a smaller title and no icon. The right arrow is INVISIBLE
                // rather than GONE, so it still takes up its space.
                groupHolder.titleView.setText("你可能会喜欢");
                groupHolder.iconView.setVisibility(View.GONE);
                groupHolder.titleView.setTextSize(13);
                groupHolder.moreView.setVisibility(View.VISIBLE);
                groupHolder.moreView.setText("更多商品...");
                groupHolder.rightIconView.setVisibility(View.INVISIBLE);
                //根据不同的父布局的下标来判断点击的更多是哪一个条目
                groupHolder.moreView.setOnClickListener(new View.OnClickListener() {
                    // Switches MainActivity's pager to page 1. The cast requires the adapter to
                    // have been built with a MainActivity.
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) context).getViewPager().setCurrentItem(1);
                    }
                });

            } else if (groupPosition == 3) {
                // Group 3 takes its title from headImageGroups index 1 (3 minus 2), using the
                // first entry's name trimmed. It hides both the "more" text and the arrow.
                groupHolder.titleView.setTextSize(15);
                groupHolder.iconView.setVisibility(View.VISIBLE);
                groupHolder.titleView.setText(headImageGroups.get(groupPosition - 2).get(0).getName().trim());
                groupHolder.iconView.setImageResource(R.drawable.ic_red_goods);
                groupHolder.moreView.setVisibility(View.INVISIBLE);
                groupHolder.rightIconView.setVisibility(View.INVISIBLE);


            }
        } catch (Exception e) {
            return convertView;
        }
        return convertView;
    }

    /**
     * Cancels every timer in countDownTimers but leaves the entries in place. Callers that
     * rebuild, such as group 0 in getChildView, clear the array afterwards. The loop walks by
     * index with keyAt, and the null check skips keys whose value is null.
     */
    public void cancelTimers() {
        if (countDownTimers != null) {
            int len = countDownTimers.size();
            for (int i = 0; i < len; i++) {
                CountDownTimer countDownTimer = countDownTimers.get(countDownTimers.keyAt(i));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }

    }

    /**
     * Builds the single child of a section. convertView is never reused, so every call inflates
     * new views and redoes image loads and listeners. A group position other than 0 to 4 returns
     * convertView exactly as passed in.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //指定子布局
        if (groupPosition == 0) {
            convertView = inflater.inflate(R.layout.horizontalscroll_linear, null);
            // Stops all running countdowns before their cards are replaced, then empties the map
            // so only timers for the new cards remain.
            cancelTimers();
            countDownTimers.clear();
            // Every card below is appended to this container in build order, which sets the order
            // of the strip.
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.linear_contaner);

            // Decides the card order. The entry at index 0 goes first, ahead of the trailers, only
            // when the list has at least two entries and that entry is live now (db_statu "0" and
            // statu 1). Example: three entries with index 0 live give live0, trailers, live1,
            // live2. A single live entry, or a first entry that is not live, takes the else path:
            // trailers first, then all entries from index 0.
            if (liveList.size() > 1 && liveList.get(0).getDb_statu().equals("0") && liveList.get(0).getStatu() == 1) {
                // Runs once, for index 0. Because the condition above already holds, the status
                // switch always shows the live badge here.
                for (int b = 0; b < 1; b++) {
                    View childview = inflater.inflate(R.layout.livemain_chile_item, null);
                    TextView status = (TextView) childview.findViewById(R.id.status);
                    // Badge rules: db_statu "0" with statu 1 shows the live label, "0" with any
                    // other statu hides the badge, "1" shows the replay label on a dark
                    // background, and any other value leaves the layout default.
                    switch (liveList.get(b).getDb_statu()) {
                        case "0":
                            if (liveList.get(b).getStatu() == 1) {
                                //直播中
                                status.setBackgroundResource(R.drawable.plvtext_bg);
                                status.setVisibility(View.VISIBLE);
                                status.setText("直播中");
                            } else {
                                status.setVisibility(View.GONE);
                            }
                            break;
                        case "1":
                            //重播
                            status.setText("看回放");
                            status.setVisibility(View.VISIBLE);
                            status.setBackgroundResource(R.drawable.plv_text_black50_bg);
                            break;
                        default:
                            break;
                    }
                    TextView textView = (TextView) childview.findViewById(R.id.titele);
                    textView.setText(liveList.get(b).getTitle());
                    TextView more = (TextView) childview.findViewById(R.id.more);
                    more.setText(liveList.get(b).getContent());
                    ImageView imageView = (ImageView) childview.findViewById(R.id.myimageview);
                    ImageView headImage = (ImageView) childview.findViewById(R.id.head_image);
                    linearLayout.addView(childview);
                    ILFactory.getLoader().loadNet(imageView, liveList.get(b).getLive_img(),
                            loadOptions);
                    ILFactory.getLoader().loadNet(headImage, liveList.get(b).getImg(),
                            loadOptions);
                    TextView name = (TextView) childview.findViewById(R.id.name);
                    name.setText(liveList.get(b).getName());
                    TextView adress = (TextView) childview.findViewById(R.id.adress);
                    adress.setText(liveList.get(b).getAddress());
                    TextView audience = (TextView) childview.findViewById(R.id.audience);
                    audience.setText(liveList.get(b).getAudience() + "");
                    // The index is copied into a final local so the listener can use it. The entry
                    // itself is fetched from liveList only when the card is tapped.
                    final int finalB = b;
                    childview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps for which ClickThrottle.isFastClick reports true are ignored,
                            // so nothing starts for them.
                            if (!ClickThrottle.isFastClick()) {
                                Intent intent = new Intent(context, PLVideoTextureWrapActivity.class);
                                intent.putExtra("LiveData",
                                        (Parcelable) liveList.get(finalB));
                                // liveStreaming is 1 only for statu 1. Every other statu,
                                // including replays, sends 0.
                                switch (liveList.get(finalB).getStatu()) {
                                    case 1:
                                        //直播中
                                        intent.putExtra("liveStreaming", 1);
                                        break;

                                    default:
                                        intent.putExtra("liveStreaming", 0);
                                        break;
                                }
                                context.startActivity(intent);
                            }
                        }
                    });

                    audience.setText(liveList.get(b).getAudience() + "");

                }


                // Trailer cards use livemain_child_item_pre and show the title, start time, cover,
                // host avatar and address. The more view then switches to a countdown.
                if (trailers != null)
                    for (final LiveMoreResults.LivetrailerBean b : trailers) {
                        View childview = inflater.inflate(R.layout.livemain_child_item_pre, null);
                        TextView textView = (TextView) childview.findViewById(R.id.titele);
                        textView.setText(b.getTitle());
                        final TextView more = (TextView) childview.findViewById(R.id.more);
                        more.setText(b.getBegin_time());
                        ImageView imageView = (ImageView) childview.findViewById(R.id.myimageview);
                        ImageView headImage = (ImageView) childview.findViewById(R.id.head_image);
                        linearLayout.addView(childview);
                        ILFactory.getLoader().loadNet(imageView, b.getCover_img(),
                                loadOptions);
                        ILFactory.getLoader().loadNet(headImage, b.getUser_img(),
                                loadOptions);
                        final TextView name = (TextView) childview.findViewById(R.id.name);
                        name.setText(b.getUser());
                        TextView adress = (TextView) childview.findViewById(R.id.adress);
                        adress.setText(b.getAddress());
                        TextView audience = (TextView) childview.findViewById(R.id.audience);
                        audience.setText(b.getBegin_time());
                        // Looks up a timer under this name view's hashCode and cancels it before a
                        // new timer is stored under that key.
                        CountDownTimer countDownTimer = countDownTimers.get(name.hashCode());
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                        // begin stays 0 when begin_time fails to parse. That makes countdown
                        // negative, so the card shows the started text at once.
                        long begin = 0;
                        try {
                            begin = TimeFormatUtils.dateFormat.parse(b.getBegin_time()).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Example: a start 90000 ms ahead creates a 90000 ms timer ticking every
                        // 1000 ms. A start at or before now skips the timer entirely.
                        long countdown = begin - System.currentTimeMillis();
                        if (countdown > 0) {
                            countDownTimer = new CountDownTimer(countdown, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                    // formatDuration fills four slots, read below with day, hour,
                                    // minute and second units. formatTimePart pads each slot to
                                    // two characters.
                                    String[] time = new String[4];
                                    TimeFormatUtils.formatDuration(millisUntilFinished, time);

                                    more.setText("距离直播还有：" + formatTimePart(time[0], "天") + formatTimePart(time[1], "时") + formatTimePart(time[2], "分") + formatTimePart(time[3], "秒"));
                                }

                                @Override
                                public void onFinish() {
                                    // When the timer runs out, the countdown text is replaced by
                                    // the started text.
                                    more.setText("直播已经开始");
                                }
                            }.start();
                            // Stored so that cancelTimers can stop it later. The key is the same
                            // name-view hashCode looked up above.
                            countDownTimers.put(name.hashCode(), countDownTimer);
                        } else {
                            more.setText("直播已经开始");
                        }

                        // Opens WebActivity with the trailer's cover_img_desc and title. The cast
                        // requires context to be an Activity.
                        childview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickThrottle.isFastClick())
                                    WebActivity.start((Activity) context, b.getCover_img_desc(), b.getTitle());
                            }
                        });

                    }
                // Adds the remaining live entries from index 1, because index 0 was already placed
                // before the trailers.
                for (int b = 1; b < liveList.size(); b++) {
                    View childview = inflater.inflate(R.layout.livemain_chile_item, null);
                    TextView status = (TextView) childview.findViewById(R.id.status);
                    switch (liveList.get(b).getDb_statu()) {
                        case "0":
                            if (liveList.get(b).getStatu() == 1) {
                                //直播中
                                status.setBackgroundResource(R.drawable.plvtext_bg);
                                status.setVisibility(View.VISIBLE);
                                status.setText("直播中");
                            } else {
                                status.setVisibility(View.GONE);
                            }
                            break;
                        case "1":
                            //重播
                            status.setText("看回放");
                            status.setVisibility(View.VISIBLE);
                            status.setBackgroundResource(R.drawable.plv_text_black50_bg);
                            break;
                        default:
                            break;
                    }
                    TextView textView = (TextView) childview.findViewById(R.id.titele);
                    textView.setText(liveList.get(b).getTitle());
                    TextView more = (TextView) childview.findViewById(R.id.more);
                    more.setText(liveList.get(b).getContent());
                    ImageView imageView = (ImageView) childview.findViewById(R.id.myimageview);
                    ImageView headImage = (ImageView) childview.findViewById(R.id.head_image);
                    linearLayout.addView(childview);
                    ILFactory.getLoader().loadNet(imageView, liveList.get(b).getLive_img(),
                            loadOptions);
                    ILFactory.getLoader().loadNet(headImage, liveList.get(b).getImg(),
                            loadOptions);
                    TextView name = (TextView) childview.findViewById(R.id.name);
                    name.setText(liveList.get(b).getName());
                    TextView adress = (TextView) childview.findViewById(R.id.adress);
                    adress.setText(liveList.get(b).getAddress());
                    TextView audience = (TextView) childview.findViewById(R.id.audience);
                    audience.setText(liveList.get(b).getAudience() + "");
                    final int finalB = b;
                    childview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickThrottle.isFastClick()) {
                                Intent intent = new Intent(context, PLVideoTextureWrapActivity.class);
                                intent.putExtra("LiveData",
                                        (Parcelable) liveList.get(finalB));
                                switch (liveList.get(finalB).getStatu()) {
                                    case 1:
                                        //直播中
                                        intent.putExtra("liveStreaming", 1);
                                        break;

                                    default:
                                        intent.putExtra("liveStreaming", 0);
                                        break;
                                }
                                context.startActivity(intent);
                            }
                        }
                    });

                    audience.setText(liveList.get(b).getAudience() + "");

                }


            } else {
                // Else path: trailers lead, each built with its own countdown exactly as above.
                if (trailers != null)
                    for (final LiveMoreResults.LivetrailerBean b : trailers) {
                        View childview = inflater.inflate(R.layout.livemain_child_item_pre, null);
                        TextView textView = (TextView) childview.findViewById(R.id.titele);
                        textView.setText(b.getTitle());
                        final TextView more = (TextView) childview.findViewById(R.id.more);
                        more.setText(b.getBegin_time());
                        ImageView imageView = (ImageView) childview.findViewById(R.id.myimageview);
                        ImageView headImage = (ImageView) childview.findViewById(R.id.head_image);
                        linearLayout.addView(childview);
                        ILFactory.getLoader().loadNet(imageView, b.getCover_img(),
                                loadOptions);
                        ILFactory.getLoader().loadNet(headImage, b.getUser_img(),
                                loadOptions);
                        final TextView name = (TextView) childview.findViewById(R.id.name);
                        name.setText(b.getUser());
                        TextView adress = (TextView) childview.findViewById(R.id.adress);
                        adress.setText(b.getAddress());
                        TextView audience = (TextView) childview.findViewById(R.id.audience);
                        audience.setText(b.getBegin_time());
                        CountDownTimer countDownTimer = countDownTimers.get(name.hashCode());
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }

                        long begin = 0;
                        try {
                            begin = TimeFormatUtils.dateFormat.parse(b.getBegin_time()).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // After a parse failure begin is 0 here as well, so countdown is negative
                        // and no timer starts.
                        long countdown = begin - System.currentTimeMillis();
                        if (countdown > 0) {
                            countDownTimer = new CountDownTimer(countdown, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                    String[] time = new String[4];
                                    TimeFormatUtils.formatDuration(millisUntilFinished, time);

                                    more.setText("距离直播还有：" + formatTimePart(time[0], "天") + formatTimePart(time[1], "时") + formatTimePart(time[2], "分") + formatTimePart(time[3], "秒"));
                                }

                                @Override
                                public void onFinish() {
                                    more.setText("直播已经开始");
                                }
                            }.start();
                            // Registered under the name view's hashCode so the next rebuild of
                            // group 0 can cancel it.
                            countDownTimers.put(name.hashCode(), countDownTimer);
                        } else {
                            more.setText("直播已经开始");
                        }

                        childview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The trailer captured by the for-each loop supplies the page
                                // address and title when the card is tapped.
                                if (!ClickThrottle.isFastClick())
                                    WebActivity.start((Activity) context, b.getCover_img_desc(), b.getTitle());
                            }
                        });

                    }
                // All live entries from index 0 follow the trailers. An empty liveList adds no
                // cards, leaving only the trailers.
                for (int b = 0; b < liveList.size(); b++) {
                    View childview = inflater.inflate(R.layout.livemain_chile_item, null);
                    TextView status = (TextView) childview.findViewById(R.id.status);
                    switch (liveList.get(b).getDb_statu()) {
                        case "0":
                            if (liveList.get(b).getStatu() == 1) {
                                //直播中
                                status.setBackgroundResource(R.drawable.plvtext_bg);
                                status.setVisibility(View.VISIBLE);
                                status.setText("直播中");
                            } else {
                                status.setVisibility(View.GONE);
                            }
                            break;
                        case "1":
                            //重播
                            status.setText("看回放");
                            status.setVisibility(View.VISIBLE);
                            status.setBackgroundResource(R.drawable.plv_text_black50_bg);
                            break;
                        default:
                            break;
                    }
                    TextView textView = (TextView) childview.findViewById(R.id.titele);
                    textView.setText(liveList.get(b).getTitle());
                    TextView more = (TextView) childview.findViewById(R.id.more);
                    more.setText(liveList.get(b).getContent());
                    ImageView imageView = (ImageView) childview.findViewById(R.id.myimageview);
                    ImageView headImage = (ImageView) childview.findViewById(R.id.head_image);
                    linearLayout.addView(childview);
                    ILFactory.getLoader().loadNet(imageView, liveList.get(b).getLive_img(),
                            loadOptions);
                    ILFactory.getLoader().loadNet(headImage, liveList.get(b).getImg(),
                            loadOptions);
                    TextView name = (TextView) childview.findViewById(R.id.name);
                    name.setText(liveList.get(b).getName());
                    TextView adress = (TextView) childview.findViewById(R.id.adress);
                    adress.setText(liveList.get(b).getAddress());
                    TextView audience = (TextView) childview.findViewById(R.id.audience);
                    audience.setText(liveList.get(b).getAudience() + "");
                    // Only the index is captured. The entry is read from liveList at tap time, so
                    // if the list changed in between, the tap uses whatever now sits at that
                    // index.
                    final int finalB = b;
                    childview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickThrottle.isFastClick()) {
                                Intent intent = new Intent(context, PLVideoTextureWrapActivity.class);
                                intent.putExtra("LiveData",
                                        (Parcelable) liveList.get(finalB));
                                switch (liveList.get(finalB).getStatu()) {
                                    case 1:
                                        //直播中
                                        intent.putExtra("liveStreaming", 1);
                                        break;

                                    default:
                                        intent.putExtra("liveStreaming", 0);
                                        break;
                                }
                                context.startActivity(intent);
                            }
                        }
                    });
                    audience.setText(liveList.get(b).getAudience() + "");

                }

            }


        }

        // Shows only the first entry of firstCategoryLives; an empty list gives an empty
        // container, as group 2 does.
        if (groupPosition == 1 && firstCategoryLives.isEmpty()) {
            // Inflates live_linear_container and returns it with no content.
            convertView = inflater.inflate(R.layout.live_linear_container, null);
        } else if (groupPosition == 1) {
            // Featured card for the first entry of firstCategoryLives, bound through
            // ViewHolderitem1.
            convertView = inflater.inflate(R.layout.livemaingroup_two_item, null);
            final ViewHolderitem1 viewHolderitem1 = new ViewHolderitem1(convertView);
            final LiveListResults.LiveData liveData = firstCategoryLives.get(0);
            ILFactory.getLoader().loadNet(viewHolderitem1.headImage, liveData.getImg(),
                    loadOptions);
            ILFactory.getLoader().loadNet(viewHolderitem1.myimageview, liveData.getLive_img(),
                    loadOptions);
            viewHolderitem1.name.setText(liveData.getName());
            viewHolderitem1.adress.setText(liveData.getAddress());
            viewHolderitem1.audience.setText(liveData.getAudience() + "");
            viewHolderitem1.prize.setText(liveData.getPoint_count() + "");
            viewHolderitem1.titele.setText(liveData.getTitle());
            viewHolderitem1.more.setText(liveData.getContent());
            // Shows only the first ten characters of live_time, so live_time must be at least that
            // long.
            viewHolderitem1.time.setText(liveData.getLive_time().substring(0, 10));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // start2 receives the entry captured when the card was built, not one re-read
                    // from the list.
                    PLVideoTextureWrapActivity.start2(context, liveData);
                }
            });
        }
        // Adds one tile per entry of secondCategoryLives to a container. An empty list yields the
        // bare container.
        if (groupPosition == 2) {
            convertView = inflater.inflate(R.layout.livemaingroup_three_item, null);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.container);
            for (final LiveListResults.LiveData data : secondCategoryLives) {
                View iteminckue = inflater.inflate(R.layout.livemain_group_three_item_include, null);
                ViewHolderitem2 viewHolderitem2 = new ViewHolderitem2(iteminckue);
                ILFactory.getLoader().loadNet(viewHolderitem2.headImage, data.getImg(),
                        loadOptions);
                // Uses the small live image when it is non-empty after nullToEmpty, and otherwise
                // falls back to the full live_img.
                if (StringFilter.nullToEmpty(data.getLive_img_small()).length() > 0) {
                    ILFactory.getLoader().loadNet(viewHolderitem2.imageView6, data.getLive_img_small(),
                            loadOptions);
                } else {
                    ILFactory.getLoader().loadNet(viewHolderitem2.imageView6, data.getLive_img(),
                            loadOptions);
                }
                viewHolderitem2.audience.setText(data.getAudience() + "");
                viewHolderitem2.titele.setText(data.getTitle());
                viewHolderitem2.more.setText(data.getContent());

                linearLayout.addView(iteminckue);
                // Each tile's listener captures its own data entry from the for-each loop.
                iteminckue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PLVideoTextureWrapActivity.start2(context, data);
                    }
                });

            }
        }
        // Image row for headImageGroups index 1 (group position 3 minus 2). Each image opens
        // HomeBaseActivity.
        if (groupPosition == 3) {
            convertView = inflater.inflate(R.layout.live_linear_container, null);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.linear_contaner);
            // groupNo is 1 here. It is final so the listeners can read it.
            final int groupNo = groupPosition - 2;
            for (int b = 0; b < headImageGroups.get(groupNo).size(); b++) {
                View childview = inflater.inflate(R.layout.live_image_item, null);
                ImageView imageView = (ImageView) childview.findViewById(R.id.center_image);
                linearLayout.addView(childview);
                ILFactory.getLoader().loadNet(imageView, headImageGroups.get(groupNo).get(b).getImg(),
                        loadOptions);
                final int finalB = b;
                childview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pcate and title are read from headImageGroups at tap time, using the
                        // tapped image's index.
                        context.startActivity(new Intent(context, HomeBaseActivity.class).putExtra("pcate", headImageGroups.get(groupNo).get(finalB).getPcate())
                                .putExtra("title", headImageGroups.get(groupNo).get(finalB).getName()));
                    }
                });
            }

        }
        // Goods tiles, one per goodsList entry. This group is present only when getGroupCount
        // counted goods.
        if (groupPosition == 4) {
            convertView = inflater.inflate(R.layout.livemaingroup_four_item, null);
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.container);
            for (final GoodsListResults.ObjBean.GoodlistBean bean : goodsList) {
                View view = inflater.inflate(R.layout.livemain_group_four_item_include, null);
                linearLayout.addView(view);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView6);
                ILFactory.getLoader().loadNet(imageView, bean.getImgpath(),
                        loadOptions);
                TextView textView = (TextView) view.findViewById(R.id.titele);
                textView.setText(bean.getTitle());
                TextView more = (TextView) view.findViewById(R.id.more);
                // The price shown is the market price prefixed with ¥.
                more.setText("¥" + bean.getMarketprice());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the detail screen is left to GoodsFragment, with context cast to
                        // Activity.
                        GoodsFragment.openGoodsDetail(bean,(Activity)context);
                    }
                });


            }
        }


        // For group positions 0 to 4 this is the newly inflated view. For any other position it is
        // convertView exactly as passed in.
        return convertView;
    }


    /**
     * Holder for group 1's featured card. The constructor's ButterKnife.bind fills the annotated
     * fields through the matching binding class, which fails if any of the thirteen ids is missing
     * from the view.
     */
    static class ViewHolderitem1 {
        @BindView(R.id.myimageview)
        ImageView myimageview;
        @BindView(R.id.head_image)
        ImageView headImage;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.adress)
        TextView adress;
        @BindView(R.id.head_bg)
        LinearLayout headBg;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.audience)
        TextView audience;
        @BindView(R.id.imageView5)
        ImageView imageView5;
        @BindView(R.id.prize)
        TextView prize;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.titele)
        TextView titele;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.titile_bg)
        LinearLayout titileBg;

        ViewHolderitem1(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for a group 2 tile. All five ids must exist in the tile layout, or binding fails in
     * the constructor.
     */
    static class ViewHolderitem2 {
        @BindView(R.id.imageView6)
        ImageView imageView6;
        @BindView(R.id.titele)
        TextView titele;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.audience)
        TextView audience;
        @BindView(R.id.head_image)
        ImageView headImage;

        ViewHolderitem2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Cached header views, stored as the header's tag so that recycled headers skip findViewById.
     */
    private class GroupViewHolder {
        TextView titleView;
        ImageView iconView;
        ImageView rightIconView;
        TextView moreView;
    }

    /**
     * Every child is reported as selectable, whatever its group.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Pads one duration part to two characters and appends its unit. Examples: null gives "00"
     * plus the unit, "7" gives "07", and "12" stays "12". A part longer than two characters
     * returns null.
     */
    private String formatTimePart(String timePart, String unit) {
        return timePart == null ? "00" + unit : (timePart.length() == 1 ? "0" + timePart + unit : (timePart.length() == 2 ? timePart + unit : null));
    }


}
