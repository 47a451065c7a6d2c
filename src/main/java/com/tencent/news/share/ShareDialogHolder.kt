package com.tencent.news.share

/**
 * Exposes the share dialog owned by the implementer.
 */
interface ShareDialogHolder {

    /**
     * The implementer owns this dialog, so callers should not dismiss it or call unRegister on it.
     */
    val shareDialog: ShareDialog
}
