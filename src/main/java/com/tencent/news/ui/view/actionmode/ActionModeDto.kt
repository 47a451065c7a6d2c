/*
 * Holds the context, ids and TextView that ActionModeCallback reads.
 */
package com.tencent.news.ui.view.actionmode

import android.content.Context
import android.widget.TextView

data class ActionModeDto(
    val context: Context, val itemId: String?, val channelId: String?, val titleView: TextView
)
