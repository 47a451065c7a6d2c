/*
 * Base LinearLayout that gets two view models through Mavericks plain-view delegates: a cell model
 * keyed by viewModelKey() and a page model with the default key. Its subclass registers its state
 * observers once, on first attach.
 */
package com.tencent.news.qa.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.tencent.news.qa.utils.viewModelKey
import com.tencent.news.qa.viewmodel.QaDetailCellViewModel
import com.tencent.news.qa.viewmodel.QaDetailPageViewModel

public abstract class QaMaveLinearLayout @JvmOverloads public constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), MavericksPlainView {
    public val viewModel: QaDetailCellViewModel by plainViewModel(keyFactory = viewModelKey())

    public val pageViewModel: QaDetailPageViewModel by plainViewModel()

    // State observers are registered only once, on the first attach to a window.
    private var firstAttach: Boolean = false

    /**
     * Called from onAttachedToWindow at most once per instance, even if the view is detached and
     * attached again.
     */
    public abstract fun regStateObserver(): Unit

    public override fun onAttachedToWindow(): Unit {
        super.onAttachedToWindow()
        if (!firstAttach) {
            firstAttach = true
            regStateObserver()
        }
    }

    /**
     * Empty; changes reach the view through the observers registered in regStateObserver.
     */
    public override fun render(): Unit {
    }
}
