/*
 * Decides whether background picture-in-picture is offered and whether it is on. Support needs
 * Android S or later plus a remote switch. Being on also needs the stored user switch, whose
 * default is itself a remote value. bindSettingItem hides the settings row when unsupported and
 * shows it otherwise.
 */
package com.tencent.news.video.pip

import android.os.Build
import android.view.View
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.shareprefrence.SpBooleanDelegate
import com.tencent.news.ui.view.settingitem.SettingItemView2

object PipSettings {

    /**
     * Read once per process, so later remote changes are ignored until restart.
     */
    val backgroundPipSwitchDefault by lazy {
        RDConfig.getSwitch("background_pip_switch_default", true)
    }

    val enableBackgroundPipRemote by lazy {
        RDConfig.getSwitch("enable_background_pip", true)
    }

    @JvmStatic
    var videoBackgroundPipSwitch: Boolean by SpBooleanDelegate(defaultValue = backgroundPipSwitchDefault)

    @JvmStatic
    fun bindSettingItem(view: SettingItemView2?) {
        if (view == null) return

        // 系统版本或远端开关不支持时隐藏设置项
        if (!isAndroidSupported) {
            if (view.visibility != View.GONE) {
                view.visibility = View.GONE
            }
            return
        }

        view.setLeftDesc("视频/直播播放中退后台自动开启小窗")
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }

    val isBackgroundPipEnabled: Boolean
        get() = isAndroidSupported && videoBackgroundPipSwitch

    val isAndroidSupported: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && enableBackgroundPipRemote
}
