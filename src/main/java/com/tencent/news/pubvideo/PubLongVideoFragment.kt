/*
 * Landing-page fragment for the long-video publish route that hosts a PubLongVideoPage. After the
 * base class creates the view, the fragment stores that view and builds the page, passing itself
 * as PubLongVideoHost. Through the host, the page reaches the context, root view, fragment manager
 * and arguments, and can hide the keyboard or quit. The page is released in onDestroy and gets the
 * back key.
 */
package com.tencent.news.pubvideo

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import com.tencent.news.basebiz.BaseBizFragment
import com.tencent.news.publish.PublishStringIds
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector

@LandingPage(path = ["/topic/pubweibo/video"], candidateType = 2)
class PubLongVideoFragment : BaseBizFragment(), PubLongVideoHost {

    var pubLongVideoPage: PubLongVideoPage? = null
    var rootView: View? = null

    override fun getLayoutResId(): Int {
        return PublishStringIds.pubLongVideoLayout
    }

    override fun disableReplace() = ImmersiveChecker.isImmersiveAllowed(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        slidingLayoutDisabled = true
        val fragmentView: View? = super.onCreateView(inflater, container, savedInstanceState)
        // Stored before the page is constructed, so callRootView already returns it during
        // initPage.
        rootView = fragmentView
        PubLongVideoPage(this)
            .apply { initPage() }
            .also { pubLongVideoPage = it }
        fragmentView.let { AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, it) }
        return fragmentView
    }

    override fun onDestroy() {
        super.onDestroy()
        pubLongVideoPage?.release()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // While a page exists, the back key is consumed here after handleBack; the base class
        // handles it only when there is no page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            pubLongVideoPage?.let {
                it.handleBack()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }


    override fun hideSoftInput() {
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
    }

    override fun quit() {
        finish()
    }

    override fun callContext(): Context? {
        return context
    }

    override fun callRootView(): View? {
        return rootView
    }

    override fun callFragmentManger(): FragmentManager {
        // Returns the activity's manager, not this fragment's child manager; requireActivity
        // throws when the fragment is not attached.
        return requireActivity().supportFragmentManager
    }

    override fun callBundle(): Bundle? {
        return arguments
    }
}
