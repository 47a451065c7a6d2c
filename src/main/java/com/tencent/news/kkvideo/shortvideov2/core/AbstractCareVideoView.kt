/*
 * A base short-video item view that holds the bound Item, its position, a string key, and the
 * dispatcher and page host handed in by its owner, while subclasses do the actual binding in
 * bindItem. setData stores all three item values and then calls bindItem. updateItem rebinds using
 * the stored position and key, and updatePosition only records the position for the next rebind.
 * Nearly every member first asks the patch redirector for its own slot and, when one exists, uses
 * that result instead of running the body. Otherwise, lifecycle, playback, gesture and event
 * callbacks go straight to ShortVideoItemView.
 */
package com.tencent.news.kkvideo.shortvideov2.core

import android.view.KeyEvent
import android.view.View
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as VideoContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.model.pojo.Item

abstract class AbstractCareVideoView : ShortVideoItemView {
    /**
     * Written only by setEventDispatcher through a safe cast, so a dispatcher of any other type
     * leaves this null; the getter returns the redirector's result when its slot is patched.
     */
    var careVideoDispatcher: CareVideoDispatcher? = null
        get() {
            PatchRedirectCenter.getRedirector(2633, 2.toShort())?.let {
                return it.redirect(2.toShort(), this) as CareVideoDispatcher?
            }
            return field
        }
        private set

    /**
     * This is the contract-package VideoPageHost, set by setPageOperatorHandler; the aliased
     * VideoContainerContract is the other VideoPageHost type, which goes to
     * attachContainerContract.
     */
    var pageOperatorHandler: VideoPageHost? = null
        get() {
            PatchRedirectCenter.getRedirector(2633, 4.toShort())?.let {
                return it.redirect(4.toShort(), this) as VideoPageHost?
            }
            return field
        }
        private set

    /**
     * The initializer sets 0, and the init block then sets -1 when no redirector is present, so
     * the value stays -1 until setData or updatePosition assigns it; updateItem passes it on to
     * bindItem.
     */
    private var position: Int = 0
    /**
     * The setter also checks redirector slot 12, so the assignments made inside setData and
     * updateItem pass through that check as well.
     */
    var item: Item? = null
        get() {
            PatchRedirectCenter.getRedirector(2633, 11.toShort())?.let {
                return it.redirect(11.toShort(), this) as Item?
            }
            return field
        }
        set(value: Item?) {
            PatchRedirectCenter.getRedirector(2633, 12.toShort())?.let {
                it.redirect(12.toShort(), this, value)
                return
            }
            field = value
        }

    /**
     * Set only by setData; if updateItem runs before any setData, this is still null and
     * updateItem falls back to "news_care_bottom".
     */
    var bottomKey: String? = null
        get() {
            PatchRedirectCenter.getRedirector(2633, 13.toShort())?.let {
                return it.redirect(13.toShort(), this) as String?
            }
            return field
        }
        private set

    init {
        val redirector = PatchRedirectCenter.getRedirector(2633, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            position = -1
        }
    }

    /**
     * Called only after the new values are stored, so an implementation sees the same item and
     * position through the properties as in its arguments.
     */
    abstract fun bindItem(item: Item, position: Int, dispatcherStr: String)

    /**
     * Every override in this pattern redirects and returns when its slot has a redirector,
     * skipping super entirely; otherwise it delegates unchanged to ShortVideoItemView.
     */
    override fun attachContainerContract(host: VideoContainerContract?) {
        PatchRedirectCenter.getRedirector(2633, 18.toShort())?.let {
            it.redirect(18.toShort(), this, host)
            return
        }
        super.attachContainerContract(host)
    }

    override fun onCardDraw() {
        PatchRedirectCenter.getRedirector(2633, 19.toShort())?.let {
            it.redirect(19.toShort(), this)
            return
        }
        super.onCardDraw()
    }

    override fun attachToPager() {
        PatchRedirectCenter.getRedirector(2633, 20.toShort())?.let {
            it.redirect(20.toShort(), this)
            return
        }
        super.attachToPager()
    }

    override fun detachToPager() {
        PatchRedirectCenter.getRedirector(2633, 21.toShort())?.let {
            it.redirect(21.toShort(), this)
            return
        }
        super.detachToPager()
    }

    override fun showInScreen() {
        PatchRedirectCenter.getRedirector(2633, 22.toShort())?.let {
            it.redirect(22.toShort(), this)
            return
        }
        super.showInScreen()
    }

    override fun dismissInScreen(chageTab: Boolean) {
        PatchRedirectCenter.getRedirector(2633, 23.toShort())?.let {
            it.redirect(23.toShort(), this, chageTab)
            return
        }
        super.dismissInScreen(chageTab)
    }

    override fun attachVideoContainer() {
        PatchRedirectCenter.getRedirector(2633, 24.toShort())?.let {
            it.redirect(24.toShort(), this)
            return
        }
        super.attachVideoContainer()
    }

    override fun release() {
        PatchRedirectCenter.getRedirector(2633, 25.toShort())?.let {
            it.redirect(25.toShort(), this)
            return
        }
        super.release()
    }

    override fun onResume() {
        PatchRedirectCenter.getRedirector(2633, 26.toShort())?.let {
            it.redirect(26.toShort(), this)
            return
        }
        super.onResume()
    }

    override fun onPause() {
        PatchRedirectCenter.getRedirector(2633, 27.toShort())?.let {
            it.redirect(27.toShort(), this)
            return
        }
        super.onPause()
    }

    override fun onStop() {
        PatchRedirectCenter.getRedirector(2633, 28.toShort())?.let {
            it.redirect(28.toShort(), this)
            return
        }
        super.onStop()
    }

    override fun onHideByTabChange() {
        PatchRedirectCenter.getRedirector(2633, 29.toShort())?.let {
            it.redirect(29.toShort(), this)
            return
        }
        super.onHideByTabChange()
    }

    override fun onAndroidNActivityLeave() {
        PatchRedirectCenter.getRedirector(2633, 30.toShort())?.let {
            it.redirect(30.toShort(), this)
            return
        }
        super.onAndroidNActivityLeave()
    }

    override fun onBack(): Boolean {
        PatchRedirectCenter.getRedirector(2633, 31.toShort())?.let {
            // The redirector's result is cast to Boolean and returned in place of super's answer.
            return it.redirect(31.toShort(), this) as Boolean
        }
        return super.onBack()
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        PatchRedirectCenter.getRedirector(2633, 32.toShort())?.let {
            return it.redirect(32.toShort(), this, keyCode, event) as Boolean
        }
        return super.onActivityKeyDown(keyCode, event)
    }

    override fun performDoubleTap(dx: Float, dy: Float) {
        PatchRedirectCenter.getRedirector(2633, 33.toShort())?.let {
            // Several arguments go as one spread array in the order this, dx, dy, which matches
            // the other multi-argument overrides here.
            it.redirect(33.toShort(), *arrayOf<Any?>(this, dx, dy))
            return
        }
        super.performDoubleTap(dx, dy)
    }

    override fun performSingleTap() {
        PatchRedirectCenter.getRedirector(2633, 34.toShort())?.let {
            it.redirect(34.toShort(), this)
            return
        }
        super.performSingleTap()
    }

    override fun onPullLeft(offsetPercent: Float) {
        PatchRedirectCenter.getRedirector(2633, 39.toShort())?.let {
            it.redirect(39.toShort(), *arrayOf<Any?>(this, offsetPercent))
            return
        }
        super.onPullLeft(offsetPercent)
    }

    /**
     * Unlike the overrides around it, this one checks no redirector and passes all ten arguments
     * to super unchanged.
     */
    override fun onCpError(
        showRetry: Boolean,
        item: Item,
        errorMsg: String?,
        errorCode: Int,
        playerCode: Int,
        isTopLayerError: Boolean,
        onCall: View.OnClickListener?,
        onRetry: View.OnClickListener?,
        onReport: View.OnClickListener?,
        onCancel: View.OnClickListener?
    ) {
        super.onCpError(
            showRetry,
            item,
            errorMsg,
            errorCode,
            playerCode,
            isTopLayerError,
            onCall,
            onRetry,
            onReport,
            onCancel
        )
    }

    override fun onVideoComplete(mute: Boolean) {
        PatchRedirectCenter.getRedirector(2633, 40.toShort())?.let {
            it.redirect(40.toShort(), this, mute)
            return
        }
        super.onVideoComplete(mute)
    }

    override fun onVideoPause() {
        PatchRedirectCenter.getRedirector(2633, 41.toShort())?.let {
            it.redirect(41.toShort(), this)
            return
        }
        super.onVideoPause()
    }

    override fun onVideoPrepared() {
        PatchRedirectCenter.getRedirector(2633, 42.toShort())?.let {
            it.redirect(42.toShort(), this)
            return
        }
        super.onVideoPrepared()
    }

    override fun onVideoStart() {
        PatchRedirectCenter.getRedirector(2633, 43.toShort())?.let {
            it.redirect(43.toShort(), this)
            return
        }
        super.onVideoStart()
    }

    override fun onVideoStartRender() {
        PatchRedirectCenter.getRedirector(2633, 44.toShort())?.let {
            it.redirect(44.toShort(), this)
            return
        }
        super.onVideoStartRender()
    }

    override fun onVideoStop(what: Int, extra: Int, errMsg: String?) {
        PatchRedirectCenter.getRedirector(2633, 45.toShort())?.let {
            it.redirect(45.toShort(), *arrayOf<Any?>(this, what, extra, errMsg))
            return
        }
        super.onVideoStop(what, extra, errMsg)
    }

    override fun onEvent(event: HandyEvent<*>) {
        PatchRedirectCenter.getRedirector(2633, 46.toShort())?.let {
            it.redirect(46.toShort(), this, event)
            return
        }
        super.onEvent(event)
    }

    fun registerToDispatcher(d: EventDispatcher2<*>) {
        PatchRedirectCenter.getRedirector(2633, 6.toShort())?.let {
            it.redirect(6.toShort(), this, d)
            return
        }
        // Only a CareVideoDispatcher receives this view as a component; any other dispatcher is
        // ignored. The dispatcher is not stored here, because that is the job of
        // setEventDispatcher.
        val dispatcher = d as? CareVideoDispatcher
        dispatcher?.addComponent(this)
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        PatchRedirectCenter.getRedirector(2633, 8.toShort())?.let {
            it.redirect(8.toShort(), this, handler)
            return
        }
        pageOperatorHandler = handler
    }

    override fun setEventDispatcher(d: EventDispatcher2<*>) {
        PatchRedirectCenter.getRedirector(2633, 7.toShort())?.let {
            it.redirect(7.toShort(), this, d)
            return
        }
        // A non-CareVideoDispatcher argument sets the field to null rather than keeping an earlier
        // dispatcher.
        careVideoDispatcher = d as? CareVideoDispatcher
    }

    override fun setData(item: Item, pos: Int, dispatcherStr: String) {
        PatchRedirectCenter.getRedirector(2633, 16.toShort())?.let {
            it.redirect(16.toShort(), *arrayOf<Any?>(this, item, pos, dispatcherStr))
            return
        }
        // The fields are stored before bindItem runs, so a later updateItem can reuse this
        // position and key.
        this.item = item
        this.position = pos
        this.bottomKey = dispatcherStr
        bindItem(item, pos, dispatcherStr)
    }

    override fun updateItem(item: Item) {
        PatchRedirectCenter.getRedirector(2633, 17.toShort())?.let {
            it.redirect(17.toShort(), this, item)
            return
        }
        this.item = item
        // Example: after setData(a, 3, "k") and updatePosition(5), a call to updateItem(b) calls
        // bindItem(b, 5, "k").
        bindItem(item, position, bottomKey ?: "news_care_bottom")
    }

    override fun updatePosition(position: Int) {
        PatchRedirectCenter.getRedirector(2633, 15.toShort())?.let {
            it.redirect(15.toShort(), this, position)
            return
        }
        // This does not rebind; the new position reaches bindItem only on the next updateItem.
        this.position = position
    }
}
