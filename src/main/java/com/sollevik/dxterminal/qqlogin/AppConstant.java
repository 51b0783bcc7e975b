/*
 * Holds the app id used for QQ login as one constant.
 */
package com.sollevik.dxterminal.qqlogin;

public class AppConstant {
    /** The app's id at QQ's open platform; none is registered for this build. */
    public static final String APP_ID = "";
}
