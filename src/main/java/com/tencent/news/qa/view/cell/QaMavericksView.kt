package com.tencent.news.qa.view.cell

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.plainViewModel
import com.tencent.news.qa.utils.viewModelKey
import com.tencent.news.qa.viewmodel.QaDetailCellViewModel
import com.tencent.news.qa.viewmodel.QaDetailPageViewModel

/**
 * Base for cells that keep their own cell view model and share one page view model; subclasses
 * supply only regStateObserver.
 */
abstract class QaMavericksView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), MavericksPlainView {

    /**
     * Stays true after the first attach, so detaching and reattaching never registers observers
     * again.
     */
    private var firstAttach = false

    /**
     * Cell view model, keyed by this view.
     */
    val viewModel: QaDetailCellViewModel by plainViewModel(keyFactory = viewModelKey())

    /**
     * Page view model, keyed by its class name.
     */
    val pageViewModel: QaDetailPageViewModel by plainViewModel()

    abstract fun regStateObserver()

    /**
     * Left empty; state changes reach the view through the observers from regStateObserver.
     */
    override fun render() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // state observers are registered only on the first attach
        if (!firstAttach) {
            // Set before registering, so an attach during registration cannot register twice.
            firstAttach = true
            regStateObserver()
        }
    }
}
