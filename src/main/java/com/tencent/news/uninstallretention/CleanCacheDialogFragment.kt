/*
 * Shows a full-screen dialog anchored to the bottom that measures the cache size off the main
 * thread, counts the displayed megabyte figure down to zero while a cleanup runs, then shows a
 * result icon and closes itself. initViews binds the views and starts measureCacheSizeAsync, whose
 * callback posts animateSizeCountdown back to the main thread. The animator's start hook launches
 * the cleanup. Its end hook hides the size views, fades in resultIcon and schedules dismissal. The
 * view fields are nullable because they are set only in initViews and read later from callbacks.
 */
package com.tencent.news.uninstallretention

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.clean.export.CleanScheduler
import com.tencent.news.clean.export.CleanTime
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.job.cleanup.utils.CleanUtil
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdSubset
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.io.CacheDirs
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.random.Random

class CleanCacheDialogFragment : BasePopDialogFragment() {
    private var infoView: View? = null
    private var closeButton: View? = null
    private var cleanIcon: ImageView? = null
    private var resultIcon: ImageView? = null
    private var sizeText: TextView? = null
    private var statusText: TextView? = null
    private var actionText: TextView? = null

    override fun getContentLayoutId(): Int = SettingLayoutIds.settingLayoutId14

    override fun initViews() {
        super.initViews()
        cleanIcon = mRootView.findViewById(ResIds.cleanIcon)
        closeButton = mRootView.findViewById(ResIds.closeButton)
        infoView = mRootView.findViewById(ResIds.infoView)
        sizeText = mRootView.findViewById(ResIds.sizeText)
        statusText = mRootView.findViewById(ResIds.statusText)
        resultIcon = mRootView.findViewById(ResIds.resultIcon)
        actionText = mRootView.findViewById(ResIds.actionText)

        infoView?.setOnClickListener { trackViewClick(it) }
        closeButton?.setOnClickListener { trackCloseClick(it) }

        // Measuring runs only if sizeText was found. The callback fires on a dispatcher thread, so
        // the animation is posted to the main thread before it touches any view.
        sizeText?.let { text ->
            measureCacheSizeAsync { pendingCleanMb ->
                AppUtil.postToMainThread {
                    animateSizeCountdown(text, pendingCleanMb)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // If either the dialog or its window is absent, the default window layout stays unchanged.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        window.setWindowAnimations(ResourceIdSubset.resId2131820809)
    }

    private fun measureCacheSizeAsync(callback: (Float) -> Unit) {
        TaskBridge.getDispatcher().execute {
            // A missing context counts as zero bytes for the internal cache instead of failing the
            // task.
            val internalCacheSize = context?.cacheDir?.let { computeDirSize(it) } ?: 0f
            // The extra delete path is added only when it exists. Otherwise the total is the
            // internal cache alone.
            val appCacheSize = File(CacheDirs.CACHE_DELETE_PATH).let { dir ->
                if (dir.exists()) {
                    internalCacheSize + computeDirSize(dir)
                } else {
                    internalCacheSize
                }
            }
            // Converts bytes to megabytes, e.g. 7,340,032 / 1,048,576 = 7.0 MB.
            val totalCacheMb = (appCacheSize / (1024 * 1024))
            // Configs are registered before the MANUAL clean size is queried.
            CleanUtil.registerManualCleanConfigs()
            // E.g. with pendingCleanMb 2.0 and a random value of 4.3, 4.3 is reported; with
            // pendingCleanMb 12.5, 12.5 is reported.
            val pendingCleanMb = totalCacheMb + CleanScheduler.getCleanSize(CleanTime.MANUAL)
            // The reported size never falls below the randomly generated floor
            callback(generateCleanedSize().coerceAtLeast(pendingCleanMb))
        }
    }

    // Random size in [3.1, 5.9) MB, rounded to one decimal place
    private fun generateCleanedSize(): Float {
        // nextFloat lies in [0, 1), so a draw of 0.5 gives 2.8 * 0.5 + 3.1 = 4.5.
        val raw = (5.9 - 3.1) * Random.nextFloat() + 3.1
        // US symbols keep the decimal point, whatever the default locale, so toFloat can parse it.
        return DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(raw).toFloat()
    }

    /**
     * Recursively sums file lengths in bytes. A null listFiles result adds nothing, and an
     * exception keeps whatever was summed before it.
     */
    private fun computeDirSize(dir: File): Float {
        var size = 0f
        try {
            dir.listFiles()?.forEach { file ->
                size += if (file.isDirectory) computeDirSize(file) else file.length().toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * Animates from startValue to 0, writing each frame through updateAnimatedText. The final
     * status text reports startValue, not the animated value.
     */
    private fun animateSizeCountdown(sizeView: TextView, startValue: Float, durationMillis: Long = 3000L) {
        val valueAnimator = ValueAnimator.ofFloat(startValue, 0f)
        valueAnimator.duration = durationMillis
        valueAnimator.addUpdateListener { animator ->
            updateAnimatedText(sizeView, animator)
        }
        valueAnimator.addListener(object : AnimatorCallbackListener() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                statusText?.text = "占用手机空间清理中..."
                // The cleanup starts with the countdown, and nothing here waits for it to finish
                // before the success text appears.
                CleanUtil.cleanWhenUserActionAsync()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Uses the default locale, unlike generateCleanedSize, because this string is only
                // displayed and never parsed.
                val formatted = String.format("%.1f", startValue)
                statusText?.text = "成功清理${formatted}MB"
                sizeView.visibility = View.GONE
                cleanIcon?.visibility = View.GONE
                actionText?.visibility = View.GONE
                showResultIcon()
                // Dismisses one second after the end, which leaves room for the 300 ms fade-in.
                // Allowing state loss avoids an exception if state was already saved.
                AppUtil.postToMainThreadDelayed({
                    dismissAllowingStateLoss()
                }, 1000)
            }
        })
        valueAnimator.start()
    }

    private fun showResultIcon() {
        // Posting runs the fade on a later main-thread pass, after the end callback's visibility
        // changes.
        AppUtil.postToMainThread {
            fadeInIcon()
        }
    }

    private fun fadeInIcon() {
        val alphaAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 300
        }
        // The icon is made visible first so the fade plays on a shown view.
        resultIcon?.visibility = View.VISIBLE
        resultIcon?.startAnimation(alphaAnimation)
    }

    private fun updateAnimatedText(view: TextView, animator: ValueAnimator) {
        // The animator was built with ofFloat, so animatedValue is a Float.
        val value = animator.animatedValue as Float
        view.text = String.format("%.1f", value)
    }

    private fun trackViewClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * Dismissal sits between the before and after tracking calls, so both events bracket the
     * close.
     */
    private fun trackCloseClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        dismissAllowingStateLoss()
        EventCollector.getInstance().onViewClicked(view)
    }

    override fun enableRealShow(): Boolean = true
}
