/*
 * The newsTop feedback-cell scene. It is built like the hotDetail scene but is driven by a
 * different client experiment and by the newsTop config scene. It also extends cell creation:
 * after the base class builds the item, a question id from the client experiment is written into
 * the item's context info when one is set.
 */
package com.tencent.news.feedbackcell.scene;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.feedbackcell.FeedbackConfigHelper;
import com.tencent.news.feedbackcell.strategy.FeedbackStrategy;
import com.tencent.news.feedbackcell.strategy.IFbInsPosStrategy;
import com.tencent.news.feedbackcell.strategy.TimedFeedbackStrategy;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;

@Deprecated
public class NewsTopFbScene extends BaseFbScene {
    public NewsTopFbScene(IFbInsPosStrategy insPosStrategy, FeedbackStrategy frequencyController) {
        // As in the other scene, the base constructor stores the strategies before this class's
        // redirector check runs.
        super(insPosStrategy, frequencyController);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4114, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, insPosStrategy, frequencyController);
        }
    }

    @Override
    public String getItemId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4114, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // This id must keep the FEED_BACK_HIPPY_CELL_ID_ text, because BaseFbScene matches on it
        // to recognise exposure, dismissal and deletion of this cell.
        return "FEED_BACK_HIPPY_CELL_ID_newsTop";
    }

    @Override
    public int getExpGroup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4114, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return ClientExpHelper.getQnUserFeedbackTypeNew();
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4114, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Enabled only when the base check passes and either the experiment group is non-zero or
        // the debug no-limit switch is on.
        return super.isEnabled() && (ClientExpHelper.getQnUserFeedbackTypeNew() != 0 || TimedFeedbackStrategy.isDebugNoLimit());
    }

    @Override
    public int getTopSepLineType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4114, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return FeedbackConfigHelper.getTopSepLineType("newsTop");
    }

    @Override
    public int getBottomSepLineType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4114, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return FeedbackConfigHelper.getBottomSepLineType("newsTop");
    }

    @Override
    public Item createFeedbackItem(int pos, Item contextItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4114, (short) 9);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 9, this, pos, contextItem);
        }
        // The common cell is built first, so the question id lands on context info that the base
        // class has already copied and positioned.
        Item feedbackItem = super.createFeedbackItem(pos, contextItem);
        String feedbackQuestionId = getFeedbackQuestionId();
        // An empty id leaves the field as it was after the base class built the item.
        if (!StringUtil.isEmpty(feedbackQuestionId)) {
            feedbackItem.getContextInfo().feedbackQuestionId = feedbackQuestionId;
        }
        return feedbackItem;
    }

    public String getFeedbackQuestionId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4114, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Read each time a cell is created, so a changed experiment value applies to the next
        // inserted cell.
        return ClientExpHelper.getQnAppFeedbackQuestionId();
    }
}
