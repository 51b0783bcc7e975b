/*
 * Small checks for the push code: blank text, allowed tag or alias text, and whether a network is
 * up.
 */
package com.sollevik.dxterminal.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class ExampleUtil {
    /**
     * The + needs at least one character, so an empty text never matches.
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || text.trim().length() == 0;
    }

    /** A tag or alias holds only letters, digits, Chinese and _@!#$&*+=.| */
    public static boolean isValidTagAndAlias(String text) {
        return TAG_ALIAS.matcher(text).matches();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // With no active network the manager gives null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
