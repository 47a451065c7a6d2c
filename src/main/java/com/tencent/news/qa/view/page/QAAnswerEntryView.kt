/*
 * Shows an answer entry built from an inflated layout with a Lottie animation and a clickable
 * area. Tapping that area sends a QaIntent.Answer to the shared page view model. Once
 * regStateObserver runs, two things are wired up. The view model's effect flow plays the animation
 * and widens the click area when a refresh arrives. The page state's showAnswerEntry flag shows or
 * hides the whole view.
 */
package com.tencent.news.qa.view.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.inflateView
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qa.QaColorIds
import com.tencent.news.qa.R
import com.tencent.news.qa.model.QaAction
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qa.view.cell.QaMavericksView
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utils.view.ViewUtils
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class QAAnswerEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : QaMavericksView(context, attrs) {

    /**
     * Both children are looked up lazily, so they resolve only after the layout inflation in init
     * has added them.
     */
    private val lottie by lazy { findChildView<LottieAnimationView>(QaColorIds.colorSlot67, this) }
    private val clickArea by lazy { findChildView<View>(QaColorIds.colorSlot42, this) }

    init {
        inflateView(R.layout.layout_qa_answer_entry, this, true)
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        lottie.setScale(0.5f)
        lottie.setAnimationFromUrl("https://cdn.example/animations/answer_entry.lottie")
        // The exposure report sets is_answerer to "1" when GuestInfoUtils.canAnswer() is true,
        // otherwise "0".
        reportExposureFull("em_answer", false, true) {
            val isAnswerer = if (GuestInfoUtils.canAnswer()) "1" else "0"
            it.putParam("is_answerer", isAnswerer)
        }
        // A throttled listener keeps rapid repeated taps from each dispatching an Answer intent.
        clickArea.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener() {
            override fun onThrottledClick(view: View) {
                pageViewModel.dispatch(QaIntent.Answer(view, true))
            }
        })
    }

    override fun regStateObserver() {
        // With no lifecycle owner in the view tree, effect collection is skipped, but the state
        // observer below is still registered.
        findViewTreeLifecycleOwner()?.let { owner ->
            val flow = pageViewModel.effectFlow

            owner.lifecycleScope.launch {
                // Collection restarts whenever the owner reaches STARTED and is cancelled below
                // it, so effects emitted while stopped are not handled here.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect {
                        // Play the entry animation once on refresh, unless it is running or already finished
                        if (it is QaAction.RefreshAction
                            && !lottie.isAnimating
                            && lottie.progress != 1f
                        ) {
                            lottie.playAnimation()
                            // The click area is widened to the D80 dimension only when the
                            // animation actually starts.
                            ViewUtils.setWidthFromDimen(clickArea, com.tencent.news.res.R.dimen.D80)
                        }
                    }
                }
            }
        }

        // uniqueOnly() limits visibility updates to actual changes of showAnswerEntry.
        pageViewModel.onEach(QaPageState::showAnswerEntry, uniqueOnly()) { items ->
            ViewUtils.setVisibleOrGone(this, items)
        }
    }
}
