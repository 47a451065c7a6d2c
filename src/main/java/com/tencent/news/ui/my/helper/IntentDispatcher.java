/*
 * Forwards intents to one static IntentHandler set through setHandler. An intent dispatched while
 * the handler is null is silently dropped.
 */
package com.tencent.news.ui.my.helper;

import android.content.Intent;

import com.tencent.news.ui.IntentHandler;

public class IntentDispatcher {

    public static IntentHandler handler;

    public static void setHandler(IntentHandler param) {
        handler = param;
    }

    public static void dispatchIntent(Intent result) {
        if (handler != null) {
            handler.handleIntent(result);
        }
    }
}
