/*
 * Drives a structured action button. At construction it creates the configured widget and keeps
 * that widget's view component. On bind it mounts the component's view inside the EmptyButton,
 * binds the component and sends a starting skin intent. The operator itself ignores clicks.
 */
package com.tencent.news.arch.struct.adapter

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.empty.EmptyButton
import com.tencent.news.arch.component.ViewComponent
import com.tencent.news.arch.component.launchIntent
import com.tencent.news.arch.struct.widget.ActionButtonWidgets
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.superbutton.operator.ButtonOperatorBase

internal class StructActionButtonOperator(
    params: ActionBarParams,
    hostContext: WidgetHostContext,
    private val config: StructActionButtonConfig,
) : ButtonOperatorBase(params) {

    /**
     * Stays null when the created widget is not a WidgetViewModelOwner or gives no view model.
     * bind then skips all widget setup.
     */
    private var component: ViewComponent<*, WidgetIntent, *, *>? = null

    override fun getOpType(): Int = config.opType

    override fun bind(
        presenter: ButtonPresenter<ButtonData>,
        view: ButtonView<ButtonData>,
    ) {
        // The base binding always runs, even when there is no component or no host view.
        super.bind(presenter, view)
        val component = component ?: return
        val widgetView = component.hostView ?: return
        (view as? EmptyButton<ButtonData>)?.addChildView(widgetView)
        component.bind()
        // Sends an initial skin intent (not expanded, not immersive: the action bar's plain look)
        // so the widget starts with a defined skin.
        component.viewModel.launchIntent(
            WidgetIntent.SkinChanged(expanded = false, immersive = false),
        )
    }

    override fun onClick(view: View) = Unit

    /**
     * Runs after the component initializer, so component is set here before bind can be called.
     */
    init {
        val widget = ActionButtonWidgets.createWidget(hostContext, config.widget)
        this.component = (widget as? com.tencent.news.arch.struct.widget.WidgetViewModelOwner<WidgetIntent>)
            ?.getViewModel2()
    }
}
