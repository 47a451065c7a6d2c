/*
 * Contract for attaching a click listener, which may be null, and receiving auto checked-state
 * changes.
 */
package com.tencent.news.video.view.widget

import android.view.View

interface VideoControlListener {

    fun addClickListener(listener: View.OnClickListener?)

    fun onAutoChange(isChecked: Boolean)
}
