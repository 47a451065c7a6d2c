/*
 * Binds a location row: tapping the row asks the hosting activity for location permission and,
 * once it is granted, opens the map plugin's place picker. Tapping the clear control resets the
 * selection. The chosen place is kept in one LocationItem held here. After a pick or a clear,
 * dismiss redraws the text, the clear button's visibility and touch area, and the colors. Each
 * redraw passes the current item to the registered callback. Both clicks also send a report event
 * whose subtype names the click.
 */
package com.tencent.news.publish

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.location.LocationRequester
import com.tencent.news.location.model.LocationItem
import com.tencent.news.location.model.TencentLocationTracker
import com.tencent.news.map.MapPluginUtil
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.report.ReportBuilder
import com.tencent.news.skin.SkinUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils

open class LocationViewHolder(private val rootView: View) : LocationPicker {
    private var locationItem: LocationItem = LocationItem()
    /**
     * Views are looked up lazily on first access and are null if the layout lacks the id, so every
     * use goes through a safe call.
     */
    val addressView: TextView? by lazy {
        rootView.findViewById<TextView>(com.tencent.news.res.R.id.location_address)
    }
    val clearButton: View? by lazy {
        rootView.findViewById<View>(com.tencent.news.res.R.id.location_clear)
    }
    val locationIcon: TextView? by lazy {
        rootView.findViewById<TextView>(com.tencent.news.res.R.id.location_icon)
    }
    private var itemCallback: ((locationItem: LocationItem) -> Unit)? = null

    private val context: Context get() = rootView.context

    init {
        rootView.setOnClickListener {
            requestLocation()
            reportAction("locBtnClick")
        }
        clearButton?.setOnClickListener {
            clearLocation()
            reportAction("locDelBtnClick")
        }
    }

    override fun getView(): View = rootView

    private fun reportAction(type: String) {
        ReportBuilder("boss_news_memory_action")
            .withSubType(type)
            .report()
    }

    override fun dismiss() {
        updateView()
        updateSkin()
    }

    override fun setOnLocationSelected(callback: (liveLocation: LocationItem) -> Unit) {
        itemCallback = callback
    }

    open fun requestLocation() {
        val locate = Services.call(LocationRequester::class.java)
        // Permission is only requested when the view's context is a LifeCycleBaseActivity; with
        // any other context a tap on the row does nothing.
        if (context is LifeCycleBaseActivity) {
            locate.checkLocationPermission((context as LifeCycleBaseActivity), 3) { granted ->
                if (granted) openLocationPicker()
            }
        }
    }

    override fun getSelectedLocation() = locationItem

    fun openLocationPicker() {
        // The picker starts at position 1 normally, or at 0 when the user has chosen not to show a
        // position.
        val initPosition = if (!locationItem.not_allow_position) 1 else 0
        val intent = Intent().apply {
            putExtra("init_position", initPosition)
            putExtra("scene", "hippy")
        }
        startLocationPicker(intent)
    }

    @VisibleForTesting
    open fun startLocationPicker(intent: Intent) {
        // The plugin hands the chosen place to PoiResultCallback, which writes it into this
        // picker's selection and closes it.
        MapPluginUtil.chooseLocation(context, intent, PoiResultCallback(this))
    }

    fun clearLocation() {
        // Only a set or hidden selection is reset, and only then is location tracking switched
        // off; dismiss runs in every case so the row is redrawn.
        if (locationItem.isAvailable || locationItem.not_allow_position) {
            locationItem.reset()
            TencentLocationTracker.getInstance().setLocationEnabled(false)
        }
        dismiss()
    }

    /**
     * 设置具有合理大小的点击区域
     */
    private fun applyPadding(view: View) {
        val padding = DimenUtils.getDimensionPixelSize(com.tencent.news.res.R.dimen.D6)
        TouchAreaUtils.expandTouchDelegate(view, padding, padding, padding, padding)
    }

    fun updateView() {
        // The hidden-position case is checked first, so it wins when isAvailable is also true.
        when {
            locationItem.not_allow_position -> {
                addressView?.text = "不显示位置"
                clearButton?.isVisible = true
                TouchAreaUtils.resetTouchArea(clearButton)
            }

            locationItem.isAvailable -> {
                // The place name is cut to 9 bytes by truncateByBytes before it is shown.
                addressView?.text = StringUtil.truncateByBytes(locationItem.locationname, 9)
                clearButton?.isVisible = true
                // Only this state enlarges the clear button's touch area, by the D6 size on every
                // side; the other two states reset it.
                clearButton?.apply(::applyPadding)
            }

            else -> {
                addressView?.text = "你在哪里？"
                clearButton?.isVisible = false
                TouchAreaUtils.resetTouchArea(clearButton)
            }
        }
        // Runs on every redraw, including after a clear, and passes the same held item each time.
        itemCallback?.invoke(locationItem)
    }

    fun updateSkin() {
        // Colors depend only on isAvailable, so a hidden position gets the dimmed colors unless
        // isAvailable is also true.
        if (locationItem.isAvailable) {
            SkinUtil.setTextColor(addressView, com.tencent.news.res.R.color.attr_group_4_sub_9)
            SkinUtil.setTextColor(locationIcon, com.tencent.news.res.R.color.attr_group_5)
        } else {
            SkinUtil.setTextColor(addressView, com.tencent.news.res.R.color.attr_group_4_sub_10)
            SkinUtil.setTextColor(locationIcon, com.tencent.news.res.R.color.attr_group_4_sub_10)
        }
    }
}
