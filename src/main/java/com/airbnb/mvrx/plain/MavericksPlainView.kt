@file:OptIn(InternalMavericksApi::class)

package com.airbnb.mvrx.plain

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.RedeliverOnStart
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx._internal
import com.airbnb.mvrx._internal1
import com.airbnb.mvrx._internal2
import com.airbnb.mvrx._internal3
import com.airbnb.mvrx._internal4
import com.airbnb.mvrx._internal5
import com.airbnb.mvrx._internal6
import com.airbnb.mvrx._internal7
import com.airbnb.mvrx._internalSF
import com.airbnb.mvrx.flowWhenStarted
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.reflect.KProperty1

/**
 * Identity hash codes of the views with a render queued on [handler].
 */
private val pendingIds = HashSet<Int>()

/**
 * Renders a queued view on the main thread, once per queued message, while its lifecycle is at
 * least created.
 */
private val handler = Handler(Looper.getMainLooper()) { message ->
    val view = message.obj as MavericksPlainView
    pendingIds.remove(System.identityHashCode(view))
    if (view.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
        view.render()
    }
    true
}

interface MavericksPlainView : LifecycleOwner {

    /**
     * Based on identity, so two distinct instances get different ids even when they are equal.
     */
    val mvrxViewId: String
        get() = System.identityHashCode(this).toString()

    /**
     * [LifecycleOwner] used for subscriptions. Falls back to this view when no owner can be found.
     */
    val subscriptionLifecycleOwner: LifecycleOwner
        get() = try {
            // Throws IllegalStateException when no owner is found, because findLifecycleOwner
            // force-unwraps a null result; the catch turns that into a fallback to this view.
            ViewLifecycleUtils.findLifecycleOwner(ViewLifecycleUtils.asView(this))
        } catch (e: IllegalStateException) {
            this
        }

    fun render()

    /**
     * Queues this view on [handler] unless it is already pending.
     */
    fun postInvalidateInternal() {
        // The identity hash code is the dedup key: a second call before the message is handled
        // finds the id already in pendingIds and sends nothing, so several invalidations collapse
        // into one queued message.
        if (pendingIds.add(System.identityHashCode(this))) {
            // The same identity hash code is used as the message's what, and the view itself
            // travels as obj so the handler can reach it.
            handler.sendMessage(Message.obtain(handler, System.identityHashCode(this), this))
        }
    }

    /**
     * Creates a [UniqueOnly] delivery mode keyed by this view's id and the optional [id].
     */
    fun uniqueOnly(
        id: String? = null
    ): UniqueOnly {
        // Joins the non-null parts with underscores, so with no id the key is the view id and the
        // class name, for example "123_UniqueOnly", and with id "a" it becomes "123_UniqueOnly_a".
        return UniqueOnly(listOfNotNull(mvrxViewId, UniqueOnly::class.simpleName, id).joinToString("_"))
    }

    /**
     * Collects the latest values of this flow in [lifecycleScope], following this view's lifecycle.
     */
    fun <T> Flow<T>.collectLatest(mode: DeliveryMode, action: suspend (T) -> Unit): Job {
        // The extra context element is added to lifecycleScope so the collecting coroutine runs
        // with it; the returned Job is that of this launch, so cancelling it stops collection.
        return (lifecycleScope + Mavericks.viewModelConfigFactory.subscriptionCoroutineContextOverride).launch {
            // The flow follows the started state of this view's own lifecycle rather than
            // subscriptionLifecycleOwner.
            val flow = this@collectLatest.flowWhenStarted(
                this@MavericksPlainView,
            )
            // Suspend once so that collecting starts from a dispatch rather than immediately.
            yield()
            // With collectLatest, a new value cancels an action still running for the previous
            // one.
            flow.collectLatest(action)
        }
    }

    /**
     * [Lifecycle] of the [LifecycleOwner] found for this view.
     */
    override fun getLifecycle(): Lifecycle =
        ViewLifecycleUtils.findLifecycleOwner(ViewLifecycleUtils.asView(this)).lifecycle

    /**
     * Subscribes to an async property of the state on [subscriptionLifecycleOwner].
     */
    fun <S : MavericksState, T> MavericksViewModel<S>.onAsync(
        prop: KProperty1<S, Async<T>>,
        mode: DeliveryMode = RedeliverOnStart,
        onFail: (suspend (Throwable) -> Unit)? = null,
        onSuccess: (suspend (T) -> Unit)? = null
    ): Job = _internalSF(subscriptionLifecycleOwner, prop, mode, onFail, onSuccess)

    /**
     * Subscribes to all changes of the state on [subscriptionLifecycleOwner].
     */
    fun <S : MavericksState> MavericksViewModel<S>.onEach(
        mode: DeliveryMode = RedeliverOnStart,
        action: suspend (S) -> Unit
    ): Job = _internal(subscriptionLifecycleOwner, mode, action)

    /**
     * Subscribes to the given property of the state on [subscriptionLifecycleOwner].
     */
    fun <S : MavericksState, A> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        mode: DeliveryMode = RedeliverOnStart,
        action: suspend (A) -> Unit
    ): Job = _internal1(subscriptionLifecycleOwner, prop1, mode, action)

    /**
     * Subscribes to the given properties of the state on [subscriptionLifecycleOwner].
     */
    fun <S : MavericksState, A, B> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        mode: DeliveryMode = RedeliverOnStart,
        action: suspend (A, B) -> Unit
    ): Job = _internal2(subscriptionLifecycleOwner, prop1, prop2, mode, action)

    /**
     * Subscribes to the given properties of the state on [subscriptionLifecycleOwner].
     */
    fun <S : MavericksState, A, B, C> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        mode: DeliveryMode = RedeliverOnStart,
        action: suspend (A, B, C) -> Unit
    ): Job = _internal3(subscriptionLifecycleOwner, prop1, prop2, prop3, mode, action)

    /**
     * Subscribes to the given properties of the state on [subscriptionLifecycleOwner].
     */
    fun <S : MavericksState, A, B, C, D> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        mode: DeliveryMode = RedeliverOnStart,
        action: suspend (A, B, C, D) -> Unit
    ): Job = _internal4(subscriptionLifecycleOwner, prop1, prop2, prop3, prop4, mode, action)

    /**
     * Subscribes to the given properties of the state on [subscriptionLifecycleOwner].
     */
    fun <S : MavericksState, A, B, C, D, E> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        prop5: KProperty1<S, E>,
        mode: DeliveryMode = RedeliverOnStart,
        action: suspend (A, B, C, D, E) -> Unit
    ): Job = _internal5(subscriptionLifecycleOwner, prop1, prop2, prop3, prop4, prop5, mode, action)

    /**
     * Subscribes to the given properties of the state on [subscriptionLifecycleOwner].
     */
    fun <S : MavericksState, A, B, C, D, E, F> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        prop5: KProperty1<S, E>,
        prop6: KProperty1<S, F>,
        mode: DeliveryMode = RedeliverOnStart,
        action: suspend (A, B, C, D, E, F) -> Unit
    ): Job = _internal6(subscriptionLifecycleOwner, prop1, prop2, prop3, prop4, prop5, prop6, mode, action)

    /**
     * Subscribes to the given properties of the state on [subscriptionLifecycleOwner].
     */
    fun <S : MavericksState, A, B, C, D, E, F, G> MavericksViewModel<S>.onEach(
        prop1: KProperty1<S, A>,
        prop2: KProperty1<S, B>,
        prop3: KProperty1<S, C>,
        prop4: KProperty1<S, D>,
        prop5: KProperty1<S, E>,
        prop6: KProperty1<S, F>,
        prop7: KProperty1<S, G>,
        mode: DeliveryMode = RedeliverOnStart,
        action: suspend (A, B, C, D, E, F, G) -> Unit
    ): Job = _internal7(subscriptionLifecycleOwner, prop1, prop2, prop3, prop4, prop5, prop6, prop7, mode, action)

}
