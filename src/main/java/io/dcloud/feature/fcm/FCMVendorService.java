/*
 * Handles Firebase Cloud Messaging callbacks. Each non-empty refreshed token is stored in a
 * private preferences file. A message that has a notification part becomes a PushMessage. That
 * message is either shown through a notification broadcast or handed to the script's "receive"
 * handler, and it is queued if the handler did not run. On both paths the message is then recorded
 * with addPushMessage.
 */
package io.dcloud.feature.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.dcloud.common.util.BaseInfo;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.feature.aps.APSFeatureImpl;
import io.dcloud.feature.aps.AbsPushService;
import io.dcloud.feature.aps.PushMessage;

import java.util.Map;

import org.json.JSONObject;

public class FCMVendorService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // 保存token
        if(!PdrUtil.isEmpty(token)) {
            // The token is kept in the "clientid_fcm" file under the push client id key; commit
            // writes it synchronously.
            SharedPreferences sp = getSharedPreferences("clientid_fcm", Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sp.edit();
            ed.putString(AbsPushService.PUSH_CLIENT_ID_NAME, token);
            ed.commit();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Data-only messages, which have no notification part, are dropped before any processing.
        if(remoteMessage.getNotification()==null){
            // data
            return ;
        }
        Map<String, String> data = remoteMessage.getData();//获取推送数据
        boolean bApiData = false;
        String payloadForStreamApp="";
        if(data.size() > 0) {
            payloadForStreamApp = new JSONObject(data).toString();
            // All three keys are required. For example, data {title, content} without payload
            // gives false, so the notification's own title and body are used.
            bApiData = data.containsKey("title") && data.containsKey("content") && data.containsKey("payload");
        }
        String title = "";
        String content = "";
        if(bApiData){
            // In the API case, the whole data map as JSON becomes the content, and the title stays
            // empty.
            content=payloadForStreamApp;
        }else {
            title = remoteMessage.getNotification().getTitle();//获取消息标题
            if(PdrUtil.isEmpty(title)){
                // An empty notification title falls back to the application's label.
                title = getApplicationName(this);
            }
            content = remoteMessage.getNotification().getBody();
            if (PdrUtil.isEmpty(content)) {
                content = "";
            }
        }
        final String appid = BaseInfo.sDefaultBootApp;
        PushMessage msg = new PushMessage(content, appid, title);
        // Only non-API messages carry the data JSON as payload, because API messages already hold
        // it in content.
        if(!bApiData) {
            msg.mPayload = payloadForStreamApp;
        }
        if(AbsPushService.getAutoNotification(this, appid, "fcm")) {
            APSFeatureImpl.sendCreateNotificationBroadcast(this, appid, msg);
        }else{
            boolean receiveIsExec = APSFeatureImpl.execScript(this, "receive", msg.toJSON());
            // A false result from execScript means the handler did not run, so the message is
            // stored for later execution.
            if(!receiveIsExec) {
                APSFeatureImpl.addNeedExecReceiveMessage(this, msg);
            }
        }
        APSFeatureImpl.addPushMessage(this, appid, msg);
    }
    /**
     * 获取应用程序名称
     */
    public String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Returns the label that the package manager reports for this app's own package.
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

}
