/*
 * Drives an emoji bubble that lives inside an action-bar button on a tag page. bind must run
 * first: it picks up the host context, builds the bubble through TagBubbleFactory according to
 * emojiConfig.showType, attaches it to the button and styles it. updateFrom then resolves an
 * EmojiRes from the widget or the host, then binds and starts the bubble or detaches the button
 * when nothing usable is found. onAttached restarts the bubble whenever the button is shown again.
 */
package com.tencent.news.tag.actionbar.operator

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.empty.EmptyButtonView
import com.tencent.news.core.page.model.EmojiBtnWidget
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.network.checkNetworkAvailable
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R
import com.tencent.news.skin.SkinHelper
import com.tencent.news.superbutton.context.EmojiRes
import com.tencent.news.superbutton.operator.ButtonDetacher
import com.tencent.news.superbutton.operator.ButtonOperatorBase
import com.tencent.news.tag.api.BubbleTextMode
import com.tencent.news.tag.api.TagBubbleFactory
import com.tencent.news.tag.api.TagDetailHost
import com.tencent.news.tag.api.view.TagEmojiBubble
import com.tencent.news.utils.adapt.AdaptStrategy

class EmojiOperator(buttonParams: ActionBarParams, private val emojiConfig: ActionButtonStyle) : ButtonOperatorBase(buttonParams) {

    /**
     * Only assigned in bind, so calling onAttached, updateFrom or bindEmojiData before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bubbleView: TagEmojiBubble

    /**
     * Stays null when the action bar's context is not a TagDetailHost; every host lookup below is
     * then skipped.
     */
    private var tagContext: TagDetailHost? = null

    /**
     * A click only runs the network availability check and starts no other action here.
     */
    override fun onClick(view: View) {
        checkNetworkAvailable()
    }

    /**
     * Widget data wins over the host's config; the host is asked only when the widget is not an
     * EmojiBtnWidget or carries no data, and null results when neither source has anything.
     */
    fun getEmojiRes(): EmojiRes? {
        val widgetEmojiConfig = (widget as? EmojiBtnWidget)?.data
        return if (widgetEmojiConfig != null) {
            EmojiRes().apply {
                // A missing hot_event or cmsId yields an empty id rather than null.
                id = widgetEmojiConfig.hot_event?.cmsId ?: ""
                emoji = widgetEmojiConfig.emoji
            }
        } else {
            tagContext?.getEmojiConfigData()
        }
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, buttonView: ButtonView<ButtonData>) {
        super.bind(presenter, buttonView)
        // emojiview会出现在Radius容器外面，所以需要由外部处理
        tagContext = actionBar.superButtonContext as? TagDetailHost

        // showType 0 selects the default bubble; any other value selects a text bubble in the mode
        // from getBubbleTextMode.
        bubbleView = if (emojiConfig.showType == 0) {
            Services.call(TagBubbleFactory::class.java).getDefaultBubbleView(context)
        } else {
            Services.call(TagBubbleFactory::class.java).getBubbleView(context, getBubbleTextMode())
        }
        (buttonView as? EmptyButtonView<ButtonData>)?.let {
            it.addChildView(bubbleView.getBubbleView())

            tagContext?.getEmojiViewContainer()?.let { container ->
                bubbleView.setContainerView(container)
            }
        }
        // iconSize is read as dp, so 24 at a density of 3 gives 72px.
        val emojiSize = AdaptStrategy.DensityUtils.dpToPx(emojiConfig.iconfontConfig.iconSize).toFloat()
        bubbleView.setEmojiAnimationIconSize(emojiSize)
        // Repeats the showType split from above so styling matches the bubble kind that was
        // created.
        if (emojiConfig.showType == 0) {
            bubbleView.setEmojiTextColor(
                SkinHelper.getColorOrResource(
                    emojiConfig.textColor,
                    R.color.attr_group_4_sub_9
                ),
                SkinHelper.getColorOrResource(
                    emojiConfig.textNightColor,
                    R.color.attr_group_4_sub_9
                )
            )
            bubbleView.setBubbleMarginTop(R.dimen.bubble_margin_top)
        } else {
            bubbleView.setEmojiTextColor(R.color.attr_group_4_sub_6)
            bubbleView.setEmojiTextShadowLayer(0F, 0F, 0F, R.color.attr_group_4_sub_6)
            bubbleView.setBubbleMarginTop(R.dimen.bubble_margin_top)
            // The non-default bubble is forced to a square of the emoji size.
            bubbleView.setViewSize(emojiSize, emojiSize)
        }
    }

    fun bindEmojiData(emojiConfigData: EmojiRes, item: Item, channel: String) {
        val emoji = emojiConfigData.emoji
        // A null emoji removes the button instead of showing an empty bubble.
        if (emoji != null) {
            bubbleView.bindData(emoji, emojiConfigData.id, item, channel)
            bubbleView.start()
        } else {
            ButtonDetacher.detachButton(this)
        }
    }

    override fun onAttached() {
        super.onAttached()
        bubbleView.start()
    }

    override fun onDetached() {
        super.onDetached()
    }

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)

        // With no emoji source at all the button is detached.
        getEmojiRes()?.let { bindEmojiData(it, data.item, data.channel) } ?: ButtonDetacher.detachButton(this)
    }

    fun getBubbleTextMode(): BubbleTextMode {
        return BubbleTextMode.BOTTOM
    }

    override fun getOpType(): Int = 24
}
