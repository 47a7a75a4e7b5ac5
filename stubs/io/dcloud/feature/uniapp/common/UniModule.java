// Stand-in for uni-app's runtime: a module and the page it is bound to.
package io.dcloud.feature.uniapp.common;

import android.content.Context;

public abstract class UniModule {
    /**
     * This field is a one-method interface here so tests can bind a lambda, while in uni-app it is
     * a UniSDKInstance.
     */
    public Page mUniSDKInstance;

    public interface Page {
        Context getContext();
    }
}
