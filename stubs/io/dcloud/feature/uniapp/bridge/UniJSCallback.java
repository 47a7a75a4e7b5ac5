// Stand-in for uni-app's runtime: a script's callback.
package io.dcloud.feature.uniapp.bridge;

/**
 * uni-app's callback also has invokeAndKeepAlive, which this stub lacks.
 */
public interface UniJSCallback {
    void invoke(Object data);
}
