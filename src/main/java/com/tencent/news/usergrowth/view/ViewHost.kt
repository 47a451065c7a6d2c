/*
 * Lists what a view needs from its host: a way to dismiss it, a context and a dialog.
 */
package com.tencent.news.usergrowth.view

import android.app.Dialog
import android.content.Context

interface ViewHost {

    fun dismiss()

    val context: Context?

    val dialog: Dialog?
}
