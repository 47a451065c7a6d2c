/*
 * Routed API for opening the live anchor flow and building a Refreshable entry around a ViewStub
 * and its anchor view.
 */
package com.tencent.news.live

import android.content.Context
import android.view.View
import android.view.ViewStub
import com.tencent.news.qnrouter.annotation.Api

@Api
interface LiveAnchorEntryCreator {
    fun startAnchor(context: Context?)
    fun createEntry(stub: ViewStub, anchorView: View, onEntryClick: () -> Unit): Refreshable
}
