/*
 * A question-list screen that inflates its layout and asks the router to place the page for its
 * path into the layout's container, forwarding the launch intent's extras. onCreate, touch
 * dispatch and configuration changes first ask PatchRedirectCenter for a redirector under their
 * own index; if one exists, the call is handed over and the normal body is skipped. Touch and
 * configuration events are reported to EventCollector around the default handling.
 */
package com.tencent.news.qa.questionlist.view

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.basebiz.BaseBizActivity
import com.tencent.news.qa.questionlist.QuestionListResIdsB
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResIds
import com.tencent.news.utils.immersive.ImmersiveChecker
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 问答问题列表页，页面内容通过路由加载到容器中
 */
@LandingPage(candidateType = 1,alias = ["90091"], path = ["/hot/qa/question/list"])
class QuestionListActivity : BaseBizActivity() {

  init {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12817, 1.toShort())
    redirector?.redirect(1.toShort(), this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12817, 2.toShort())
    if (redirector != null) {
      redirector.redirect(2.toShort(), this, savedInstanceState)
      return
    }
    super.onCreate(savedInstanceState)
    setContentView(QuestionListResIdsB.qa_question_list_activity)
    // This runs after setContentView so that the qa_container view already exists; the page also
    // gets the caller's extras, with sliding-delay binding turned off.
    RouterFacade.requestFromString(this@QuestionListActivity, "/hot/qa/question/list")
      .setContainer(ResIds.qa_container, "qa_container")
      .withExtras(this@QuestionListActivity.intent.extras)
      .withParam("page_sliding_delay_bind", false)
      .goForFragmentReturn(true)
  }

  override fun disableReplace(): Boolean {
    // This returns true whenever ImmersiveChecker allows immersive mode for this activity.
    return ImmersiveChecker.isImmersiveAllowed(this)
  }

  override fun dispatchTouchEvent(motion: MotionEvent): Boolean {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12817, 4.toShort())
    if (redirector != null) {
      return redirector.redirect(4.toShort(), this, motion) as Boolean
    }
    // The touch is reported twice: first before dispatch, with result false and the last flag
    // true, then after dispatch with the real result.
    EventCollector.getInstance().onActivityDispatchTouchEvent(this, motion, false,
      true)
    val result = super.dispatchTouchEvent(motion)
    EventCollector.getInstance().onActivityDispatchTouchEvent(this, motion, result, false)
    return result
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(12817, 3.toShort())
    if (redirector != null) {
      redirector.redirect(3.toShort(), this, newConfig)
      return
    }
    super.onConfigurationChanged(newConfig)
    EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig)
  }
}
