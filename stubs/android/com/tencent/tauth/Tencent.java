// Stand-in for Tencent's QQ sign-in SDK (the sign-in service cannot run here): login reports
// completion with the app id and the scope asked for.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        try {
            // Completes at once with only appid and scope; real QQ sign-in opens QQ and returns
            // openid and access_token.
            listener.onComplete(new JSONObject().put("appid", appId).put("scope", scope));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
        }
    }

    public void logout(Context context) {
        // the stand-in keeps no session
    }
}
