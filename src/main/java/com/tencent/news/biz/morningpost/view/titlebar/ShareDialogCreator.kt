package com.tencent.news.biz.morningpost.view.titlebar

import android.content.Context
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.ShareDialog
import com.tencent.news.share.ShareDialogProvider

/**
 * Produce a share dialog from the share dialog service, if one is registered.
 */
internal class ShareDialogCreator(
    private val context: Context
) : () -> ShareDialog? {
    override fun invoke(): ShareDialog? {
        // Null when no ShareDialogProvider is registered, so callers must handle a missing dialog.
        return Services.get(ShareDialogProvider::class.java)?.createShareDialog(context, 1)
    }
}
