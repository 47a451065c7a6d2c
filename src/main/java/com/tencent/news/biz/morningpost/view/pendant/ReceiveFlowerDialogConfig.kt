/*
 * Carries the text and click callback for a receive-flower dialog.
 */
package com.tencent.news.biz.morningpost.view.pendant

data class ReceiveFlowerDialogConfig(
    val title: String,
    val tips: String,
    val btnStr: String,
    val clickAction: () -> Unit
)
