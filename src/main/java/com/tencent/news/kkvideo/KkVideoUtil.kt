package com.tencent.news.kkvideo

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import com.tencent.news.model.SettingInfo
import com.tencent.news.system.observable.SettingObservable
import com.tencent.news.biz.video.R
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.netstatus.NetStatusHelper

/**
 * The video detail page's auto-play setting, kept in SettingInfo's "at detail" flags: its mode
 * (0 Wi-Fi and mobile, 1 Wi-Fi only, 2 off, as in VideoAutoPlayPolicy), its settings dialog and
 * the check the players make against it.
 */
object KkVideoUtil {

    @JvmStatic
    fun getDetailAutoPlayMode(settingInfo: SettingInfo?): Int {
        if (settingInfo == null) return 2
        val autoPlay = settingInfo.isIfAutoPlayVideoAtDetail
        val autoPlayInMobile = settingInfo.isIfAutoPlayVideoIn4GAtDetail
        return if (autoPlayInMobile && autoPlay) 0 else if (autoPlay) 1 else 2
    }

    @JvmStatic
    fun getDetailAutoPlayDesc(): String = AppUtil.getString(R.string.video_detail_auto_play_setting)

    /**
     * The chosen row is written into the setting before the listener hears of it.
     */
    @JvmStatic
    fun createDetailAutoPlayDialog(
        host: Activity,
        info: SettingInfo,
        listener: VideoAutoPlayPolicy.ChoiceListener?
    ): Dialog {
        return VideoAutoPlayPolicy.createAutoPlaySettingDialog(
            host, getDetailAutoPlayMode(info), getDetailAutoPlayDesc(), info,
            object : VideoAutoPlayPolicy.ChoiceListener {
                override fun onItemSelected(index: Int) {
                    info.isIfAutoPlayVideoAtDetail = index != 2
                    info.isIfAutoPlayVideoIn4GAtDetail = index == 0
                    listener?.onItemSelected(index)
                }

                override fun onCancel(dialogInterface: DialogInterface) {
                    listener?.onCancel(dialogInterface)
                }
            })
    }

    /**
     * 详情页视频是否自动播放（设置中）: off never, Wi-Fi only on Wi-Fi, otherwise on Wi-Fi or mobile.
     */
    @JvmStatic
    fun isAutoPlayEnabled(): Boolean {
        return when (getDetailAutoPlayMode(SettingObservable.getInstance().settingInfo)) {
            2 -> false
            1 -> NetStatusHelper.isWifi()
            else -> NetStatusHelper.isWifi() || NetStatusHelper.isMobile()
        }
    }

    @JvmStatic
    fun isAutoPlayDisabled(): Boolean = !isAutoPlayEnabled()
}
