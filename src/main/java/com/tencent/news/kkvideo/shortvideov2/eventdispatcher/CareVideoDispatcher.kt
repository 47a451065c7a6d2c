/*
 * Fans short-video lifecycle, playback, gesture and key events out to the components of a wrapped
 * ViewGroup. Most ShortVideoItemView methods loop over forEachComponent and call the same method
 * on each component that also implements ShortVideoItemView, skipping the rest. The two boolean
 * handlers, onBack and onActivityKeyDown, combine the components' answers with a short-circuiting
 * OR, and onCpError checks isDeal before forwarding. The touch methods are not fanned out: they
 * run the ShortVideoItemView interface defaults on the dispatcher itself. Service registration
 * goes into the dispatcher's own registry and is not passed to components.
 */
package com.tencent.news.kkvideo.shortvideov2.eventdispatcher

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.tencent.news.handy.dispatcher.ViewGroupDispatcher
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as ContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.handy.HandyEventListener
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.VideoUiContext as PlayerTouchHandler
import com.tencent.news.ui.listitem.ServiceLocator
import com.tencent.news.ui.listitem.ServiceRegistry

/**
 * 关注短视频分发器，将短视频事件转发给实现了 ShortVideoItemView 的子视图
 */
class CareVideoDispatcher(group: ViewGroup) : ViewGroupDispatcher(group), ShortVideoItemView, HandyEventListener,
    ServiceLocator {
    /**
     * Backs registerService and getService; being private and touched only by those two methods,
     * it is reached only through this dispatcher, and components are never consulted for services.
     */
    private val serviceContainer = ServiceRegistry()
    /**
     * Children are notified in forEachComponent order; a child that throws stops the remaining
     * children from being notified.
     */
    override fun onHideByTabChange() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onHideByTabChange()
            }
        }
    }

    override fun <S> registerService(clz: Class<S>, obj: S?) {
        serviceContainer.registerService(clz, obj)
    }

    override fun <S> getService(clz: Class<S>): S? {
        return serviceContainer.getService(clz)
    }

    /**
     * Same fan-out as the other void callbacks: components that are not ShortVideoItemView are
     * skipped silently, and with no matching component the call does nothing.
     */
    override fun attachVideoContainer() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.attachVideoContainer()
            }
        }
    }

    /**
     * The handler type here is contract.VideoPageHost, which differs from the aliased
     * ContainerContract (shortvideo.VideoPageHost) taken by attachContainerContract; each is
     * forwarded unchanged, null included.
     */
    override fun setPageOperatorHandler(operatorHandler: VideoPageHost?) {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.setPageOperatorHandler(operatorHandler)
            }
        }
    }

    override fun attachToPager() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.attachToPager()
            }
        }
    }

    override fun detachToPager() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.detachToPager()
            }
        }
    }

    /**
     * The same Item reference is handed to every matching component, so a change one component
     * makes to it is visible to the components notified after it.
     */
    override fun setData(item: Item, position: Int, channel: String) {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.setData(item, position, channel)
            }
        }
    }

    override fun updateItem(item: Item) {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.updateItem(item)
            }
        }
    }

    override fun updatePosition(pos: Int) {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.updatePosition(pos)
            }
        }
    }

    override fun showInScreen() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.showInScreen()
            }
        }
    }

    override fun dismissInScreen(same: Boolean) {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.dismissInScreen(same)
            }
        }
    }

    override fun onResume() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onResume()
            }
        }
    }

    override fun onPause() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onPause()
            }
        }
    }

    override fun onStop() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onStop()
            }
        }
    }

    /**
     * Only the components are released; the dispatcher's own serviceContainer is left as it is by
     * this method.
     */
    override fun release() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.release()
            }
        }
    }

    /**
     * Unlike the lifecycle callbacks, the long-press and touch methods call the interface's
     * default implementation for this dispatcher, and this code does not ask any component.
     */
    override fun isInLongPressState(): Boolean {
        return super<ShortVideoItemView>.isInLongPressState()
    }

    override fun onTouchEventCancel() {
        super<ShortVideoItemView>.onTouchEventCancel()
    }

    /**
     * The event and optional player handler reach only the interface default; no component
     * receives the down event from this method.
     */
    override fun onTouchEventDown(event: MotionEvent, playerTouchEvent: PlayerTouchHandler?) {
        super<ShortVideoItemView>.onTouchEventDown(event, playerTouchEvent)
    }

    override fun onTouchEventUp(): Boolean {
        return super<ShortVideoItemView>.onTouchEventUp()
    }

    override fun onVideoPrepared() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onVideoPrepared()
            }
        }
    }

    override fun onVideoStart() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onVideoStart()
            }
        }
    }

    override fun onVideoStartRender() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onVideoStartRender()
            }
        }
    }

    /**
     * errWhat, errCode and errMsg are passed through as received, including a null errMsg.
     */
    override fun onVideoStop(errWhat: Int, errCode: Int, errMsg: String?) {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onVideoStop(errWhat, errCode, errMsg)
            }
        }
    }

    override fun performDoubleTap(x: Float, y: Float) {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.performDoubleTap(x, y)
            }
        }
    }

    override fun performSingleTap() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.performSingleTap()
            }
        }
    }

    override fun onPullLeft(px: Float) {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onPullLeft(px)
            }
        }
    }

    override fun onCardDraw() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onCardDraw()
            }
        }
    }

    override fun onBack(): Boolean {
        // Starts false so that, with no matching component, back is reported as not handled.
        var res = false
        forEachComponent {
            if (it is ShortVideoItemView) {
                // The OR short-circuits: once a component returns true, later components' onBack
                // is not called. For example, with components A returning false, B returning true
                // and C, A and B run, C is skipped, and the result is true.
                res = res || it.onBack()
            }
        }
        return res
    }

    override fun onCpError(
        isDeal: Boolean, item: Item, channel: String?, videoType: Int, viewState: Int,
        canNext: Boolean, back: View.OnClickListener?, play: View.OnClickListener?,
        restart: View.OnClickListener?, onNext: View.OnClickListener?
    ) {
        // A true isDeal ends the call here, so components only ever receive onCpError with isDeal
        // false; the listeners and other arguments are forwarded unchanged.
        if (isDeal) return
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onCpError(
                    isDeal, item, channel, videoType, viewState, canNext,
                    back, play, restart, onNext
                )
            }
        }
    }

    override fun onVideoPause() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onVideoPause()
            }
        }
    }

    override fun onVideoComplete(hasRecommend: Boolean) {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onVideoComplete(hasRecommend)
            }
        }
    }

    /**
     * Components receive the same contract object, or null, exactly as given.
     */
    override fun attachContainerContract(contract: ContainerContract?) {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.attachContainerContract(contract)
            }
        }
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        var res = false
        forEachComponent {
            if (it is ShortVideoItemView) {
                // Same short-circuit as onBack: after the first component returns true for the
                // key, the rest are not asked, and false is returned when none consumes it.
                res = res || it.onActivityKeyDown(keyCode, event)
            }
        }
        return res
    }

    override fun onAndroidNActivityLeave() {
        forEachComponent {
            if (it is ShortVideoItemView) {
                it.onAndroidNActivityLeave()
            }
        }
    }
}
