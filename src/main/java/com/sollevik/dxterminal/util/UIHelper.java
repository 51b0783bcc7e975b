package com.sollevik.dxterminal.util;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;

import com.sollevik.dxterminal.R;

public class UIHelper {
    /** The view of the last dialog made by myBuilder. */
    public static View CustomView;

    /**
     * Empty when the service gives no id or the phone-state permission is missing.
     */
    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** A dialog that offers to log in or to browse on. */
    public static AlertDialog.Builder myBuilder(Context context) {
        // Each call replaces CustomView, so look up the dialog's buttons in it right after this
        // call, before any other. Inflating without a parent drops the root's layout parameters.
        CustomView = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        return new AlertDialog.Builder(context).setView(CustomView);
    }
}
