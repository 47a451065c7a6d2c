/*
 * Runs picture-in-picture on the host FragmentActivity itself, on Android 12 and later. setConfig
 * registers this object as PiP-mode and lifecycle listener and enables auto-enter with an aspect
 * ratio, and stop() undoes that. On entering PiP, onPictureInPictureModeChanged attaches this
 * object as content to the session container, registers the container with PipManager under the
 * token and notifies listeners. On leaving PiP, the lazily built closeExpandDetector decides
 * between doExpand and doClose. Lifecycle callbacks steer that decision: onResume forces a pending
 * one to expand, and onStop forces it to close.
 */
package com.tencent.news.pip.content

import android.app.PictureInPictureParams
import android.content.Context
import android.os.Build
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.extension.findRootView
import com.tencent.news.extension.hideView
import com.tencent.news.extension.isActivityAlive
import com.tencent.news.pip.PipConfig
import com.tencent.news.pip.PipController2
import com.tencent.news.pip.PipController as PipSessionController
import com.tencent.news.pip.PipManager
import com.tencent.news.pip.PipMode
import com.tencent.news.pip.PipSetup
import com.tencent.news.pip.action.ActionsListener
import com.tencent.news.pip.action.PipActionActivityHandler
import com.tencent.news.rx.RxBus
import java.lang.ref.WeakReference

@RequiresApi(Build.VERSION_CODES.S)
internal class PipProxyActivity(
    private val token: String,
    private val activity: FragmentActivity,
    widget: PipController2,
    private val container: PipSessionController,
) : PipContainer, DefaultLifecycleObserver, Consumer<PictureInPictureModeChangedInfo>, PipSession, PipCallback {

    /**
     * One builder is reused for every applyPipParams call, so earlier auto-enter and aspect-ratio
     * settings carry into later calls.
     */
    private val paramsBuilder = PictureInPictureParams.Builder()

    private val actionActivityHandler: PipActionActivityHandler =
        PipActionActivityHandler(activity, widget, paramsBuilder)

    private val closeExpandDetector: PipController by lazy {
        PipFactory.create(this)
    }
    private val listeners = ArrayList<PipStateListener>()

    private var pipContentView: View? = null

    /**
     * Reset on each PiP mode change and set by doExpand; while true, remove() leaves the activity
     * running.
     */
    internal var expanded = false

    override fun getToken(): String = token

    fun getActivity(): FragmentActivity = activity

    override fun getActionHandler(): ActionsListener = actionActivityHandler

    override fun getPipMode(): PipMode = PipMode.PIP

    override fun accept(t: PictureInPictureModeChangedInfo) {
        onPictureInPictureModeChanged(t)
    }

    /**
     * The previous content view is taken out of its parent before it is replaced. The new view
     * leaves any earlier parent and is added at full size on the activity root; nothing is added
     * if there is no root.
     */
    override fun setPipContent(view: View) {
        pipContentView.hideView()
        view.hideView()
        pipContentView = view
        val root = activity.findRootView()
        root?.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun stop() {
        // Ignored while in PiP, so listeners and auto-enter stay registered during an active
        // session.
        if (isShowing()) {
            return
        }
        activity.removeOnPictureInPictureModeChangedListener(this)
        activity.lifecycle.removeObserver(this)
        PipUtils.applyPipParams(paramsBuilder.setAutoEnterEnabled(false), activity)
    }

    override fun remove() {
        actionActivityHandler.stop()
        // Finishes the activity only when it is alive and was not expanded back to full screen.
        if (activity.isActivityAlive && !expanded) {
            activity.finish()
        }
    }

    override fun setConfig(config: PipConfig?) {
        if (isShowing()) {
            return
        }
        // Removing before adding keeps repeated setConfig calls from registering this object
        // twice.
        activity.removeOnPictureInPictureModeChangedListener(this)
        activity.addOnPictureInPictureModeChangedListener(this)
        activity.lifecycle.removeObserver(this)
        activity.lifecycle.addObserver(this)
        PipUtils.applyPipParams(paramsBuilder.setAutoEnterEnabled(true)
            .setAspectRatio(computeAspectRatio(config)), activity)
    }

    override fun updateSize(config: PipConfig?) {
        val aspectRatio = computeAspectRatio(config)
        PipUtils.applyPipParams(paramsBuilder.setAspectRatio(aspectRatio), activity)
    }

    /**
     * A null config or missing size falls back to 1, so a null config gives 1:1 and width 16,
     * height 9 gives 16/9.
     */
    private fun computeAspectRatio(config: PipConfig?): Rational {
        val width = config?.width ?: 1
        val height = config?.height ?: 1
        return Rational(width, height)
    }

    override fun getContext(): Context = activity

    override fun onResume(owner: LifecycleOwner) {
        // Runs any pending decision right away as an expand, and makes a later hide() expand at
        // once.
        closeExpandDetector.cancelPending()
        // While in PiP, resuming is reported to the container as onPause and pausing as onResume.
        if (activity.isInPictureInPictureMode) {
            container.onPause()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (activity.isInPictureInPictureMode) {
            container.onResume()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Runs any pending decision right away as a close, and makes a later hide() close at once.
        closeExpandDetector.suspend()
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun isShowing(): Boolean = activity.isInPictureInPictureMode

    override fun isActive(): Boolean = isShowing()

    override fun addListener(k: PipStateListener?) {
        if (k == null) return
        // Null and duplicate listeners are ignored.
        if (!listeners.contains(k)) {
            listeners.add(k)
        }
    }

    override fun removeListener(k: PipStateListener?) {
        if (k == null) return
        listeners.remove(k)
    }

    override fun doClose() {
        // Listeners hear onExitPip before the container is closed.
        listeners.forEach { it.onExitPip() }
        container.close()
    }

    override fun doExpand() {
        // Set before closing the PiP session so that a later remove() does not finish the
        // activity.
        expanded = true
        container.onStop()
        PipManager.closePip(token)
    }

    override fun doHide() {
        pipContentView.hideView()
    }

    internal fun onPictureInPictureModeChanged(info: PictureInPictureModeChangedInfo?) {
        if (info == null) return
        // On entry, resume() clears any suspension from earlier lifecycle events, so the next exit
        // waits the full delay before deciding.
        if (info.isInPictureInPictureMode) {
            expanded = false
            closeExpandDetector.resume()
            container.attachContent(this)
            actionActivityHandler.setActionSuffix(token)
            container.onDestroy()

            RxBus.getDefault().publish(PipSetup())
            // Dialogs are dismissed allowing state loss, so this does not throw if the activity
            // state was already saved.
            activity.supportFragmentManager.fragments.forEach {
                if (it is DialogFragment) {
                    it.dismissAllowingStateLoss()
                }
            }
            // The container keeps only a weak reference to this object, and is stored in
            // PipManager under the same token used for the action suffix.
            container.weakRef = WeakReference(this)
            PipManager.putSession(token, container)
            listeners.forEach { it.onEnterPip() }
        } else {
            expanded = false
            // On exit, the content is hidden and the expand-or-close decision is scheduled.
            closeExpandDetector.hide()
        }
    }

    companion object
}
