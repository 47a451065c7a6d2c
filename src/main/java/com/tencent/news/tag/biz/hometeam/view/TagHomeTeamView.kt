/*
 * Switches between an add-team prompt and the team icon row inside one inflated layout.
 * showAddHomeTeamView and showHomeTeamList decide which of the two is visible. showHomeTeamList
 * also passes the stored item and channel into the row, so setPageInfo has to be called first for
 * the row to receive them. Both child views are looked up once in init and are accessed
 * null-safely afterwards.
 */
package com.tencent.news.tag.biz.hometeam.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItemFull
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.tag.module.TagResourceIdsA
import com.tencent.news.tag.module.TagViewIds
import com.tencent.qqlive.module.videoreport.collect.EventCollector

public final class TagHomeTeamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var addHomeTeamContainer: RelativeLayout? = null

    var homeTeamListView: TagHomeTeamListView? = null

    var item: Item? = null

    var channel: String? = null

    init {
        LayoutInflater.from(context).inflate(TagResourceIdsA.tagHomeTeamLayout, this)
        addHomeTeamContainer = findViewById(TagViewIds.addHomeTeamContainer)
        // Registers the add prompt with exposure turned off. It uses the same element id as the
        // row's more icon, and both open the same team-setting route.
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(addHomeTeamContainer, "em_team_setting")
            .setEnableExposure(false)
            .report()
        homeTeamListView = findViewById(TagViewIds.homeTeamListView)

        addHomeTeamContainer?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The collector calls run before and after the navigation. This listener is a
                    // plain one, not throttled like the row's listeners.
                    EventCollector.getInstance().onViewClickedBefore(v)
                    // Item and channel are read at tap time, so a later setPageInfo call also
                    // changes where this prompt navigates.
                    RouterFacade.requestFromString(context, "/shell")
                        .putString("com.tencent_news_detail_chlid", channel)
                        .putParcelable("new_tag_key_for_item", item?.getTagInfoItem() as? Parcelable)
                        .putString("routingKey", "/tag/vertical_tag_home_team").go()
                    EventCollector.getInstance().onViewClicked(v)
                }
            })
        }
    }

    public fun showAddHomeTeamView() {
        addHomeTeamContainer?.setVisibility(View.VISIBLE)
        homeTeamListView?.setVisibility(View.GONE)
    }

    public fun showHomeTeamList(data: List<TagInfoItemFull>?) {
        addHomeTeamContainer?.setVisibility(View.GONE)
        homeTeamListView?.setVisibility(View.VISIBLE)
        // The row keeps copies of item and channel as they are now. A later setPageInfo does not
        // reach the row until this method is called again.
        homeTeamListView?.setData(data, item, channel)
    }

    public fun setPageInfo(item: Item?, channel: String?) {
        this.item = item
        this.channel = channel
    }
}
