/*
 * Calls the app's Retrofit interfaces from ApiServices against BackendStandIn. A bare Application
 * is configured, so App.onCreate does not run. Each test tells the backend what to answer for a
 * path, makes a call, then reads the last recorded request by a shorter part of that path and
 * checks both the request and the decoded bean. Error tests go through XApi's transformer and an
 * ApiSubcriber; failureOf reports which NetError type arrives. The statically registered provider
 * is the state shared across tests.
 */
package com.peldalix.client.api;

import android.app.Application;

import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.RegisterResults;
import com.peldalix.client.model.UploadResults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.AppInit;
import cn.droidlover.xdroidmvp.net.ApiSubcriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.RecordedRequest;
import server.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The network layer: XApi and the app's own Retrofit interfaces against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiLayerTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        backend.reset();
        // Set by hand because the plain Application replaces App, whose startup would otherwise
        // fill it.
        AppInit.context = RuntimeEnvironment.getApplication();
        // The provider is static and the last test registers one; clearing it here keeps one
        // test's provider from handling another test's errors.
        XApi.registerProvider(null);
    }

    @Test
    public void loginPostsTheDeclaredFormAndTheJsonArrivesAsTheBean() throws Exception {
        backend.answer("/api-app.shop.example/qunamei/login",
                "{\"code\":\"S_000001\",\"msg\":\"ok\",\"obj\":{\"id\":42,\"storeid\":7,\"mobile\":\"13800000000\",\"loginToken\":\"tk\"}}");

        // The two trailing nulls are absent from the form asserted below, which holds only the
        // three given fields in declared order.
        LoginResults result = ApiServices.getUserApi().login("13800000000", "1", "secret", null, null)
                .compose(XApi.<LoginResults>getApiTransformer()).toBlocking().first();

        assertEquals("S_000001", result.getCode());
        // id arrives as a boxed Integer.
        assertEquals(Integer.valueOf(42), result.getObj().getId());
        assertEquals("tk", result.getObj().loginToken);
        RecordedRequest request = backend.last("/qunamei/login");
        assertEquals("POST", request.getMethod());
        assertEquals("iduser=13800000000&status=1&pwd=secret", request.getBody().readUtf8());
    }

    @Test
    public void aNullBoxedIntegerIsLeftOutOfTheForm() throws Exception {
        backend.answer("/api-app.shop.example/qunamei/userregist", "{\"code\":\"S_000001\",\"msg\":\"ok\"}");

        // invitorid and longitude are null, regsource is 2 and latitude is 31.5. No transformer is
        // applied, so the raw result is taken.
        ApiServices.getUserApi().register(null, "13800000000", "secret", "1234", 2, null, 31.5).toBlocking().first();

        String form = backend.last("/qunamei/userregist").getBody().readUtf8();
        assertFalse(form.contains("invitorid"));
        assertFalse(form.contains("longitude"));
        assertTrue(form.contains("mobile=13800000000") && form.contains("regsource=2") && form.contains("latitude=31.5"));
    }

    @Test
    public void aMultipartUploadSendsItsPart() throws Exception {
        backend.answer("/api-app.shop.example/qunamei/upload", "{\"code\":\"S_000001\",\"obj\":[\"http://img/1.png\"]}");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "a.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));

        UploadResults result = ApiServices.getUserApi().uploadFile(part).toBlocking().first();

        // obj decodes as an array of URLs.
        assertEquals("http://img/1.png", result.getObj()[0]);
        RecordedRequest request = backend.last("/qunamei/upload");
        // The header also carries the multipart boundary, hence startsWith rather than equals.
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(request.getBody().readUtf8().contains("name=\"file\"; filename=\"a.png\""));
    }

    @Test
    public void failuresReachTheSubscriberAsNetErrorsOfTheirKind() {
        // no file and no answer: the stand-in says 404, which ApiSubcriber raises as kind 5; an unreadable body is kind 0
        assertEquals(5, failureOf("/api-app.shop.example/qunamei/userregist", null));
        // Here code is sent as an array, which cannot fill the String the bean reads it into, so
        // decoding fails.
        assertEquals(0, failureOf("/api-app.shop.example/qunamei/userregist", "{\"code\":[\"S_000001\"]}"));
    }

    @Test
    public void aProviderThatHandlesTheErrorKeepsItFromTheSubscriber() {
        final List<NetError> handled = new ArrayList<>();
        XApi.registerProvider(new TestProvider() {
            @Override
            public boolean handleError(NetError error) {
                handled.add(error);
                // Returning true marks the error as handled, so onFail is never called and
                // failureOf reports -1.
                return true;
            }
        });

        assertEquals(-1, failureOf("/api-app.shop.example/qunamei/userregist", null));
        assertEquals(1, handled.size());
    }

    /** The NetError type that reaches onFail, or -1 when none does. */
    private int failureOf(String path, String body) {
        // With body null no answer is set, so the call fails with the backend's 404.
        if (body != null) backend.answer(path, body);
        final List<NetError> errors = new ArrayList<>();
        // Here invitorid is 1 and both coordinates are null.
        ApiServices.getUserApi().register(1, "13800000000", "secret", "1234", 2, null, null)
                .compose(XApi.<RegisterResults>getApiTransformer())
                .subscribe(new ApiSubcriber<RegisterResults>() {
                    @Override
                    protected void onFail(NetError error) {
                        errors.add(error);
                    }

                    @Override
                    public void onNext(RegisterResults results) {
                    }
                });
        // errors is read as soon as subscribe returns, so only a failure delivered by then counts.
        return errors.isEmpty() ? -1 : errors.get(0).getType();
    }

    /**
     * Every hook returns null, zero or false, handleError included, so a subclass overrides only
     * the method its test needs.
     */
    private static class TestProvider implements cn.droidlover.xdroidmvp.net.NetProvider {
        public okhttp3.Interceptor[] configInterceptors() { return null; }
        public void configHttps(okhttp3.OkHttpClient.Builder builder) { }
        public okhttp3.CookieJar configCookie() { return null; }
        public cn.droidlover.xdroidmvp.net.RequestHandler configHandler() { return null; }
        public long configConnectTimeoutMills() { return 0; }
        public long configReadTimeoutMills() { return 0; }
        public boolean configLogEnable() { return false; }
        public boolean handleError(NetError error) { return false; }
    }
}
