package com.tencent.news.qa.base.viewmodel

import com.airbnb.mvrx.AbsMavericksViewModel
import com.airbnb.mvrx.MavericksState
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.base.model.BaseState
import com.tencent.news.qa.model.QaItemInfo
import com.tencent.news.utilshelper.SubscriptionHelper

abstract class QaBaseViewModel<S : MavericksState>(state: S) :
    AbsMavericksViewModel<S, BaseModel, BaseState>(state) {

    @JvmField
    var eventSubscriptions = SubscriptionHelper()

    @JvmField
    var intentSubscriptions = SubscriptionHelper()

    init {
        // Types 8 and above 9 are ignored. Subclasses react by overriding the matching handler.
        intentSubscriptions.subscribe(QaItemInfo::class.java) {
            // 按事件类型分发
            when (it.index) {
                1 -> handleIntentType1(it)
                2 -> handleIntentType2(it)
                3 -> handleIntentType3(it)
                4 -> handleIntentType4(it)
                5 -> handleIntentType5(it)
                6 -> handleIntentType6(it)
                7 -> handleIntentType7(it)
                9 -> handleIntentType9(it)
            }
        }
        // The method reference dispatches to the override, so subclasses only need to override
        // handleEvent.
        eventSubscriptions.subscribe(LoginEvent::class.java, ::handleEvent)
    }

    override fun onCleared() {
        super.onCleared()
        // The event and intent subscriptions are cleared here.
        eventSubscriptions.clearSubscription()
        intentSubscriptions.clearSubscription()
    }

    /**
     * Sets the state that reducer builds from the current one (the setState of callers that take
     * the state as the lambda's argument).
     */
    protected fun applyState(reducer: (S) -> S) = setState { reducer(this) }

    /** setState for the view model's helpers outside the class. */
    fun callSetState(reducer: S.() -> S) = setState(reducer)

    /** Sets the state that the reducer builds from the current one (for helpers outside the class). */
    fun updateState(reducer: (S) -> S) = setState { reducer(this) }

    /** The intent entry for views: handled by [emitIntent]. */
    fun dispatch(intent: BaseModel) = emitIntent(intent)

    /** Emits the effect that the block builds (none when it gives null). */
    fun launchBlock(builder: suspend () -> BaseState?) = emitEffect(builder)

    open fun emitIntent(intent: BaseModel) {
        // Only DefaultModel is handled in this class. Other intents do nothing unless a subclass
        // overrides emitIntent.
        if (intent is BaseModel.DefaultModel) {
            emitEffect { BaseState.DefaultState }
        }
    }

    open fun handleEvent(event: LoginEvent) {
        onEvent(event)
    }

    open fun onEvent(event: LoginEvent) {
    }

    open fun handleIntentType1(info: QaItemInfo) {
    }

    open fun handleIntentType2(info: QaItemInfo) {
    }

    open fun handleIntentType3(info: QaItemInfo) {
        onAnswerPub(info)
    }

    open fun handleIntentType4(info: QaItemInfo) {
        onAnswerUpdate(info)
    }

    open fun handleIntentType5(info: QaItemInfo) {
        onAnswerDraft(info)
    }

    open fun handleIntentType6(info: QaItemInfo) {
    }

    open fun handleIntentType7(info: QaItemInfo) {
        onAnswerDelete(info)
    }

    open fun handleIntentType9(info: QaItemInfo) {
        onQuestionDelete(info)
    }

    // The named handlers of the event types: 3 answer published, 4 updated, 5 draft saved,
    // 7 deleted, 9 question deleted.
    open fun onAnswerPub(info: QaItemInfo) {
    }

    open fun onAnswerUpdate(info: QaItemInfo) {
    }

    open fun onAnswerDraft(info: QaItemInfo) {
    }

    open fun onAnswerDelete(info: QaItemInfo) {
    }

    open fun onQuestionDelete(info: QaItemInfo) {
    }
}
