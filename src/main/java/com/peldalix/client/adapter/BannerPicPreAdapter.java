/*
 * Preview pager over a list of image URLs, built on the banner_preview_page_item layout and
 * sharing the banner adapter's page and click code. Its only constructor leaves typeList empty and
 * cachedPaths null, so every page takes the fallback plain image load and clicks do nothing.
 * getCount reads the list size live, so URLs added to the caller's list show up as pages once the
 * adapter is told the data changed.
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

public class BannerPicPreAdapter extends CommBannerPicAdapter {

    private Activity activity;
    private ILoader.Options placeholderOptions = new ILoader.Options(R.mipmap.bg_default_img_loading, R.mipmap.bg_default_img_loading);

    /**
     * 0 selects banner_preview_page_item; any other value is inflated in its place.
     */
    private int layoutResId = 0;

    /**
     * These lists are read at the same position; only imageUrls ever holds entries here.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<String> linkUrls = new ArrayList<>(); //地址 链接 id
    private List<Integer> typeList = new ArrayList<>();
    private List<HomeResults.HeadImageBean> infoList = new ArrayList<>();

    /**
     * getCount uses imageUrls.size() instead, so this snapshot does not limit the number of pages.
     */
    private int count;
    /**
     * Never allocated in this class, so the type 5 paths that read it are not reached: the empty
     * typeList throws first.
     */
    private String[] cachedPaths;

    /**
     * Stores the caller's list itself rather than a copy, which is what lets later additions
     * appear as pages.
     */
    public BannerPicPreAdapter(Activity activity, List<String> imageUrls) {

        this.activity = activity;
        this.imageUrls = imageUrls;
        // typeList, linkUrls and infoList stay empty.
        count = imageUrls.size();
    }

    /**
     * Unlike count, this reflects the current list length on every call.
     */
    @Override
    public int getCount() {
        // The player appends the copy-room pictures to this same list and notifies.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page view returned by instantiateItem doubles as its key object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes exactly the view that instantiateItem added.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        View view = null;

        if (layoutResId == 0) {

            // Inflated unattached, because it is added to the container explicitly below.
            view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.banner_preview_page_item, container, false);
        } else {

            view = LayoutInflater.from(activity.getApplicationContext()).inflate(layoutResId, container, false);
        }

        ImageView imageView = (ImageView) view.findViewById(R.id.image);

        // Only the pass where i equals position does any work, so this amounts to loading
        // imageUrls.get(position).
        for (int i = 0; i < imageUrls.size(); i++) {
            if (position == i) {
                try {
                    // With the empty typeList, this get throws IndexOutOfBoundsException for every
                    // position, sending control to the catch.
                    if (typeList.get(position) != 5) {
                        ILFactory.getLoader().loadNet(imageView, imageUrls.get(i), placeholderOptions);
                    } else {
                        ILFactory.getLoader().loadNet(activity, imageUrls.get(i), placeholderOptions, new LoadCallback() {
                            @Override
                            public void onLoadReady(Bitmap bitmap) {
                                //缓存
                                if (cachedPaths[position] == null) {
                                    File file = new CacheFileFactory().newCacheFile();
                                    cachedPaths[position] = BitmapFiles.saveBitmapToFile(bitmap, file.getPath()).getPath();
                                }
                            }
                        }, imageView);
                    }
                } catch (Exception e) {
                    // This fallback is the path every preview page takes, loading the URL straight
                    // into the view.
                    ILFactory.getLoader().loadNet(imageView, imageUrls.get(i), placeholderOptions);
                }
            }
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // typeList is empty for every instance, so typeSize is 0 and the switch below is
                // skipped.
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
                                // A live_id lookup with no match makes get(0) throw, which the
                                // catch absorbs.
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
                                    // Sharing needs a saved bitmap path, so a null entry means
                                    // nothing happens.
                                    new ShareHelper(cachedPaths[position]).share(activity);
                                }
                                break;
                            case 6:
                                ActivityLauncher.start(activity,ScoreRootActivity.class);
                                break;
                            case 7:
                                System.out.println("跳转小程序****************begin");
                                // The default mini program id is replaced by the page's appid
                                // whenever that has any characters.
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

                    // Any exception in a click is printed and the click has no effect.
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
