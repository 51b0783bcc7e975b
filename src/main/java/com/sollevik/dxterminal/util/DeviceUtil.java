package com.sollevik.dxterminal.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;

/** What the device tells of itself for the client report; empty where it refuses. */
public class DeviceUtil {
    private static DeviceUtil instance;
    private final Context context;

    private DeviceUtil(Context context) {
        this.context = context;
    }

    /**
     * One instance for the whole process. The first caller's context decides, and its application
     * context is kept because it outlives any screen; later contexts are ignored.
     */
    public static DeviceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUtil(context.getApplicationContext());
        }
        return instance;
    }

    public String getMacAddress() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String addHttpHeader() {
        // Gives, for example, "Android 9; Pixel 3" from the release and the model.
        return "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }

    public String getAppId() {
        return context.getPackageName();
    }

    public String getUserAgentForRequest() {
        // Empty when the platform sets no http.agent property.
        return System.getProperty("http.agent", "");
    }
}
