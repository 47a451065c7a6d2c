/*
 * Runs when the user returns from a detail page and decides whether a secondary feedback cell goes
 * right after the given item. If it does, the new cell is published on RxBus; if not, the refusal
 * is recorded against the item's id.
 */
package com.tencent.news.feedbackcell;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.webdetails.webpage.datamanager.TimeLineRecommendImpl;
import com.tencent.news.rx.RxBus;
import com.tencent.news.user.feedback.FeedbackCellDecider;
import com.tencent.news.user.feedback.FeedbackCellFactory;
import com.tencent.news.user.feedback.FeedbackGate;
import com.tencent.news.user.feedback.SurveyStopReporter;

import java.util.ArrayList;

public class FeedbackRecommendHelper {

    public static boolean showRecommendIfEligible(final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4102, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, item);
        }

        // Reported before the gate check, so the report happens whether or not a cell is inserted.
        SurveyStopReporter.INSTANCE.reportReturnFromDetail();

        if (FeedbackGate.INSTANCE.canShowSecondary(item)) {
            final ArrayList<Item> items = new ArrayList<>();
            Item feedbackSecondaryItem = FeedbackCellFactory.buildFeedbackItemAtNextPos(item, true);
            items.add(feedbackSecondaryItem);
            // The one-element list and the anchor item travel together in RecommendInsertState;
            // this method itself changes no list.
            RxBus.getDefault().publish(new TimeLineRecommendImpl.RecommendInsertState(items, item, false));
            return true;
        } else {
            // Overwrites any earlier entry for this id in FeedbackCellDecider's shared map.
            FeedbackCellDecider.getShownByItemId().put(item.getId(), Boolean.FALSE);
            return false;
        }
    }
}
