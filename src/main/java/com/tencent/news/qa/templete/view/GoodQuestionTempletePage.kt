/*
 * Hosts an answer template screen in a sliding panel, with state kept in a Mavericks view model.
 * Intent extras are rewrapped as Mavericks arguments before the base onCreate runs. Each new pair
 * of images and ratio from the state is then passed to the page controller. Touch and
 * configuration events are also reported to the EventCollector.
 */
package com.tencent.news.qa.templete.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.viewModel
import com.tencent.news.qa.templete.model.AnswerTempleteState
import com.tencent.news.qa.templete.viewmodel.QaAnswerTempleteViewModel
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.ui.slidingpanel.BaseSlidingPanelActivity
import com.tencent.qqlive.module.videoreport.collect.EventCollector

@LandingPage(path = ["/hot/qa/good/templete"])
class GoodQuestionTempletePage: BaseSlidingPanelActivity(), MavericksView {
    val viewModel: QaAnswerTempleteViewModel by viewModel()

    val controller: TempleteFloatController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are rewritten in Mavericks argument form before super.onCreate, so the lazy
        // viewModel() delegate can find them when it first builds the state.
        intent.extras?.let { extras ->
            extras.asMavericksArgs().let {
                intent.putExtras(it)
            }
        }

        super.onCreate(savedInstanceState)

        // uniqueOnly() skips pairs of images and ratio that are equal to the last ones delivered.
        viewModel.onEach(
            AnswerTempleteState::images,
            AnswerTempleteState::ratio,
            uniqueOnly()
        ) {
            images, ratio ->
            with(floatPageController) {
                // floatPageController is checked at runtime because only a TempleteFloatController
                // has bindPagerItems.
                if (this is TempleteFloatController) {
                    bindPagerItems(images, ratio)
                }
            }
        }
    }

    /**
     * A new controller is built on each call, sharing this page's viewModel.
     */
    override fun getPageController(): TempleteFloatController {
        return TempleteFloatController(this, viewModel)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The collector is told of the event before dispatch with false, then after dispatch with
        // the real handled result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true)
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, dispatchTouchEvent, false)
        return dispatchTouchEvent
    }

    /**
     * Left empty because the state reaches the UI only through the onEach subscription above.
     */
    override fun invalidate() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
