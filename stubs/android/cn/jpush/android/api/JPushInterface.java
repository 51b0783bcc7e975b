// Stand-in for the JPush push service's client API (the service cannot be reached here): it keeps
// whether pushing is running and answers alias and tag requests itself; a custom message is
// delivered as the service does, by the broadcast ACTION_MESSAGE_RECEIVED to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static boolean running;

    public static void init(Context context) {
        running = true;
    }

    public static void onResume(Context context) {
        running = true;
    }

    public static void onPause(Context context) {
        running = false;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // Calls back at once on the caller's thread, whereas the real SDK answers asynchronously
        // after reaching its service.
        callback.gotResult(running ? 0 : 6002, alias, tags);
    }
}
