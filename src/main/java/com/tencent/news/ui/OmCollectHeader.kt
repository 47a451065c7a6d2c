/*
 * Binds a list header row that shows a bold module title and two "look more" views, and turns a
 * tap on either view into a tab switch. onBindContent casts the bound holder to BehaviorListItem
 * and passes it to updateView, which sets the title text, the root's bottom padding and the click
 * listeners. A click goes through onViewMoreClick, which sends a beacon event and then asks
 * mapArticleTypeToTab for a tab name to hand to the hosting TabNavigator. Views are found lazily
 * through delegates set in the constructor, and the two margins are read once there. Each method
 * first asks PatchRedirectCenter for a redirector; if one exists, the call is handed to it and the
 * method's own body is skipped.
 */
package com.tencent.news.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.report.ReportBuilder
import com.tencent.news.report.beaconreport.BeaconEventBuilder
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.listitem.TabNavigator
import com.tencent.news.user.UserIdRes
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class OmCollectHeader : BaseNewsViewHolder<BehaviorListItem> {
    /**
     * Each delegate runs findViewById on the item view the first time it is read, then keeps that
     * result for every later bind.
     */
    lateinit var leftTitleDelegate: Lazy<TextView>
    lateinit var rightLookMoreDelegate: Lazy<View>
    lateinit var rightLookMoreIconDelegate: Lazy<View>
    lateinit var omCollectHeaderRootDelegate: Lazy<View>
    /**
     * Bottom padding in pixels for the header root, chosen per bind in updateView; both margins
     * are resolved from dimension resources once, in the constructor.
     */
    @JvmField
    var largeIconMargin: Int = 0
    @JvmField
    var smallIconMargin: Int = 0

    constructor(view: View) : super(view) {
        val redirector = PatchRedirectCenter.getRedirector(22679, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, view)
            return
        }
        leftTitleDelegate = lazy { view.findViewById<TextView>(ResIds.t1) }
        rightLookMoreDelegate = lazy { view.findViewById<View>(UserIdRes.rightLookMore) }
        rightLookMoreIconDelegate = lazy { view.findViewById<View>(UserIdRes.rightLookMoreIcon) }
        omCollectHeaderRootDelegate = lazy { view.findViewById<View>(UserIdRes.omCollectHeaderRoot) }
        // Calling getLeftTitle here forces the title lookup during construction, so the bold font
        // is applied once instead of on every bind.
        ViewUtils.setBoldFont(getLeftTitle())
        this.largeIconMargin = DimenUtils.getPixelSize(ResourceIds.largeIconMargin)
        this.smallIconMargin = DimenUtils.getPixelSize(ResourceIds.smallIconMargin)
    }

    override fun onBindContent(data: ListItemHolder?) {
        val redirector = PatchRedirectCenter.getRedirector(22679, 12.toShort())
        if (redirector != null) {
            redirector.redirect(12.toShort(), this, data)
            return
        }
        // A null holder passes through as null, and updateView then clears the title and applies
        // the small margin.
        updateView(data as BehaviorListItem?)
    }

    fun onViewMoreClick() {
        val redirector = PatchRedirectCenter.getRedirector(22679, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this)
            return
        }
        // The event is reported before the mapping check, so it is sent even when the item has no
        // tab to jump to.
        val reportBuilder: ReportBuilder = BeaconEventBuilder("om_page_selected_view_more_click")
        reportBuilder.withListData(getCurrentData()?.getItem()).withChannel(getDataKey()).report()
        val mapArticleTypeToTab = mapArticleTypeToTab(getCurrentData()?.getItem())
        if (mapArticleTypeToTab == null) {
            return
        }
        // Only a context that implements TabNavigator can switch tabs; with any other context the
        // click ends after reporting.
        val context: Context? = getContext()
        var tabNavigator: TabNavigator? = null
        if (context is TabNavigator) {
            tabNavigator = context
        }
        if (tabNavigator != null) {
            tabNavigator.jumpToTab(mapArticleTypeToTab)
        }
    }

    fun getLeftTitle(): TextView {
        val redirector = PatchRedirectCenter.getRedirector(22679, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as TextView
        }
        return leftTitleDelegate.value
    }

    fun getOmCollectHeaderRoot(): View {
        val redirector = PatchRedirectCenter.getRedirector(22679, 5.toShort())
        if (redirector != null) {
            return redirector.redirect(5.toShort(), this) as View
        }
        return omCollectHeaderRootDelegate.value
    }

    fun getRightLookMore(): View {
        val redirector = PatchRedirectCenter.getRedirector(22679, 3.toShort())
        if (redirector != null) {
            return redirector.redirect(3.toShort(), this) as View
        }
        return rightLookMoreDelegate.value
    }

    fun getRightLookMoreIcon(): View {
        val redirector = PatchRedirectCenter.getRedirector(22679, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as View
        }
        return rightLookMoreIconDelegate.value
    }

    // Maps the item's article type to the tab it is listed under.
    fun mapArticleTypeToTab(item: Item?): String? {
        val redirector = PatchRedirectCenter.getRedirector(22679, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this, item) as String?
        }
        // A null item or a null article type yields null, which onViewMoreClick treats as nothing
        // to open. For example, type "4" gives "om_video", and an unlisted type such as "1" gives
        // null.
        val articleType = item?.getArticleType() ?: return null
        return when (articleType) {
            "0" -> "om_article"
            "4" -> "om_video"
            "118" -> "om_miniVideo"
            else -> null
        }
    }

    fun updateView(behaviorListItem: BehaviorListItem?) {
        val redirector = PatchRedirectCenter.getRedirector(22679, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, behaviorListItem)
            return
        }
        // Listeners are set again on every bind and replace the previous ones. Both views run the
        // same handler, wrapped in EventCollector's before and after calls so the click is
        // recorded around onViewMoreClick.
        getRightLookMore().setOnClickListener { clickedView ->
            val clickRedirector = PatchRedirectCenter.getRedirector(22679, 10.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(10.toShort(), this, clickedView)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(clickedView)
            onViewMoreClick()
            EventCollector.getInstance().onViewClicked(clickedView)
        }
        getRightLookMoreIcon().setOnClickListener { clickedView ->
            val clickRedirector = PatchRedirectCenter.getRedirector(22679, 11.toShort())
            if (clickRedirector != null) {
                clickRedirector.redirect(11.toShort(), this, clickedView)
                return@setOnClickListener
            }
            EventCollector.getInstance().onViewClickedBefore(clickedView)
            onViewMoreClick()
            EventCollector.getInstance().onViewClicked(clickedView)
        }
        val item = behaviorListItem?.getItem()
        val textView = getLeftTitle()
        textView.setText(item?.getNewsModule()?.getModuleBarTitle())
        // Items whose picShowType is 157 get the larger bottom padding; every other item,
        // including a null one, gets the smaller one.
        if (item != null && item.picShowType == 157) {
            ViewUtils.setPaddingBottom(getOmCollectHeaderRoot(), this.largeIconMargin)
        } else {
            ViewUtils.setPaddingBottom(getOmCollectHeaderRoot(), this.smallIconMargin)
        }
    }

    override fun allowClick(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(22679, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this) as Boolean
        }
        // Unless the call is redirected, the answer is false; the look-more views still handle
        // taps through the listeners set in updateView.
        return false
    }
}
