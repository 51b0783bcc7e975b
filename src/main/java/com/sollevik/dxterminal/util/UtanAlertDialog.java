package com.sollevik.dxterminal.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sollevik.dxterminal.application.MyApplication;
import com.umeng.analytics.MobclickAgent;

public class UtanAlertDialog {
    /**
     * Asks before leaving. Confirming tells the analytics agent the process is ending and then
     * finishes the given screen; cancelling only closes the dialog. Only that one activity is
     * finished, and any below it stay.
     */
    public static void showExitDialog(final Activity activity, final MyApplication app) {
        new AlertDialog.Builder(activity).setMessage("确定要退出吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onKillProcess(app);
                        activity.finish();
                    }
                })
                .setNegativeButton("取消", null).show();
    }
}
