/*
 * Embeds a publishing editor, built by a PublishViewHolder, in a Hippy frame layout and reports
 * its state to script as Hippy events. The init block reads the lazy holder, which creates it. It
 * then registers the content and count callbacks, attaches the page, adds the page's view and
 * switches the host window to resize for the keyboard. Content changes and publish results both go
 * out as onContentChange, while upload progress goes out as throttled onUploadProgress. The public
 * methods only forward to the holder.
 */
package com.tencent.news.hippy.list.ui.messageboard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.WindowManager
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewEvent
import com.tencent.news.hippy.framework.view.componentName
import com.tencent.news.hippy.list.component.QNHippyFrameLayout
import com.tencent.news.publish.PublishDataFactory
import com.tencent.news.publish.PublishViewHolder
import com.tencent.news.utils.sp.Throttler

/**
 * 统一留言板，主要功能分两块：
 *
 * 1.成员内容编辑，如键盘，输入框等
 * 2.发布行为
 */
@SuppressLint("ViewConstructor")
class QNPublishView(context: Context, private var maxWordNum: Int = 1200, private val firstRequestFocus: Boolean = true) : QNHippyFrameLayout(context) {

    /**
     * Chooses the holder's name: a null or empty component name, or "QNMemory", becomes "memory",
     * and any other name is used as it stands.
     */
    val publishViewHolder by lazy {
        val componentName = context.componentName
        val currentName = if (componentName.isNullOrEmpty() || componentName == "QNMemory") {
            "memory"
        } else {
            componentName
        }
        PublishViewHolder(nativeContext, currentName, maxWordNum)
    }
    private val onContentChangeEvent by lazy { HippyViewEvent("onContentChange") }
    private val onUploadProgressEvent by lazy { HippyViewEvent("onUploadProgress") }
    private var lastEditTextHeight = 0
    /**
     * Used through runThrottled so that frequent count callbacks do not each send an
     * onUploadProgress event.
     */
    private val progressFrequency = Throttler(100)

    init {
        publishViewHolder.setPublishCallback {
            // A null payload sends no event and skips the layout check.
            it ?: return@setPublishCallback
            onContentChangeEvent.send(this, PublishDataFactory.buildReadyData(it, false).toHippyMap())
            checkEditTextLayout(this.publishViewHolder)
        }
        publishViewHolder.setCountCallback { progress: Int? ->
            progressFrequency.runThrottled {
                onUploadProgressEvent.send(this, HippyMap().apply {
                    // A null progress is reported as 0.
                    pushInt("progress", progress ?: 0)
                })
            }
        }
        // This must run before getPage() on the next line, so that the page's view exists when it
        // is added.
        publishViewHolder.attachPage(HippyPublishViewFactory(), firstRequestFocus)
        addView(publishViewHolder.getPage()?.view())
        setSoftInputAdjustResize()
    }

    /**
     * Asks for a relayout when the editor has no height yet (0) or its height has changed since
     * the last callback. For example, 80 then 120 relayouts, but 120 then 120 does not.
     */
    private fun checkEditTextLayout(holder: PublishViewHolder) {
        val height = holder.getPage()?.editText()?.height ?: 0
        if (height == 0 || lastEditTextHeight != height) {
            this.requestLayout()
        }
        lastEditTextHeight = height
    }

    private fun setSoftInputAdjustResize() {
        // If the context is not an Activity, the window's soft input mode is left unchanged.
        val activity = nativeContext as? Activity
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun attainFocus() {
        publishViewHolder.focusEditor()
    }

    fun clearContent() {
        publishViewHolder.clearContent()
    }

    fun publish() {
        // The publish result reuses the onContentChange event, so script gets edits and publish
        // output on one channel.
        publishViewHolder.requestPublish {
            onContentChangeEvent.send(this, it.toHippyMap())
        }
    }
}
