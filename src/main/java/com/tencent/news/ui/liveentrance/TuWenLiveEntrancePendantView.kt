/*
 * Adapts the shared live-entrance pendant for the image-text context. Before showing, it tells the
 * list pendant controller service that the context is ready, and it reports its own source value.
 * While the view is attached to a window, it listens for LiveEntranceEvent and collapses the title
 * with an animation. Detaching stops the animation and drops the subscription.
 */
package com.tencent.news.ui.liveentrance

import android.content.Context
import android.util.AttributeSet
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.usergrowth.api.interfaces.ListPendantController
import com.tencent.news.utilshelper.SubscriptionHelper

class TuWenLiveEntrancePendantView : BaseLiveEntrancePendantView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Holds the event subscription, which is registered on attach and cleared on detach so the
     * listener does not outlive the attachment.
     */
    private var tingtingExpandSub: SubscriptionHelper = SubscriptionHelper()

    override fun beforeShowAction() {
        Services.call(ListPendantController::class.java).onContextReady(context)
    }

    override fun getSource(): String {
        return "40039"
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tingtingExpandSub.subscribe(LiveEntranceEvent::class.java) {
            hideTitleWithAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running title animation once the view has left the window.
        cancelAnimation()
        tingtingExpandSub.clearSubscription()
    }
}
