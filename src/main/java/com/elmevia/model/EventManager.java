/*
 * Process-wide singleton that relays integer-coded messages to the Handler registered last.
 * sendMessage wraps what and obj in a Message aimed at that Handler, and drops the message when no
 * Handler is set. Registering again replaces the previous Handler.
 */
package com.elmevia.model;

import android.os.Handler;
import android.os.Message;

/**
 * 把全局消息转给主界面注册的 Handler
 */
public class EventManager {
    private static final EventManager mInstance = new EventManager();
    private Handler mHandler;

    public static EventManager getInstance() {
        return mInstance;
    }

    public void setHandlerListenner(Handler handler) {
        mHandler = handler;
    }

    public void sendMessage(int what, Object obj) {
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, what, obj));
        }
    }
}
