/*
 * Builds the leave-without-saving confirmation dialog and wires its two buttons to top-level
 * handlers: both handlers dismiss the dialog, and only the confirm path then runs the caller's
 * onDiscard. Every function first asks PatchRedirectCenter for a redirector in group 19447; if one
 * exists, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.publish.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.view.DialogBuilder

public fun createDiscardDialog(context: Context, onDiscard: Function0<Unit>): AlertDialog {
    val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19447, 1)
    if (iPatchRedirector != null) {
        return iPatchRedirector.redirect(1.toShort(), context, onDiscard) as AlertDialog
    }
    // The empty title leaves only the message. The confirm label "确定" is on the negative button
    // and "取消" is on the positive one, so the negative button is the one that discards.
    return DialogBuilder.createDialogBuilder(context).setTitle("").setMessage("退出后已编辑的内容不会被保存").setNegativeButton("确定", DialogInterface.OnClickListener { di, i ->
        onDiscardConfirmed(onDiscard, di, i)
    }).setPositiveButton("取消", DialogInterface.OnClickListener { di, i ->
        onDiscardCancelled(di, i)
    }).create()
}

@JvmName(name = "onDiscardConfirmed")
public fun onDiscardConfirmed(onDiscard: Function0<Unit>, di: DialogInterface, i: Int) {
    val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19447, 2)
    if (iPatchRedirector != null) {
        iPatchRedirector.redirect(2.toShort(), onDiscard, di, i)
    } else {
        // Dismissal comes first, so onDiscard runs after the dialog has been told to close.
        di.dismiss()
        onDiscard.invoke()
    }
}

@JvmName(name = "onDiscardCancelled")
public fun onDiscardCancelled(di: DialogInterface, i: Int) {
    val iPatchRedirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19447, 3)
    if (iPatchRedirector != null) {
        iPatchRedirector.redirect(3.toShort(), di, i)
    } else {
        di.dismiss()
    }
}
