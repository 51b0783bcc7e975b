/*
 * Sends the typed phone and password to the login endpoint. On a "200" reply the returned user is
 * stored as the login record and the screen closes with RESULT_OK. Other replies and network
 * failures are shown as toasts by Reply and leave the screen open for another try.
 */
package com.sollevik.dxterminal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sollevik.dxterminal.R;
import com.sollevik.dxterminal.app.constans.HttpConstants;
import com.sollevik.dxterminal.application.MyApplication;
import com.sollevik.dxterminal.bean.ResponseData;
import com.sollevik.dxterminal.util.StringUtil;

/** Logs in with phone and password; the backend's user is kept as the login. */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final EditText phone = (EditText) findViewById(R.id.login_phone);
        final EditText pwd = (EditText) findViewById(R.id.login_pwd);
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty before any request is sent.
                if (StringUtil.isEmpty(phone.getText().toString()) || StringUtil.isEmpty(pwd.getText().toString())) {
                    toast("手机号和密码不能为空");
                    return;
                }
                client.post(HttpConstants.login, HttpConstants.login(phone.getText().toString(), pwd.getText().toString()),
                        new Reply() {
                            @Override
                            protected void ok(ResponseData responseData) {
                                // Every field of the returned user, the password included, is
                                // written to the login preferences.
                                MyApplication.getInstance().saveLoginInfo(responseData.getResultvalue().getUser());
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            }
        });
    }
}
