/*
 * Registers the horizontal module with the list framework. resolveItem turns an Item that passes
 * ListModuleHelper.is149Module into a HorModuleItemModel, and that model's view type later leads
 * createViewHolder to build a SmallVideoHorListModule inside a touch layout. Both methods return
 * null for input they don't handle, so other factories can take it.
 */
package com.tencent.news.ui.listitem.type.hormodule

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.framework.list.NewsListItemFactory
import com.tencent.news.framework.list.view.NewsItemViewHolder2
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListModuleHelper

@RegListItemRegister(priority = 900)
class HorModuleItemRegister : ListItemFactory {
    override fun resolveItem(o: Any?): ListItemHolder? {
        return if (o is Item && ListModuleHelper.is149Module(o)) {
            HorModuleItemModel(o)
        } else {
            null
        }
    }

    override fun createViewHolder(
        context: Context,
        group: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<*>? {
        return if (viewType == ListItemIdsD.smallVideoHorModuleLayout) {
            val module = SmallVideoHorListModule(context)
            val wrap = NewsListItemFactory.wrapWithTouchLayout(context, module.itemView)
            // The inner view and its touch wrapper both hold the module as their tag, so the
            // module can be read back from either view.
            module.itemView.tag = module
            wrap.tag = module
            NewsItemViewHolder2(wrap)
        } else {
            null
        }
    }
}
