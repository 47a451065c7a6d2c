/*
 * Forwards host lifecycle calls and show requests to a SubPageManager, which holds the stack of
 * sub-page panels, and uses a SubPageFactory to build pages from bundle extras. At construction it
 * registers the manager as the Hideable service and listens on RxBus2 for CardVideoStatusEvent, so
 * a DismissInScreen status detaches the factory's chat session. release clears the manager's
 * subscriptions, the chat session and this class's own bus subscription, so no events arrive after
 * it.
 */
package com.tencent.news.kkvideo.shortvideov2.subpage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.rx.RxBus2
import com.tencent.news.shortvideo.api.CardVideoStatusEvent
import com.tencent.news.ui.listitem.ServiceRegistry
import rx.Subscription

class SubPageLifecycle(private var context: Context, view: View?, pageType: String?, service: ServiceRegistry?, frag: VideoPageHost?, listener: FragmentAttachListener?, contentFactory: () -> ShortVideoContainer?) : SubPageBehavior {
    private var manager: SubPageManager = SubPageManager(context, view, pageType, contentFactory)
    private var pageListener = listener
    private var pageBuilder: SubPageFactory = SubPageFactory(service, frag)
    private var subscription: Subscription? = null

    init {
        if (service != null) {
            // Components that look up Hideable through the registry reach the manager, so they can
            // query or hide the top sub-page.
            service.registerService(Hideable::class.java, manager)
        }

        // The subscription is kept so release can end it; a DismissInScreen status drops the chat
        // session even if release is never called.
        subscription = RxBus2.observeType(CardVideoStatusEvent::class.java).subscribe {
            if (it?.status == CardVideoStatusEvent.Status.DismissInScreen) clearPage()
        }
    }

    override fun onPause() {
        manager.pausePages()
    }

    override fun onResume() {
        manager.resumePages()
    }

    override fun onStop() {
        manager.stopPages()
    }

    override fun release() {
        manager.clearSubscriptions()
        clearPage()
        subscription?.unsubscribe()
    }


    /**
     * Answered by closeTopPage, so a true result also means the top page was just asked to hide;
     * false when no page is open.
     */
    override fun isActive(): Boolean {
        return manager.closeTopPage()
    }

    override fun reset() {
        manager.closeAllPages()
    }

    /**
     * A passed-in page wins; otherwise the factory builds one from sub_page_type, and if it
     * returns null nothing is shown. can_animate defaults to true when the key is absent, and the
     * same Intent copy of the bundle goes to both factory and manager.
     */
    override fun dispatchBundle(bundle: Bundle, page: SubPage?, dispatcher: CareVideoDispatcher) {
        val intent = Intent()
        intent.putExtras(bundle)
        val subPageType = bundle.getString("sub_page_type")
        val canAnimate = bundle.getBoolean("can_animate", true)
        var subPage: SubPage = page ?: pageBuilder.createSubPage(pageListener, subPageType, context, intent) ?: return
        manager.showPage(intent, subPage, dispatcher, canAnimate)
    }

    /**
     * Nulling after detaching makes a second call, from the bus event or release, a no-op.
     */
    private fun clearPage() {
        pageBuilder.chatSession?.detachFragment()
        pageBuilder.chatSession = null
    }
}
