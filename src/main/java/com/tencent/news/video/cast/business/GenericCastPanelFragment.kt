/*
 * Shows cast controls in a full-width bottom dialog and turns its lifecycle into suspending calls.
 * showAndAwaitLayout stores a continuation, shows the dialog, and resumes the caller with the
 * container FrameLayout once initViews finds it. awaitDismiss suspends until onDismiss resumes it
 * with true. Each continuation is cleared after resuming, and cancelling either wait with a
 * CloseCastException or CancellationException dismisses the panel.
 */
package com.tencent.news.video.cast.business

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.dialog.BasePopDialogFragment
import com.tencent.news.dialog.setFullWidthBottom
import com.tencent.news.dialog.showDialog
import com.tencent.news.extension.findChildView
import com.tencent.news.res.ResIds
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds
import com.tencent.news.video.cast.CloseCastException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class GenericCastPanelFragment : BasePopDialogFragment() {
    
    /**
     * Set before the dialog is shown, so initViews can hand the container back to the waiting
     * caller.
     */
    private var layoutContinuation: Continuation<FrameLayout>? = null
    /**
     * Holds one waiter only; a second awaitDismiss call replaces the first.
     */
    private var dismissContinuation: Continuation<Boolean>? = null

    override fun getContentLayoutId(): Int {
        return VideoResIds.castPanelLayout
    }

    override fun initViews() {
        val container = findChildView(VideoResourceIds.castPanelContainer, mRootView) as FrameLayout
        
        findChildView<View>(
            ResIds.closeButton,
            mRootView
        ).setOnClickListener {
            dismissDialog()
        }

        // Taps on the root view itself, outside children that handle clicks, also close the panel.
        mRootView.setOnClickListener {
            dismissDialog()
        }

        // Runs after the click wiring, so the caller gets the container only once the panel
        // responds to taps.
        notifyLayoutReady(container)
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        notifyDismissed()
    }

    override fun enableRealShow(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        setFullWidthBottom(this)
    }

    /**
     * Returns true without suspending when the dialog is not showing, so no caller waits for a
     * dismiss that will never come.
     */
    suspend fun awaitDismiss() = if (!this.isDialogShowing()) true else suspendCancellableCoroutine {
        cont: CancellableContinuation<Boolean> ->
        cont.bindDismissWhenCancelled()
        dismissContinuation = cont
    }

    suspend fun showAndAwaitLayout(context: Context) = suspendCancellableCoroutine { cont: CancellableContinuation<FrameLayout> ->
        cont.bindDismissWhenCancelled()
        layoutContinuation = cont
        // The continuation is stored before showing, so initViews finds it.
        showDialog(context, 998)
    }

    // Closes the panel when the waiting coroutine is cancelled or casting is closed.
    private fun CancellableContinuation<*>.bindDismissWhenCancelled() {
        invokeOnCancellation { e: Throwable? ->
            if (e is CloseCastException || e is CancellationException) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun notifyDismissed() {
        dismissContinuation?.resume(true)
        // Cleared so a later dismiss cannot resume the same continuation twice, which would throw.
        dismissContinuation = null
    }

    private fun notifyLayoutReady(layout: FrameLayout) {
        layoutContinuation?.resume(layout)
        layoutContinuation = null
    }
}
