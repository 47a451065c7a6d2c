/*
 * Debug screen for entering live rooms. One handler takes a room id typed into an EditText,
 * several use fixed room ids, and one opens the SDK's developer options screen. Every entry builds
 * a new LiveAudienceService and goes through enterLiveRoom, so login and room entry follow that
 * service's logic. Touch and configuration events are also forwarded to the EventCollector
 * tracker.
 */
package com.tencent.news.audience.debug

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.tencent.ilive.commonpages.devoption.DevOptionActivity
import com.tencent.news.audience.AudienceIds
import com.tencent.news.audience.AudienceLayouts
import com.tencent.news.audience.service.LiveAudienceService
import com.tencent.news.live.common.service.LiveRoomService
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TestMainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AudienceLayouts.testMainLayout)
    }

    fun enterRoom(view: View) {
        val inputView = findViewById<EditText>(AudienceIds.roomIdInput)
        // A null text returns silently, while an empty string gets a toast.
        val roomIdStr = inputView.text?.toString() ?: return
        if (TextUtils.isEmpty(roomIdStr)) {
            Toast.makeText(this, "请输入房间号", Toast.LENGTH_LONG).show()
            return
        }
        // toLong accepts only a decimal integer in Long range; other text, such as "12a", throws
        // NumberFormatException, which is not caught here.
        val roomId = roomIdStr.toLong()
        enterLiveRoom(LiveAudienceService(), this, roomId)
    }

    fun switchDev(view: View) {
        val intent = Intent(this, DevOptionActivity::class.java)
        startActivity(intent)
    }

    /**
     * These handlers skip input checks and reuse the same entry path with a fixed id.
     */
    fun enterRoom1(view: View) {
        enterLiveRoom(LiveAudienceService(), this, 1358646011L)
    }

    fun enterRoom2(view: View) {
        enterLiveRoom(LiveAudienceService(), this, 1273787973L)
    }

    fun enterRoom3(view: View) {
        enterLiveRoom(LiveAudienceService(), this, 1340678774L)
    }

    fun enterRoom4(view: View) {
        enterLiveRoom(LiveAudienceService(), this, 1366089079L)
    }

    fun enterCalvin(view: View) {
        // With no L suffix, Kotlin still types the literal as Long because the parameter expects a
        // Long.
        enterLiveRoom(LiveAudienceService(), this, 410027511)
    }

    // 进入直播间，演示，不接入入参
    fun enterLiveRoom(liveRoomService: LiveRoomService, context: Context, roomId: Long) {
        // With LiveAudienceService, the empty cmsId is not copied into the room config, and the
        // null item is stored as is.
        liveRoomService.enterRoom(context, roomId, "", "", "", null)
    }

    /**
     * 通知埋点采集触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The collector is called once before dispatch and once after, so the second call also
        // sees whether the event was consumed.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val result = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false)
        return result
    }

    /**
     * 通知埋点采集配置变化
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The collector is notified only after the superclass has applied the new configuration.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
    }
}
