/*
 * Turns one activity's picture-in-picture mode changes into PipState values for a single listener,
 * for as long as the activity lives. Construction registers it as a lifecycle observer; onCreate
 * subscribes it to mode changes, and onDestroy unsubscribes it and drops the listener.
 */
package com.tencent.news.activitymonitor.applifecycle

import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * pip状态监控委托，他能监听pip状态，并且和activity生命周期绑定，activity销毁之后停止监听回调。
 */
class PipLifecycleDispatcher(@JvmField val activity: FragmentActivity, @JvmField var listener: PipStateListener?) :
    Consumer<PictureInPictureModeChangedInfo>, DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun accept(info: PictureInPictureModeChangedInfo) {
        dispatchPipState(info)
    }

    override fun onCreate(owner: LifecycleOwner) {
        activity.addOnPictureInPictureModeChangedListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity.removeOnPictureInPictureModeChangedListener(this)
        // With the listener cleared, any later dispatch does nothing.
        listener = null
    }

    companion object {
        /**
         * True only in RESUMED, the highest lifecycle state.
         */
        private fun FragmentActivity.isResumed(): Boolean {
            return lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }
    }

    fun dispatchPipState(info: PictureInPictureModeChangedInfo) {
        // Entering the mode gives SHOW; on leaving it, a still-resumed activity gives EXPAND,
        // otherwise CLOSE.
        listener?.onPipStateChanged(activity, if (info.isInPictureInPictureMode) PipState.SHOW
        else if (activity.isResumed()) PipState.EXPAND else PipState.CLOSE)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
