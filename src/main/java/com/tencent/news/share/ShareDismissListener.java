/*
 * Declares one no-argument callback, onDismiss, with no result.
 */
package com.tencent.news.share;

public interface ShareDismissListener {
    void onDismiss();
}
