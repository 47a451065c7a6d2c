package com.tencent.news.ui.vote.lottievote

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.VoteProject
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper
import com.tencent.news.ui.vote.VoteOptionItem
import com.tencent.news.widget.nb.view.LottieAnimationEx
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * A two-option PK vote drawn with one lottie animation per side (LottieVoteViewHolder's view).
 * The options come from the item's vote project; each side's animation is loaded from that
 * option's image url and plays when the side is voted for. The bar below splits by the counts.
 */
class LottieVoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The left and right options of the bound vote (empty options until setData). */
    var leftModel: VoteOptionItem = VoteOptionItem()
        private set
    var rightModel: VoteOptionItem = VoteOptionItem()
        private set

    /** How often each side's animation has played since the last setData. */
    var leftAnimPlayCount = 0
        private set
    var rightAnimPlayCount = 0
        private set

    private var item: Item? = null
    private var voteProject: VoteProject? = null

    private val leftLottie: LottieAnimationEx
    private val rightLottie: LottieAnimationEx
    private val leftTitle: TextView
    private val rightTitle: TextView
    private val progressView: PkVoteProgressView

    init {
        LayoutInflater.from(context).inflate(NewsListResourceIds.lottieVoteViewLayout, this, true)
        leftLottie = findViewById(NewsListResourceIds.lottieVoteLeftAnim)
        rightLottie = findViewById(NewsListResourceIds.lottieVoteRightAnim)
        leftTitle = findViewById(NewsListResourceIds.lottieVoteLeftTitle)
        rightTitle = findViewById(NewsListResourceIds.lottieVoteRightTitle)
        progressView = findViewById(NewsListResourceIds.lottieVoteProgress)

        leftLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                leftLottie.reportExposureOnce("em_vote_option", false, OnAnimEndLeftReporter(this@LottieVoteView))
            }
        })
        rightLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                rightLottie.reportExposureOnce("em_vote_option", false, OnAnimEndRightReporter(this@LottieVoteView))
            }
        })
        leftLottie.setOnClickListener { onOptionClick(it, true) }
        rightLottie.setOnClickListener { onOptionClick(it, false) }
    }

    /**
     * Binds the item's vote. An item without a vote of at least two options hides the view.
     */
    fun setData(item: Item?) {
        this.item = item
        val project = item?.voteProject
        voteProject = project
        val options = VoteOptionItem.buildOptionItems(project)
        if (options.size < 2) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        leftModel = options[0]
        rightModel = options[1]
        leftAnimPlayCount = 0
        rightAnimPlayCount = 0

        leftTitle.text = leftModel.title
        rightTitle.text = rightModel.title
        progressView.setNum(leftModel.voteCount, rightModel.voteCount)

        leftLottie.progress = 0f
        rightLottie.progress = 0f
        leftLottie.setAnimationFromUrl(leftModel.imgUrl)
        rightLottie.setAnimationFromUrl(rightModel.imgUrl)
        leftLottie.reportExposureOnce("em_vote_option", false, SetAnimUrlLeftReporter(leftModel, this))
        rightLottie.reportExposureOnce("em_vote_option", false, SetAnimUrlRightReporter(rightModel, this))
    }

    /**
     * A vote counts once: after the project is recorded as voted, or once it has expired, a tap
     * does nothing but the click report. A vote marks the option, submits the project, adds the
     * vote to the counts and plays the chosen side.
     */
    private fun onOptionClick(view: View, isLeft: Boolean) {
        EventCollector.getInstance().onViewClickedBefore(view)
        val project = voteProject
        if (project != null && !VoteSubmitHelper.isVoteRecorded(project) && !VoteSubmitHelper.isVoteExpired(project)) {
            val model = if (isLeft) leftModel else rightModel
            project.getVoteSubProject()?.getOptions()?.firstOrNull { it.itemId == model.itemId }?.isSelected = true
            if (VoteSubmitHelper.submitVote(project)) {
                project.increaseThisVoteCnt(model.itemId)
                project.increaseTotalVoteCnt()
                model.voteCount += 1
                model.isOptionSelected = true
                progressView.setNum(leftModel.voteCount, rightModel.voteCount)
                playAnim(isLeft)
            }
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    private fun playAnim(isLeft: Boolean) {
        if (isLeft) {
            leftAnimPlayCount++
            leftLottie.playAnimation()
        } else {
            rightAnimPlayCount++
            rightLottie.playAnimation()
        }
    }
}
