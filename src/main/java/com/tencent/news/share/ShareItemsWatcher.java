package com.tencent.news.share;

/**
 * Watches the share panel's items (ShareDialogController keeps one; no member is called yet).
 */
public interface ShareItemsWatcher {
}
