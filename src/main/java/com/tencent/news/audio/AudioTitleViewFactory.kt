/*
 * Router service for a title-bar audio control view; each createView call returns a new
 * AudioTitleCtlView for the given context.
 */
package com.tencent.news.audio

import android.content.Context
import android.view.ViewGroup

import com.tencent.news.audio.api.AudioViewFactory
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.view.titlebar.AudioTitleCtlView

@Service
class AudioTitleViewFactory: AudioViewFactory {
    override fun createView(context: Context): ViewGroup {
        return AudioTitleCtlView(context)
    }
}
