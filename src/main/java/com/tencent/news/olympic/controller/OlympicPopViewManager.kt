/*
 * Keeps process-wide state for the Olympic pop view and broadcasts show, dismiss and reset
 * requests over RxBus as OlympicPopViewEvent codes 1, 2 and 3. isPopShowing reports the visibility
 * flag that these calls set. The model last given to setPushSilentMsgModel is attached to show
 * events and passed to each started activity. registerLifecycleCallbacks installs one
 * application-level callback. On every activity start, that callback reuses or creates an
 * OlympicPopViewHelper stored in the activity's DataStore and asks it to try showing the model.
 */
package com.tencent.news.olympic.controller

import android.app.Activity
import com.tencent.news.activitymonitor.ActivityLifecycleForwarder
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.olympic.event.OlympicPopViewEvent
import com.tencent.news.olympic.view.OlympicPopView
import com.tencent.news.rx.RxBus
import com.tencent.news.user.growth.olympic.PushSilentMsgModel
import com.tencent.news.utils.AppUtil
import kotlin.jvm.JvmStatic

object OlympicPopViewManager {

    private var popVisible = false
    private var pushSilentMsgModel: PushSilentMsgModel? = null
    private var callbacksRegistered = false

    fun showPopView() {
        popVisible = true
        val event = OlympicPopViewEvent(1)
        // This is the model at the time of the call, and it is null if no model has been set yet.
        event.data = pushSilentMsgModel
        RxBus.getDefault().publish(event)
    }

    fun dismissPopView() {
        popVisible = false
        RxBus.getDefault().publish(OlympicPopViewEvent(2))
    }

    @JvmStatic
    fun resetPopView() {
        popVisible = false
        RxBus.getDefault().publish(OlympicPopViewEvent(3))
    }

    val isPopShowing: Boolean
        get() = popVisible

    fun setPushSilentMsgModel(model: PushSilentMsgModel) {
        pushSilentMsgModel = model
    }

    fun createPopView(activity: Activity): OlympicPopView {
        return OlympicPopView(activity)
    }

    fun registerLifecycleCallbacks() {
        // The guard keeps repeated calls from adding duplicate callbacks, which would call tryShow
        // several times on each start.
        if (callbacksRegistered) return
        AppUtil.getGlobalApplication().registerActivityLifecycleCallbacks(OlympicPopViewLifecycleCallbacks())
        callbacksRegistered = true
    }

    class OlympicPopViewLifecycleCallbacks : ActivityLifecycleForwarder() {
        override fun onActivityStarted(activity: Activity) {
            if (activity is DataStore) {
                val dataStore = activity as DataStore
                var popViewHelper = dataStore.getValue(DataKey.OLYMPIC_POP_VIEW)
                // The helper is cached per activity under OLYMPIC_POP_VIEW, so later starts of the
                // same activity reuse it. Activities that are not LifeCycleBaseActivity pass null
                // to the constructor.
                if (popViewHelper !is OlympicPopViewHelper) {
                    popViewHelper = OlympicPopViewHelper(activity as? LifeCycleBaseActivity)
                    dataStore.setValue(DataKey.OLYMPIC_POP_VIEW, popViewHelper)
                }
                popViewHelper.tryShow(pushSilentMsgModel)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // no-op
        }
    }
}
