/*
 * A bottom layer for a big video list item that inflates its own layout and shows one text line
 * derived from the bound item. inflate loads the layout into this view, and init runs the parent's
 * init and then looks up the bottomInfo TextView. init must therefore run before setItemData
 * touches that field. setItemData lets the parent bind the item first, then applies the font and
 * sets the derived text on bottomInfo. The parent's hooks for extra views, album count and video
 * info are overridden with nothing but the redirector call, so without a redirector they do
 * nothing here.
 */
package com.tencent.news.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.font.api.service.applyTextFont
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.view.ViewUtils

class BigVideoV3ItemBottomLayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BigVideoItemBottomLayer(context, attrs) {

    /**
     * Assigned in init. Reading it in setItemData before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomInfo: TextView

    init {
        PatchRedirectCenter.getRedirector(27997, 1.toShort())
            ?.redirect(1.toShort(), this, context, attrs)
    }

    override fun inflate(context: Context?) {
        val redirector = PatchRedirectCenter.getRedirector(27997, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, context)
            return
        }
        inflateFromGroup(NewsListResourceIds.bigVideoV3ItemBottomLayer, this, true)
    }

    override fun init(context: Context?) {
        val redirector = PatchRedirectCenter.getRedirector(27997, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, context)
            return
        }
        // The parent's init runs first so that its own views are ready before the extra lookup
        // below.
        super.init(context)

        bottomInfo = findViewById(ResIds.bottomInfo)
    }

    override fun setItemData(item: Item?) {
        val redirector = PatchRedirectCenter.getRedirector(27997, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, item)
            return
        }
        super.setItemData(item)
        // A null item is still passed to the parent, but bottomInfo keeps whatever text it showed
        // before.
        if (item == null) {
            return
        }
        // The text comes from the item's description, with the remote value text passed in, and
        // the font is applied before the text is set.
        val subTitle = ListItemUtils.getDescTextNoExtra(item, ListItemUtils.getRemoteValueText(), true)
        bottomInfo.applyTextFont()
        ViewUtils.setTextOrGone(bottomInfo, subTitle)
    }

    /**
     * This hook has no body besides the redirector, so the parent's version of this step does not
     * run for this layer.
     */
    override fun initExtraViews(context: Context?) {
        PatchRedirectCenter.getRedirector(27997, 5.toShort())
            ?.redirect(5.toShort(), this, context)
    }

    /**
     * The album count is not shown by this layer unless a redirector handles the call.
     */
    override fun setVideoAlbumCount(str: String?) {
        PatchRedirectCenter.getRedirector(27997, 7.toShort())
            ?.redirect(7.toShort(), this, str)
    }

    /**
     * Video info is not set here unless a redirector handles the call.
     */
    override fun setVideoInfo() {
        PatchRedirectCenter.getRedirector(27997, 8.toShort())
            ?.redirect(8.toShort(), this)
    }
}
