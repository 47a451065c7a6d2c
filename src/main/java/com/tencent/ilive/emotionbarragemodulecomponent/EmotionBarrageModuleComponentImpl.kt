/*
 * A UI component that inflates the emotion-barrage entry from the root ViewStub and opens a dialog
 * of emotions when the entry is tapped. The entry is visible only after reportExposure has
 * supplied a non-empty emotion map and the hidden flag is false. Sends made in the dialog come
 * back through this object's onSendEmotionBarrage and are forwarded to the listener set by
 * setEmotionListener. setNewsReporter should run after onCreate, because it registers
 * barrageContainer for auto-reporting at the time of the call.
 */
package com.tencent.ilive.emotionbarragemodulecomponent

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.FragmentActivity
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.falco.base.libapi.login.NoLoginObserver
import com.tencent.ilive.emotionbarragemodulecomponent_interface.LoginProvider
import com.tencent.ilive.emotionbarragemodulecomponent_interface.EmotionBarrageComponent
import com.tencent.ilive.emotionbarragemodulecomponent_interface.EmotionBarrageListener
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.ilivesdk.newsliveloginservice_interface.LiveLoginService
import com.tencent.news.gson.GsonProvider2
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class EmotionBarrageModuleComponentImpl : UIBaseComponent(), EmotionBarrageComponent, EmotionBarrageListener {
    private var barrageContainer: ViewGroup? = null
    private var hidden = false
    private var sendListener: EmotionBarrageListener? = null
    private var loginProvider: LoginProvider? = null
    private var newsReporter: AutoReportProxy? = null
    private var emotions: Map<String, String> = emptyMap()
    private var displayDuration = 5000L

    override fun onCreate(rootView: View?) {
        super.onCreate(rootView)
        // If rootView is not a ViewStub, barrageContainer stays null and every later visibility,
        // click or report call on it does nothing through the safe calls.
        val viewStub = rootView as? ViewStub
        viewStub?.setLayoutResource(R.layout.emotion_barrage_layout)
        barrageContainer = viewStub?.inflate() as? ViewGroup
        // The entry starts hidden until updateVisibility sees a non-empty emotion map.
        barrageContainer?.visibility = View.GONE
        // EventCollector brackets the click handling with before and after calls, so every tap is
        // reported, even one that opens nothing.
        barrageContainer?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // Guests are asked to log in first; the dialog opens from the callback.
            if (loginProvider?.getLoginService()?.isGuest() == true) {
                (loginProvider?.getLoginService() as? LiveLoginService)?.setLogoutCallback {
                    showBarrageDialog(rootView)
                }
                loginProvider?.getLoginService()?.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST)
            } else if (emotions.isNotEmpty()) {
                showBarrageDialog(rootView)
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    override fun onSendEmotionBarrage(userId: String, barrageId: String) {
        sendListener?.onSendEmotionBarrage(userId, barrageId)
    }

    override fun setNewsReporter(reporter: AutoReportProxy?) {
        this.newsReporter = reporter
        reporter?.run {
            // barrageContainer is null if this runs before onCreate, so the entry is not
            // registered for auto-reporting.
            autoReport(barrageContainer, "em_barrage", true, false)
        }
    }

    override fun setBarrageVisible(visible: Boolean) {
        hidden = visible
        updateVisibility()
    }

    /**
     * The map and duration are kept until the next call and are read again each time the dialog is
     * built.
     */
    override fun reportExposure(emotions: Map<String, String>, duration: Long) {
        this@EmotionBarrageModuleComponentImpl.emotions = emotions
        this@EmotionBarrageModuleComponentImpl.displayDuration = duration
        updateVisibility()
    }

    override fun setEmotionListener(listener: EmotionBarrageListener) {
        sendListener = listener
    }

    fun setLoginProvider(loginProvider: LoginProvider) {
        this.loginProvider = loginProvider
    }

    private fun showBarrageDialog(barrageContainerView: View?) {
        // The dialog needs a FragmentActivity context that is not finishing; otherwise the tap
        // does nothing.
        val activity = barrageContainerView?.context as? FragmentActivity
        if (activity == null || activity.isFinishing) {
            return
        }
        val fragmentManager = activity.supportFragmentManager
        // Showing a DialogFragment after the state has been saved would throw
        // IllegalStateException, so the dialog is skipped instead.
        if (fragmentManager == null || fragmentManager.isStateSaved) {
            return
        }
        val emotionBarrageDialog = EmotionBarrageDialog()
        emotionBarrageDialog.setSendListener(this)
        val bundle = Bundle()
        // Each map entry becomes one item built from key, value and the shared duration. For
        // example, two entries with a duration of 5000 give a JSON array of two items, both
        // carrying 5000.
        bundle.putString("argument_key_data", GsonProvider2.getGson().toJson(emotions.map {
            EmotionBarrageItemData(it.key, it.value, displayDuration)
        }))
        emotionBarrageDialog.arguments = bundle
        emotionBarrageDialog.setReporter(newsReporter)
        emotionBarrageDialog.show(fragmentManager, "barrage_dialog")
    }

    private fun updateVisibility() {
        if (!hidden && emotions.isNotEmpty()) {
            barrageContainer?.visibility = View.VISIBLE
        } else {
            barrageContainer?.visibility = View.GONE
        }
    }
}
