/*
 * Callbacks a chat popup menu fires when it is dismissed and for its copy, reply, like and report
 * actions.
 */
package com.tencent.ilive.uicomponent.chatcomponent.popupmenu

/**
 * Chat菜单回调接口
 */

interface OnChatMenuActionListener {
    public fun onDismiss()
    public fun onCopyClick()
    public fun onReplyClick()
    public fun onLikeClick()
    public fun onReportClick()
}
