/*
 * A card container that links nested scrolling across a header, a scrollable content view, a web
 * detail page and an extra view, then reacts to the answer cell's view model. On the first attach
 * to a window it builds the scroll dispatch chain and registers state and effect observers. Later
 * attaches do nothing. The child views are looked up lazily, so they must already be children of
 * this container when the first attach happens.
 */
package com.tencent.news.qa.view.cell

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.ViewExtensions
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.model.ReadModeEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.utils.viewModelKey
import com.tencent.news.qa.view.cell.extra.CardExtraView
import com.tencent.news.qa.view.cell.header.CardHeaderView
import com.tencent.news.qa.view.cell.webdetail.QADetailPage
import com.tencent.news.qa.viewmodel.QaDetailCellViewModel
import com.tencent.news.qa.viewmodel.QaDetailPageViewModel
import com.tencent.news.qndetail.scroll.BubblingScrollDispatcher
import com.tencent.news.qndetail.scroll.ComponentContainer
import com.tencent.news.qndetail.scroll.ForwardScrollDispatcher
import com.tencent.news.qndetail.scroll.ScrollConsumerList
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import kotlinx.coroutines.launch

class QaCC @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ComponentContainer(context, attrs, defStyleAttr), MavericksPlainView {

    // region View

    private val headerView: CardHeaderView by lazy { findChildView<CardHeaderView>(QaColorIds.colorSlot08, this) }

    /**
     * Like the other child lookups, this runs on first access, which is inside bindConsumer during
     * the first attach.
     */
    private val scrollContentView: QaNestedHeaderScrollView by lazy {
        findChildView<QaNestedHeaderScrollView>(QaColorIds.colorSlot17, this)
    }

    private val cardDetailView: QADetailPage by lazy { findChildView<QADetailPage>(QaColorIds.colorSlot68, this) }

    private val cardExtraView: CardExtraView by lazy { findChildView<CardExtraView>(QaColorIds.colorSlot61, this) }

    // endregion

    // region 焦点卡片（回答）的ViewModel

    val viewModel: QaDetailCellViewModel by plainViewModel(keyFactory = viewModelKey())

    // endregion

    // region 页面（问答）的ViewModel

    val pageViewModel: QaDetailPageViewModel by plainViewModel()

    // endregion

    override fun render() {
    }

    // 多次 attach 时避免重复设置
    private var firstAttach = false
    /**
     * The firstAttach flag makes binding and observer registration run once per instance. Without
     * it, each reattach would register the consumers and collectors again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!firstAttach) {
            firstAttach = true
            bindConsumer()
            regStateObserver()
        }
    }

    // region 绑定内嵌
    private fun bindConsumer() {
        // 设置框架
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup14)
        scrollDelegate.setCollapsedAnimated(true) { false }
        // Scroll events reaching this container are forwarded to scrollRegistry. The registry is
        // filled just below.
        scrollDispatcher = ForwardScrollDispatcher(scrollRegistry)
        ScrollConsumerList().apply popupConsumer@{
            val popupDispatcher = BubblingScrollDispatcher(this@popupConsumer)
            // The extra, web detail and card consumers share one list. That list is wrapped in a
            // single bubbling dispatcher.
            this@popupConsumer.add(CardExtraHangingConsumer(headerView, scrollContentView, cardExtraView))
                .add(WebDetailScrollConsumer(cardDetailView))
                .add(QaCardScrollConsumer(cardExtraView, scrollContentView))
            // The bubbling dispatcher is added to the registry ahead of the header consumer.
            scrollRegistry.add(popupDispatcher)
                .add(
                    CardHeaderScrollConsumer(
                        headerView = headerView,
                        page = cardDetailView,
                        extraView = cardExtraView,
                    )
                )
        }

        // Scrolling is enabled only after every consumer and dispatcher is registered.
        scrollDelegate.setScrollEnabled(true)
    }
    // endregion 绑定内嵌

    // region 观察
    private fun regStateObserver() {
        // With uniqueOnly, this runs only when the answer differs from the last value seen, so a
        // repeat of the same answer keeps the scroll position.
        viewModel.onEach(QaCellState::answer, mode = uniqueOnly()) {
            //内容变化了直接滚到顶
            ViewExtensions.scrollToTop(this@QaCC)
        }
        viewModel.onEach(
            QaCellState::disableCardInnerScroll,
            QaCellState::enableInnerScrollByAnswerType,
            mode = uniqueOnly()
        ) { disableCardInnerScroll, enableInnerScrollByAnswerType ->
            if (!enableInnerScrollByAnswerType) {
                // When the answer type does not allow inner scroll, interception is switched off
                // whatever disableCardInnerScroll holds, and no action bar animation is emitted.
                // For example, (true, false) gives true and nothing is emitted.
                disableInterception = true
            } else {
                // For (false, true), this emits PlayActionBarAnim(false) and then sets
                // disableInterception to false.
                viewModel.emitIntent(QaPageEvent.PlayActionBarAnim(disableCardInnerScroll))
                disableInterception = disableCardInnerScroll
            }
        }
        // If no lifecycle owner is found at the first attach, effects are not collected, and the
        // firstAttach guard keeps this from running again.
        findViewTreeLifecycleOwner()?.let { owner ->
            val intentFlow = viewModel.effectFlow
            owner.lifecycleScope.launch {
                // Collection is cancelled when the owner drops below STARTED and restarts when it
                // returns.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    intentFlow.collect { intent ->
                        (intent as? ReadModeEvent.InnerScroll)?.also {
                            // Only InnerScroll effects act here. Each one scrolls this container
                            // vertically by its scrollY delta.
                            this@QaCC.scrollBy(0, it.scrollY)
                        }
                    }
                }
            }
        }
    }
    // endregion 观察

}
