package com.peldalix.client.share;

import com.peldalix.client.ui.maintab.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = Screens.backend();
        Screens.signInCustomer();
    }

    @Test
    public void categoryTabsListTheirArticles() throws Exception {
        backend.answer("/api/find_content/carousel", "{\"code\":\"1\",\"data\":[{\"cruselpic\":\"http://img/1.jpg\"}]}");
        backend.answer("/api/find_content/cateList", "{\"code\":\"1\",\"data\":[{\"cate_id\":3,\"cate_title\":\"护肤\"},{\"cate_id\":5,\"cate_title\":\"彩妆\"}]}");
        backend.answer("/api/find_content/contentList", "{\"code\":\"1\",\"data\":[{\"article_id\":11,\"article_title\":\"春季护肤\",\"summary\":\"补水\",\"user_name\":\"小丽\",\"see_num\":9,\"comment_num\":2,\"flag_img\":1}]}");
        MainActivity main = Screens.open(MainActivity.class);
        main.getViewPager().setCurrentItem(1);
        Screens.settle();
        String texts = Screens.texts(main);
        System.out.println(texts);
        for (okhttp3.mockwebserver.RecordedRequest r : backend.requests()) System.out.println(r.getPath() + " " + r.getBody().clone().readUtf8());
        assertTrue(texts.contains("春季护肤"));
    }
}
