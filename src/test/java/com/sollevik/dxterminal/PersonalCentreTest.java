/*
 * Drives the personal-centre features against the fake backend: login through the sign-in dialog
 * and LoginActivity, the head picture, nickname and password changes, favourites, the update
 * check, the about page and leaving the app. Most tests start from me(), which stores the
 * backend's first user as the saved login and then launches, so the home page opens signed in on
 * the me tab. Each change is checked in two places: in backend.data, which the server side edits,
 * and in the login that MyApplication keeps.
 */
package com.sollevik.dxterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sollevik.dxterminal.activity.DetailActivity;
import com.sollevik.dxterminal.activity.FeedBack;
import com.sollevik.dxterminal.activity.GridviewHeadPic;
import com.sollevik.dxterminal.activity.HomeActivity;
import com.sollevik.dxterminal.activity.LoginActivity;
import com.sollevik.dxterminal.activity.MycollectActivity;
import com.sollevik.dxterminal.application.MyApplication;
import com.sollevik.dxterminal.bean.Categorya;
import com.sollevik.dxterminal.bean.User;
import com.sollevik.dxterminal.util.GsonUtil;
import com.sollevik.dxterminal.util.UIHelper;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class PersonalCentreTest extends AppTestBase {
    /**
     * Reads the live JSON object, so later assertions see edits the backend made while answering a
     * request.
     */
    private JsonObject user() {
        return backend.data.getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private User saved() {
        return MyApplication.getInstance().getLoginInfo();
    }

    /**
     * Robolectric keeps the latest dialog shown, so every call may return a newer one; the result
     * is null while no dialog has been shown in the test.
     */
    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private String name() {
        return ((TextView) home.findViewById(R.id.user_name_tv_id)).getText().toString();
    }

    // logged in, on the me tab
    private void me() {
        MyApplication.getInstance().saveLoginInfo(GsonUtil.fromJson(user().toString(), User.class));
        launch(false);
        home.personcenter();
    }

    /**
     * The condition turns true only once the deadline is past, so this never returns before millis
     * have gone by.
     */
    private static void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Taps a row, fills the dialog's EditTexts with texts in order, confirms, and waits for the
     * toast told. Passing more texts than the dialog has fields makes get throw
     * IndexOutOfBoundsException.
     */
    private void change(int row, String told, String... texts) {
        click(row);
        // Fields come in focus order. In the password dialog the first is the old password and the
        // second the new one, as the calls in nicknameAndPassword rely on.
        ArrayList<View> fields = shadowOf(dialog()).getView().getFocusables(View.FOCUS_DOWN);
        for (int i = 0; i < texts.length; i++) {
            ((EditText) fields.get(i)).setText(texts[i]);
        }
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> told.equals(toast()));
    }

    @Test
    public void login() {
        launch(false);
        click(R.id.login_iv);
        assertTrue(dialog().isShowing());
        // The sign-in dialog's view is reached through UIHelper.CustomView, and its ortherbtnemil
        // button starts LoginActivity with request code 1.
        UIHelper.CustomView.findViewById(R.id.ortherbtnemil).performClick();
        var started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        EditText pwd = login.findViewById(R.id.login_pwd);
        View button = login.findViewById(R.id.login_btn);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
        // Only the phone is filled in, so this press gives the empty-field toast. After 500 ms the
        // count of exactly one toast shows that nothing else appeared.
        button.performClick();
        pass(500);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("手机号和密码不能为空", toast());
        pwd.setText("bad");
        button.performClick();
        // The wrong-password toast arrives later than the empty-field one, so it is polled for.
        waitFor(() -> "手机号或密码错误".equals(toast()));
        pwd.setText("123456");
        button.performClick();
        // With the backend's password 123456 the activity saves the user, sets RESULT_OK and
        // finishes.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("演示用户", saved().getUsername());
        // The result is passed back to the home page by hand, after which the name label must show
        // the saved username.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("演示用户", name());
    }

    @Test
    public void headPicture() {
        me();
        click(R.id.user_head_id);
        GridviewHeadPic pic = Robolectric.buildActivity(GridviewHeadPic.class, nextStarted()).setup().get();
        ViewGroup content = pic.findViewById(android.R.id.content);
        ((GridView) content.getChildAt(0)).performItemClick(null, 1, 1);
        assertEquals("drawable://" + R.drawable.face_2, saved().getFace());
        assertEquals(Activity.RESULT_OK, shadowOf(pic).getResultCode());
        assertTrue(pic.isFinishing());
    }

    @Test
    public void nicknameAndPassword() {
        me();
        change(R.id.user_name_id, "修改成功", "小明");
        assertEquals("小明", user().get("username").getAsString());
        assertEquals("小明", name());
        // A wrong old password gives the error toast and leaves 123456 both in the backend and in
        // the saved login.
        change(R.id.user_pwd_id, "原密码错误", "bad", "654321");
        assertEquals("123456", user().get("pwd").getAsString());
        assertEquals("123456", saved().getPwd());
        // With the right old password both copies take 654321, so the saved login is updated
        // together with the backend.
        change(R.id.user_pwd_id, "修改成功", "123456", "654321");
        assertEquals("654321", user().get("pwd").getAsString());
        assertEquals("654321", saved().getPwd());
    }

    @Test
    public void favourites() {
        // The favourite is made first, by tapping collect on a DetailActivity built for an article
        // before the home page exists; the collection list must then hold exactly that one row.
        Intent detail = DetailActivity.intent(app, new Categorya("1", "急救", "侧卧", ""), "健康资讯");
        Robolectric.buildActivity(DetailActivity.class, detail).setup().get().findViewById(R.id.detail_collect).performClick();
        me();
        click(R.id.user_collect_id);
        Intent intent = nextStarted();
        assertEquals("我的收藏", intent.getStringExtra("KEY"));
        ListView rows = Robolectric.buildActivity(MycollectActivity.class, intent).setup().get().findViewById(R.id.list_view);
        assertEquals(1, rows.getCount());
        // Tapping the only row reopens DetailActivity, with the title taken from the Categorya.
        rows.performItemClick(null, 0, 0);
        Intent opened = nextStarted();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("急救", opened.getStringExtra("title"));
    }

    @Test
    public void updateCheck() {
        me();
        click(R.id.user_check_id);
        waitFor(() -> "已是最新版本".equals(toast()));
        assertNull(dialog());
        // With the backend's first version the check only toasts and shows no dialog. Raising the
        // code to 2 makes the next check open the new-version dialog.
        backend.data.getAsJsonObject("version").addProperty("code", 2);
        click(R.id.user_check_id);
        waitFor(() -> dialog() != null);
        assertEquals("发现新版本", shadowOf(dialog()).getTitle());
    }

    @Test
    public void about() {
        // telphone is static and survives earlier tests, so clearing it first makes the wait mean
        // that this launch has set it.
        HomeActivity.telphone = null;
        me();
        waitFor(() -> HomeActivity.telphone != null);
        click(R.id.aboutme);
        FeedBack about = Robolectric.buildActivity(FeedBack.class, nextStarted()).setup().get();
        JsonObject contact = backend.data.getAsJsonObject("contactus");
        TextView phone = about.findViewById(R.id.feedback_phone), web = about.findViewById(R.id.feedback_web);
        assertEquals(contact.get("phone").getAsString(), phone.getText().toString());
        assertEquals(contact.get("about").getAsString(), web.getText().toString());
        phone.performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the number opens the dialler with a tel: URI built from the shown text.
        assertEquals("tel:" + phone.getText(), dial.getDataString());
    }

    @Test
    public void exitTwice() {
        me();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only toasts. The second, right after it, kills the process, which
        // Robolectric records without ending the test.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次将离开程序", toast());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // 3.1 seconds pass so the earlier back presses cannot count toward the exit button's own
        // press-twice sequence, which uses a different toast.
        pass(3100);
        click(R.id.personcenter_outapp_btn_id);
        assertEquals("再按一次将离开应用", toast());
        click(R.id.personcenter_outapp_btn_id);
        // The second press of the exit button opens a confirmation dialog, and its positive button
        // finishes the home activity.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
    }
}
