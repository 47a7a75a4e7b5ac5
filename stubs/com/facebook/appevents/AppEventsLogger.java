// Stand-in for Facebook's app events: keeps what is logged.
package com.facebook.appevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * This only appends the name to a static list, where Facebook's logger sends the event to
     * Facebook.
     */
    public void logEvent(String name) {
        events.add(name);
    }
}
