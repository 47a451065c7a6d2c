/*
 * A Hippy channel fragment for short-video search. After the base layout is built it hides the
 * search view, and it runs the optional finish callback both when Hippy reports an error and when
 * Hippy resumes.
 */
package com.tencent.news.kkvideo.shortvideo.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.news.hippy.ui.HippyErrorListener
import com.tencent.news.hippy.ui.channel.HippyChannelFragment
import com.tencent.news.res.ResIds
import rx.functions.Action0

class SmallVideoHippySearchScreenFragment : HippyChannelFragment(), HippyErrorListener {
    var onFinishCallback: Action0? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The safe-call chain leaves the view as built when the base returns null or the hidden
        // view is absent.
        view?.findViewById<View>(ResIds.searchHiddenView)?.visibility = View.GONE
        return view
    }

    override fun onError(): Boolean {
        onFinishCallback?.call()
        return true
    }

    override fun onHippyResume() {
        onFinishCallback?.call()
    }
}
