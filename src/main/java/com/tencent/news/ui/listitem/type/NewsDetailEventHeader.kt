/*
 * A header view on a news detail page that shows the event linked to the detail item.
 * bindDetailItem takes the item's mNewsExtraItem and looks up the child views through findViews.
 * It then makes the whole container clickable, fills the title, loads a remotely configured
 * background image, and sets the subtitle from relateEventType. A click goes through the companion
 * onHeaderClick, which opens the extra item's channel with the list key inside EventCollector
 * click reporting. Subclasses can override findViews and applyBackgroundStyle. Every member first
 * consults PatchRedirectCenter.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsDetailItem
import com.tencent.news.newsdetail.DetailViewIds
import com.tencent.news.newsdetail.DetailLayoutIds
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

open class NewsDetailEventHeader(context: Context) : NewsDetailListViewItem(context) {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20829, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context)
        }
    }

    companion object {

        @JvmStatic
        fun onHeaderClick(header:NewsDetailEventHeader,view:View) {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20829, 10.toShort())
            if (redirector != null) {
                redirector.redirect(10.toShort(), header, view)
                return
            }
            EventCollector.getInstance().onViewClickedBefore(view)
            // extraItem is read through its getter, so a redirected getter decides which item is
            // opened. The route is built once and started immediately.
            RouterFacade.requestForItemChannel(header.context, header.extraItem, header.listKey).start()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    var imageView: AsyncImageView? = null
    /**
     * Only the getter can be redirected; the setter writes the backing field directly.
     * bindDetailItem sets it before filling any view.
     */
    var extraItem: Item? = null
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20829, 2.toShort())
            if (redirector != null) {
                return redirector.redirect(2.toShort(), this) as Item?
            }
            return field
        }

    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var arrowIcon: IconFontView? = null

    override fun getLayoutId(): Int {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20829, 4.toShort())
            if (redirector != null) {
                return redirector.redirect(4.toShort(), this) as Int
            }
            return DetailLayoutIds.eventHeaderLayout
        }

    override fun bindDetailItem(item: NewsDetailItem?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20829, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, item)
            return
        }
        super.bindDetailItem(item)
        // A null detail item or a missing extra item ends binding right after super. Views and any
        // earlier click listener stay as they were.
        if (item == null) {
            return
        }
        val i: Item? = item.mNewsExtraItem
        if (i == null) {
            return
        }
        extraItem = i
        // findViews has to run first. The view fields start null and are assigned only there.
        findViews()
        // The lambda passes this header to onHeaderClick instead of capturing extraItem, so the
        // click always uses the item from the latest bind.
        ViewUtils.setClickListenerSafe(container) { onHeaderClick(this, it) }
        if (titleView != null) {
            titleView!!.text = extraItem?.title
        }
        val url = RemoteConfigValues.getDetailEventBgUrl()
        val urlNight = RemoteConfigValues.getDetailEventBgNightUrl()
        // When no day URL is configured, only the placeholder color is painted and no image is
        // loaded, whatever the night URL holds.
        if (TextUtils.isEmpty(url)) {
            if (imageView != null) {
                imageView!!.setBackgroundColor(AppUtil.getColor2(AttrRes2.defaultPlaceholderColor))
            }
        } else {
            if (imageView != null) {
                // The fixed aspect ratio is applied only on the image path. The placeholder branch
                // keeps whatever size the layout gives.
                imageView!!.setAspectRatio(7.61f) // 设置比例
            }
            SkinHelper.loadImageWithDefault(imageView, url, urlNight, AttrRes2.defaultPlaceholderColor)
        }
        // This overwrites the subtitle that findViews just set, so the final text depends on
        // relateEventType.
        setSubtitleByType(item.relateEventType)
    }

    open fun findViews() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20829, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this)
            return
        }
        // If container is null, nothing is looked up and each view field keeps its previous value.
        // The null checks in bindDetailItem allow for that.
        val group: ViewGroup? = container
        if (group != null) {
            titleView = group.findViewById(DetailViewIds.eventTitle)
            arrowIcon = group.findViewById(DetailViewIds.eventArrow)
            if (arrowIcon != null) {
                // A non-clickable arrow does not consume taps, so touches on it reach the
                // container's click listener.
                arrowIcon!!.isClickable = false
            }
            subtitleView = group.findViewById(DetailViewIds.eventSubtitle)
            imageView = group.findViewById(ResIds.imageViewId)
            // This is called on every findViews, so a subclass that overrides applyBackgroundStyle
            // changes the padding on each bind.
            applyBackgroundStyle()
            if (subtitleView != null) {
                // This is the default subtitle; bindDetailItem replaces it right after through
                // setSubtitleByType.
                subtitleView!!.text = RemoteValueConfig.getEventDesc() + " · "
            }
        }
    }

    /**
     * 设置底部内边距
     */
    open fun applyBackgroundStyle() {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20829, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this)
            return
        }
        ViewUtils.setPaddingBottom(container, DimenUtils.dimenPx(ResourceIds.headerBottomPadding))
    }

    /**
     * 根据关联事件类型设置副标题，默认使用远程配置提供的文案
     */
    fun setSubtitleByType(relateEventType: String?) {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(20829, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), this, relateEventType)
            return
        }
        // Only the exact string "2" gives the fixed label. Null, empty or any other value, for
        // example "1", falls back to the remote event description. Every branch appends the " · "
        // separator.
        if (StringUtil.isEmpty(relateEventType)) {
            subtitleView?.text = RemoteValueConfig.getEventDesc() + " · "
        } else {
            if (relateEventType == "2") {
                subtitleView?.text = "专题 · "
            } else {
                subtitleView?.text = RemoteValueConfig.getEventDesc() + " · "
            }
        }
    }
}
