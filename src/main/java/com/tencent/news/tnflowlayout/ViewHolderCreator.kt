/*
 * Returns a holder for items it supports, or null so another creator is tried.
 */
package com.tencent.news.tnflowlayout

import android.content.Context

interface ViewHolderCreator {
    fun create(context: Context, item: FlowItem): ViewHolder?
}
