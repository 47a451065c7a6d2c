/*
 * Starts and binds FixAndroid12PipService once the activity enters picture-in-picture, and unbinds
 * it when the activity is destroyed. The constructor registers the object as a lifecycle observer,
 * and its onCreate then subscribes it to picture-in-picture changes, which reach
 * handlePipModeChanged through accept. The serviceConnection field records the single binding and
 * is shared by bindFixService and onDestroy.
 */
package com.tencent.news.activitymonitor.applifecycle

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 进入pip状态时启动并绑定 FixAndroid12PipService，activity销毁时解绑该服务。
 */
class PipAtBackgroundFix(@JvmField val activity: FragmentActivity) :
    Consumer<PictureInPictureModeChangedInfo>, DefaultLifecycleObserver {

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun accept(info: PictureInPictureModeChangedInfo) {
        handlePipModeChanged(info)
    }

    override fun onCreate(owner: LifecycleOwner) {
        activity.addOnPictureInPictureModeChangedListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Any failure while unbinding is swallowed so destruction carries on; serviceConnection is
        // not cleared here.
        try {
            serviceConnection?.also {
                activity.unbindService(it)
            }
        } catch (ignore: Throwable) {
        }
    }

    @JvmField
    var serviceConnection: ServiceConnection? = null

    fun handlePipModeChanged(info: PictureInPictureModeChangedInfo) {
        // Only entering the mode acts; leaving it neither unbinds nor stops the service.
        if (info.isInPictureInPictureMode) {
            try {
                bindFixService()
            } catch (ignore: Throwable) {
            }
        }
    }

    // 启动并绑定服务，已绑定过则不再重复处理
    fun bindFixService() {
        if (serviceConnection != null) return
        val connection = FixServiceConnection()
        val intent = Intent(activity, FixAndroid12PipService::class.java)
        activity.startService(intent)
        activity.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // Set only after both calls return, so if either throws, the next picture-in-picture entry
        // tries again.
        serviceConnection = connection
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    class FixServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }
}
