/*
 * Inflates a Q&A card layout and turns page effects and answer changes into events on its own view
 * model. A share request from the top of the page becomes an answer share marked as coming from
 * the title bar, and a new answer resets the card.
 */
package com.tencent.news.qa.view.cell

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tencent.news.extension.inflateView
import com.tencent.news.qa.QaDimenIds
import com.tencent.news.qa.api.QaApiMarker
import com.tencent.news.qa.model.QaAction
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState
import com.tencent.news.skin.SkinHelper
import kotlinx.coroutines.launch

class QaDetailCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : QaMavericksView(context, attrs, defStyleAttr), QaApiMarker {

    init {
        inflateView(QaDimenIds.dimenSlot14, this, true)
        SkinHelper.applySkinAttrs(this, attrs)
        // Only the container is excluded from accessibility; its children stay reachable.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun regStateObserver() {
        // Without a lifecycle owner the effect collection is skipped, but the answer observer
        // below is still registered.
        findViewTreeLifecycleOwner()?.apply {
            val stateFlow = pageViewModel.effectFlow
            lifecycleScope.launch {
                // Collection is cancelled below STARTED and relaunched each time the owner starts
                // again.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    stateFlow.collect {
                        when (it) {
                            is QaAction.ShareAnswerFromTop -> viewModel.dispatch(QaPageEvent.ShareAnswer(pageViewModel, it.view, shareFromTitleBar = true))
                            else -> {}
                        }
                    }
                }
            }
        }
        // Reset the card state whenever the answer item changes
        viewModel.onEach(QaCellState::answer, uniqueOnly()) {
            viewModel.dispatch(QaPageEvent.ResetCardState(pageViewModel, context))
        }
    }
}
