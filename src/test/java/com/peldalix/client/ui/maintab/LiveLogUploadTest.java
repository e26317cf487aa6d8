/*
 * Tests that opening MainActivity uploads the saved live-statistics rows. The rows go out as one
 * JSON object in the "data" form field, along with the account's mobile, app version and type. The
 * rows are deleted only when the server answers code "1". They are saved before the screen opens,
 * because the upload runs as the screen starts.
 */
package com.peldalix.client.ui.maintab;

import com.peldalix.client.model.singleton.Log_collectBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import server.BackendStandIn;
import testing.Screens;

import static org.junit.Assert.assertEquals;

/** Log upload: the live statistics buffered in LitePal are uploaded by the main screen and cleared. */
@RunWith(RobolectricTestRunner.class)
public class LiveLogUploadTest {

    private static final String UPLOAD = "/api/v4/live_log/log_collect";

    private BackendStandIn backend;

    @Before
    public void signedIn() throws Exception {
        backend = Screens.backend();
        backend.answer(UPLOAD, "{\"code\":\"1\",\"msg\":\"ok\"}");
        Screens.signInCustomer();
    }

    /**
     * Saves one row per rate, in the order given. The seconds digit of the log time is the rate's
     * length, 3 for "120" and 2 for "80", so the two rows get different times.
     */
    private static void buffer(String... netRates) {
        for (String rate : netRates) {
            Log_collectBean.Log_collect.LiveDataBean row = new Log_collectBean.Log_collect.LiveDataBean();
            row.setNet_rate(rate);
            row.setLog_time("2026-03-01 20:00:0" + rate.length());
            row.save();
        }
    }

    /**
     * Parses the "data" field of the last upload request as JSON.
     */
    private JSONObject uploaded() throws Exception {
        return new JSONObject(Screens.form(backend.last(UPLOAD)).get("data"));
    }

    @Test
    public void theBufferedLiveLogsAreUploadedWithTheDeviceAndCleared() throws Exception {
        buffer("120", "80");

        Screens.open(MainActivity.class);

        JSONObject log = uploaded();
        assertEquals("13800000000", log.getString("mobile"));
        assertEquals("2.6.0", log.getString("app_ver"));
        assertEquals("andriod", log.getString("type"));
        JSONArray rows = log.getJSONArray("live_data");
        // The rows are uploaded in the order they were saved.
        assertEquals(2, rows.length());
        assertEquals("120", rows.getJSONObject(0).getString("net_rate"));
        assertEquals("80", rows.getJSONObject(1).getString("net_rate"));
        assertEquals(0, LitePal.findAll(Log_collectBean.Log_collect.LiveDataBean.class).size());
    }

    @Test
    public void theBufferedLiveLogsStayWhenTheServerDoesNotTakeThem() throws Exception {
        // A code "0" answer. The upload is still sent with both rows, but the rows stay in
        // LitePal.
        backend.answer(UPLOAD, "{\"code\":\"0\",\"msg\":\"系统繁忙\"}");
        buffer("120", "80");

        Screens.open(MainActivity.class);

        assertEquals(2, uploaded().getJSONArray("live_data").length());
        assertEquals(2, LitePal.findAll(Log_collectBean.Log_collect.LiveDataBean.class).size());
    }
}
