/*
 * Checks two integrations. A JPush custom message broadcast to the app is logged under the tag
 * Start only while the home screen is resumed. The QQ button signs in and starts a mqqopensdkapi
 * group-join link in a new task.
 */
package com.sollevik.dxterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PushAndQqTest extends AppTestBase {
    /**
     * The broadcast is limited to this package and carries a fixed JSON extra. Idling the main
     * looper delivers it before the method returns, so assertions can follow at once.
     */
    private void push(String message) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":1}"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins every message logged under Start so far, so one check can span several log entries.
     */
    private String logged() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Start")) {
            text.append(item.msg);
        }
        return text.toString();
    }

    @Test
    public void pushedMessageIsLoggedOnlyWhileTheHomeScreenIsInFront() {
        launch(false);
        push("复诊提醒");
        assertTrue(logged().contains("MessageReceiver==message : 复诊提醒\nextras : {\"id\":1}\n"));
        controller.pause();
        push("后台消息");
        controller.resume();
        // A message sent while paused must leave no log line, even after the activity resumes.
        assertTrue(!logged().contains("后台消息"));
    }

    @Test
    public void qqButtonSignsInAndStartsJoiningTheGroup() {
        launch(false);
        click(R.id.qqchart_ll_right);
        Intent join = nextStarted();
        assertTrue(join.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        // Masking with the flag keeps the check true whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, join.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
