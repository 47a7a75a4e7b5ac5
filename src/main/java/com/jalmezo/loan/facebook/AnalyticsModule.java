/*
 * Exposes a uni-app script method, `statistic`, that forwards the given event name to the Facebook
 * app events logger. It then reports success back to the script through the optional callback.
 */
package com.jalmezo.loan.facebook;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.facebook.appevents.AppEventsLogger;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class AnalyticsModule extends UniModule {

    /**
     * Created lazily on the first call that passes the Activity check, then reused for later
     * events.
     */
    AppEventsLogger appEventsLogger;

    @UniJSMethod(uiThread = true)
    public void  statistic(String key, UniJSCallback callback){
            try {
                // Without an instance or an Activity context, it returns silently and never
                // invokes the callback.
                if(null==mUniSDKInstance || !(mUniSDKInstance.getContext() instanceof Activity)){
                    return;
                }
                try {
                    if(null==appEventsLogger){
                        appEventsLogger=AppEventsLogger.newLogger(mUniSDKInstance.getContext());
                    }
                    appEventsLogger.logEvent(key);
                    // The callback is optional; when given, it receives {"code":"success"} only
                    // after logEvent returns.
                    if(null!=callback){
                        JSONObject json = new JSONObject();
                        json.put("code","success");
                        callback.invoke(json);
                    }
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }catch (Exception e2){
                e2.printStackTrace();
            }
    }


}
