/*
 * Abstract LinearLayout base for publish entrance views, declaring setPubAbility and two share
 * hooks that subclasses may override. Its constructor and both hooks only consult
 * PatchRedirectCenter under id 19582, and with no redirector they do nothing.
 */
package com.tencent.news.topic.pubweibo.tips

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.publish.api.PublishInfo
import kotlin.jvm.JvmOverloads

/**
 * 开启发微博的入口中间件
 */
abstract class BasePubEntranceView : LinearLayout {

    /**
     * Implementations receive the publish info, the ability and media flags, and the source label
     * for the entrance.
     */
    abstract fun setPubAbility(publishInfo: PublishInfo?, isPubAbility: Boolean, isImg: Boolean, isVideo: Boolean, pubFrom: String?)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19582, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), *arrayOf<Any?>(this, context, attrs, defStyleAttr))
        }
    }

    /**
     * 尝试展示微信分享入口，默认不处理
     */
    open fun tryShowWxShareEntrance(onClickListener: OnClickListener) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19582, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, onClickListener)
        }
    }

    /**
     * The default ignores the item, channel and listener, so the listener takes effect only in a
     * subclass that overrides this.
     */
    open fun setBtnShareClickListener(item: Item?, channelId: String?, l: OnClickListener?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19582, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, item, channelId, l)
        }
    }
}
