/*
 * Acts on one push action only. Any other action, or any message that arrives while the home
 * screen is not in front, is dropped and not kept for later. The message text and its extras
 * string are copied into a new broadcast under the home screen's own action and keys, so the home
 * screen needs only its own receiver.
 */
package com.sollevik.dxterminal.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.sollevik.dxterminal.activity.HomeActivity;

/** Hands a pushed custom message on to the home screen while it is in front. */
public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && HomeActivity.isForeground) {
            Intent msgIntent = new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(HomeActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            msgIntent.putExtra(HomeActivity.KEY_EXTRAS, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            context.sendBroadcast(msgIntent);
        }
    }
}
