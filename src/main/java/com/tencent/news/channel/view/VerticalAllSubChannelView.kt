/*
 * A concrete sliding sub-channel panel that inflates its layout into itself and wires a collapse
 * icon. It passes channel data, active keys and click listeners on to a VerticalChannelFlowLayout
 * inside that layout. Touches outside its container view tell the base class to hide the panel.
 * Like the base class, each method and the container click handler first consult
 * PatchRedirectCenter and let a returned redirector handle the call instead.
 */
package com.tencent.news.channel.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.channelbar.ChannelItem
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.mainpage.tab.news.NewsTabIdRes
import com.tencent.news.mainpage.tab.news.NewsTabLayoutRes
import com.tencent.news.res.ResIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.jvm.JvmOverloads

class VerticalAllSubChannelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AbsVerticalSubChannelView(context, attrs, defStyleAttr) {

    /**
     * The child views are looked up on first use, which in the local init path comes after
     * inflation has added them.
     */
    private val container by lazy { findViewById<View>(ResIds.container) }

    private val verticalChannelFlowLayout: VerticalChannelFlowLayout by lazy { findViewById(NewsTabIdRes.verticalChannelFlowLayout) }

    private val collapseIv: ImageView by lazy { findViewById(NewsTabIdRes.collapseIv) }

    init {
        val redirector = PatchRedirectCenter.getRedirector(10318, 1.toShort())
        if (redirector != null) {
            redirector.redirect(
                1.toShort(), *arrayOf<Any?>(
                    this,
                    context,
                    attrs,
                    defStyleAttr
                )
            )
        } else {
            // Passing true attaches the inflated layout directly under this view.
            inflateFromGroup(NewsTabLayoutRes.verticalAllSubChannelView, this, true)
            // Sets the flow layout's scene before any data is bound to it.
            verticalChannelFlowLayout.scene = 0
            // Setting a click listener makes the container clickable, so taps inside it are
            // consumed there. The handler only reports the click to EventCollector and does not
            // change visibility.
            container.setOnClickListener { view ->
                val redirector1 = PatchRedirectCenter.getRedirector(10318, 13.toShort())
                if (redirector1 != null) {
                    redirector1.redirect(
                        13.toShort(),
                        view
                    )
                    return@setOnClickListener
                }
                // The before call comes first, then the click notification.
                EventCollector.getInstance().onViewClickedBefore(view)
                EventCollector.getInstance().onViewClicked(view)
            }
        }
    }

    fun bindData(data: List<ChannelItem>, selectedChannelKey: String?) {
        val redirector = PatchRedirectCenter.getRedirector(10318, 6.toShort())
        if (redirector != null) {
            redirector.redirect(
                6.toShort(),
                this,
                data,
                selectedChannelKey
            )
        } else {
            // toMutableList makes a new list, so the flow layout does not hold the caller's list
            // object.
            verticalChannelFlowLayout.bindData(data.toMutableList(), selectedChannelKey)
        }
    }

    fun setActive(selectedChannelKeys: List<String>) {
        val redirector = PatchRedirectCenter.getRedirector(10318, 7.toShort())
        if (redirector != null) {
            redirector.redirect(
                7.toShort(),
                this,
                selectedChannelKeys
            )
        } else {
            // Passes a fresh mutable copy of the keys, as bindData does.
            verticalChannelFlowLayout.setActive(selectedChannelKeys.toMutableList())
        }
    }

    fun setOnChannelViewClickedListener(listener: ChannelItemClickListener) {
        val redirector = PatchRedirectCenter.getRedirector(10318, 8.toShort())
        if (redirector != null) {
            redirector.redirect(
                8.toShort(),
                this,
                listener
            )
        } else {
            verticalChannelFlowLayout.setOnChannelViewClickedListener(listener)
        }
    }

    fun setOnCollapseIvClickedListener(listener: OnClickListener) {
        val redirector = PatchRedirectCenter.getRedirector(10318, 9.toShort())
        if (redirector != null) {
            redirector.redirect(
                9.toShort(),
                this,
                listener
            )
        } else {
            collapseIv.setOnClickListener(listener)
        }
    }

    /**
     * Example: if the container's hit rect spans y 0 to 400 and a touch lands at y 600, this
     * returns true, and the base class hides the panel and consumes the touch.
     */
    override fun shouldHideWhenTouchOutside(ev: MotionEvent): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(10318, 10.toShort())
        return if (redirector != null) {
            redirector.redirect(
                10.toShort(),
                this, ev
            ) as Boolean
        } else !isInsideTouch(container, ev)
    }
}
