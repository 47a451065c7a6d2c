/*
 * Renders one option of a live vote as a tappable row: before the user votes it shows only the
 * option text, and afterwards it shows the text, a percentage and a proportional progress bar. In
 * voted mode, setData fills the views from a VoteOption and fixes scaleNum and the bar's max,
 * which anim later reuses to fill the bar from zero. Tapping an unvoted row submits the vote
 * through VoteHelper, updates the option's counts locally and fires the setOnSelectListener
 * callback.
 */
package com.tencent.ilive.livevotecomponent.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.tencent.ilive.livevotecomponent.VoteDrawableIds
import com.tencent.ilive.livevotecomponent.VoteLayoutIds
import com.tencent.ilive.livevotecomponent.VoteViewIds
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.model.pojo.vote.VoteOption
import com.tencent.news.topic.topic.choice.helper.VoteHelper
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import java.text.DecimalFormat

class LiveVoteOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var rootView: View? = null
    private var option: VoteOption? = null
    private var unvoteText: TextView? = null
    private var votedLayout: View? = null
    private var votedText: TextView? = null
    private var votedPercent: TextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * Multiplier applied to vote counts before they reach the progress bar. It stays 1 until
     * setData runs in voted mode, and becomes 0 when the option's total is 0.
     */
    private var scaleNum = 1
    /**
     * Invoked only after a vote from this row succeeds.
     */
    private var onOptionSelect: (() -> Unit)? = null

    init {
        val root = LayoutInflater.from(context).inflate(VoteLayoutIds.voteItemLayout, this, true)
        progressBar = root.findViewById(VoteViewIds.voteOptionThreeView)
        unvoteText = root.findViewById(VoteViewIds.voteSubmitView)

        votedLayout = root.findViewById(VoteViewIds.voteCountView)
        votedText = root.findViewById(VoteViewIds.voteTimeView)
        votedPercent = root.findViewById(VoteViewIds.voteTipView)
        rootView = root.findViewById(VoteViewIds.voteOptionTwoView)
    }

    /**
     * The percent pattern multiplies by 100 and keeps at most one decimal, so 0.256 becomes
     * "25.6%" and 0.5 becomes "50%".
     */
    private fun getPercent(num: Float): String {
        val df = DecimalFormat("#.#%")
        return df.format(num)
    }

    /**
     * Replays the fill using the scaleNum stored by the last setData. A zero count or zero
     * scaleNum hides the bar instead of animating it.
     */
    fun anim() {
        val progress = scaleNum * (option?.voteNum ?: 0)
        if (progress == 0) {
            progressBar?.progress = 0
            progressBar?.visibility = View.GONE
            return
        }
        progressBar?.visibility = View.VISIBLE
        // Runs from 0 to the scaled count over one second, writing each frame's value straight
        // into the bar.
        val animator = ValueAnimator.ofInt(0, progress)
        animator.duration = 1000
        animator.addUpdateListener { p0 ->
            run {
                progressBar?.let {
                    it.progress = p0.animatedValue as Int
                }
            }
        }
        animator.start()
    }

    /**
     * Sets the texts for both modes. isParticipated then decides whether a tap only shows a toast
     * or submits a vote.
     */
    fun setData(option: VoteOption, isParticipated: Boolean) {
        this.option = option
        unvoteText?.text = option.optionText
        votedText?.text = option.optionText
        votedPercent?.text = getPercent(option.ratio)
        if (isParticipated) {
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it);
                ToastHelper2.getInstance().showDefault("您已参与过投票")
                EventCollector.getInstance().onViewClicked(it)
            }
            rootView?.setBackgroundResource(VoteDrawableIds.voteDivider)
            unvoteText?.visibility = View.GONE
            votedLayout?.visibility = View.VISIBLE
            // The option the user picked gets full opacity and voteIconOff. The other options are
            // dimmed to half opacity and get voteIconOn.
            if (option.hadVoted == 1) {
                votedText?.alpha = 1f
                votedPercent?.alpha = 1f
                progressBar?.progressDrawable = ResourcesCompat.getDrawable(context.resources, VoteDrawableIds.voteIconOff, null)
            } else {
                votedText?.alpha = 0.5f
                votedPercent?.alpha = 0.5f
                progressBar?.progressDrawable = ResourcesCompat.getDrawable(context.resources, VoteDrawableIds.voteIconOn, null)
            }
            // Scale vote counts up so the progress bar gets a fine resolution
            scaleNum = if (option.totalVoteNum != 0) {
                (Int.MAX_VALUE / option.totalVoteNum).coerceAtLeast(1)
            } else {
                // With no votes at all, max and progress both become 0, and anim skips the
                // animation.
                0
            }
            // Example: totalVoteNum 200 gives scaleNum 2147483647 / 200 = 10737418 and max
            // 2147483600. voteNum 50 then sets progress to 536870900, a quarter of max.
            progressBar?.max = option.totalVoteNum * scaleNum
            if (option.voteNum == 0) {
                progressBar?.progress = 0
                progressBar?.visibility = View.GONE
            } else {
                progressBar?.progress = (option.voteNum * scaleNum)
                progressBar?.visibility = View.VISIBLE
            }
        } else {
            rootView?.setBackgroundResource(VoteDrawableIds.voteBackground)
            unvoteText?.visibility = View.VISIBLE
            votedLayout?.visibility = View.GONE
            progressBar?.visibility = View.GONE

            // The row is not rebound here, so it stays in unvoted mode until setData is called
            // again.
            setOnClickListener {
                EventCollector.getInstance().onViewClickedBefore(it);
                // The failure callback gets an Int code. Code 1001 shows its own toast, and any
                // other code shows a generic retry message.
                VoteHelper.voteOption(option, "live", {
                    // Mutates the shared VoteOption before notifying the owner, so a later setData
                    // sees the vote. totalVoteNum is left unchanged.
                    option.hadVoted = 1
                    option.voteNum = option.voteNum + 1
                    onOptionSelect?.invoke()
                }, { t: Int ->
                    if (t == 1001) {
                        ToastHelper2.getInstance().showDefault("投票已结束，无法继续参与啦！")
                    } else {
                        ToastHelper2.getInstance().showDefault("请求失败，请稍后重试")
                    }
                })
                EventCollector.getInstance().onViewClicked(it)
            }
        }

        // Reports exposure with the option id on every setData call, in either mode.
        reportExposureFull("em_vote_btn", true, false) {
            it.putParam("vote_id", option.optionId)
        }
    }

    fun setOnSelectListener(onOptionSelect: (() -> Unit)) {
        this.onOptionSelect = onOptionSelect
    }
}
