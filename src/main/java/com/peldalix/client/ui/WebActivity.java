/*
 * Shows either a web page or an HTML string inside an AgentWeb view placed in the container
 * layout, and lets the page's JavaScript call back into the app. initData reads the intent extras,
 * extracts the URL, sets up the title bar and then builds the web view. The title-bar action, the
 * back key and the menu handlers all use the agentWeb created there. Five objects are registered
 * as JavaScript bridges under fixed names, and each turns a page call into an app action: opening
 * goods, playing a video, sharing or closing this screen. The web view's pause, resume and destroy
 * follow the activity lifecycle.
 */
package com.peldalix.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;

import com.just.agentweb.AgentWeb;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.VersionUtil;
import com.peldalix.client.kit.share.ShareHelper;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.PalyVidioBean;
import com.peldalix.client.ui.base.Basev1Activity;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;
import com.peldalix.client.ui.maintab.Goodsv1Activity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.tencent.qcloud.timchat.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

public class WebActivity extends Basev1Activity {


    /**
     * Created once in initAgentWeb. The title bar, back-key, menu and share handlers use it
     * without a null check, while the lifecycle hooks check for null.
     */
    AgentWeb agentWeb;
    String desc;
    String url;
    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.container)
    RelativeLayout container;

    /**
     * HTML markup taken from the "date" extra. When it is non-empty it is rendered instead of
     * loading the url.
     */
    String date;
    // URL的正则表达式
    String urlPattern = "[a-zA-z]+://[^\\s]*";



    @Override
    public int getLayoutId() {
        return com.peldalix.client.R.layout.activity_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);



        desc = getIntent().getStringExtra("desc");
        date = getIntent().getStringExtra("date");
        if(getIntent().getStringExtra("url")!=null){
            Pattern pateP = Pattern.compile(urlPattern); //正则表达式
            Matcher matcherP = pateP.matcher(getIntent().getStringExtra("url"));
            while(matcherP.find()){
                url = matcherP.group();
            }
        }
        CommonUtils.setImmersiveBar(this, nav);
        initTitlebar();
        initAgentWeb();

    }

    /**
     * Both branches build the same AgentWeb: it fills the container (-1 is MATCH_PARENT), shows
     * the default progress indicator and has caching turned off. They differ only in what they
     * load: the date HTML as UTF-8 text/html, or the url from the network.
     */
    private void initAgentWeb() {
            // Only a date with at least one character after nullToEmpty takes the HTML branch;
            // anything else loads url.
            if(StringFilter.nullToEmpty(date).length()>0){
                agentWeb=AgentWeb.with(this)
                        .setAgentWebParent(container,new LinearLayout.LayoutParams(-1,-1))
                        .useDefaultIndicator()
                        .createAgentWeb()
                        .ready()
                        .get();
                agentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                agentWeb.getUrlLoader().loadData(date, "text/html", "UTF-8");
            }else{
                agentWeb=AgentWeb.with(this)
                        .setAgentWebParent(container,new LinearLayout.LayoutParams(-1,-1))
                        .useDefaultIndicator()
                        .createAgentWeb()
                        .ready()
                        .get();
                agentWeb.getAgentWebSettings().getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                //加载网络资源
                agentWeb.getUrlLoader().loadUrl(url);
            }

        // The second argument of each call is the name page scripts use, as in
        // playVidio.playVidio(json) or dismissView.dismissView(). Renaming a bridge here breaks
        // every page that calls it.
        agentWeb.getWebCreator().getWebView().addJavascriptInterface(new HelloJsInterface(),"test");
        agentWeb.getWebCreator().getWebView().addJavascriptInterface(new VideoJsInterface(),"playVidio");
        agentWeb.getWebCreator().getWebView().addJavascriptInterface(new GoodsJsInterface(),"togoodscatelog");
        agentWeb.getWebCreator().getWebView().addJavascriptInterface(new ShareJsInterface(),"shareApp");
        agentWeb.getWebCreator().getWebView().addJavascriptInterface(new DismissJsInterface(),"dismissView");

    }

    /**
     * The title-bar action first steps back in the web history. Only when back() returns false,
     * meaning there is no earlier page, does it close the activity.
     */
    private void initTitlebar() {
        nav.setTilte(desc);

        nav.setAction(new CustomTitlebar.OnActionClickListener() {
            @Override
            public void performAction(View view) {
                if (!agentWeb.back()) {
                    finish();
                }
            }
        });
    }

    /**
     * Each case acts on the page currently shown: share its title and URL, reload it, copy its
     * URL, or open that URL in an outside browser. Every case still reaches the superclass call,
     * whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case com.peldalix.client.R.id.action_share:
                //分享
                new ShareHelper(
                                agentWeb.getWebCreator().getWebView().getTitle(),
                                "查看详情",
                                agentWeb.getWebCreator().getWebView().getUrl())
                        .share(this);
                break;
            case com.peldalix.client.R.id.action_refresh:
                agentWeb.getWebCreator().getWebView().reload();
                break;
            case com.peldalix.client.R.id.action_copy:
                VersionUtil.copyToClipboard(this, agentWeb.getWebCreator().getWebView().getUrl(), true);
                break;
            case com.peldalix.client.R.id.action_open_in_browser:
                VersionUtil.openInBrowser(this, agentWeb.getWebCreator().getWebView().getUrl());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always returns true, whether it navigates back or finishes, so the event is
        // consumed and never reaches the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!agentWeb.back()) {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // agentWeb stays null until initAgentWeb has run, so the WebView is only paused or resumed
        // once it exists.
        if (agentWeb != null) {
            agentWeb.getWebCreator().getWebView().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebCreator().getWebView().onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            // Releases the web view through AgentWeb after the activity's own teardown has run.
            agentWeb.destroy();
        }
    }

    /**
     * Sets only the url and desc extras. Since date is left unset, screens opened this way always
     * load the url.
     */
    public static void start(Activity activity, String url, String desc) {
        activity.startActivity(new Intent(activity, WebActivity.class)
                .putExtra("url", url)
                .putExtra("desc", desc));
    }

    /**
     * Exposed to JavaScript as test.hello(msg). msg is ignored, and the call always opens the
     * goods screen with the fixed arguments shown.
     */
    private class HelloJsInterface {
        @JavascriptInterface
        public void hello(String msg) {
            System.out.println("JS调用了Android的hello方法");
            Goodsv1Activity.Companion.start(WebActivity.this, 20, "", "OTO");
        }
    }
    private class VideoJsInterface {
        @JavascriptInterface
        public void playVidio(final String json) {
            try {

                System.out.println("JS调用了Android的hello方法" + Thread.currentThread().getName());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            System.out.println("JS调用了Android的hello方法" + json);
                            PalyVidioBean bean ;
                            // A null parse result shows a toast. A bean with is_list 1 opens
                            // MainActivity at item 3 with categroy_id, so
                            // {"is_list":1,"categroy_id":...} never touches the database.
                            bean = JsonUtil.fromJson(json, PalyVidioBean.class);
                            if(bean == null){
                                CommonUtils.showToast("该视频不存在");
                            }else if(bean.is_list == 1){
                                MainActivity.launchToItem(WebActivity.this,3,bean.categroy_id);
                            }else{
                                // Looks up cached LiveData rows by live_id in the local LitePal
                                // database. Only the first row is used, and an empty result does
                                // nothing.
                                List<LiveListResults.LiveData> ls = LitePal
                                        .where("live_id =?", bean.getLive_id())
                                        .find(LiveListResults.LiveData.class);
                                if(ls != null && ls.size() != 0) {
                                    // A type of "2" plays the row's play_url in the full-screen JZ
                                    // player. Any other type opens PLVideoTextureWrapActivity with
                                    // the row passed as a Parcelable extra.
                                    if(bean.getType().equals("2")){
                                        System.out.println("JS调用了Android的hello方法" + ls.size() + "@" + ls.get(0).getPlay_url());
                                        JZVideoPlayerStandard.startFullscreen(WebActivity.this,
                                                JZVideoPlayerStandard.class,ls.get(0).getPlay_url(), "");
                                    }else {
                                        startActivity(new Intent(WebActivity.this,
                                                PLVideoTextureWrapActivity.class)
                                                .putExtra("LiveData",(Parcelable) ls.get(0)));
                                    }

                                }
                            }

                        }catch (Exception ex){
                            // Parse failures and null fields end here, and they are only printed,
                            // so the page never receives an error.
                            ex.printStackTrace();
                        }

                    }
                });

            }
            catch (Exception ex){

            }

        }


    }
    /**
     * The page passes the catalog id as a string, which must parse as a decimal int: "15" opens
     * catalog 15. Anything else makes parseInt throw NumberFormatException inside the posted
     * Runnable.
     */
    private class GoodsJsInterface {
        @JavascriptInterface
        public void togoodscatelog(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Goodsv1Activity.Companion.start(WebActivity.this,Integer.parseInt(json),"","");
                }
            });

        }
    }
    private class ShareJsInterface {
        @JavascriptInterface
        public void shareApp(final String title,final String content) {
            System.out.println("JS调用了Android的shareApp方法");
            // The share dialog needs the UI thread. It is built from the current page title, then
            // the page's content argument, then its title argument.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //分享
                    new ShareHelper(
                            agentWeb.getWebCreator().getWebView().getTitle(),content,title)
                            .share(WebActivity.this);
                }
            });

        }


    }
    /**
     * Lets page script close this screen by calling dismissView.dismissView().
     */
    private class DismissJsInterface {
        @JavascriptInterface
        public void dismissView() {
           finish();
        }
    }
}
