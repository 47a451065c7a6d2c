/*
 * Shows an optional "collection" entry row inside a list item, inflated lazily from a ViewStub
 * found once in the constructor. `bindCollectionEntry` decides from the item whether the row is
 * shown. It fills the title, wires a click that routes to the album entry item, and reports
 * exposure and click events under the channel id. `entryView` and `titleText` stay null until the
 * first bind that shows the entry.
 */
package com.tencent.news.kkvideo.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.CommonResIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class CollectionEntryHolder {

    /**
     * Null when no root view was given or the layout lacks the stub; every bind then returns
     * false.
     */
    @Nullable
    public ViewStub entryStub;
    public View entryView;
    public TextView titleText;

    public CollectionEntryHolder(View rootView) {
        if (rootView == null) {
            return;
        }
        entryStub = rootView.findViewById(CommonResIds.collectionEntryStub);
    }

    /**
     * Returns true only when the entry is shown. Only a landing redirect jump type of 1 shows it;
     * any other value hides an already inflated row, and a stub that was never inflated is left
     * untouched so nothing is inflated just to be hidden.
     */
    public boolean bindCollectionEntry(final Item jumpItem, final String channel, final int flag) {
        if (jumpItem == null || entryStub == null) {
            return false;
        }
        boolean isShowEntry = 1 == jumpItem.getLandingRedirectJumpType();
        boolean isEntryInflate = ViewUtils.isStubDetached(entryStub);

        if (!isShowEntry && !isEntryInflate) {
            return false;
        }

        if (!isShowEntry) {
            ViewUtils.setVisibleOrGone(entryView, false);
            return false;
        }

        // The stub is inflated at most once; later binds reuse `entryView` and `titleText` kept
        // from the first inflation.
        if (!isEntryInflate) {
            entryView = entryStub.inflate();
            titleText = entryView.findViewById(ResIds.collectionEntryTitle);
        }

        // The title comes from the news module's album entry item when present, otherwise from
        // `jumpItem` itself.
        Item landingAlbumEntryItem = null;
        if (jumpItem.getNewsModule() != null && jumpItem.getNewsModule().landingAlbumEntryJumpItem != null) {
            landingAlbumEntryItem = jumpItem.getNewsModule().landingAlbumEntryJumpItem;
            landingAlbumEntryItem.setPageJumpType("106");
        }
        String displayTitle = ListItemUtils.getDisplayTitle(landingAlbumEntryItem != null ? landingAlbumEntryItem : jumpItem);
        ViewUtils.setTextValue(titleText, displayTitle);
        ViewUtils.setVisibleOrGone(entryView, true);
        final Item entryItem = landingAlbumEntryItem;
        ViewUtils.setClickListenerSafe(entryView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // Without an album entry item the row still shows the title, but a click only
                // passes through the event collector and navigates nowhere.
                if (entryItem != null) {
                    RouterFacade.requestForItemChannelType(AppUtil.getGlobalApplication(), entryItem, channel, flag).navigate();
                    reportClickEvent(channel);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Exposure is reported on every bind that shows the entry with an album item, so rebinding
        // the same holder reports again.
        if (landingAlbumEntryItem != null) {
            reportExposureEvent(channel);
        }

        return true;
    }

    public final void reportClickEvent(String channel) {
        new ReportBuilder("boss_news_video_collection_entrance_click").put2("chlid", channel).build().report();
    }

    public final void reportExposureEvent(String channel) {
        new ReportBuilder("boss_news_video_collection_entrance_exp").put2("chlid", channel).build().report();
    }

}
