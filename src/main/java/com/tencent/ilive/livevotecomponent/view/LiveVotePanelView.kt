/*
 * Shows a vote panel: the vote's title plus one LiveVoteOptionView row per VoteOption, each with
 * its share of the total votes. setData must be called before the panel has rows, and it is also
 * what registers the panel's exposure report. Picking an option rebuilds every row with animation;
 * the close callback is wired to the view looked up as closeButton.
 */
package com.tencent.ilive.livevotecomponent.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.ilive.livevotecomponent.VoteLayoutIds
import com.tencent.ilive.livevotecomponent.VoteViewIds
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.resetViewReport
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.model.pojo.vote.VoteInfo
import com.tencent.news.model.pojo.vote.VoteOption
import java.math.BigDecimal
import java.math.RoundingMode

class LiveVotePanelView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attr, defStyleAttr) {

    private var voteTitle: TextView? = null
    private var optionContainer: LinearLayout? = null
    private var voteData: VoteInfo? = null
    private var closeButton: View? = null

    init {
        LayoutInflater.from(context).inflate(VoteLayoutIds.voteResultLayout, this, true)
        voteTitle = findViewById(VoteViewIds.voteProgressView)
        optionContainer = findViewById(VoteViewIds.voteResultView)
        closeButton = findViewById(VoteViewIds.voteOptionFourView)
        // Consume clicks on the panel itself
        setOnClickListener{

        }
    }

    private fun createOptionView(option: VoteOption, hasVoted: Boolean): LiveVoteOptionView {
        return LiveVoteOptionView(context).apply {
            setData(option, hasVoted)
        }
    }

    /**
     * Rounds to three places one digit at a time, from the last digit of num's string form. Float
     * 1/3 prints as 0.33333334 and is rounded to 7, 6, 5, 4 and then 3 places, giving 0.333.
     * Because each step rounds the previous result, 0.12345 becomes 0.1235 and then 0.124.
     */
    private fun roundTo3Decimal(num: Double): Double {
        val decimal = num.toString()
        val pointIndex = decimal.split('.')?.getOrNull(1)?.length ?: 0
        if (pointIndex <= 3) return num

        var result = num
        for (i in 1..(pointIndex - 3)) {
            result = roundToNDecimalPlaces(result, pointIndex - i)
        }
        return result
    }


    private fun roundToNDecimalPlaces(num: Double, decimalPlaces: Int): Double {
        // Building the BigDecimal from the string keeps the printed decimal digits instead of the
        // double's exact binary value.
        val bigNum = BigDecimal(num.toString())
        val roundedNum = bigNum.setScale(decimalPlaces, RoundingMode.HALF_UP)
        return roundedNum.toDouble()
    }

    /**
     * Removes all rows and rebuilds them, so this can run again after a selection without leaving
     * duplicate rows.
     */
    private fun updateOption(anim: Boolean){
        optionContainer?.removeAllViews()
        val hasVoted = voteData?.hasVoted() == true
        var sum = 0
        voteData?.options?.forEach {
            sum += it.voteNum
        }
        var remRatio = 0f
        voteData?.options?.forEachIndexed { index, option ->
            option.voteId = voteData?.voteId
            option.subjectId = voteData?.voteSubjectId
            var ratio = roundTo3Decimal((if (sum == 0) 0f else option.voteNum.toFloat().let { it / sum }).toString().toDoubleOrNull() ?: 0.0).toFloat()
            // The last row, or any row whose share would push the running total past 1, gets
            // whatever is left, so the ratios add up to 1. With three options of one vote each,
            // the ratios are 0.333, 0.333 and 0.334. With no votes, only the last row gets 1.
            if (remRatio + ratio > 1f || index == (voteData?.options?.size ?: 0) - 1) {
                ratio = 1 - remRatio
            }
            remRatio += ratio
            option.ratio = ratio
            option.totalVoteNum = sum
            val view = createOptionView(option, hasVoted).apply {
                // After a selection, all rows are rebuilt from the same voteData and animated.
                setOnSelectListener {
                    updateOption(true)
                }
            }
            optionContainer?.addView(view)
            if (anim) view.anim()
        }
    }

    /**
     * Builds the rows without animation, then resets the container's report state and reports its
     * exposure under voteSubjectId.
     */
    fun setData(voteData: VoteInfo){
        this.voteData = voteData
        voteTitle?.text = "Q: ${voteData.title}"
        voteTitle?.applyFont()
        updateOption(false)
        optionContainer?.resetViewReport()
        ElementReporter.ElementReporterBuilder().setElementWithId(optionContainer, "em_vote_panel")
            .setExposeAll(true)
            .setClickReportAll(false)
            .setEnableExposure(true)
            .putParam("vote_id", voteData.voteSubjectId ?: "")
            .report()
    }
    fun setOnCloseListener(onClose: () -> Unit) {
        closeButton?.setOnClickListener {
            onClose()
        }
    }
}
