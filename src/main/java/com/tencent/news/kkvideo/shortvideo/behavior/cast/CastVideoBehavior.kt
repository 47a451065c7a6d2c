/*
 * Attaches casting to one short video's player and offers a cast entry in the page's share panel
 * only after sharing is triggered. Construction builds a GenericCastLauncher on the player. It
 * wraps the launcher in a CastEntryController, which is added as a tvkHolder listener, a player
 * interceptor and the CastViewCallback widget. It also builds a CastShareBehavior around the same
 * launcher. bindItem sets the page key and fills shareBehavior, and onEvent registers that
 * behavior with the page handler when the share event arrives.
 */
package com.tencent.news.kkvideo.shortvideo.behavior.cast

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideov2.core.AbstractCareVideoView
import com.tencent.news.model.pojo.Item
import com.tencent.news.share.sharedialog.ShareItemCallback
import com.tencent.news.video.PlayController
import com.tencent.news.video.cast.business.GenericCastLauncher
import com.tencent.news.video.cast.entry.CastEntryController
import com.tencent.news.video.cast.entry.CastViewCallback

/**
 * 单个短视频行为-投屏（默认不激活，收到分享事件时才向页面注册投屏分享项行为）
 *
 * 组合使用投屏相关组件：
 *  1. GenericCastLauncher 投屏业务
 *  2. CastEntryController 投屏入口，挂载到 PlayController
 *  3. CastShareBehavior 分享面板中的投屏项
 */

class CastVideoBehavior(context: Context, player: PlayController) : AbstractCareVideoView() {

    lateinit var context: Context
    lateinit var player: PlayController
    lateinit var castBusiness: GenericCastLauncher
    lateinit var castEntry: CastEntryController
    lateinit var castShareBehavior: CastShareBehavior

    // 默认不激活，在点击分享时才激活该行为
    var shareBehavior: ShareItemCallback? = null

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2426, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, player)
        } else {
            this.context = context
            this.player = player
            // The launcher is built first because the entry controller and the share behavior both
            // take it; they hold the same instance, the one whose page key bindItem updates.
            castBusiness = GenericCastLauncher(player)
            castEntry = CastEntryController(castBusiness)
            castShareBehavior = CastShareBehavior(context, castBusiness)

            // tvkHolder 监听投屏入口
            player.tvkHolder.addListener(castEntry)

            // 播放器挂载投屏入口
            player.addInterceptor(castEntry)

            // 注册投屏 UI 组件
            player.videoUi.registerWidget(CastViewCallback::class.java, castEntry)
        }
    }





    override fun onEvent(event: HandyEvent<*>) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2426, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, event)
            return
        }
        if (event.identifier == "event_id_on_share") {
            // 分享时注册 ShareItemCallback 即开始激活该 Behavior
            pageOperatorHandler?.registerBehavior(ShareItemCallback::class.java, shareBehavior)
        }
    }

    override fun bindItem(item: Item, index: Int, pageKey: String) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(2426, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, item, index, pageKey)
            return
        }

        // pageKey 变更重新设置
        castBusiness.setPageKey(pageKey)
        // This is reassigned on every bind but always points to the same CastShareBehavior created
        // in init.
        shareBehavior = castShareBehavior
    }
}
