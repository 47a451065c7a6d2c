/*
 * Shows a tappable login prompt. A tap starts a login, and a successful login hides the prompt and
 * reports a status change to the AttentionPresenter passed to setUp. If setUp has not been called
 * yet, a tap still starts the login but no presenter is told.
 */
package com.tencent.news.topic.recommend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.mainpage.tab.recommend.RecommendLayoutIds
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.topic.recommend.ui.fragment.attention.AttentionPresenter
import rx.Subscriber

class LoginGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private var presenter: AttentionPresenter? = null

    init {
        inflate(context, RecommendLayoutIds.LOGIN_GUIDE_LAYOUT, this)
        setOnClickListener {
            LoginHelper.loginWithType(24, object : AbsLoginSubscriber() {
                override fun onLoginSuccess(source: String) {
                    // Runs only in the success callback, so a failed or cancelled login leaves the
                    // prompt visible.
                    visibility = GONE
                    presenter?.onStatusChanged(4, true)
                }
            } as Subscriber<LoginEvent>)
        }

        // Runs once per construction in init, not each time the view becomes visible.
        reportExposure("em_login")
    }

    fun setUp(presenter: AttentionPresenter) {
        this.presenter = presenter
    }
}
