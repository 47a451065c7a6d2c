/*
 * The hotDetail feedback-cell scene, filling in the parts BaseFbScene leaves open. Its item id
 * carries the FEED_BACK_HIPPY_CELL_ID_ text the base class looks for. Its experiment group comes
 * from the hot-detail client experiment and also gates isEnabled. Its separator line types come
 * from FeedbackConfigHelper under the hotDetail scene name.
 */
package com.tencent.news.feedbackcell.scene;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.feedbackcell.FeedbackConfigHelper;
import com.tencent.news.feedbackcell.strategy.FeedbackStrategy;
import com.tencent.news.feedbackcell.strategy.IFbInsPosStrategy;
import com.tencent.news.feedbackcell.strategy.TimedFeedbackStrategy;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

@Deprecated
public class HotDetailFbScene extends BaseFbScene {
    public HotDetailFbScene(IFbInsPosStrategy insPosStrategy, FeedbackStrategy frequencyController) {
        // Java requires super to run first, so the base constructor has already stored both
        // strategies and reset the flags before the redirector check here.
        super(insPosStrategy, frequencyController);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4113, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, insPosStrategy, frequencyController);
        }
    }

    @Override
    public String getItemId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4113, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return "FEED_BACK_HIPPY_CELL_ID_hotDetail";
    }

    @Override
    public int getExpGroup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4113, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // The same value drives getPicShowType in the base class and the enable check below.
        return ClientExpHelper.getQnHotDetailUserFeedbackType();
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4113, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // A group of 0 disables the scene unless the debug no-limit switch is on. With that switch
        // on, group 0 still gives picture show type 0.
        return super.isEnabled() && (ClientExpHelper.getQnHotDetailUserFeedbackType() != 0 || TimedFeedbackStrategy.isDebugNoLimit());
    }

    @Override
    public int getTopSepLineType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4113, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return FeedbackConfigHelper.getTopSepLineType("hotDetail");
    }

    @Override
    public int getBottomSepLineType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4113, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return FeedbackConfigHelper.getBottomSepLineType("hotDetail");
    }
}
