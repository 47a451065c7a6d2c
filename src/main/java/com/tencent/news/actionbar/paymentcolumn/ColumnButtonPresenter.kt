/*
 * Handles clicks and reporting for the column action button. A click first runs the base handling,
 * then asks the default TagDialogService implementation to show the column detail dialog for the
 * model's item and subject.
 */
package com.tencent.news.actionbar.paymentcolumn

import android.content.Context
import android.view.View
import com.tencent.news.actionbar.BaseActionBar2
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.tag.api.TagDialogService

class ColumnButtonPresenter(context: Context?, button: ColumnActionButton?, buttonPresenter: DataHolder<ActionBarModel>, actionHandler: ActionBarHost?)
    : BaseActionBar2(context, button, buttonPresenter, actionHandler) {
    init {
        button?.id = ResIds.actionButton
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (!TagDialogService::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(TagDialogService::class.java, "_default_impl_", null)?.let {
            // The dialog opens only when a view is given, the model has an item and the subject is
            // not blank; otherwise the click ends after the base handling.
            if (v != null && model.item != null && model.subject.isNullOrBlank().not()) {
                it.showColumnDetailDialog(v.context, model.item, model.subject)
            }
        }
    }

    override fun onButtonClick() {}

    override fun getReportParams(): kotlin.collections.Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        // With no item the report gets an empty map; otherwise the article id comes from the
        // item's tag info.
        val item = model.self().item ?: return params
        params["article_id"] = item.getTagInfoItem().id
        params["article_type"] = "123"
        return params
    }

    override fun getReportKey(): String {
        return "em_item_article"
    }
}
