/*
 * Checks the backend for a newer build and offers it for download. checkAppUpdate sends one GET,
 * parses the answer into ResponseData and compares its version with the installed versionCode. A
 * newer version opens a dialog whose button hands the url to whatever app views it; any other
 * outcome ends silently or, when the user asked, in a toast. One shared instance and one HTTP
 * client serve all checks.
 */
package com.sollevik.dxterminal.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.dxterminal.app.constans.HttpConstants;
import com.sollevik.dxterminal.bean.ResponseData;
import com.sollevik.dxterminal.bean.Resultvalue;
import com.sollevik.dxterminal.util.GsonUtil;
import com.sollevik.dxterminal.util.JsonValidator;

import org.apache.http.Header;

/** Asks the backend for the newest version and offers it when it is newer than this one. */
public class UpdateManager {
    private static UpdateManager updateManager;
    private final AsyncHttpClient client = new AsyncHttpClient();

    /**
     * Makes the shared instance on the first call and returns that same one after.
     */
    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /** showMessage: the user asked, so tell also when there is nothing new. */
    public void checkAppUpdate(final Context context, final boolean showMessage) {
        client.get(HttpConstants.update, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A body that is not a JSON object or array takes the failure path with a null
                // error, so it gets the same toast as a network failure.
                if (!new JsonValidator().validate(new String(responseBody))) {
                    onFailure(statusCode, headers, responseBody, null);
                    return;
                }
                ResponseData responseData = GsonUtil.fromJson(new String(responseBody), ResponseData.class);
                final Resultvalue value = responseData.getResultvalue();
                // Example: with 12 installed, an answer of 13 gives the dialog; 12 or 11 counts as
                // up to date.
                if (responseData.getResultcode().equals("200") && value.getVersion() > versionCode(context)) {
                    new AlertDialog.Builder(context).setTitle("发现新版本")
                            .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ACTION_VIEW with the url leaves the download to the browser
                                    // or whichever app takes the link.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value.getUrl())));
                                }
                            })
                            .setNegativeButton("以后再说", null).show();
                } else if (showMessage) {
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (showMessage) {
                    Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 when the package is not found, so any positive version from the backend then
            // counts as newer.
            return 0;
        }
    }
}
