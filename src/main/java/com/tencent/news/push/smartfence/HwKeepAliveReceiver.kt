package com.tencent.news.push.smartfence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

class HwKeepAliveReceiver : BroadcastReceiver() {

    // 用于补充处理智能围栏通知点击操作
    override fun onReceive(context: Context, intent: Intent) {
        /**
         * 注意：本函数实现中禁止使用 Handler、EventBus 等异步线程通讯方式，因为 Receiver 会在回调完成后自动进入等待销毁的状态
         **/
        val url = intent.getStringExtra("key_hw_fence_call_scheme").takeIf {
            // A null or empty scheme falls through to the fixed default link, so a click always
            // opens something.
            !it.isNullOrEmpty()
        } ?: "qqnews://article_9500?tab=news_news&channel=news_news_top"

        val openIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // 设置 NewIntent，启动 Intent 以 Intent 中的 Scheme 为准
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(openIntent)

        // 用于通知 Service 取消 FG 通知，确保 Service 及时销毁
        val notificationId = intent.getIntExtra("key_hw_fence_notification_id", 0)
        // Zero is the default for a missing extra, so an intent without an id cancels nothing.
        if (notificationId != 0) {
            HwKeepAliveService.cancelNotification(context, notificationId)
        }
    }

    companion object
}
