// Stand-in for uni-app's runtime: the app it boots.
package io.dcloud.common.util;

public class BaseInfo {
    public static String sDefaultBootApp;
}
