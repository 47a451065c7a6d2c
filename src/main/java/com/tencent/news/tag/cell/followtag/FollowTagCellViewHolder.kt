/*
 * Binds a list cell showing a tag's name and icon plus a dislike button, and runs the dislike flow
 * from that button. Binding fills the views from the model's tag info. The button is shown only
 * when the host is loading more, the item's disableDelete is not 1 and it has dislike options. A
 * tap builds a dislike view chosen by a remote switch, and a picked option is reported and
 * confirmed through ListItemHost. With the switch off and the report option picked first, a login
 * may be needed before the report page opens.
 */
package com.tencent.news.tag.cell.followtag

import com.tencent.news.framework.list.model.news.NewsListItem
import android.content.Context
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.boss.ItemReport
import com.tencent.news.extension.isTrue
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.oauth.LoginHelper
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.oauth.rx.event.LoginEvent
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.reportbad.ReportBadNavigator
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.res.ResourceIds
import com.tencent.news.skin.SkinUtil
import com.tencent.news.ui.listitem.ListItemDislikeViewFactory
import com.tencent.news.ui.listitem.ListItemHost
import com.tencent.news.ui.listitem.common.BaseFullScreenDislikeView
import com.tencent.news.ui.listitem.common.NewListItemDislikeReasonView
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.view.ClickThrottleUtils
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.TouchAreaUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.dislike.mapper.toDislikeEntity
import rx.Subscriber

class FollowTagCellViewHolder(view: View) : BaseNewsViewHolder<NewsListItem>(view) {

    private val tagNameView: TextView = view.findViewById(ResIds.O9)
    private val tagIconView: RoundedAsyncImageView = view.findViewById(ResIds.L9)
    private val dislikeButton: IconFontView = view.findViewById(ResIds.V2)

    override fun onBindContent(listItem: ListItemHolder) {
        // The cast accepts null, which bindTagData turns into an empty name and icon URL; a holder
        // of any other type throws ClassCastException.
        bindTagData(listItem as FollowTagSimpleModel?)
    }

    private fun bindTagData(tagModel: FollowTagSimpleModel?) {
        val tagName = tagModel?.item?.getTagInfoItem()?.tagName ?: ""
        tagNameView.text = tagName

        val iconUrl = tagModel?.item?.getTagInfoItem()?.tag_icon_url.orEmpty()
        SkinUtil.loadImageWithBitmap(tagIconView, iconUrl, iconUrl, null)

        val dislikeIcon = if (RemoteValues.isNavChannelNewsDynamicV2()) {
            ResourceIdTable.fontCloseLine
        } else {
            ResourceIdTable.fontDislikeV2
        }
        ViewUtils.setTextResource(dislikeButton, dislikeIcon)
        // Enlarges the tappable area on every side by the dislikeTouchExpand dimension, so the
        // small icon can be hit outside its drawn bounds.
        TouchAreaUtils.expandTouchAreasUniform(
            DimenUtils.getDimensionPixelSize(ResourceIds.dislikeTouchExpand),
            dislikeButton
        )
        // Visibility is decided from currentData, not from the tagModel passed in.
        ViewUtils.setVisibleOrGone(dislikeButton, hasDislikeOptions())

        ElementReporter.ElementReporterBuilder().setElementWithId(dislikeButton, "em_dislike").report()

        dislikeButton.setOnClickListener(object : ClickThrottleUtils.ThrottledClickListener() {
            override fun onThrottledClick(view: View) {
                onDislikeButtonClick(view)
            }
        })
    }

    private fun hasDislikeOptions(): Boolean {
        // Returns false when currentData is not a model with an item; otherwise all three
        // conditions must hold.
        val item = (currentData as? FollowTagSimpleModel)?.item ?: return false
        return (itemLogic as? ListItemHost)?.isLoadingMore.isTrue() &&
                item.disableDelete != 1 &&
                item.newDislikeOption.size > 0
    }

    private fun onDislikeButtonClick(view: View) {
        showDislikeMenu(view)
    }

    private fun showDislikeMenu(anchor: View) {
        // Nothing is shown when itemLogic is null or currentData holds no item.
        itemLogic ?: return
        val currentItem = (currentData as? FollowTagSimpleModel)?.item ?: return
        if (currentItem.newDislikeOption.size > 0) {
            // A null view from the factory leaves the menu unshown.
            val dislikeView = createDislikeView(anchor.context) ?: return
            dislikeView.setItem(currentItem, dataKey)
            dislikeView.show(anchor)
            // The listener ignores its argument and uses currentItem captured here, so rebinding
            // the holder later does not change which item gets disliked.
            dislikeView.setOnDislikeListener { _ ->
                onDislikeOptionSelected(currentItem, dislikeView)
            }
        }
    }

    private fun createDislikeView(context: Context): BaseFullScreenDislikeView? {
        // Both this method and submitDislike read isEnabledByDefault; when on, the factory view
        // gets a dislike entity built from the item, or null if there is none.
        return if (RemoteValues.isEnabledByDefault()) {
            val item = (currentData as? FollowTagSimpleModel)?.item
            val dislikeEntity = if (item != null) {
                item.toDislikeEntity()
            } else {
                null
            }
            ListItemDislikeViewFactory.createDislikeView(dislikeEntity, context)
        } else {
            NewListItemDislikeReasonView(context)
        }
    }

    private fun onDislikeOptionSelected(item: Item?, dislikeView: BaseFullScreenDislikeView) {
        item ?: return
        // The event is reported first, and the menu is hidden only after submitDislike returns,
        // which may already have opened the report page or started a login.
        ItemReport.reportItemEvent(dataKey, "list_item_dislike", item)
        submitDislike(item)
        dislikeView.hide()
    }

    private fun submitDislike(item: Item) {
        // With the switch on, the dislike is confirmed at once and the report option is never
        // checked.
        if (RemoteValues.isEnabledByDefault()) {
            (itemLogic as? ListItemHost)?.onDislikeConfirmed(item, itemView, null)
            return
        }
        // Only the first selected option is examined; for example, two selections whose first id
        // differs from the report id take the plain dislike path.
        val selectedOptionSize = item.selectedDislikeOption?.size ?: 0
        // The option "0099" leads to the report page instead of a plain dislike.
        if (selectedOptionSize > 0 &&
            "0099" == item.selectedDislikeOption?.get(0)?.id
        ) {
            reportDislike(item)
        } else {
            (itemLogic as? ListItemHost)?.onDislikeConfirmed(item, itemView, null)
        }
    }

    private fun reportDislike(item: Item) {
        // When isQqOrWxCookieValid holds, the report page opens and the dislike is confirmed in
        // the same step.
        if (UserInfoManager.isQqOrWxCookieValid()) {
            Services.get(ReportBadNavigator::class.java)?.openReportForItem(getContext(), item, false)
            (itemLogic as? ListItemHost)?.onDislikeConfirmed(item, itemView, null)
        } else {
            // Otherwise a login starts; on success dislikeAfterLogin calls reportDislike again,
            // which re-checks the cookie, and this subscriber confirms nothing unless login
            // succeeds.
            @Suppress("UNCHECKED_CAST")
            LoginHelper.loginWithType(40, object : AbsLoginSubscriber() {

                override fun onLoginSuccess(loginType: String) {
                    dislikeAfterLogin(item)
                }
            } as Subscriber<LoginEvent>)
        }
    }

    private fun dislikeAfterLogin(item: Item) {
        reportDislike(item)
    }

}
