/*
 * Concrete publish entrance that inflates PublishLayoutIds.newPubEntrance. On click, it opens the
 * text post route "/topic/pubweibo/text" with the tag, the detail item, a new TextPicWeibo, the
 * channel and the source label. Its methods consult PatchRedirectCenter under id 19586 first.
 */
package com.tencent.news.topic.pubweibo.tips

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.oauth.PublishForbidGuard
import com.tencent.news.pubweibo.pojo.TextPicWeibo
import com.tencent.news.publish.PublishLayoutIds
import com.tencent.news.qnrouter.RouterFacade
import kotlin.jvm.JvmOverloads

open class NewPubEntranceView : AbsPubEntranceView {

    /**
     * A getter with no backing field, so it already yields the layout id when the
     * AbsPubEntranceView constructor reads it.
     */
    override val layoutResId: Int
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19586, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as Int
            }

            return PublishLayoutIds.newPubEntrance
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19586, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), *arrayOf<Any?>(this, context, attrs, defStyleAttr))
        }
    }

    override fun goToPublishPage(tagInfoItem: TagInfoItem?, detailItem: Item?, channelId: String?, pubFrom: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(19586, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, tagInfoItem, detailItem, channelId, pubFrom)
            return
        }

        // When publishing is not allowed, the click is neither reported nor routed.
        if (!PublishForbidGuard.checkPublishAllowed()) {
            return
        }
        // The click is reported before the page opens, using the pubFrom that setData captured.
        reportEntryClick(pubFrom, tagInfoItem, detailItem)
        // as? Parcelable passes null for a value that is null or not Parcelable instead of
        // throwing a cast error.
        RouterFacade.requestFromString(context, "/topic/pubweibo/text")
                .putParcelable("KEY_TAG_ITEM", tagInfoItem as? Parcelable)
                .putParcelable("com.tencent.news.write", detailItem as? Parcelable)
                .putSerializable("key_item", TextPicWeibo())
                .putInt("PUBLISH_TYPE", 0)
                .putString("com.tencent.news.write.channel", channelId)
                .putInt("KEY_WEIBO_SOURCE", 0)
                .putString("KEY_WEIBO_CALL_FROM", pubFrom)
                .open()
    }
}
