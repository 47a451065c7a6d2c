/*
 * Drives an invite-question follow button by turning the follow state and follow count into two
 * text labels and handing them to the button. When the user toggles, applyFocusState also moves
 * the data provider's followNum by one. Follow and unfollow write a count one above or below the
 * item's followNum into QuestionFocusCache, and isFocused reads the follow state back from that
 * cache. onActionClick runs at construction.
 */
package com.tencent.news.qa.base.view.focus

import android.content.Context
import com.tencent.news.biz.push.api.PushGuideDialogApi
import com.tencent.news.cache.qa.QuestionFocusCache
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.topic.topic.controller.BaseFocusBtnHandler
import com.tencent.news.utils.text.StringUtil

class QuestionFocusController(context: Context?, item: Item?, btn: InviteQuestionFocusBtn?, @JvmField var followed: Boolean = true) : BaseFocusBtnHandler<Item>(context, item, btn) {
    @JvmField
    var focusBtn: InviteQuestionFocusBtn? = btn

    val Item?.hasValidId: Boolean
        get() = !this?.id.isNullOrEmpty()

    /**
     * The two labels show the count before and after the toggle. With followNum 10, a user follow
     * gives 10 and then 11, a user unfollow gives 10 and then 9, and a non-user follow gives 9 and
     * 10. Counts passed to formatLongCount are raised to at least 1.
     */
    override fun applyFocusState(focused: Boolean, fromUser: Boolean) {
        val bigFaceNum: String
        val smallFaceNum: String

        // With followed false, both labels are fixed strings and followNum is left unchanged.
        if (!followed) {
            bigFaceNum = "\u5173\u6ce8\u95ee\u9898"
            smallFaceNum = "\u5df2\u5173\u6ce8"
        } else {
            if (focused) {
                if (fromUser) {
                    bigFaceNum =
                        "\u60F3\u770B ${StringUtil.formatCountWithSuffix(dataProvider?.followNum ?: 0, false, "")}"
                    dataProvider?.apply {
                        // Only a user toggle changes followNum, so a state refresh that is not
                        // from the user never shifts the count.
                        followNum = this.followNum + 1
                    }
                    smallFaceNum =
                        "${StringUtil.formatLongCount((dataProvider?.followNum ?: 0).toLong().coerceAtLeast(1L))} \u60F3\u770B"
                } else {
                    bigFaceNum =
                        "\u60F3\u770B ${StringUtil.formatCountWithSuffix((dataProvider?.followNum ?: 0) - 1, false, "")}"
                    smallFaceNum =
                        "${StringUtil.formatLongCount((dataProvider?.followNum ?: 0).toLong().coerceAtLeast(1L))} \u60F3\u770B"
                }
            } else {
                if (fromUser) {
                    smallFaceNum = "${StringUtil.formatCountWithSuffix(
                        dataProvider?.followNum ?: 0,
                        false,
                        ""
                    )} \u60F3\u770B"
                    dataProvider?.apply {
                        followNum = this.followNum - 1
                    }
                    bigFaceNum =
                        "\u60F3\u770B ${StringUtil.formatLongCount((dataProvider?.followNum ?: 0).toLong().coerceAtLeast(1L))}"
                } else {
                    bigFaceNum =
                        "\u60F3\u770B ${StringUtil.formatCountWithSuffix(dataProvider?.followNum ?: 0, false, "")}"
                    smallFaceNum =
                        "${StringUtil.formatLongCount((dataProvider?.followNum ?: 0).toLong().plus(1).coerceAtLeast(1L))} \u60F3\u770B"
                }
            }
        }
        focusBtn?.refreshState(focused, fromUser, bigFaceNum, smallFaceNum)
    }

    override fun getFocusType(): String {
        return "question"
    }

    override fun getLoginPolicyFlag(): Boolean {
        return false
    }

    override fun shouldShowFocusTip(): Boolean {
        return true
    }

    override fun getTriggerFrom(): String {
        return "focus_qa"
    }

    override fun checkFocusData(data: Item?): Boolean {
        // The data counts as valid only when its id is non-null and non-empty.
        return (data as Item).hasValidId
    }

    override fun applyUnfocus(data: Item?) {
        (data as Item).unfollowQuestion()
    }

    override fun bindFocusData(data: Item?) {
        (data as Item).followQuestion()
    }

    override fun isFocused(): Boolean {
        // Without a data provider, this reports not followed.
        return dataProvider?.let { QuestionFocusCache.instance.isFollowed(it.id) } ?: false
    }

    fun Item?.followQuestion() {
        if (this == null) {
            return
        }
        // The saved count is one above the item's followNum. After saving, the push guide dialog
        // API is asked to try showing its dialog for the "question_focus" scene on hostView.
        QuestionFocusCache.instance.saveFollowNum(this, "${this.followNum + 1}")
        Services.callMayNull(PushGuideDialogApi::class.java) {
            it.tryShowFocusPushGuideDialog(null, "question_focus", hostView, null)
        }
    }

    fun Item?.unfollowQuestion() {
        this?.apply {
            // A null item does nothing. Otherwise the cache gets a count one below followNum.
            QuestionFocusCache.instance.updateFollowNum(this, "${this.followNum - 1}")
        }
    }

    /**
     * This block is placed last so that focusBtn is already assigned when onActionClick runs.
     */
    init {
        onActionClick()
    }

}
