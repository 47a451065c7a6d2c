/*
 * Wraps a label row's root view and keeps Refreshable's default refresh, which does nothing.
 */
package com.tencent.news.ui.listitem.common.labels.dislike

import android.view.View

class LabelViewHolder(val rootView: View) : Refreshable
