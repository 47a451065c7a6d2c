/*
 * Drives the input button in a tag page's action bar. A click builds a small Item from the bound
 * InputBtnWidget data and then either opens the text-post route on weibo-style pages or opens the
 * comment publish dialog through PublishNavigator. Hint and label changes go through the
 * presenter's root view, so they take effect only after bind has stored the presenter. updateFrom
 * rebuilds the vote state from the host's stored VoteProject. While the button is attached,
 * VoteUpdateEvent drives the same label or guide display and updates voteId and voteInfo, which
 * the next post carries.
 */
package com.tencent.news.tag.actionbar.operator

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.arch.struct.widget.findStructPageWidget
import com.tencent.news.arch.struct.widget.isWeiboWidget
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.core.page.model.InputBtnWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VoteProject
import com.tencent.news.pubweibo.pojo.TextPicWeibo
import com.tencent.news.publish.api.PublishNavigator
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.superbutton.operator.ButtonOperatorBase
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.tag.actionbar.StructInputButton
import com.tencent.news.tag.actionbar.getVoteMultiPlaceholder
import com.tencent.news.tag.actionbar.getVotePkPlaceholder
import com.tencent.news.tag.actionbar.hasVoteOption
import com.tencent.news.tag.api.TagDetailHost
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper
import com.tencent.news.ui.vote.VoteUpdateEvent
import rx.Subscription

class InputButtonOperator(
    params: ActionBarParams
) : ButtonOperatorBase(params) {
    /**
     * Set by bindWidget to null when the bound widget is not an InputBtnWidget.
     */
    private var inputWidget: InputBtnWidget? = null
    private var actionButton: ButtonPresenter<ButtonData>? = null
    /**
     * voteId and voteInfo are filled only from a two-option vote and are sent as extras on the
     * text-post route. Hiding the label does not clear them, so a later post still carries the
     * last side that was shown.
     */
    private var voteId: String? = ""
    private var voteInfo: String? = ""
    /**
     * Held from onAttached to onDetached so the event stream is released when the button detaches.
     */
    private var voteSubscription: Subscription? = null

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        // Kept so later calls can reach the root view, which is cast to StructInputButton for hint
        // and label changes.
        this.actionButton = presenter
    }

    override fun onClick(view: View) {
        // Carries the comment id, hot-event cms id and title to the publisher. Missing widget data
        // gives an empty id and title and a null comment id.
        val item = Item()
        item.commentid = inputWidget?.data?.comment_id
        item.setId(inputWidget?.data?.hot_event?.cmsId ?: "")
        item.title = inputWidget?.data?.hot_event?.title ?: ""
        // The weibo-style route passes the item id as thing_id along with the vote id and info
        // chosen earlier.
        if (findStructPageWidget(inputWidget).isWeiboWidget) {
            ElementReporter.ElementReporterBuilder().setElementWithId(view, "em_weibo_pub_entrance").report()
            RouterFacade.requestFromString(context, "/topic/pubweibo/text")
                .putSerializable("key_item", TextPicWeibo("focus_page", pageJumpType).apply {
                    mExtraInfo["thing_id"] = item.id
                })
                .putInt("PUBLISH_TYPE", 0)
                .putString("com.tencent.news.write.channel", pageJumpType)
                .putInt("KEY_WEIBO_SOURCE", 18)
                .putString("key_weibo_vote_id", voteId)
                .putString("key_weibo_vote_info", voteInfo)
                .go()
        } else {
            // If Services returns no PublishNavigator, the click has no effect.
            Services.get(PublishNavigator::class.java)?.let { navigator ->
                navigator.openPublishDialog(
                    context = actionBar.context,
                    bundle = navigator.buildCommentIntent(
                        comment = null,
                        entrance = pageJumpType,
                        item = item
                    )?.extras
                )
            }
        }
    }

    override fun getOpType(): Int = 9

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)

        // Vote state is rebuilt on every data update, always starting from a hidden label.
        initVoteState()

        // Exposure is reported only once a presenter has been bound.
        actionButton?.rootView?.let {
            SuperButtonReporter.reportEvents(arrayOf<Any>(it), "em_cmt_say", null)
        }
    }

    override fun bindWidget(widget: StructWidget) {
        super.bindWidget(widget)
        inputWidget = widget as? InputBtnWidget
        // Weibo-style pages always get the fixed hint. Elsewhere the widget text replaces the hint
        // only when it is non-empty, so empty text keeps the current hint.
        if (findStructPageWidget(inputWidget).isWeiboWidget) {
            (actionButton?.rootView as? StructInputButton<*>)?.setHintText("说说我的想法")
        } else {
            (widget as? InputBtnWidget)?.data?.text?.let {
                if (it.isNotEmpty()) {
                    (actionButton?.rootView as? StructInputButton<*>)?.setHintText(it)
                }
            }
        }
        (buttonContext as? TagDetailHost)?.bindCommentId(inputWidget?.data?.comment_id.orEmpty())
    }

    /**
     * Accepts the base actionbutton ButtonData and casts it to the action bar's ButtonData; a
     * value of any other type throws ClassCastException.
     */
    fun bind(data: com.tencent.news.actionbutton.ButtonData) {
        updateFrom(data as ButtonData)
    }

    override fun onAttached() {
        super.onAttached()
        voteSubscription = VoteUpdateEvent.subscribe { handleVote(it) }
    }

    override fun onDetached() {
        super.onDetached()
        voteSubscription?.unsubscribe()
    }

    private fun handleVote(event: VoteUpdateEvent?) {
        // The label is hidden first on every event, so a non-weibo page or a different vote leaves
        // it hidden.
        hideVoteLabel()
        if (!findStructPageWidget(inputWidget).isWeiboWidget) {
            return
        }
        // Events for votes other than the one this item carries are ignored; a null event is
        // ignored too, after the label has been hidden.
        if (event == null || !event.isSameVote(item?.voteInfoObject?.voteProject)) {
            return
        }
        val option = event.option ?: return
        // Position 2 always shows the guide. Positions other than 1 and 2 change nothing beyond
        // hiding the label.
        if (event.position == 2) {
            showVoteGuide()
            return
        }
        if (event.position == 1) {
            val count = option.optionCount
            // With exactly two options, index 0 shows the blue label and any other index shows the
            // red one; for example, index 1 of 2 shows red.
            if (count == 2) {
                voteId = option.voteId
                voteInfo = showVoteLabel(option.index == 0)
            }

            // One option or more than two fall back to the guide, while a count of 0 leaves only
            // the hidden label.
            if (count > 2 ||
                count == 1) {
                showVoteGuide()
            }
        }
    }

    private fun initVoteState() {
        hideVoteLabel()
        if (!findStructPageWidget(inputWidget).isWeiboWidget) {
            return
        }

        // The project is read from the host context only when that context is a DataStore;
        // otherwise it is null and the item's vote id is set to null.
        val voteProject = (actionBar.context as? DataStore)?.getValue(DataKey.VOTE_INFO) as? VoteProject

        item?.let { it.setVoteId(voteProject?.voteId) }

        // Without a recorded vote, the label stays hidden and the hint is not changed.
        if (voteProject == null || !VoteSubmitHelper.isVoteRecorded(voteProject)) {
            return
        }
        val countProjects = voteProject.subProjects?.size ?: 0
        val countOptions = voteProject.subProjects?.get(0)?.options?.size ?: 0

        // Only a single sub-project with two options shows a side label, with its colour taken
        // from hasVoteOption. For example, two sub-projects, or one sub-project with three
        // options, show the guide instead.
        if (countProjects == 1 && countOptions == 2) {
            voteId = voteProject.voteId
            voteInfo = showVoteLabel(
                hasVoteOption = hasVoteOption(voteProject)
            )
        } else {
            showVoteGuide()
        }
    }

    private fun hideVoteLabel() {
        (actionButton?.rootView as? StructInputButton<*>)?.setVoteLabelVisibility(false)
    }

    // Returns the text of the side that was voted for
    private fun showVoteLabel(hasVoteOption: Boolean): String {
        (actionButton?.rootView as? StructInputButton<*>)?.setHintText(getVotePkPlaceholder())
        // Both branches first set the same pk placeholder hint and then pass separate day and
        // night image URLs.
        return if (hasVoteOption) {
            (actionButton?.rootView as? StructInputButton<*>)?.setVoteImageLabelUrl(
                "https://cdn.example/reshub/android/commonfile/20240619105718/Production/vote_blue_label.png",
                "https://cdn.example/reshub/android/commonfile/20240619105718/Production/night_vote_blue_label.png",
                AsyncImageView.LoadParams.LoadParamsBuilder().build()
            )
            "蓝方"
        } else {
            (actionButton?.rootView as? StructInputButton<*>)?.setVoteImageLabelUrl(
                "https://cdn.example/reshub/android/commonfile/20240619105718/Production/vote_red_label.png",
                "https://cdn.example/reshub/android/commonfile/20240619105718/Production/night_vote_red_label.png",
                AsyncImageView.LoadParams.LoadParamsBuilder().build()
            )
            "红方"
        }
    }

    private fun showVoteGuide() {
        (actionButton?.rootView as? StructInputButton<*>)?.setHintText(getVoteMultiPlaceholder())
        // Unlike showVoteLabel, the guide image URL travels inside the LoadParams and goes through
        // setVoteLabelUrl.
        val imgParam = AsyncImageView.LoadParams.LoadParamsBuilder()
            .setUrl("https://cdn.example/reshub/android/commonfile/20240619111648/Production/vote_guide_hand.png")
            .build()
        (actionButton?.rootView as? StructInputButton<*>)?.setVoteLabelUrl(imgParam)
    }

}
