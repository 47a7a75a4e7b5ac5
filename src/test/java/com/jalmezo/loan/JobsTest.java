/*
 * Drives AnalyticsModule and FCMVendorService through a fixed script of calls and checks what they
 * hand to the recording stubs. play resets the stubs' static lists and flags and runs analytics
 * calls from a module bound to a page. It then feeds tokens and pushes to a Robolectric service
 * kept in the static service field. The tests and Example read the results afterward, so each must
 * call play first.
 */
package com.jalmezo.loan;

import static io.dcloud.feature.aps.APSFeatureImpl.*;
import static org.junit.Assert.*;

import android.app.Activity;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.RemoteMessage;
import com.jalmezo.loan.facebook.AnalyticsModule;
import io.dcloud.common.util.BaseInfo;
import io.dcloud.feature.aps.AbsPushService;
import io.dcloud.feature.fcm.FCMVendorService;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    @RunWith(RobolectricTestRunner.class)
    public static class Example {
        @Test
        public void run() {
            play(System.out::println);
            System.out.println("logged " + AppEventsLogger.events + "\nkept " + service.getSharedPreferences("clientid_fcm", 0).getAll()
                    + "\nshown " + shown + "\nscripts " + scripts + "\nqueued " + queued + "\nstored " + stored);
        }
    }

    static FCMVendorService service;

    static void play(UniJSCallback callback) {
        AbsPushService.sAutoNotification = true;
        sScriptsRun = false;
        // These lists are static and shared by all tests, so leftovers from an earlier play would
        // shift the indexes asserted below.
        Arrays.asList(AppEventsLogger.events, shown, queued, stored, scripts).forEach(List::clear);
        AnalyticsModule module = new AnalyticsModule();
        Activity page = Robolectric.buildActivity(Activity.class).get();
        module.mUniSDKInstance = () -> page;
        module.statistic("apply", callback);
        module.statistic("repay", callback);
        service = Robolectric.setupService(FCMVendorService.class);
        service.onNewToken("token-1");
        // The newToken test expects this empty token to leave token-1 stored.
        service.onNewToken("");
        // This becomes the appid in every stored push.
        BaseInfo.sDefaultBootApp = "loan";
        push("Approved", "loanId", "42");
        // This push has no data, and the test expects stored entry 1 to carry the title "Loan".
        push("");
        // This push has no notification. messageReceived expects five stored entries from six
        // pushes, so this one is expected not to be stored.
        push(null, "loanId", "42");
        push("Api", "title", "t", "content", "c", "payload", "p");
        // From here the test expects Due to be queued and Paid, with scripts running, to go out as
        // a "receive" script, and neither to be shown.
        AbsPushService.sAutoNotification = false;
        push("Due");
        sScriptsRun = true;
        push("Paid");
    }

    /**
     * data holds key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException at data[i
     * + 1]. A null title sends no notification.
     */
    static void push(String title, String... data) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < data.length; i += 2) {
            map.put(data[i], data[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(map, title == null ? null : new RemoteMessage.Notification(title, "Hi")));
    }

    @Test
    public void statistic() {
        List<Object> answers = new ArrayList<>();
        play(answers::add);
        AnalyticsModule module = new AnalyticsModule();
        module.mUniSDKInstance = RuntimeEnvironment::getApplication;
        // This module is bound to the application rather than an Activity, and the test expects
        // this call to log nothing and answer nothing.
        module.statistic("app", answers::add);
        assertEquals("[apply, repay]", AppEventsLogger.events.toString());
        assertEquals("[{\"code\":\"success\"}, {\"code\":\"success\"}]", answers.toString());
    }

    @Test
    public void newToken() {
        play(null);
        assertEquals("{clientid=token-1}", service.getSharedPreferences("clientid_fcm", 0).getAll().toString());
    }

    @Test
    public void messageReceived() {
        play(null);
        assertEquals("{\"loanId\":\"42\"}", stored.get(0).get("payload"));
        assertEquals("Loan", stored.get(1).get("title"));
        assertEquals("{\"appid\":\"loan\",\"title\":\"\",\"content\":\"{\\\"payload\\\":\\\"p\\\",\\\"title\\\":\\\"t\\\","
                + "\\\"content\\\":\\\"c\\\"}\"}", stored.get(2).toString());
        // PushMessage.toJSON returns its one object each time, so shown and stored hold the same
        // instances.
        assertEquals(stored.subList(0, 3), shown);
        assertEquals(stored.subList(3, 4), queued);
        assertEquals("[receive " + stored.get(4) + "]", scripts.toString());
        assertEquals(5, stored.size());
    }
}
