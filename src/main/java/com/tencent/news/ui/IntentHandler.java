/*
 * Callback contract for receiving an Android Intent to act on.
 */
package com.tencent.news.ui;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
