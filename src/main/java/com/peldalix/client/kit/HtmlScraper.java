/*
 * Downloads and parses web pages with Jsoup into JcodeInfo records, blocking the calling thread
 * during each request. scrapeArticles builds a list-page URL from a page number and turns each li
 * in the first article_list div into a record with link, image, title and text. scrapeParagraphs
 * walks a page's p elements and produces image records or text records. Both return null when the
 * host cannot be resolved, and an empty or partial list on other failures.
 */
package com.peldalix.client.kit;

import android.util.Log;

import com.peldalix.client.model.JcodeInfo;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlScraper {
    private static final String TAG = HtmlScraper.class.getSimpleName();

    //解析文章列表
    public static List<JcodeInfo> scrapeArticles(int page) {
        List<JcodeInfo> results = new ArrayList<>();
        try {
            Document doc = Jsoup.connect("http://www.eastlady.cn/life/mfxqm/" + page + ".html").get();
            Log.d(TAG, "http://www.eastlady.cn/life/mfxqm/" + page + ".html");
            Elements divlists = doc.select("div.article_list");
            // If no article_list div exists, get(0) throws, and the general catch returns the
            // items collected so far (none).
            Elements lists = divlists.get(0).select("li");
            for (Element element : lists) {
                JcodeInfo info = new JcodeInfo();
                //文章详情地址
                info.detailurl = element.select("div.w250weig").select("a").attr("href");
                //图片地址
                info.imageurl = element.select("div.w250weig").select("img").attr("src");
                //标题
                info.title = element.select("div.w250weig").select("a").attr("title");
                //说明
                info.content = element.select("p").toString().replace("<p>", "").replace("</p>", "");
                results.add(info);
                Log.e(TAG, "详情链接：" + element.select("div.w250weig").select("a").attr("href"));
                Log.e(TAG, "图片地址：" + element.select("div.w250weig").select("img").attr("src"));
                Log.e(TAG, "标题：" + element.select("div.w250weig").select("a").attr("title"));
                Log.e(TAG, "内容：" + element.select("p").toString().replace("<p>", "").replace("</p>", ""));
            }
        } catch (UnknownHostException e) {
            // This handler must precede the IOException one because UnknownHostException is a
            // subclass. Returning null lets callers tell a name-resolution failure from an empty
            // result.
            results = null;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    public static List<JcodeInfo> scrapeParagraphs(String url) {
        List<JcodeInfo> results = new ArrayList<>();
        try {
            Document doc = Jsoup.connect(url).get();
            Elements lists = doc.select("p");
            for (Element element : lists) {
                // The image check comes first, so a paragraph containing both an image and text
                // yields only an image record.
                if (element.select("img").size() > 0) {
                    JcodeInfo info = new JcodeInfo();
                    info.imageurl = element.select("img").attr("src");
                    results.add(info);
                } else if (element.childNodes().size() == 1) {
                    // The first single-child paragraph that carries a class attribute ends the
                    // walk, so nothing after it is returned.
                    if(element.select("p").attr("class").length()>0){
                        break;
                    }
                    JcodeInfo info = new JcodeInfo();
                    info.content = element.select("p").toString().replace("<p>", "").replace("</p>", "");
                    results.add(info);
                }
            }
        } catch (UnknownHostException e) {
            results = null;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }
}
