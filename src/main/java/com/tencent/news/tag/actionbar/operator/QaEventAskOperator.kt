/*
 * Opens the Q&A page for an event when the ask button is tapped, and fills the ask button's hint
 * text when a widget is bound. The event id and hint both come from the bound AskBtnWidget's data.
 * A remotely configured default hint, with a built-in fallback, replaces any missing or empty
 * hint.
 */
package com.tencent.news.tag.actionbar.operator

import android.view.View
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.core.page.model.AskBtnWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.qa.api.QaNavigatorApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tag.actionbar.StructAskButton
import com.tencent.news.superbutton.operator.ButtonOperatorBase

class QaEventAskOperator(buttonParams: ActionBarParams) : ButtonOperatorBase(buttonParams) {

    /**
     * Read once on first use, so later changes to the remote config are not seen by this operator.
     */
    val defaultHint by lazy {
        RDConfig.getString(
            "tips_no_question",
            "提个问题，或许有人能帮你解答"
        )
    }

    override fun onClick(view: View) {
        // Without an event id the click does nothing, not even the report.
        val eventId = (widget as? AskBtnWidget)?.data?.eventId ?: return

        ElementReporterBuilder()
            .setElementWithId(view, "em_question")
            .report()

        // If no QaNavigatorApi is registered the report still happens but no page opens.
        Services.get(QaNavigatorApi::class.java)?.openQaPage(
            view.context,
            eventId,
            pageJumpType,
            (widget as? AskBtnWidget)?.data?.hint ?: ""
        )
    }

    override fun getOpType(): Int = 37

    override fun bindWidget(widget: StructWidget) {
        super.bindWidget(widget)
        (getViewRef() as? StructAskButton<ButtonData>)?.let {
            val data = (widget as? AskBtnWidget)?.data
            // 提示为空时使用默认提示
            val hint = data?.hint?.ifEmpty { defaultHint } ?: defaultHint
            it.setHintText(hint)
        }
    }
}
