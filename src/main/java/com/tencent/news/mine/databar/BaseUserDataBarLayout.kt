/*
 * Builds a row of user statistics (follows, fans, praise, plus optional medal and recommendation
 * counts) from a layout that each subclass supplies. The constructor inflates that layout and then
 * runs the subclass hook. Each item view is looked up lazily on first access. initCount formats
 * each count, fills its item and sums the text lengths into textLen. The click setters wrap the
 * caller's listener between the event collector's before and after hooks and report a fixed key
 * together with the page name stored by initPageName.
 */
package com.tencent.news.mine.databar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.utils.UserCardViewInitializer
import com.tencent.news.ui.my.utils.UserDataClickReporter
import com.tencent.news.user.UserIdRes
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

abstract class BaseUserDataBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), UserCardViewInitializer {
    private lateinit var containerView: View

    /**
     * Focus, fans and praise are returned as non-null, so every subclass layout must contain those
     * ids; diffused and medal may be absent and come back null.
     */
    private val focusViewDelegate = lazy { containerView.findViewById<MineDataBarItemView>(UserIdRes.dataBarFocus) }
    private val fansViewDelegate = lazy { containerView.findViewById<MineDataBarItemView>(UserIdRes.dataBarFans) }
    private val praiseViewDelegate = lazy { containerView.findViewById<MineDataBarItemView>(UserIdRes.dataBarPraise) }
    private val diffusedViewDelegate = lazy { containerView.findViewById<MineDataBarItemView>(UserIdRes.dataBarDiffused) }
    private val medalViewDelegate = lazy { containerView.findViewById<MineDataBarItemView>(UserIdRes.dataBarMedal) }

    private var pageName: UserDataClickReporter.PageName? = null

    /**
     * Total character count of the formatted numbers from the latest initCount call, e.g. "12" and
     * "5" add 3 before the remaining items.
     */
    var textLen = 0

    /**
     * Runs inside the base constructor, before subclass property initializers, so getLayoutId and
     * afterInitView must not rely on subclass fields.
     */
    init {
        initView()
        afterInitView()
    }

    abstract fun getLayoutId(): Int

    open fun afterInitView() = Unit

    fun getFocusView(): MineDataBarItemView = focusViewDelegate.value
    fun getFansView(): MineDataBarItemView = fansViewDelegate.value
    fun getPraiseView(): MineDataBarItemView = praiseViewDelegate.value
    fun getDiffusedView(): MineDataBarItemView? = diffusedViewDelegate.value
    fun getMedalView(): MineDataBarItemView? = medalViewDelegate.value

    private fun initView() {
        // Attaching to this makes the returned view this layout itself, so the lazy lookups search
        // the inflated children.
        containerView = LayoutInflater.from(context).inflate(getLayoutId(), this, true)
    }

    private fun makeTextStrAndCalLen(strNum: String): String {
        val result = StringUtil.formatWithUnitOrZero(strNum)
        textLen += result.length
        return result
    }

    override fun initCount(info: GuestInfo?) {
        if (info == null) {
            return
        }
        val focusNum = info.followCount

        // For the signed-in user the locally cached follow total replaces the server's
        // followCount.
        val curFocusNum = if (GuestInfoUtils.isCurrentUser(info)) {
            MyFocusCache.getInstance().getCacheData().allFocusCount
        } else {
            focusNum
        }

        // Reset so that lengths from an earlier call are not counted again.
        textLen = 0

        getFocusView().setData(makeTextStrAndCalLen(curFocusNum.toString()), "关注")
        getFansView().setData(makeTextStrAndCalLen(info.subCount.toString()), "粉丝")
        // With ?. the argument is not evaluated when the view is null, so a missing medal or
        // diffused item adds nothing to textLen.
        getMedalView()?.setData(makeTextStrAndCalLen(info.medalCount.toString()), "勋章")
        getDiffusedView()?.setData(makeTextStrAndCalLen(info.tuiNum), "获推")
        getPraiseView().setData(makeTextStrAndCalLen(info.upCount.toString()), "获赞")
    }

    override fun initFocusClickListener(listener: View.OnClickListener?) {
        // pageName is read when the click happens, so initPageName may be called after this; until
        // it is, the report gets null.
        ViewUtils.setClickListenerSafe(getFocusView(), View.OnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            listener?.onClick(it)
            UserDataClickReporter.report("concern", pageName)
            EventCollector.getInstance().onViewClicked(it)
        })
    }

    override fun initFansClickListener(listener: View.OnClickListener?) {
        ViewUtils.setClickListenerSafe(getFansView(), View.OnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            listener?.onClick(it)
            UserDataClickReporter.report("fans", pageName)
            EventCollector.getInstance().onViewClicked(it)
        })
    }

    override fun initPublishClickListener(listener: View.OnClickListener?) {
    }

    override fun initZanClickListener(listener: View.OnClickListener?) {
        ViewUtils.setClickListenerSafe(getPraiseView(), View.OnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            listener?.onClick(it)
            UserDataClickReporter.report("praise", pageName)
            EventCollector.getInstance().onViewClicked(it)
        })
    }

    override fun initMedalClickListener(listener: View.OnClickListener?) {
        ViewUtils.setClickListenerSafe(getMedalView(), View.OnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            listener?.onClick(it)
            UserDataClickReporter.report("medal", pageName)
            EventCollector.getInstance().onViewClicked(it)
        })
    }

    override fun initPageName(pageName: UserDataClickReporter.PageName) {
        this.pageName = pageName
    }
}
