package com.tencent.ilive.uicomponent.chatcomponent.popupmenu

/**
 * A single-method callback that receives the report reason the dialog submits, just before it
 * closes.
 */
public fun interface OnCommentReportListener {
    public fun onReasonSubmit(reason: String)
}
