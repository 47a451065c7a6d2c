/*
 * Comment view whose height grows toward a value from a callback and can then freeze. While
 * unlocked, onMeasure limits the height to the largest of the fetched height, minHeight and the
 * last reached target. Once the content fills that limit, the value is kept in targetHeight. If
 * locking is enabled, later passes measure exactly that height until unlockHeight clears it. With
 * no callback, the parent's spec passes through unchanged, and the list stub's layout comes from
 * an overridable method.
 */
package com.tencent.news.module.comment.view.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewStub
import com.tencent.news.commentlist.CommentListIds
import com.tencent.news.commentlist.CommentListStrings
import com.tencent.news.extension.atMostMeasureSpec
import com.tencent.news.extension.exactMeasureSpec
import com.tencent.news.module.comment.view.CommentView
import com.tencent.news.module.comment.viewpool.ViewPoolUtils

open class BottomCommentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CommentView(context, attrs, defStyleAttr) {

    /**
     * Floor for the limit, so a fetched 0 or negative height still gives a positive bound.
     */
    private var minHeight: Int = 1

    private var lockHeight: Boolean = false
    /**
     * Part of the max while unlocked, so the limit never shrinks: with target 600, a fetch of 500
     * still measures at most 600.
     */
    private var targetHeight: Int = 0

    private var heightFetch: (() -> Int)? = null
    private var enableLockHeight: Boolean = true

    override fun findCommentListViewStub(): ViewStub {
        val stub = findViewById<ViewStub>(CommentListIds.commentListStubId)
        // Must be set before the stub inflates, or its original layout is used.
        stub.layoutResource = commentListLayoutId()
        return stub
    }

    open fun commentListLayoutId(): Int {
        return CommentListStrings.commentLayoutId
    }

    // Measures up to the fetched height; once reached, the height can be locked for later passes.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when {
            // While locked, the parent's height spec and the callback are ignored.
            lockHeight -> {
                super.onMeasure(widthMeasureSpec, targetHeight.exactMeasureSpec)
            }
            else -> {
                heightFetch?.let { heightFetch ->
                    val height = heightFetch.invoke()
                    val validHeight = maxOf(height, minHeight, targetHeight)
                    super.onMeasure(widthMeasureSpec, validHeight.atMostMeasureSpec)
                    val h = measuredHeight
                    // Only a measured height that reaches the limit records it; otherwise the next
                    // pass fetches again.
                    if (h >= validHeight) {
                        if (enableLockHeight) {
                            lockHeight = true
                        }
                        // Stored even with locking disabled, so it still raises the floor for
                        // later passes.
                        targetHeight = validHeight
                    }
                } ?: let {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                }
            }
        }
    }

    fun getHeightFetch(): (() -> Int)? {
        return heightFetch
    }

    fun setHeightFetch(heightFetch: (() -> Int)?) {
        this.heightFetch = heightFetch
    }

    fun getMinHeight(): Int {
        return minHeight
    }

    fun setMinHeight(minHeight: Int) {
        this.minHeight = minHeight
    }

    fun setEnableLockHeight(enableLockHeight: Boolean) {
        this.enableLockHeight = enableLockHeight
    }

    fun getEnableLockHeight(): Boolean {
        return enableLockHeight
    }

    /**
     * Does not request layout itself; the next measure pass starts fresh from the callback.
     */
    fun unlockHeight() {
        lockHeight = false
        targetHeight = 0
    }

    /**
     * Does not call super; the view goes back to the pool instead.
     */
    override fun clearReference() {
        ViewPoolUtils.recycle(this@BottomCommentView)
    }
}
