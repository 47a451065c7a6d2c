/*
 * Receives media button broadcasts and acts only on a cold-start play request from the system
 * playback center, which it answers by calling playTopNews. Each broadcast must first pass three
 * checks in order: a non-null intent, the media center switch, then isFetching. Presses that
 * arrive while work is still in progress are dropped with a warning.
 */
package com.tencent.news.audio.tingting.mediasession

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.log.LogFacade

class MediaButtonReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        if (!AudioPlayerManager.getInstance().canUseMediaCenter()) {
            LogFacade.warnMessage(TAG, "开关关闭，不接收冷启回调")
            return
        }
        if (isFetching()) {
            LogFacade.warnMessage(TAG, "正在处理中，不要再调用啦")
            return
        }
        if (Intent.ACTION_MEDIA_BUTTON == intent.action) {
            val event = intent.getExtras()?.get(Intent.EXTRA_KEY_EVENT)
            val keyCode = (event as? KeyEvent)?.keyCode
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                // A missing userCode extra reads as 0, so it never matches expectedUserCode and
                // takes the logged, ignored branch. For example, a headset play press without the
                // extra starts nothing.
                when (val userCode = intent.getIntExtra("userCode", 0)) {
                    expectedUserCode -> {
                        //播控中心冷启动
                        playTopNews()
                        LogFacade.warnMessage(TAG, "播控中心冷启动")
                    }
                    else -> {
                        LogFacade.warnMessage(TAG, "其他场景冷启动（耳机命令等），由于用户反馈频繁，暂时禁止启动 userCode:$userCode")
                    }
                }
            }
        }
    }

    private val expectedUserCode = 1

    companion object {
        private const val TAG = "MediaButtonReceiver"
    }
}
