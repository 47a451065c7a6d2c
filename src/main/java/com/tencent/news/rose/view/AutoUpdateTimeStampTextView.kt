/*
 * Shows how long ago a start time was, as a Chinese relative label. initialData stores the start
 * time, shows the default text and registers a receiver for minute ticks and clock changes. Each
 * broadcast then recomputes the label. Attaching to a window registers the receiver and detaching
 * unregisters it.
 */
package com.tencent.news.rose.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet

import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.text.FontTextView
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor

import kotlin.jvm.JvmOverloads
import kotlin.jvm.Volatile

/**
 * 自动更新时间戳的TextView
 */
class AutoUpdateTimeStampTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FontTextView(context, attrs) {

    /**
     * Prevents double registration, since both initialData and onAttachedToWindow call
     * registerBroadcast.
     */
    @Volatile
    private var isBroadcastRegistered = false

    private var startTimestamp: Long = 0L

    private var defaultText = "刚刚"

    /**
     * The text stays at the default label until the first broadcast recomputes it.
     */
    fun initialData(startTimestamp: Long = System.currentTimeMillis()) {
        this.startTimestamp = startTimestamp
        text = defaultText
        registerBroadcast()
    }

    private val timeUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            if (action.isEmpty()) return

            // ACTION_TIME_TICK arrives once a minute and ACTION_TIME_CHANGED arrives when the
            // clock is set, so both refresh the label.
            when (action) {
                Intent.ACTION_TIME_TICK -> {
                    updateText()
                }
                Intent.ACTION_TIME_CHANGED -> {
                    updateText()
                }
            }
        }

        private fun updateText() {
            // Whole seconds since the start. For example, 7300 s falls in the hour range and shows
            // 7300/3600 = 2, as 2小时前. Months count as 30 days and years as 365 days.
            val elapsedTime = (System.currentTimeMillis() - startTimestamp) / 1000
            val elapseDescription = when {
                elapsedTime < 60 -> defaultText
                elapsedTime in 60..<3600 -> "${elapsedTime / 60}分钟前"
                elapsedTime in 3600..<3600 * 24 -> "${elapsedTime / 3600}小时前"
                elapsedTime in 3600 * 24..<3600 * 24 * 30 -> "${elapsedTime / (3600 * 24)}天前"
                elapsedTime in 3600 * 24 * 30..<3600 * 24 * 365 -> "${elapsedTime / (3600 * 24 * 30)}月前"
                else -> "${elapsedTime / (3600 * 24 * 365)}年前"
            }
            text = elapseDescription
        }
    }

    private fun registerBroadcast() {
        if (isBroadcastRegistered) return

        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
        }
        PandoraMonitor.registerReceiver(context, timeUpdateReceiver, intentFilter)
        isBroadcastRegistered = true
    }

    private fun unRegisterBroadcast() {
        PandoraMonitor.unregisterReceiver(context, timeUpdateReceiver)
        isBroadcastRegistered = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerBroadcast()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unRegisterBroadcast()
    }

    /**
     * Only registers this view with SkinNotifier, while applyTextSize notifies its listeners with
     * this view.
     */
    override fun applySkin() {
        SkinNotifier.addListener(this)
    }

    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }
}
