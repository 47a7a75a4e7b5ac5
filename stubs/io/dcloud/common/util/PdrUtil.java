// Stand-in for uni-app's runtime: a string check.
package io.dcloud.common.util;

public class PdrUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
