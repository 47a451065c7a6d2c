/*
 * Inflates a settings layout into this LinearLayout and fills it from one UninstallReason: title,
 * description, button text and a day/night icon. It also wires the button's click action and an
 * exposure report that carries the reason's report type.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.setting.SettingLayoutIds
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper

class UninstallRetentionReasonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * These lookups are lazy, so they run on first use, after init has inflated the layout into
     * this view, and the ids are then found among its children.
     */
    private val desc by lazy { findViewById<TextView>(R.id.desc) }
    private val icon by lazy { findViewById<AsyncImageView>(R.id.icon) }
    private val btnArea by lazy { findViewById<TextView>(R.id.btn_area) }
    private val title by lazy { findViewById<TextView>(R.id.title) }

    init {
        LayoutInflater.from(context).inflate(SettingLayoutIds.settingLayoutId2, this, true)
    }

    fun setData(reason: UninstallReason) {
        desc.setTextOrHide(reason.desc)
        title.setTextOrHide(reason.title)
        btnArea.setTextOrHide(reason.btnText)
        SkinHelper.loadImageWithDefault(icon, reason.iconDay, reason.iconNight, 0)
        btnArea.setOnClickListener(reason.clickAction)
        // The report sends reason.reportType as window_btn_type, so exposures of buttons for
        // different reasons can be told apart.
        btnArea.reportExposureFull("em_window_btn", true, false) {
            it.putParam("window_btn_type", reason.reportType)
        }
    }
}
