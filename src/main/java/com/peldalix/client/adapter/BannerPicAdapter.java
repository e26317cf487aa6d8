/*
 * Serves banner pages from parallel lists indexed by position. imageUrls gives each picture,
 * typeList the click action, linkUrls a live id or web address, and infoList the name, category
 * and mini program id. instantiateItem inflates a page and loads its image; for type 5 it saves
 * the loaded bitmap to a cache file whose path cachedPaths keeps, so a later click can share it.
 * Clicks switch on the type to open a screen, play a live row found in LitePal, open a web page or
 * category, share, or launch a WeChat mini program. Cached files are deleted when the adapter is
 * finalised.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.imageloader.LoadCallback;

import com.peldalix.client.R;
import com.peldalix.client.kit.ActivityLauncher;
import com.peldalix.client.kit.BitmapFiles;
import com.peldalix.client.kit.CacheFileFactory;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.share.ShareHelper;
import com.peldalix.client.model.HomeResults;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.liveplay.LiveMoreActivity;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;
import com.peldalix.client.ui.maintab.HomeBaseActivity;
import com.peldalix.client.ui.score.ScoreRootActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class BannerPicAdapter extends CommBannerPicAdapter {

    private Activity activity;
    private ILoader.Options placeholderOptions = new ILoader.Options(R.mipmap.bg_default_img_loading, R.mipmap.bg_default_img_loading);

    /**
     * 0 selects banner_login_page_item; any other value is inflated in its place.
     */
    private int layoutResId = 0;

    /**
     * The four lists are read at the same position, so each needs an entry for every page a load
     * or click reaches. A missing entry throws inside a try and is swallowed.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> linkUrls = new ArrayList<>(); //地址 链接 id
    private List<Integer> typeList = new ArrayList<>();
    private List<HomeResults.HeadImageBean> infoList = new ArrayList<>();

    /**
     * Fixed at construction from imageUrls.size(); adding URLs later does not add pages.
     */
    private int count;
    /**
     * Holds one saved-file path per page and is allocated only by the five-list constructor. It
     * stays null with the shorter constructors, which never reach it because their empty typeList
     * fails first.
     */
    private String[] cachedPaths;

    /**
     * With only URLs, typeList is empty: each page falls back to a plain image load and clicks do
     * nothing.
     */
    public BannerPicAdapter(Activity activity, List<String> imageUrls) {

        this.activity = activity;
        this.imageUrls = imageUrls;
        count = imageUrls.size();
    }

    /**
     * Adds link targets but still no types, so pages behave as they do with the URL-only
     * constructor.
     */
    public BannerPicAdapter(final Activity activity, List<String> imageUrls, List<String> linkUrls) {

        this.activity = activity;
        this.imageUrls = imageUrls;
        this.linkUrls = linkUrls;
        count = imageUrls.size();
    }

    /**
     * The only constructor that enables click actions and bitmap caching. typeList and infoList
     * must be at least as long as imageUrls for every page's action to work.
     */
    public BannerPicAdapter(final Activity activity, List<String> imageUrls, List<String> linkUrls, List<Integer> typeList, List<HomeResults.HeadImageBean> infoList) {

        this.activity = activity;
        this.imageUrls = imageUrls;
        this.linkUrls = linkUrls;
        count = imageUrls.size();
        this.typeList = typeList;
        this.infoList = infoList;
        this.cachedPaths = new String[count];
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page view returned by instantiateItem doubles as its key object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        View view = null;

        if (layoutResId == 0) {

            // Inflated without attaching, because the view is added to the container explicitly
            // below.
            view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.banner_login_page_item, container, false);
        } else {

            view = LayoutInflater.from(activity.getApplicationContext()).inflate(layoutResId, container, false);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        // Only the pass where i equals position does any work, so this amounts to loading
        // imageUrls.get(position); a position past the list loads nothing.
        for (int i = 0; i < imageUrls.size(); i++) {
            if (position == i) {
                try {
                    // Type 5 pages need the bitmap itself for sharing, so they load with a
                    // callback; every other type loads straight into the view.
                    if (typeList.get(position) != 5) {
                        ILFactory.getLoader().loadNet(imageView, imageUrls.get(i), placeholderOptions);
                    } else {
                        ILFactory.getLoader().loadNet(activity, imageUrls.get(i), placeholderOptions, new LoadCallback() {
                            @Override
                            public void onLoadReady(Bitmap bitmap) {
                                //缓存
                                if (cachedPaths[position] == null) {
                                    // The null check keeps one cache file per position, so a page
                                    // rebuilt after scrolling away reuses the path saved the first
                                    // time.
                                    File file = new CacheFileFactory().newCacheFile();
                                    cachedPaths[position] = BitmapFiles.saveBitmapToFile(bitmap, file.getPath()).getPath();
                                }
                            }
                        }, imageView);
                    }
                } catch (Exception e) {
                    // Any failure above, such as a missing type, retries as a plain load into the
                    // view.
                    ILFactory.getLoader().loadNet(imageView, imageUrls.get(i), placeholderOptions);
                }
            }
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty typeList means clicks are ignored.
                int typeSize = typeList.size();

                try {
                    if (typeSize != 0) {

                        switch (typeList.get(position)) {

                            //界面
                            case 1:
                                activity.startActivity(new Intent(activity, LiveMoreActivity.class));
                                break;

                            //播放视频
                            case 2:
                                List<LiveListResults.LiveData> datas;
                                // Looks up the stored live row whose live_id equals the link. If
                                // none exists, get(0) throws, the catch prints it and nothing
                                // opens.
                                datas = LitePal.where("live_id =?", linkUrls.get(position)).find(LiveListResults.LiveData.class);
                                activity.startActivity(new Intent(activity, PLVideoTextureWrapActivity.class).putExtra("LiveData", (Parcelable) datas.get(0)));
                                break;

                            //h5 链接页面
                            case 3:
                                // A null name becomes an empty description.
                                activity.startActivity(new Intent(activity, WebActivity.class).putExtra("url", linkUrls.get(position)).putExtra("desc", infoList.get(position).getName() == null ? "" : infoList.get(position).getName()));
                                break;

                            case 4:
                                activity.startActivity(new Intent(activity, HomeBaseActivity.class).putExtra("pcate", infoList.get(position).getPcate()).putExtra("title", infoList.get(position).getName()));
                                break;
                            case 5:
                                //分享
                                if (cachedPaths[position] != null) {
                                    // Until the type 5 bitmap has loaded and been saved, the path
                                    // is null and the click does nothing.
                                    new ShareHelper(cachedPaths[position]).share(activity);
                                }
                                break;
                            case 6:
                                ActivityLauncher.start(activity,ScoreRootActivity.class);
                                break;
                            case 7:
                                System.out.println("跳转小程序****************begin");
                                // The default mini program id is replaced by the page's appid
                                // whenever that has any characters; the release build is opened.
                                IWXAPI api = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID");
                                WXLaunchMiniProgram.Req req1 = new WXLaunchMiniProgram.Req();
                                req1.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                                if(StringFilter.nullToEmpty(infoList.get(position).appid).length()>0){
                                    req1.userName = infoList.get(position).appid; // 小程序原始id
                                }
                                req1.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                boolean res = api.sendReq(req1);
                                System.out.println("跳转小程序****************end"+res);
                                break;
                        }
                    }
                } catch (Exception e) {

                    // Any exception in a click, including an out-of-range list entry, is printed
                    // and the click has no effect.
                    e.printStackTrace();
                }
            }
        });

        // Adding the view here and returning it lets isViewFromObject match it and destroyItem
        // remove it.
        container.addView(view);
        return view;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        //回收时清除缓存
        try {
            if (cachedPaths != null) {
                for (String url : cachedPaths) {
                    if (url != null) {
                        new File(url).delete();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
