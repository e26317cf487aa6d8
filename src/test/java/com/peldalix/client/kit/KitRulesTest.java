/*
 * Checks the kit's static helpers without any screen: phone and ID card validation, JSON parsing
 * with its fallbacks, duration splitting and relative times, the click throttle, and form checks
 * that toast. Running on a plain Application keeps the app's own startup out of these tests.
 */
package com.peldalix.client.kit;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.droidlover.xdroidmvp.AppInit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules in the kit that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KitRulesTest {

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOneAndAMobilePrefix() {
        assertTrue(PhoneValidator.isValidPhone("13800000000"));
        assertTrue(PhoneValidator.isValidPhone("19912345678"));
        // A second digit of 1 is refused even with eleven digits; the next two checks cover ten
        // and twelve digits.
        assertFalse(PhoneValidator.isValidPhone("11800000000"));
        assertFalse(PhoneValidator.isValidPhone("1380000000"));
        assertFalse(PhoneValidator.isValidPhone("138000000001"));
        assertFalse(PhoneValidator.isValidPhone("23800000000"));
    }

    @Test
    public void idCardsCarryTheirWeightedCheckCode() {
        // Seventeen 1s followed by check code 0 pass; the same body ending in 1 fails.
        assertTrue(CardNumberValidator.isValidIdCard("111111111111111110"));
        assertFalse(CardNumberValidator.isValidIdCard("111111111111111111"));
        // weighted sum 2 gives check code x, either case
        assertTrue(CardNumberValidator.isValidIdCard("00000000000000001x"));
        assertTrue(CardNumberValidator.isValidIdCard("00000000000000001X"));
        assertFalse(CardNumberValidator.isValidIdCard("0000000000000000a1"));
        assertFalse(CardNumberValidator.isValidIdCard("11111111111111110"));
    }

    @Test
    public void jsonFailuresGiveNullOrThePartParsedSoFar() {
        Sample sample = JsonUtil.fromJson("{\"name\":\"a\",\"count\":2}", Sample.class);
        assertEquals("a", sample.name);
        assertEquals(2, sample.count);
        // A field of the wrong type gives null, not a half-filled object.
        assertNull(JsonUtil.fromJson("{\"count\":\"many\"}", Sample.class));
        // The third element's count cannot be read, so only the two elements parsed before it come
        // back.
        List<Sample> list = JsonUtil.listFromJson("[{\"name\":\"a\"},{\"name\":\"b\"},{\"count\":\"x\"}]", Sample.class);
        assertEquals(2, list.size());
        assertTrue(JsonUtil.listFromJson("{\"name\":\"a\"}", Sample.class).isEmpty());
        assertEquals("{\"name\":\"a\",\"count\":2}", JsonUtil.toJson(sample));
    }

    @Test
    public void durationsSplitIntoDaysHoursMinutesSecondsAndTimesReadAsAgo() {
        String[] parts = new String[4];
        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000, one of each unit, written as strings
        // into parts in that order.
        TimeFormatUtils.formatDuration(90061000L, parts);
        assertArrayEquals(new String[]{"1", "1", "1", "1"}, parts);
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeFormatUtils.formatRelativeTime(String.valueOf(now - 5000)));
        // The extra 1000 ms keeps each age just past its boundary, so five minutes and one second
        // reads as 5分钟前.
        assertEquals("5分钟前", TimeFormatUtils.formatRelativeTime(String.valueOf(now - 5 * 60000 - 1000)));
        assertEquals("3小时前", TimeFormatUtils.formatRelativeTime(String.valueOf(now - 3 * 3600000L - 1000)));
        assertEquals("2天前", TimeFormatUtils.formatRelativeTime(String.valueOf(now - 2 * 86400000L - 1000)));
        assertEquals("1970-01-01", TimeFormatUtils.formatRelativeTime("0"));
    }

    @Test
    public void aSecondClickWithinTheIntervalIsTooFast() throws Exception {
        // The first call only primes the last-click time. The 350 ms sleep is past the interval,
        // so the next call is not fast, and the one right after it is.
        ClickThrottle.isFastClick();
        Thread.sleep(350);
        assertFalse(ClickThrottle.isFastClick());
        assertTrue(ClickThrottle.isFastClick());
    }

    @Test
    public void formChecksAcceptValidInputAndToastTheRest() {
        // checkPassword toasts through this context, so it is set before the call.
        AppInit.context = RuntimeEnvironment.getApplication();
        assertFalse(CommonUtils.checkPassword(AppInit.context, "12345"));
        assertTrue(ShadowToast.showedToast(AppInit.context.getString(com.peldalix.client.R.string.reg_msg_no_pwd)));
        // Numbers are cut or padded to two decimal places and a trailing part in brackets is kept;
        // text that is not a number comes back unchanged.
        assertEquals("99.00(-10元)", CommonUtils.formatDecimal("99.0(-10元)"));
        assertEquals("833.33", CommonUtils.formatDecimal("833.3333333333334"));
        assertEquals("暂无", CommonUtils.formatDecimal("暂无"));
    }

    static class Sample {
        String name;
        int count;
    }
}
