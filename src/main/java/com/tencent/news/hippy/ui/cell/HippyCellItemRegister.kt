/*
 * Turns Items that should be drawn as Hippy cells into HippyCellItemModel, and later builds a
 * HippyCellContainerViewHolder for the view types it has seen. resolveItem records each model's
 * view type in a set held by this singleton, and createViewHolder consults that set. A view type
 * must therefore pass through resolveItem before a holder can be created for it. Each member first
 * lets a PatchRedirectCenter redirector take the call.
 */
package com.tencent.news.hippy.ui.cell

import android.content.Context
import android.view.ViewGroup
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.BaseViewHolder
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.list.framework.ListItemFactory
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.model.pojo.Item

@RegListItemRegister(priority = 200)
object HippyCellItemRegister : ListItemFactory {

    /**
     * Initialisers run in declaration order, so this block runs before _cellViewTypes is created.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(3796, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), *arrayOf<Any?>(this))
        }
    }

    /**
     * View types produced by resolveItem. Because it is a set, a repeated type is stored once.
     */
    private val _cellViewTypes = mutableSetOf<Int>()

    override fun resolveItem(obj: Any?): ListItemHolder? {
        val redirector = PatchRedirectCenter.getRedirector(3796, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), *arrayOf(this, obj)) as ListItemHolder?
        }
        if (obj !is Item) {
            return null
        }
        // An item qualifies through either helper check; every other object, including a non-Item,
        // gets null.
        val isRenderNewsItem = HippyCellHelper.shouldUseHippyCell(obj) || HippyCellHelper.isSpecialRenderItem(obj)
        if (!isRenderNewsItem) {
            return null
        }
        // Separator lines are applied to the item before it is wrapped, and only for items that
        // qualify.
        HippyCellDispatcher.applySeparatorLines(obj)
        val model = HippyCellItemModel(obj)
        _cellViewTypes.add(model.getViewType())
        return model
    }

    /**
     * Exposes the same mutable set under a read-only type, so readers also see types added later.
     */
    val cellViewTypes: Set<Int> get() {
        val redirector = PatchRedirectCenter.getRedirector(3796, 2.toShort())
        if (redirector != null) {
            return (redirector.redirect(2.toShort(), *arrayOf<Any?>(this)) as Set<Int>)
        }
        return _cellViewTypes
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<*>? {
        val redirector = PatchRedirectCenter.getRedirector(3796, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), *arrayOf<Any?>(this, context, parent, viewType)) as BaseViewHolder<*>?
        }
        // Example: after an item with picShowType 7 is resolved, viewType 7 gets a container
        // holder, while a viewType that was never resolved gets null.
        return if (_cellViewTypes.contains(viewType)) {
            HippyCellContainerViewHolder(context)
        } else {
            null
        }
    }
}
