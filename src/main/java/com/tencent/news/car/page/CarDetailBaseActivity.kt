/*
 * Base for car-mode detail screens: it reads an optional article from the launch intent, skins and
 * wires a back control, and listens to the shared audio play list. onCreate hands the intent to
 * the list fragment, then sets up the back view, then registers with PlayListManager, which
 * onDestroy undoes.
 */
package com.tencent.news.car.page

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import car.api.model.CarChannelModel
import car.api.model.CarModelMarker

import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.car.config.playScaleBounce
import com.tencent.news.extension.findActivityView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 二级页基类
 */
public abstract class CarDetailBaseActivity : CarShellActivity(), CarModelMarker, PlayListManager.StateListener {

    /**
     * Returns null when the extra is missing or holds something other than an Item.
     */
    override fun getOperationArticle(): Item? = intent?.getSerializableExtra("com.tencent.news.detail") as? Item

    override fun initBackgroundImage(childModel: CarChannelModel?) {
        // A null model leaves the pager background unchanged.
        if (childModel == null) return
        val bgImage = childModel.bgImage
        SkinHelper.setViewBackgroundRes(pagerView, bgImage)
    }

    override fun onBackPressed() {
        // Each press pops one fragment entry, and the activity itself goes back only once the
        // stack is empty; for example, two stacked fragments take three presses to leave.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listFragment?.onInitIntent(getContext(), getIntent())
        initTitleSkin()
        initListener();
        registerAudioListener()

    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterAudioListener()
    }

    open fun initTitleSkin() {
        SkinHelper.setTextColorRes(backView as? TextView, AttrRes2.backTextColor)
    }

    open fun initListener() {
        // Clicks go through onBackClick, so a tap acts like a back press, including popping
        // fragment entries.
        backView.setOnClickListener { v -> onBackClick(this, v) }
    }

    open fun registerAudioListener() =
        PlayListManager.getInstance().addListener(this)

    open fun unregisterAudioListener() =
        PlayListManager.getInstance().removeListener(this)

    /**
     * No-op here; subclasses override it to react, since registration is already handled by the
     * base class.
     */
    override fun onAudioListPlayerStateChange(state: AudioListPlayerState?) = Unit

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val ret = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false)
        return ret
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }

    /**
     * Resolved on first access, so these must not be read before the activity's views with these
     * ids exist.
     */
    protected val backView: View by lazy { findActivityView(ResIds.backView, this) }
    private val pagerView: View? by lazy { findActivityView(ResIds.pagerView, this) }
    private val titleBarView : View by lazy { findActivityView(ResIds.titleBar, this) }

    companion object {
        private fun onBackClick(activity: CarDetailBaseActivity, v: View) {
            // Click reporting wraps the bounce animation and the back action.
            EventCollector.getInstance().onViewClickedBefore(v)
            playScaleBounce(v)
            activity.onBackPressed()
            EventCollector.getInstance().onViewClicked(v)
        }
    }
}
