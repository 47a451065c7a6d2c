/*
 * Linear layout manager for the comment list that lays out one extra screen height of content
 * above and below the visible area, with predictive item animations turned off.
 */
package com.tencent.news.newarch

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.utils.platform.ScreenUtils2

class CommentLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        extraLayoutSpace[0] = ScreenUtils2.getScreenHeight()
        extraLayoutSpace[1] = ScreenUtils2.getScreenHeight()
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
