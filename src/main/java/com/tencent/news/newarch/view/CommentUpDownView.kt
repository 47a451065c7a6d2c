/*
 * Abstract compound view that inflates its own layout when constructed, lazily finds a number
 * text, an icon and a click area in it, and re-runs the subclass's process() whenever a
 * CommentEntity is assigned.
 */
package com.tencent.news.newarch.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.extension.inflateView
import com.tencent.news.font.api.view.NumFontTextView
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.res.ResIds
import kotlin.jvm.JvmOverloads

abstract class CommentUpDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    var commentEntity: CommentEntity? = null
        set(value) {
            field = value
            // Runs on every assignment, including null, so process() implementations must handle a
            // missing entity.
            process()
        }
    /**
     * Lazy lookups resolve on first access, after init has inflated the layout.
     */
    val num by lazy { findViewById<NumFontTextView>(ResIds.number) }
    val icon by lazy {findViewById<IconFontView>(ResIds.upDwon)}
    val clickArea by lazy { findViewById<View>(ResIds.root) }

    /**
     * Defaults to a no-op, so calls made before a processor is assigned have no effect.
     */
    var effectProcessor: (eff: CommentUiState) -> Unit = {}

    abstract fun hasInteracted(): Boolean

    abstract fun process()

    init {
        inflateView(CommentListStrings.view_comment_interation, this, true)
    }
}
