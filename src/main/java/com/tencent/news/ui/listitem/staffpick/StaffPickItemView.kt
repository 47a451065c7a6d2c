/*
 * Single-image list row for staff-pick articles. The constructor finds an up-label view and a
 * title view in the inflated item and creates a TitleTextBehavior, and setItemData uses all three
 * after the parent has bound the item. Binding also sets the container background by the
 * internal-article check and the bottom padding by whether the item is last in its module. Color
 * refresh gives the parent's titleText a fixed skin color and leaves other text colors alone.
 */
package com.tencent.news.ui.listitem.staffpick

import android.content.Context
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.TextViewHelper
import com.tencent.news.extension.getDimenInt
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.ui.listitem.type.SingleImageItemView
import com.tencent.news.utils.view.ViewUtils

open class StaffPickItemView(context: Context?) : SingleImageItemView(context) {
    /**
     * These three are set only in the unpatched constructor path; reading them when a patched
     * constructor skipped that path throws UninitializedPropertyAccessException.
     */
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var itemBehavior: TitleTextBehavior

    init {
        val redirector = PatchRedirectCenter.getRedirector(27247, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context)
        } else {
            titleView = getItemView().findViewById<TextView>(ResIds.upLabelText)
            subtitleView = getItemView().findViewById<TextView>(ResIds.titleTextView)
            itemBehavior = TitleTextBehavior()
        }
    }

    override fun setItemData(item: Item?, str: String?, i: Int) {
        val redirector = PatchRedirectCenter.getRedirector(27247, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, item, str, i)
            return
        }
        // The parent binds first, so the background, padding and text set below override whatever
        // it applied.
        super.setItemData(item, str, i)
        if (ItemClassifier.isModuleInternalArticle(item)) {
            SkinHelper.setViewBackgroundRes(container, AttrRes2.attrGroup14)
        } else {
            SkinHelper.setViewBackgroundRes(container, AttrRes2.attrGroup4Sub16)
        }
        // Only the module's last article gets the extra bottom padding, and every other row is
        // reset to 0, because a recycled view keeps the padding from its previous item.
        if (ItemClassifier.isModuleLastArticle(item)) {
            ViewUtils.setPaddingBottom(container, getDimenInt(ResourceIds.resId017))
        } else {
            ViewUtils.setPaddingBottom(container, 0)
        }
        itemBehavior.bindTitleView(subtitleView, str, item)
        TextViewHelper.setTextOrHide(titleView, item.getValidUpLabel())
    }

    override fun getLayoutId(): Int {
        val redirector = PatchRedirectCenter.getRedirector(27247, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as Int
        }
        return NewsListResourceIds.resId303
    }

    override fun updateTitleColor() {
        val redirector = PatchRedirectCenter.getRedirector(27247, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this)
            return
        }
        SkinHelper.setTextColorRes(titleText, AttrRes2.attrGroup4Sub11)
    }

    /**
     * Without a patch this override does nothing, so the parent's text coloring is never applied
     * to the passed view.
     */
    override fun updateTextColor(view: TextView?) {
        val redirector = PatchRedirectCenter.getRedirector(27247, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, view)
        }
    }
}
