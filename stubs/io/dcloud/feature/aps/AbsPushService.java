// Stand-in for uni-app's push feature: its settings.
package io.dcloud.feature.aps;

import android.content.Context;

public abstract class AbsPushService {
    public static final String PUSH_CLIENT_ID_NAME = "clientid";
    public static boolean sAutoNotification = true;

    /**
     * This ignores context, appid and type and returns a flag the tests set.
     */
    public static boolean getAutoNotification(Context context, String appid, String type) {
        return sAutoNotification;
    }
}
