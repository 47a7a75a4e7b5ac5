// Stand-in for uni-app's push feature: a push.
package io.dcloud.feature.aps;

import com.alibaba.fastjson.JSONObject;

public class PushMessage {
    public String mPayload;
    private final JSONObject json = new JSONObject();

    public PushMessage(String content, String appid, String title) {
        json.fluentPut("appid", appid).fluentPut("title", title).fluentPut("content", content);
    }

    public JSONObject toJSON() {
        return json.fluentPut("payload", mPayload);
    }
}
