package com.tencent.news.qa.view.cell

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.tencent.news.qa.utils.viewModelKey
import com.tencent.news.qa.viewmodel.QaDetailCellViewModel
import com.tencent.news.qa.viewmodel.QaDetailPageViewModel

/**
 * Subclasses supply regStateObserver(); it runs once, when the view is first attached to a window.
 */
abstract class QaMaveFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), MavericksPlainView {

    // The cell view model uses the key from viewModelKey(); the page view model uses the default key (its class name).
    val viewModel: QaDetailCellViewModel by plainViewModel(keyFactory = viewModelKey())

    val pageViewModel: QaDetailPageViewModel by plainViewModel()

    abstract fun regStateObserver()

    /**
     * Left empty because state changes reach this view through the observers registered in
     * regStateObserver(), not through render().
     */
    override fun render() {
    }

    /**
     * Never reset, so detaching and reattaching the view does not register a second set of
     * observers.
     */
    private var firstAttach = false

    // State observers are registered only once, on the first attach.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!firstAttach) {
            firstAttach = true
            regStateObserver()
        }
    }
}
