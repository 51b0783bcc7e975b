/*
 * Base screen for the app's activities: it gives each one an HTTP client and a short toast helper.
 * Its inner Reply turns a raw backend response into either a call to the subclass's ok with the
 * parsed ResponseData or a toast. Because Reply is an inner class, its toast always appears on the
 * activity that sent the request.
 */
package com.sollevik.dxterminal.activity;

import android.app.Activity;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sollevik.dxterminal.bean.ResponseData;
import com.sollevik.dxterminal.util.GsonUtil;
import com.sollevik.dxterminal.util.JsonValidator;

import org.apache.http.Header;

/** The app's screens: each talks to the backend through its own client. */
public class BaseActivity extends Activity {
    /**
     * There is one client per activity instance; its requests run asynchronously and report back
     * through the Reply passed with them.
     */
    protected final AsyncHttpClient client = new AsyncHttpClient();

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** A backend reply: "200" goes to ok, any other answer's message is told, as is a reply that is not JSON. */
    protected abstract class Reply extends AsyncHttpResponseHandler {
        protected abstract void ok(ResponseData responseData);

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // The bytes are decoded with the platform default charset, then checked as JSON before
            // Gson parses them, so a malformed body never reaches fromJson.
            String result = new String(responseBody);
            if (!new JsonValidator().validate(result)) {
                toast("服务器json格式错误,正在抢修");
                return;
            }
            ResponseData responseData = GsonUtil.fromJson(result, ResponseData.class);
            // Only the exact string "200" counts as success; any other resultcode, such as "500",
            // shows the server's resultmsg instead of calling ok.
            if (responseData.getResultcode().equals("200")) {
                ok(responseData);
            } else {
                toast(responseData.getResultmsg());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Any transport error or non-success HTTP status ends here with one fixed message; ok
            // is never called.
            toast("获取数据失败");
        }
    }
}
