/*
 * A landing activity for the "575" and "102" routes that forwards an article item to a live room
 * and then closes. When ProcessStatus reports silent, onCreate stores the intent through
 * StartupPreferences and ends the process. Otherwise it reads the Item and channel id from the
 * intent extras and passes them to handleLiveItem. handleLiveItem opens LiveRoomApi only for
 * article types "102" and "575". Errors are rethrown in debug mode and logged otherwise.
 */
package com.tencent.news.redirect

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Process
import android.view.MotionEvent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.basebiz.BaseBizActivity
import com.tencent.news.ilive.api.LiveRoomApi
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.utils.StartFromManager
import com.tencent.news.startup.StartupPreferences
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.SLog
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["575", "102"])
class ItemRedirectActivity : BaseBizActivity() {

    init {
        val redirector = PatchRedirectCenter.getRedirector(12151, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    override fun onCreate(outState: Bundle?) {
        val redirector = PatchRedirectCenter.getRedirector(12151, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, outState)
            return
        }
        when {
            ProcessStatus.isSilent() -> {
                // Hand the intent over for later and restart the process
                superOnCreate(outState)
                // The pending intent is written to application preferences before the process
                // ends, because only that stored copy outlives the kill.
                StartupPreferences.savePendingIntent(applicationContext, intent)
                superFinish()
                Process.killProcess(Process.myPid())
                // Runtime.exit follows killProcess as a second way to end the process; the return
                // is reached only if neither does.
                Runtime.getRuntime().exit(10)
                return
            }

            else -> {
                super.onCreate(outState)
                // A ColorDrawable of 0 is fully transparent, so no window background shows while
                // the activity is briefly alive.
                window.setBackgroundDrawable(ColorDrawable(0))
                try {
                    if (intent != null && intent.extras != null) {
                        val extras = getIntent().extras ?: return
                        // The bundle needs this activity's class loader to unmarshal the Item
                        // parcelable; without it getParcelable can fail to find the class.
                        extras.classLoader = ItemRedirectActivity::class.java.classLoader
                        val item: Item? = extras.getParcelable("com.tencent.news.detail")
                        // A missing channel id becomes an empty string, so handleLiveItem always
                        // receives a non-null value.
                        val chlid: String = extras.getString("com.tencent_news_detail_chlid") ?: ""
                        handleLiveItem(item, chlid, extras)
                    }
                } catch (throwable: Throwable) {
                    if (AppUtil.isDebugMode()) {
                        // Rethrowing skips the finish call below, so in debug builds the activity
                        // stays open after a failure.
                        throw RuntimeException(throwable)
                    } else {
                        SLog.e(throwable)
                    }
                }
            }
        }
        // finish runs whether or not a live room was opened, because the Boolean from
        // handleLiveItem is not used here.
        finish()
    }

    /**
     * Returns true whenever the item has a live article type, even if the LiveRoomApi service is
     * absent and nothing opens.
     */
    fun handleLiveItem(item: Item?, chlid: String, extras: Bundle): Boolean {
        val REDIRECTOR = PatchRedirectCenter.getRedirector(12151, 3.toShort())
        return if (REDIRECTOR != null) {
            REDIRECTOR.redirect(3.toShort(), this, item, chlid, extras) as Boolean
        } else {
            // For a null item both comparisons see null and fail, so item is non-null whenever the
            // item!! below is reached.
            if (item?.articletype == "102" || item?.articletype == "575") {
                val liveSource = extras.getString("live_source").let {
                    // For example, with no "live_source" extra and a start-from value of "push",
                    // the source becomes "40038". In every other case the extra passes through as
                    // is, possibly null or empty.
                    if (it.isNullOrEmpty() && StartFromManager.getStartFrom() == "push") "40038" else it
                }
                Services.get(LiveRoomApi::class.java)?.toRoom(getContext(), item!!, chlid, liveSource, extras)
                true
            } else {
                false
            }
        }
    }

    /**
     * Unlike the other members, this has no redirector check and returns the ImmersiveChecker
     * result directly.
     */
    override fun disableReplace(): Boolean = ImmersiveChecker.isImmersiveAllowed(this)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(12151, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this, ev) as Boolean
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val superDispatchResult = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, superDispatchResult, false)
        return superDispatchResult
    }

    override fun onConfigurationChanged(config: Configuration) {
        val redirector = PatchRedirectCenter.getRedirector(12151, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, config)
            return
        }

        super.onConfigurationChanged(config)
        EventCollector.getInstance().onActivityConfigurationChanged(this, config)
    }
}
