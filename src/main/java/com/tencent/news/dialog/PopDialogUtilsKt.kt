/*
 * Queues a PopDialog with the context's PopupManager at a priority, optionally tagged with text,
 * and makes a DialogFragment's window full-screen from the bottom, with plain-function forms for
 * Java callers.
 */
@file:JvmName("PopDialogUtilsKt")

package com.tencent.news.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.res.ResourceIdSubset

fun PopDialog.showDialog(context: Context, priority: Int) = PopupManager.getOrCreate(context).showWithPriority(
    PopDialogItem.Builder(context).setPriority(priority).setPopUpView(this).build()
)

/**
 * The same call in plain-function form, as callers write it: showDialog(dialog, context, priority).
 */
@JvmName("showPopDialog")
fun showDialog(dialog: PopDialog, context: Context, priority: Int) = dialog.showDialog(context, priority)

fun PopDialog.showDialogWithText(context: Context, priority: Int, text: String) = PopupManager.getOrCreate(context).showWithPriority(
    PopDialogItem.Builder(context).setTag(text).setPriority(priority).setPopUpView(this).build()
)

/**
 * 实现宽高全屏下弹
 */
fun DialogFragment.setFullWidthBottom() {
    // Returns silently if the dialog or its window isn't created yet.
    val window = (dialog ?: return).window ?: return
    window.attributes.apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        gravity = Gravity.BOTTOM
    }.also {
        // Reassigning the attributes is what applies the edited layout params to the window.
        window.attributes = it
        window.setWindowAnimations(ResourceIdSubset.dialogBottomAnimation)
    }
}

/**
 * Needed because the extension above compiles to the same static
 * setFullWidthBottom(DialogFragment) signature.
 */
@JvmName("setFullWidthBottomOf")
fun setFullWidthBottom(fragment: DialogFragment) = fragment.setFullWidthBottom()
