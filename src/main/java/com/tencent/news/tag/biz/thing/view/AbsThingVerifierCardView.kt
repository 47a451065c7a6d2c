/*
 * An abstract card that shows an item's title, the item's first hot comment as an answer, a
 * publish prompt and a zan action button. Subclasses supply the layout, the title-ellipsis choice
 * and extra binding. Construction inflates the layout into this frame and builds the zan button
 * once. bindData then fills each section for a given item. Taps on the answer area and on the
 * publish text both go to one registered VisibilityListener.
 */
package com.tencent.news.tag.biz.thing.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.action_bar.ActionButtonBinder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.service.ActionBarConfigProvider
import com.tencent.news.service.ActionButtonProvider
import com.tencent.news.tag.module.TagResourceIdsB
import com.tencent.news.tag.module.TagViewIds
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.utils.text.StringUtil

abstract class AbsThingVerifierCardView : FrameLayout {
    /**
     * Lookups are lazy so they run after initViews has inflated the layout. The lazy caches
     * whatever findViewById returns on first read, so no getter may be read before inflation.
     */
    private val titleTvLazy = lazy { findViewById<TextView>(ResIds.titleText) }
    private val answerContainerLazy = lazy { findViewById<ViewGroup>(TagViewIds.answerContainer) }
    private val publishTvLazy = lazy { findViewById<TextView>(ResIds.publishText) }
    private val zanContainerLazy = lazy { findViewById<ViewGroup>(TagViewIds.zanContainer) }

    /**
     * This stays null until setOperatorHandler is called, so earlier taps do nothing.
     */
    private var operatorHandler: VisibilityListener? = null

    private val answerContainer: ViewGroup
        get() = answerContainerLazy.value
    private val publishTv: TextView
        get() = publishTvLazy.value

    private val titleTv: TextView
        get() = titleTvLazy.value
    private val zanContainer: ViewGroup
        get() = zanContainerLazy.value

    /**
     * This is null when any service, config or button creation step in initZanView returns null.
     * onBindZan then does nothing.
     */
    private var zanButton: ButtonView<ButtonData>? = null

    @LayoutRes
    abstract fun getLayoutRes(): Int

    /**
     * The constructor calls this. The layout must be attached to this view before initZanView
     * runs, because initZanView reads zanContainer.
     */
    private fun initViews() {
        getLayoutRes().inflateFromGroup(this, true)
        initZanView()
    }

    /**
     * Any null lookup ends setup silently and leaves the container empty. The button view is added
     * first, then given its config, and the Lottie binding runs only when the button is a
     * LottiePlaceholderView.
     */
    private fun initZanView() {
        Services.instance()
        val configProvider = Services.get(ActionBarConfigProvider::class.java) ?: return
        val zanConfig = configProvider.findActionButtonConfig("thing_verifier_zan") ?: return
        Services.instance()
        val actionButtonProvider = Services.get(ActionButtonProvider::class.java) ?: return
        val zanButton =
            actionButtonProvider.createActionButton(ActionBarParams(context), ButtonScene.THING_DETAIL, zanConfig) ?: return
        zanContainer.apply {
            setOnClickListener(null)
            addView(zanButton.getView())
        }
        zanButton.buttonConfig = zanConfig

        if (zanButton is LottiePlaceholderView) {
            ActionButtonBinder.bindLottie(zanButton, zanConfig)
        }
        this.zanButton = zanButton
    }

    /**
     * Both branches set ellipsize and maxLines, so a reused view never keeps the previous item's
     * mode. With ellipsis on, the title stops at 3 lines.
     */
    private fun onBindQuestionTitle(item: Item) {
        titleTv.text = StringUtil.collapseBlankLines(item.title)
        if (enableTitleEllipsize()) {
            titleTv.ellipsize = TextUtils.TruncateAt.END
            titleTv.maxLines = 3
        } else {
            titleTv.ellipsize = null
            titleTv.maxLines = Int.MAX_VALUE
        }
    }

    abstract fun enableTitleEllipsize(): Boolean

    /**
     * With no hot comment, the container is hidden and nothing is reported. Otherwise exposure is
     * reported with the comment's report data, and the avatar, nickname and content are filled.
     */
    private fun onBindAnswerData(item: Item) {
        val firstHotComment = ItemStaticMethod.getFirstHotComment(item)
        if (firstHotComment == null) {
            answerContainer.visibility = View.GONE
            return
        }

        ElementReporter.ElementReporterBuilder()
            .setElementWithId(answerContainer, "em_item_comment")
            .setEnableExposure(true)
            .putParams(firstHotComment.getAutoReportData())
            .report()

        answerContainer.visibility = View.VISIBLE
        // Tapping the answer always sends false to the listener.
        answerContainer.setOnClickListener {
            operatorHandler?.onVisibilityChanged(false)
        }
        answerContainer.apply {
            val avatar = findViewById<PortraitView>(TagViewIds.answerPortrait)
            avatar.setPortraitImageHolder(GuestInfoUtils.getAvatarResBySex(firstHotComment.sex))
            VipPortraitBuilder.create()
                .setTag(firstHotComment.headUrl)
                .setSizeConfig(PortraitSize.SMALL1)
                .build()
                .also { avatar.setData(it) }
            findViewById<TextView>(TagViewIds.answerNickname)
                .text = firstHotComment.userNickNameForShow
            findViewById<EmojiCustomEllipsizeTextView>(TagViewIds.answerContent)
                .apply {
                    setEllipsizeColor(AttrRes2.collapseEllipsizeColor)
                    setForceCollapse(true)
                    // Long content is forced collapsed and ends with this custom label, shown in
                    // the collapse ellipsis colour.
                    setCustomEllipsize("全文")
                    text = firstHotComment.replyContent
                }
        }
    }

    /**
     * Example: with a hot comment and commentNum 12, the text is the count-format string filled
     * with 12; without one, the empty-state string is used.
     */
    private fun onBindPublish(item: Item) {
        val firstHotComment = ItemStaticMethod.getFirstHotComment(item)
        val hasHotComment = firstHotComment != null
        publishTv.text = if (hasHotComment) {
            context.resources.getString(TagResourceIdsB.publishTextWithCount, item.commentNum)
        } else {
            context.resources.getString(TagResourceIdsB.publishTextEmpty)
        }

        // hasHotComment is captured at bind time, so the tap sends true only when the item had no
        // hot comment.
        publishTv.setOnClickListener {
            operatorHandler?.onVisibilityChanged(!hasHotComment)
        }

        ElementReporter.ElementReporterBuilder()
            .setElementWithId(publishTv, "em_answer")
            .report()
    }

    /**
     * The item, channel and position are passed to the button's presenter, with the last field
     * left null.
     */
    private fun onBindZan(item: Item, channel: String, posInChannel: Int) {
        val data = ButtonData(
            item, channel, posInChannel, null
        )
        zanButton?.presenter?.setData(data)
    }

    abstract fun onBindExtras(item: Item)

    /**
     * The order is title, answer, publish, zan, then the subclass's extras.
     */
    fun bindData(item: Item, channel: String, posInChannel: Int) {
        onBindQuestionTitle(item)
        onBindAnswerData(item)
        onBindPublish(item)
        onBindZan(item, channel, posInChannel)
        onBindExtras(item)
    }

    fun setOperatorHandler(operatorHandler: VisibilityListener) {
        this.operatorHandler = operatorHandler
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other two constructors delegate here, so initViews runs once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initViews() }
}
