/*
 * Immutable page-level state whose Bundle constructor reads only the card-mode flag and leaves
 * every other field at its empty default.
 */
package com.tencent.news.qa.state

import android.os.Bundle

data class PageState(
    val isCardMode: Boolean = true,
    val mute: Boolean = false,
    val answerListSize: Int = 0,
    val questionState: QuestionState? = null,
    val globalListScrollState: ScrollState? = null,
    val showPubEntry: Boolean = false
) {
    /**
     * If the "detail_type_is_card" key is missing, Bundle.getBoolean returns false, unlike the
     * primary constructor's default of true.
     */
    constructor(bundle: Bundle) : this(
        isCardMode = bundle.getBoolean("detail_type_is_card"),
        mute = false,
        answerListSize = 0,
        questionState = null,
        globalListScrollState = null,
        showPubEntry = false
    )
}
