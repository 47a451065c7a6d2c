/*
 * Drives a repeating text feed through AdDanMuManager. A Runnable picks a config by type, takes
 * the next string from a rotating list, writes the text, the list, the index and an optional delay
 * offset into the config, passes it to the manager, and reposts itself on the handler. Two
 * builders hold the layout values for stream mode and loop mode, and the manager is created
 * lazily. Each pass goes ahead only while running is true, and it needs mTextLists to be assigned
 * and a handler to be set.
 */
package com.tencent.news.tad.business.ui.view.danmu

import android.os.Handler
import android.text.TextUtils
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.tad.business.ui.danmu.AdDanMuType
import com.tencent.news.tad.common.AdDisplayHelper

class AdDanMuTrigger {

    /**
     * Built on the first getManager call and reused after that.
     */
    private val mManager = lazy { AdDanMuManager() }

    private var type: AdDanMuType = AdDanMuType.StreamHorizontal

    private var handler: Handler? = null

    /**
     * Advances by one for each posted text and is taken modulo the list size, so it wraps around
     * the list.
     */
    private var textIndex = 0

    /**
     * Must be assigned before run reads it, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mTextLists: MutableList<String>

    /**
     * Only a positive value replaces the config offset in run.
     */
    private var delayCount = 0

    /**
     * Volatile so that a change made on another thread is seen by the next run.
     */
    @Volatile
    private var running = false

    init {

        val redirector = PatchRedirectCenter.getRedirector(21938, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            object : Runnable {

                init {

                    val redirector = PatchRedirectCenter.getRedirector(21936, 1.toShort())
                    if (redirector != null) {
                        redirector.redirect(1.toShort(), this, this@AdDanMuTrigger)
                    }
                }

                override fun run() {

                    val redirector = PatchRedirectCenter.getRedirector(21936, 2.toShort())
                    if (redirector != null) {
                        redirector.redirect(2.toShort(), this)
                        return
                    }

                    var config: AdDanMuKuConfig
                    // Only the two stream-horizontal types use the default config, and every other
                    // type gets the loop config.
                    if (type != AdDanMuType.StreamHorizontal && type != AdDanMuType.StreamHorizontalWithConversion) {
                        config = createLoopConfig()
                    } else {
                        config = createDefaultConfig()
                    }
                    if (running) {
                        // In loop mode, posting stops once the manager has shown more than
                        // maxCount items.
                        if (config.mode === AdDanMuKuConfig.Mode.LoopScrollBottom2Top) {
                            val manager = getManager()
                            if ((manager?.getShownCount() ?: 0) > config.maxCount) {
                                return
                            }
                        }
                        // Every early return in this block skips the repost, which ends the cycle.
                        if (mTextLists.size <= 0) {
                            return
                        }
                        // Example: with three texts and textIndex 4, index 1 is used, which is the
                        // second text.
                        val text = mTextLists[textIndex % mTextLists.size]
                        if (TextUtils.isEmpty(text)) {
                            return
                        }
                        if (delayCount > 0) {
                            config.offset = delayCount
                        }
                        config.text = text
                        config.textLists = mTextLists
                        config.textIndex = textIndex
                        textIndex++
                        getManager()?.getOffset(config)
                        // The repost delay is twice the interval, so an interval of 300 gives 600
                        // ms. A null handler ends the cycle after this pass.
                        handler?.postDelayed(this, (config.interval * 2).toLong())
                    }
                }

            }
        }
    }

    fun createDefaultConfig(): AdDanMuKuConfig {

        val redirector = PatchRedirectCenter.getRedirector(21938, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as AdDanMuKuConfig
        }

        val config = AdDanMuKuConfig()
        config.marginLeft =
            AdDisplayHelper.getInstance().dpToPx(12)
        config.marginRight =
            AdDisplayHelper.getInstance().dpToPx(12)
        config.textSize =
            AdDisplayHelper.getInstance().dpToPx(if (AdDanMuType.StreamHorizontalWithConversion == type) 43 else 12)
        config.speed = 500
        config.top =
            AdDisplayHelper.getInstance().dpToPx(31)
        config.offset =
            AdDisplayHelper.getInstance().dpToPx(100)
        config.bottom =
            AdDisplayHelper.getInstance().dpToPx(24)
        config.lineCount = -1
        config.mode = AdDanMuKuConfig.Mode.ScrollBottom2Top
        config.direction = 2
        return config
    }

    fun createLoopConfig(): AdDanMuKuConfig {

        val redirector = PatchRedirectCenter.getRedirector(21938, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as AdDanMuKuConfig
        }

        // Differs from the default config in its margins, top and bottom insets, mode and
        // direction.
        val config = AdDanMuKuConfig()
        config.marginLeft =
            AdDisplayHelper.getInstance().dpToPx(13)
        config.marginRight =
            AdDisplayHelper.getInstance().dpToPx(0)
        config.textSize =
            AdDisplayHelper.getInstance().dpToPx(12)
        config.speed = 500
        config.top =
            AdDisplayHelper.getInstance().dpToPx(35)
        config.offset =
            AdDisplayHelper.getInstance().dpToPx(100)
        config.bottom =
            AdDisplayHelper.getInstance().dpToPx(28)
        config.lineCount = -1
        config.mode = AdDanMuKuConfig.Mode.LoopScrollBottom2Top
        config.direction = 3
        return config
    }

    private fun getManager(): AdDanMuManager? {

        val redirector = PatchRedirectCenter.getRedirector(21938, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as AdDanMuManager?
        }

        // Reading value creates the lazy manager on first use.
        return mManager.value
    }
}
