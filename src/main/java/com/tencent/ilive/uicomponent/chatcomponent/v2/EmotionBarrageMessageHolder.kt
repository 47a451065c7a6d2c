/*
 * Binds a list row that shows a chat message as an emotion image under the sender's name. bind
 * fills the name through NameSpanHelper and then loads the image URL taken from the message's text
 * entries. currentUrl remembers the URL the image view last received, so rebinding the same URL
 * skips a reload. onDetach and onRecycle switch the content background between two drawables.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.falco.base.libapi.log.Logger2
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentLayoutIds
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService
import com.tencent.livesdk.minisdkdepend.MiniSdkColors
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.AttrRes2

internal class EmotionBarrageMessageHolder(view: View, localCommentCacheService: LocalCommentCacheService) :
        ChatAdapter.ChatHolder(view, localCommentCacheService) {
    val rootView = view
    val contentGroup: ViewGroup? = view.findViewById(ChatComponentViewIds.viewId2)
    val nameText: TextView = view.findViewById(ChatComponentViewIds.viewId18)
    val emotionImage: AsyncImageView = view.findViewById(ChatComponentViewIds.viewId25)

    /**
     * An empty value means no image is loaded. loadEmotionImage compares against it to skip setUrl
     * when the URL has not changed.
     */
    var currentUrl: String = ""

    companion object {
        private const val TAG = "TextMessageHolder"
    }

    override fun bind(message: ChatMessageData?) {
        super.bind(message)
        if (message == null) {
            // With a null message, the name and image keep whatever the previous bind left in
            // them.
            return
        }
        setupName(message)
        loadEmotionImage(message)
    }

    override fun unbind() {

    }

    override fun onDetach() {
        super.onDetach()
        contentGroup?.setBackgroundResource(ChatComponentLayoutIds.layoutId3)
    }

    override fun onRecycle() {
        super.onRecycle()
        contentGroup?.setBackgroundResource(ChatComponentLayoutIds.layoutId5)
    }

    fun clearImage() {
        emotionImage.setUrl("", ImageType.LARGE_IMAGE, AttrRes2.attrGroup4Sub16)
        // Reset together with the view so a later bind with any non-empty URL is treated as new
        // and loaded.
        currentUrl = ""
    }

    fun loadEmotionImage(message: ChatMessageData) {
        // A missing or empty entry list returns early and leaves the current image in place
        // instead of clearing it.
        if (message.contentContainer.textEntries.isNullOrEmpty()) {
            Logger2.warn(TAG, "message.msgContent.msgElements is empty")
            return
        }
        // Entries are applied in order, so the last one decides the result: [A, B] loads A and
        // then B, and [A, empty] loads A and then clears it.
        for (i in 0 until message.contentContainer.textEntries.size) {
            val element = message.contentContainer.textEntries[i]
            if (element.rawContent == null || TextUtils.isEmpty(element.rawContent.content)) {
                clearImage()
                continue
            }
            if (currentUrl != element.rawContent.content) {
                emotionImage.setUrl(element.rawContent.content, ImageType.LARGE_IMAGE, AttrRes2.attrGroup4Sub16)
                currentUrl = element.rawContent.content
            }
        }
    }

    fun setupName(message: ChatMessageData) {
        // Cleared first so a recycled row does not keep the previous sender's name.
        nameText.text = ""
        NameSpanHelper.bindNameSpan(isSelfUser(), nameText, message, getColor(MiniSdkColors.nameTextColor)) {
            performNameClick(it)
        }
    }
}
