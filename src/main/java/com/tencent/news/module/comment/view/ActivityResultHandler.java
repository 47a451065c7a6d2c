/*
 * Declares a receiver for activity results, taking the same three arguments as the platform
 * activity method.
 */
package com.tencent.news.module.comment.view;

import android.content.Intent;

public interface ActivityResultHandler {
    /**
     * see <code>Activity#onActivityResult()</code>
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
