/*
 * Binds a news list item to a tech calendar card: a header with icon, title and an optional action
 * link, and a content area that shows either up to three fixed calendar entries or a scrolling
 * marquee. onBindContent casts the holder data and passes its Item to bindItem, which sets the
 * card click reporter, binds the header, then the content, then reports header exposure. Child
 * views are looked up lazily and cached, and one marquee adapter per holder is reused across
 * binds. Colours and images come from the item's news module, with theme attribute defaults when
 * fields are absent.
 */
package com.tencent.news.framework.list.model

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.biz.default_listitems.ListItemIdsB
import com.tencent.news.biz.default_listitems.ListItemIdsC
import com.tencent.news.framework.list.model.news.NewsListItem
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.ListItemHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.page.applyTitleSkin
import com.tencent.news.utils.theme.ThemeViewSet
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * View holder for the calendar card; every bind rewrites visibility of each section, so a recycled
 * holder does not keep stale layout from a previous item.
 */
class TechCalendarViewHolder(
    view: View,
) : BaseNewsViewHolder<NewsListItem>(view) {

    companion object {
        /**
         * Fires the before and after click events back to back with no navigation, so a tap on the
         * card body is only recorded.
         */
        private fun reportItemClick(view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            EventCollector.getInstance().onViewClicked(view)
        }

        /**
         * Routing runs between the before and after click events, so both reporting calls bracket
         * the navigation to the given scheme.
         */
        private fun onActionClick(holder: TechCalendarViewHolder, scheme: String, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            RouterFacade.requestFromString(holder.context, scheme).navigate()
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    /**
     * Each child view is found on first access and then cached for the life of the holder, so
     * lookups cost nothing on later binds.
     */
    private val headerArea: View by lazy {
        view.findViewById(ListItemIdsC.calendarHeaderArea)
    }

    private val headerIcon: AsyncImageView by lazy {
        view.findViewById(ListItemIdsC.calendarHeaderIcon)
    }

    private val headerTitle: TextView by lazy {
        view.findViewById(ListItemIdsC.calendarHeaderTitle)
    }

    private val headerDescArea: View by lazy {
        view.findViewById(ListItemIdsC.calendarHeaderDescArea)
    }

    private val headerDesc: TextView by lazy {
        view.findViewById(ListItemIdsC.calendarHeaderDesc)
    }

    private val content: View by lazy {
        view.findViewById(ListItemIdsC.calendarContent)
    }

    private val contentBgIv: AsyncImageView by lazy {
        view.findViewById(ListItemIdsC.calendarContentBg)
    }

    private val itemMarquee: TechCalendarItemMarqueeView by lazy {
        view.findViewById(ListItemIdsC.calendarItemMarquee)
    }

    private val item1: TechCalendarItemView by lazy {
        view.findViewById(ListItemIdsC.calendarItem1)
    }

    private val item2: TechCalendarItemView by lazy {
        view.findViewById(ListItemIdsC.calendarItem2)
    }

    private val item3: TechCalendarItemView by lazy {
        view.findViewById(ListItemIdsC.calendarItem3)
    }

    private val dashLine1: TechCalendarVerticalDashLineView by lazy {
        view.findViewById(ListItemIdsC.calendarDashLine1)
    }

    private val dashLine2: TechCalendarVerticalDashLineView by lazy {
        view.findViewById(ListItemIdsC.calendarDashLine2)
    }

    /**
     * Created once per holder and reused on every marquee bind, so its interval is set only here.
     */
    private val marqueeAdapter: TopicColorAdapter = TopicColorAdapter().apply {
        setInterval(5000)
    }

    /**
     * Data must be an ArticleListItemModel or null; any other ListItemHolder subtype fails the
     * cast with a ClassCastException.
     */
    override fun onBindContent(data: ListItemHolder?) {
        bindItem(data as ArticleListItemModel?)
    }

    private fun bindItem(model: ArticleListItemModel?) {
        // A null model or item returns before any view is touched, so the views keep whatever the
        // previous bind left.
        val item = model?.getItem() ?: return

        // The listener is replaced on each bind; it only reports the click.
        this.itemView.setOnClickListener {
            reportItemClick(it)
        }

        bindHeader(item)

        bindModuleContent(item)

        reportExposure(item)
    }

    private fun bindModuleContent(item: Item) {
        SkinHelper.setViewBackgroundColors(
            content,
            ThemeViewSet.parseColorOrDefault(item.getNewsModule()?.moduleColor?.backgroundDay, AttrRes2.bgDefault),
            ThemeViewSet.parseColorOrDefault(item.getNewsModule()?.moduleColor?.backgroundNight, AttrRes2.bgDefaultNight)
        )

        val day = item.getNewsModule()?.moduleImage?.url
        val night = item.getNewsModule()?.moduleImage?.urlNight
        if (day.isNullOrEmpty()) {
            contentBgIv.visibility = View.GONE
        } else {
            // The day URL is the first image argument and the second falls back to it; for
            // example, day "a" with no night URL passes "a" twice, while day "a" and night "b"
            // passes "a" and "b".
            val url = if (night.isNullOrEmpty()) {
                day
            } else {
                night
            }

            contentBgIv.visibility = View.VISIBLE
            SkinHelper.loadImageWithDefault(
                contentBgIv,
                day,
                url,
                AttrRes2.bgDefault
            )
        }

        // One topic string feeds both day and night colours; they differ only when it is missing
        // or unparsable, where each takes its own theme default.
        val topicColor = item.getNewsModule()?.moduleColor?.topic
        val topicColorDay = ThemeViewSet.parseColorOrDefault(topicColor, AttrRes2.topicDefault)
        val topicColorNight = ThemeViewSet.parseColorOrDefault(topicColor, AttrRes2.topicDefaultNight)
        dashLine1.setDayNightColor(topicColorDay, topicColorNight)
        dashLine2.setDayNightColor(topicColorDay, topicColorNight)
        // Show type 803 lays out up to three fixed entries; any other type uses the scrolling marquee.
        if (803 == item.picShowType) {
            itemMarquee.visibility = View.GONE

            val list = item.moduleItemList.filter { !TextUtils.isEmpty(it.calendarInfo?.name) }
            // Only entries with a non-empty calendar name are kept, and the count is capped at
            // newsModule.showNum when it is set, and at 3. For example, 5 named
            // entries with showNum 3 give count 3. A count of 0 hides all three item views.
            val count = list.size.coerceAtMost(item.getNewsModule()?.showNum ?: list.size).coerceAtMost(3)
            // Every shown entry gets the topic colour as extra data; the second setData argument
            // is true for each entry except the last one shown, and the third is passed true only
            // for the first.
            when (count) {
                1 -> {
                    item1.visibility = View.VISIBLE
                    item2.visibility = View.GONE
                    item3.visibility = View.GONE

                    item1.setData(list[0].apply { putExtraData("topicColor", topicColor) }, false, true)
                }
                2 -> {
                    item1.visibility = View.VISIBLE
                    item2.visibility = View.VISIBLE
                    item3.visibility = View.GONE

                    item1.setData(list[0].apply { putExtraData("topicColor", topicColor) }, true, true)
                    item2.setData(list[1].apply { putExtraData("topicColor", topicColor) }, false)
                }
                3 -> {
                    item1.visibility = View.VISIBLE
                    item2.visibility = View.VISIBLE
                    item3.visibility = View.VISIBLE

                    item1.setData(list[0].apply { putExtraData("topicColor", topicColor) }, true, true)
                    item2.setData(list[1].apply { putExtraData("topicColor", topicColor) }, true)
                    item3.setData(list[2].apply { putExtraData("topicColor", topicColor) }, false)
                }
                else -> {
                    // A negative showNum also lands here, since -1 caps the count at -1, hiding
                    // every item view.
                    item1.visibility = View.GONE
                    item2.visibility = View.GONE
                    item3.visibility = View.GONE
                }
            }
        } else {
            // Marquee path hides the three fixed item views so only the scrolling view is visible.
            itemMarquee.visibility = View.VISIBLE

            item1.visibility = View.GONE
            item2.visibility = View.GONE
            item3.visibility = View.GONE
            itemMarquee.apply {
                marqueeAdapter.setTopicColor(topicColor)
                // Unlike the fixed layout, the whole module item list goes to the adapter, with no
                // name filter and no count cap.
                marqueeAdapter.setData(item.moduleItemList)

                setAdapter(marqueeAdapter)
                // start is called on every bind, after the adapter has its new colour and data.
                start()
            }
        }
    }

    private fun bindHeader(item: Item) {
        // The icon is shown only when a day icon exists; the night icon is used as the second
        // image only when present, otherwise the day icon is passed twice.
        val icon = NewsModuleConfig.getModuleIcon(item)
        val iconNight = NewsModuleConfig.getModuleIconNight(item)
        if (icon.isNullOrEmpty()) {
            headerIcon.visibility = View.GONE
        } else {
            headerIcon.visibility = View.VISIBLE
            val url = if (iconNight.isNullOrEmpty()) {
                icon
            } else {
                iconNight
            }
            SkinHelper.loadImageWithDefault(
                headerIcon,
                icon,
                url,
                ListItemIdsB.defaultModuleIcon
            )
        }

        val title = item.getNewsModule()?.title
        if (title.isNullOrEmpty()) {
            headerTitle.visibility = View.GONE
        } else {
            headerTitle.apply {
                text = item.getNewsModule()?.title
                visibility = View.VISIBLE

                applyTitleSkin(this, item)
            }
        }

        val rightTitle = item.actionbarTitle
        val rightTitleScheme = item.actionbarTitleScheme
        // The action link needs both a title and a scheme; if either is null or empty the area is
        // hidden and the header is made non-clickable.
        if (rightTitle.isNullOrEmpty() || rightTitleScheme.isNullOrEmpty()) {
            headerDescArea.visibility = View.GONE
            headerArea.isClickable = false
        } else {
            headerDescArea.visibility = View.VISIBLE
            headerDesc.text = rightTitle
            // The listener captures this bind's scheme, so it is set again on every bind that has
            // an action.
            headerArea.setOnClickListener {
                onActionClick(this, rightTitleScheme, it)
            }
        }

        // The header row collapses only when icon, title and action area are all gone; any one
        // visible part keeps it shown.
        if (headerIcon.visibility == View.GONE && headerDescArea.visibility == View.GONE && headerTitle.visibility == View.GONE) {
            headerArea.visibility = View.GONE
        } else {
            headerArea.visibility = View.VISIBLE
        }
    }

    private fun reportExposure(item: Item) {
        // Runs after bindHeader, so the header area already has its final visibility when it is
        // registered for full exposure under "em_detail".
        headerArea.reportExposureFull(
            "em_detail",
            true,
            false
        )
    }
}
