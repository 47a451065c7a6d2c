package com.tencent.news.base

import android.view.Window
import androidx.fragment.app.Fragment
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.immersive.ImmersiveHelper

/**
 * A page fragment that takes part in immersive mode as its own host: the hosting activity hands its immersive
 * questions to the page fragment, so the page answers them itself (immersive unless blacklisted), and the bar
 * modes the page asks for are kept here.
 */
abstract class ImmersiveBaseFragment : Fragment(), ImmersiveHelper.ImmersiveHost {

    @JvmField
    var mIsStatusBarLightMode: Boolean = false

    @JvmField
    var mIsNavigationBarDarkMode: Boolean = false

    override fun isImmersiveEnabled(): Boolean {
        return !isInImmersiveBlackList()
    }

    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    override fun isInImmersiveBlackList(): Boolean = ImmersiveHelper.isInImmersiveBlackList()

    override fun isStatusBarLightMode(): Boolean = mIsStatusBarLightMode

    override fun setImmersiveStatusBarLightMode(lightMode: Boolean) {
        mIsStatusBarLightMode = lightMode
    }

    override fun setImmersiveNavigationBarDarkMode(darkMode: Boolean) {
        mIsNavigationBarDarkMode = darkMode
    }

    override fun isNavigationBarDarkMode(): Boolean = mIsNavigationBarDarkMode

    override fun getStatusBarColor(): Int = 0

    override fun isFullScreenMode(): Boolean = true

    override fun isSupportTitleBarImmersive(): Boolean = true

    override fun getWindow(): Window? = activity?.window

    /**
     * Applies the immersive status bar to the hosting window when immersion is on.
     */
    open fun applyImmersiveMode(enable: Boolean) {
        if (enable) {
            ImmersiveHelper.setImmersiveStatusBar(this)
        }
    }

    /**
     * Ends the page: the hosting activity finishes. Returns false when the page is no longer attached.
     */
    open fun finish(): Boolean = finish(-1)

    open fun finish(from: Int): Boolean {
        val host = activity ?: return false
        host.finish()
        return true
    }
}
