/*
 * A tap target that asks the page to refocus its card, and that shows or hides itself as the page
 * leaves or enters read mode. The constructor inflates the layout, sets the height and wires the
 * click. Visibility changes arrive later: regStateObserver collects viewModel.effectFlow while the
 * view tree's lifecycle is at least STARTED, and hands each value to
 * ContinueReadVisibilityCollector.
 */
package com.tencent.news.qa.view.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tencent.news.extension.dimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.base.model.BaseState
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.model.ReadModeEvent
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class QaListContinueReadView : QaMavericksView {
    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView(QaDimenIds.continueReadLayout, this, true)
        SkinHelper.setViewBackgroundRes(this, ResIdsPrimary.transparent)

        // The height is applied at once only when a layout pass has already finished and none is
        // pending; otherwise it waits for the next layout.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            ViewUtils.setHeightValueLp(this, dimenPixels(ResourceIds.backgroundIcon))
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    // The listener removes itself first, so the height is set only on the first
                    // layout change and not on later ones.
                    v.removeOnLayoutChangeListener(this)
                    ViewUtils.setHeightValueLp(this@QaListContinueReadView, dimenPixels(ResourceIds.backgroundIcon))
                }
            })
        }

        // The click sits between the collector's before and after calls, so the report wraps the
        // focus request sent to viewModel.
        setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            viewModel.dispatch(QaPageEvent.CardRequestFocus(pageViewModel))
            EventCollector.getInstance().onViewClicked(it)
        }
    }

    // 退出阅读模式时按需显示，进入阅读模式时隐藏
    private class ContinueReadVisibilityCollector(private val view: QaListContinueReadView?): FlowCollector<BaseState> {
        override suspend fun emit(value: BaseState) {
            when (value) {
                is ReadModeEvent.ExitReadMode -> {
                    // Shows the view only when the exit event asks for the tip and the view is not
                    // already visible; with a null view the comparison is false and nothing
                    // happens.
                    if (value.showContinueReadTip && view?.isVisible == false) {
                        view.visibility = View.VISIBLE
                    }
                }
                is ReadModeEvent.EnterReadMode -> {
                    if (view?.isGone == false) {
                        view.visibility = View.GONE
                    }
                }
            }
        }

    }

    override fun regStateObserver() {
        findViewTreeLifecycleOwner()?.let { owner ->
            val flow = viewModel.effectFlow
            owner.lifecycleScope.launch {
                // repeatOnLifecycle cancels the collection when the owner drops below STARTED and
                // restarts it on the next start; if no lifecycle owner is found, nothing is
                // collected.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED){
                    flow.collect(ContinueReadVisibilityCollector(this@QaListContinueReadView))
                }
            }
        }
    }
}
