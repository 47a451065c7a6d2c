/*
 * Title bar for the full-screen login page. It extends TitleBarType1 with a text item that opens
 * settings, gives the bar the global background with no bottom line, and tags the back and
 * settings buttons for click reporting. addContentView builds the settings item, and init applies
 * styling after the parent's own setup.
 */
package com.tencent.news.login.module.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.autoreport.reportViewClick
import com.tencent.news.login.module.LoginStringResIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.my.utils.MyCenterNavigator
import com.tencent.news.ui.view.titlebar.TitleBarType1
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils

/**
 * 全屏登录页标题栏
 */
class FullScreenLoginTitleBar : TitleBarType1 {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun addContentView() {
        super.addContentView()
        // The settings item is inflated through the parent's helper and then stored in mShareBtn,
        // so that inherited field refers to this item.
        mCreateViewHelper.inflateTextItem().apply {
            this.text = AppUtil.getString(LoginStringResIds.login_setting)
            ViewUtils.setTextSizePx(this, DimenUtils.getDimen(ResourceIds.title_bar_setting_text_size))
            setOnClickListener {
                MyCenterNavigator.openSettings(this.context, true)
            }
            reportViewClick("em_setting")
        }.also {
            mShareBtn = it
        }
    }

    override fun init() {
        super.init()
        // Runs after super.init(), so these settings replace whatever background and bottom line
        // the parent set.
        this.setTitleBarBackgroundColor(AttrRes2.bg_global)
        this.hideBottomLine()
        // mBackBtn is used only after super.init() has run.
        mBackBtn.reportViewClick("em_back")
    }
}
