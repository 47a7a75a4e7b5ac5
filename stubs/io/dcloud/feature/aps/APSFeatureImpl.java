// Stand-in for uni-app's push feature: keeps what it is handed, as JSON.
package io.dcloud.feature.aps;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class APSFeatureImpl {
    public static boolean sScriptsRun;
    public static final List<JSONObject> shown = new ArrayList<>(), queued = new ArrayList<>(),
            stored = new ArrayList<>();
    public static final List<String> scripts = new ArrayList<>();

    public static void sendCreateNotificationBroadcast(Context context, String appid, PushMessage msg) {
        shown.add(msg.toJSON());
    }

    /**
     * Here the sScriptsRun flag alone decides the result, and a run script is only recorded as its
     * event and data.
     */
    public static boolean execScript(Context context, String event, Object data) {
        if (sScriptsRun) {
            scripts.add(event + " " + data);
        }
        return sScriptsRun;
    }

    public static void addNeedExecReceiveMessage(Context context, PushMessage msg) {
        queued.add(msg.toJSON());
    }

    public static void addPushMessage(Context context, String appid, PushMessage msg) {
        stored.add(msg.toJSON());
    }
}
