/*
 * Rolling search-word bar that cycles keywords through its adapter, shows a fixed or default text
 * when rolling stops, and opens search for the word on screen. The item-show listener records each
 * shown DoubleSearchWord, which the click handler later turns into a search scheme. Attaching to
 * the window subscribes to bar-skin events, which recolor the text, and to FlagTextEvent, which
 * restarts rolling. Detaching drops both subscriptions. doPause and doResume pair the view's pause
 * state with RollingSearchWordHolder, and startRollingNext records the ignore-interval flag that
 * later restarts reuse.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.tencent.news.barskin.BarSkinColorHelper
import com.tencent.news.barskin.BarSkinManager
import com.tencent.news.barskin.model.BarSkinEvent
import com.tencent.news.cubetask.CubeTaskService
import com.tencent.news.event.FlagTextEvent
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.rx.RxBus
import com.tencent.news.search.buildSearchScheme
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.search.guide.DoubleSearchWord
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.RollingSearchWordHolder
import com.tencent.news.utilshelper.SearchLogUtil
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.widget.nb.adapter.KeywordRollingAdapter
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import rx.Subscription
import rx.functions.Action1

private const val TAG = "SearchWordView"

open class SearchWordMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextMarqueeView2(context, attrs, defStyle) {

    private val skinReceiver = SubscriptionHelper()

    private var requestRollingObserver: Subscription? = null

    var enableHolidaySkin = false

    var channelId: String = ""

    /**
     * 当前所显示的搜索词
     */
    private var currentSearchWord: DoubleSearchWord? = null

    private var textColorInt = Color.WHITE
    private var textColorNightInt = Color.WHITE
    private var defaultTextColorRes = AttrRes2.attrGroup4Sub9
    private var fixWord: String = ""

    /**
     * Colors are chosen in priority order: holiday bar-skin colors when enabled and set, then the
     * holder's start and end index values when neither is -1, then the given pair. The chosen pair
     * is applied to all four text views.
     */
    private fun setTextColorInt(@ColorInt textColor: Int, @ColorInt textColorNight: Int) {
        if (enableHolidaySkin && BarSkinManager.isSkinEnabled() && BarSkinColorHelper.isSkinColorSet("top_tl_search_txt_color")) {
            textColorInt = BarSkinColorHelper.getNormalColor("top_tl_search_txt_color", defaultTextColorRes)
            textColorNightInt = BarSkinColorHelper.getNightColor("top_tl_search_txt_color", defaultTextColorRes)
        } else if (RollingSearchWordHolder.getStartIndex() != -1 && RollingSearchWordHolder.getEndIndex() != -1) {
            textColorInt = RollingSearchWordHolder.getStartIndex()
            textColorNightInt = RollingSearchWordHolder.getEndIndex()
        } else {
            textColorInt = textColor
            textColorNightInt = textColorNight
        }
        SkinHelper.setTextColors(mCurrTextView, textColorInt, textColorNightInt)
        SkinHelper.setTextColors(mNextTextView, textColorInt, textColorNightInt)
        SkinHelper.setTextColors(mCurrLeftTextView, textColorInt, textColorNightInt)
        SkinHelper.setTextColors(mNextLeftTextView, textColorInt, textColorNightInt)
    }

    override fun getLayoutResId(): Int = NewsListResourceIds.resId048

    override fun init() {
        super.init()
        // Items that are not DoubleSearchWord are ignored, so currentSearchWord keeps the last
        // word of that type that was shown.
        setOnItemShowListener { _, _ ->
            val item = mAdapter.getCurrentItem()
            if (item !is DoubleSearchWord) {
                return@setOnItemShowListener
            }
            currentSearchWord = item
            RollingSearchWordHolder.updateWord(item)
        }
        this.setDefaultText("搜索你感兴趣的内容")
        // With Int.MAX_VALUE as the cap, onAllLoopEnd is reached only once setFixWord moves the
        // loop count to the maximum.
        setMaxLoopCount(Int.MAX_VALUE)
        setMarqueeViewClickEvent()
    }

    override fun initLeftText() {
        mCurrLeftTextView = findViewById(ListResourceIds.resId2131306298)
        mNextLeftTextView = findViewById(ListResourceIds.resId2131306299)
    }

    /**
     * Stops rolling for good: playback is paused, the incoming view is hidden, fixed or default
     * text is shown, and adapter looping is turned off.
     */
    override fun onAllLoopEnd() {
        pause()
        setNextViewVisibility(View.GONE)
        showDefaultText()
        mAdapter.setLoop(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Theme colors are re-read from defaultTextColorRes, so a resource set through
        // setTextColor survives skin changes.
        skinReceiver.subscribe(BarSkinEvent::class.java) { _ ->
            setTextColorInt(SkinHelper.getThemeColorInt(defaultTextColorRes),
                    SkinHelper.getColorFromId(defaultTextColorRes))
        }
        // Any flag-text event restarts rolling without delay, though it still rolls right away
        // only if the interval rule allows it.
        requestRollingObserver = RxBus.getDefault().toObservable(FlagTextEvent::class.java).subscribe {
            SearchLogUtil.logError(TAG, it.text)
            tryStartRolling(false)
        }
    }

    fun doPause() {
        SearchLogUtil.logWarning(TAG, "SearchWordMarqueeView doPause")
        pause()
        RollingSearchWordHolder.pauseRolling()
    }

    fun doResume() {
        SearchLogUtil.logWarning(TAG, "SearchWordMarqueeView doResume")
        RollingSearchWordHolder.resumeRolling()
        tryStartRolling(true)
    }

    /**
     * Example: on resume needDelay is true, so rolling is never immediate. On a flag event it is
     * immediate when the ignore flag is set or the adapter's display interval has passed.
     */
    private fun tryStartRolling(needDelay: Boolean) {
        val toRollImmediate = isRollingImmediately(needDelay)

        startRollingNext(toRollImmediate, mIsIgnoreMinInterval)
    }

    private fun isRollingImmediately(needDelay: Boolean): Boolean {
        // Adapters other than KeywordRollingAdapter always yield a delayed start.
        val keywordAdapter = (mAdapter as? KeywordRollingAdapter) ?: return false
        return !needDelay && (mIsIgnoreMinInterval || keywordAdapter.isDisplayIntervalReached())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        skinReceiver.clearSubscription()
        // A re-attach creates a new subscription and overwrites this field, so each attach must be
        // matched by this call.
        requestRollingObserver?.unsubscribe()
    }

    fun refreshTextSize(textSize: Float) {
        mCurrTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        mNextTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        mCurrLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        mNextLeftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    fun setFixWord(word: String?) {
        // Moving the loop count to the maximum marks looping as finished. The rest mirrors
        // onAllLoopEnd, so the fixed word stays on screen instead of rolling words.
        this.mLoopCount = this.mMaxLoopCount
        // Null clears the fixed word, and showDefaultText then falls back to mDefaultText.
        this.fixWord = word ?: ""
        pause()
        mAdapter.setLoop(false)
        setNextViewVisibility(View.GONE)
        showDefaultText()
    }

    private fun setMarqueeViewClickEvent() {
        setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            // With no word recorded yet, an empty DoubleSearchWord still lets the search scheme be
            // built.
            var tempSearchWord = currentSearchWord
            if (tempSearchWord == null) {
                SearchLogUtil.logInfo(TAG, "currentSearchWord 为 null")
                tempSearchWord = DoubleSearchWord()
            }
            // The default cube task service is stopped, if one is registered, before the search
            // page is routed to.
            Services.get(CubeTaskService::class.java, "_default_impl_", null)?.stop()
            val builder = RouterFacade.requestFromString(context, buildSearchScheme("",
                    tempSearchWord.firstWordQueryFrom,
                    tempSearchWord.firstWord,
                    tempSearchWord.secondWord,
                    tempSearchWord.traceId,
                    "",
                    "header",
                    "",
                    "alpha",
                    "",
                    channelId
            ))
            builder.start()
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * Android keeps a single click listener, so this replaces the default search-opening handler.
     * The action may receive null when no word has been shown.
     */
    fun setMarqueeViewClickEvent(action: Action1<DoubleSearchWord>?) {
        setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            action?.call(currentSearchWord)
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    /**
     * The resource is kept so skin events can recompute colors from it later.
     */
    override fun setTextColor(@ColorRes textColor: Int) {
        defaultTextColorRes = textColor
        setTextColorInt(SkinHelper.getThemeColorInt(textColor), SkinHelper.getColorFromId(textColor))
    }

    override fun showDefaultText() {
        // Example: with fixWord "" the default text is shown; with fixWord "abc", "abc" is shown.
        mCurrTextView.text = StringUtil.firstNotEmpty(fixWord, mDefaultText)
        mCurrLeftTextView.text = ""
    }

    /**
     * 初始化搜索词，从第一个开始显示
     */
    override fun initialSearchWordTask() {
        showDefaultText()
        // The ignore flag is set first, so the start below skips the minimum interval. It stays
        // set for later tryStartRolling calls until startRollingNext is called with false.
        mIsIgnoreMinInterval = true
        mAdapter.setCurrentIndex(-1)
        // The stack trace is logged only in debug builds, to show who requested the reset.
        if (AppUtil.isDebugMode()) {
            SearchLogUtil.logWarning(TAG, "initialSearchWordTask， position = -1: 调用栈" + Log.getStackTraceString(Throwable()))
        } else {
            SearchLogUtil.logWarning(TAG, "initialSearchWordTask， position = -1")
        }

        startRollingNext(true, mIsIgnoreMinInterval)
    }

    override fun startRollingNext(isImmediately: Boolean, invokeInSearchPage: Boolean) {
        // Stored so that isRollingImmediately and tryStartRolling reuse the caller's choice on
        // later restarts.
        mIsIgnoreMinInterval = invokeInSearchPage
        super.startRollingNext(isImmediately, invokeInSearchPage)
    }
}
