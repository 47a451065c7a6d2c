/*
 * Hosts a loading screen for a plugin download, driven by PluginDownloadCallback events.
 * onCreateView reads the plugin name, icon, confirm text and channel id from the arguments and
 * keeps the unexpanded ViewStub. The first progress, downloading or no-space callback inflates
 * that stub into a PluginStateView and sets it up once; later calls reuse it. onCreateView must
 * run before any callback, since the stub field is lateinit. Hiding the state view removes this
 * fragment from its activity.
 */
package com.tencent.news.router.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import com.tencent.news.ui.fragment.BaseFragment
import com.tencent.news.ui.view.PluginStateView
import com.tencent.news.LayoutIds
import com.tencent.news.plugin.api.PluginDownloadCallback
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.vertical.DeepCleanLauncher

@LandingPage(candidateType = 2, path = ["/plugin_loading"])
class PluginLoadingFragment : BaseFragment(), PluginDownloadCallback {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPluginStateViewStub: ViewStub
    /**
     * Stays null until the first callback inflates the stub; the null check matters because a
     * ViewStub can be inflated only once.
     */
    var pluginStateView: PluginStateView? = null

    /**
     * Passed on to the deep clean screen when the user taps clear space.
     */
    private var mChannelId = ""

    private var pluginName = ""
    private var pluginIcon = 0
    private var pluginConfirmText = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        parseArguments()
        val rootView = inflater.inflate(LayoutIds.fragmentPluginLoading, container, false)
        mPluginStateViewStub = rootView.findViewById(ResIds.pluginStateViewStub)
        return rootView
    }

    fun parseArguments() {
        arguments?.let {
            mChannelId = it.getString("com.tencent_news_detail_chlid").orEmpty()
            pluginName = it.getString("plugin_name").orEmpty()
            // Falls back to 0 when the key is absent.
            pluginIcon = it.getInt("plugin_icon")
            pluginConfirmText = it.getString("plugin_confirm_text").orEmpty()
        }
    }

    fun inflateAndInitPluginStateView() {
        if (pluginStateView == null) {
            // The stub's layout must inflate to a PluginStateView, or this cast fails.
            pluginStateView = mPluginStateViewStub.inflate() as PluginStateView
            pluginStateView?.run {
                // Each setter returns the view, so they chain; this@PluginLoadingFragment is
                // needed because inside run, this is the view.
                setPluginName(pluginName).setPluginIcon(pluginIcon).setPluginConfirmText(pluginConfirmText)
                    .setActionListener(ActionListener(pluginStateView!!, this@PluginLoadingFragment))
            }
        }
    }

    /**
     * Float division keeps zero totals from throwing: progress 512 of 2048 gives 25, 0 of 0 gives
     * NaN, which becomes 0, and any progress over a total of 0 gives Infinity, which is coerced to
     * 100.
     */
    override fun updateProgress(total: Long, progress: Long) {
        inflateAndInitPluginStateView()
        // 进度换算成百分比，并限制在 0..100
        pluginStateView?.setProgress((1F * progress / total * 100).toInt().coerceIn(0, 100))
    }

    override fun showDownloadingView() {
        inflateAndInitPluginStateView()
        pluginStateView?.visibility = View.VISIBLE
        pluginStateView?.showDownload()
    }

    override fun hidePluginStateView() {
        // Hiding takes the whole fragment away instead of changing visibility.
        removeFragment()
    }

    /**
     * Holds the view for its context and the fragment for its channel id.
     */
    private class ActionListener(private val view: PluginStateView, private val fragment: PluginLoadingFragment) : PluginStateView.ActionListener {
        override fun onClickRetry(action: Int) {
        }

        override fun onClickClearSpace() {
            DeepCleanLauncher.openDeepClean(view.context, fragment.mChannelId)
        }

        override fun onClickDownload() {
        }
    }

    open fun showNoEnoughSpaceView() {
        inflateAndInitPluginStateView()
        pluginStateView?.visibility = View.VISIBLE
        pluginStateView?.showNoEnoughSpace()
    }

    fun removeFragment() {
        val context = context
        // When detached, context is null and nothing is removed; hosts that are not a
        // FragmentActivity are skipped too.
        if (context is FragmentActivity) {
            val fragmentManager = context.supportFragmentManager
            val beginTransaction = fragmentManager.beginTransaction()
            beginTransaction.remove(this)
            // Lets the removal go through even after the host saved its state, at the cost of the
            // removal being lost if that state is restored.
            beginTransaction.commitAllowingStateLoss()
        }
    }

    open fun quitActivity() {
    }
}
