/*
 * Shared behaviour of a feedback-cell scene: deciding whether the cell may be inserted, placing it
 * in a list, and reacting to its exposure, dismissal and deletion. Placement is delegated to an
 * insert-position strategy and frequency to a FeedbackStrategy, both passed in through the
 * constructor. Subclasses supply the item id, experiment group and separator line types. Three
 * flags set over the scene's life steer canInsertItem. onItemExposed, markDeleted and
 * onItemDismissed recognise the cell by the FEED_BACK_HIPPY_CELL_ID_ text in an item id.
 */
package com.tencent.news.feedbackcell.scene;

import androidx.annotation.CallSuper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.feedbackcell.data.FeedbackItemUtils;
import com.tencent.news.feedbackcell.strategy.FeedbackStrategy;
import com.tencent.news.feedbackcell.strategy.IFbInsPosStrategy;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

public abstract class BaseFbScene implements IFbScene {
    /**
     * Set the first time a feedback cell is exposed. From then on, canInsertItem stops consulting
     * the frequency strategy. resetScene does not clear it.
     */
    public boolean coldStartExposed;
    /**
     * Used only after coldStartExposed is set: once a query type other than 1 turns it false, it
     * stays false.
     */
    public boolean allowShow;
    /**
     * Set by markDeleted for a feedback cell id; from then on it blocks insertion in every
     * canInsertItem call.
     */
    public boolean deleted;
    public IFbInsPosStrategy insPosStrategy;
    public FeedbackStrategy frequencyController;

    public BaseFbScene(IFbInsPosStrategy insPosStrategy, FeedbackStrategy frequencyController) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4112, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, insPosStrategy, frequencyController);
            return;
        }
        this.coldStartExposed = false;
        this.allowShow = true;
        this.deleted = false;
        this.insPosStrategy = insPosStrategy;
        this.frequencyController = frequencyController;
    }

    public final void logDebug(String message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4112, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, message);
        }
    }

    @Override
    public void resetScene() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4112, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Only the position strategy is reset; the three flags keep their values.
        this.insPosStrategy.reset();
    }

    @Override
    public void onItemExposed(String channelKey, int index, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4112, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, channelKey, Integer.valueOf(index), item});
            return;
        }
        // While the frequency strategy allows showing, both strategies are told about every
        // exposed item, not just the feedback cell. For the cell itself, coldStartExposed is then
        // also set and the survey exposure report is sent.
        if (this.frequencyController.shouldShow()) {
            this.insPosStrategy.onExposed(index, item.getId());
            this.frequencyController.onExposed(index, item.getId());
            if (StringUtil.contains(item.getId(), "FEED_BACK_HIPPY_CELL_ID_")) {
                this.coldStartExposed = true;
                FeedbackItemUtils.reportSurveyExposure(item, channelKey);
            }
        }
    }

    @Override
    public void onItemDismissed(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4112, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, id);
            return;
        }
        // Only a feedback cell id counts here; other dismissed items are ignored. For the cell,
        // the frequency strategy records it as shown.
        if (StringUtil.contains(id, "FEED_BACK_HIPPY_CELL_ID_")) {
            this.frequencyController.markShown();
        }
    }

    /**
     * Once the cell was exposed after cold start, it only stays allowed while queries keep type 1.
     */
    @Override
    public boolean canInsertItem(int queryType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4112, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, queryType);
        }
        boolean z = false;
        boolean allow;
        // Example after the cell was exposed: queries of type 1, then 2, then 1 return true,
        // false, false, because the false result is written back to allowShow.
        if (this.coldStartExposed) {
            allow = 1 == queryType && this.allowShow;
            this.allowShow = allow;
            logDebug("queryTypeShow:" + this.allowShow);
        } else {
            allow = this.frequencyController.shouldShow();
            logDebug("frequencyAllow:" + allow);
        }
        // Either branch is overridden by deleted: once the cell is deleted, it is never inserted
        // again.
        if (allow && !this.deleted) {
            z = true;
        }
        logDebug("canInsertItem:" + z + " queryType:" + queryType + " coldStartCellExposure:" + this.coldStartExposed + " DELETE:" + this.deleted);
        return z;
    }

    @Override
    public void markDeleted(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4112, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, id);
            return;
        }
        if (StringUtil.contains(id, "FEED_BACK_HIPPY_CELL_ID_")) {
            this.deleted = true;
        }
    }

    @Override
    public void insertItems(List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4112, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, items);
            return;
        }
        // A result of -1 means the strategy found no position in this list, and the list is left
        // unchanged.
        int findInsertPos = this.insPosStrategy.findInsertPos(items);
        if (findInsertPos == -1) {
            return;
        }
        // The context item is picked before the cell is inserted, so the new cell can never pick
        // itself.
        CollectionUtils.insertAt(items, createFeedbackItem(findInsertPos, FeedbackItemUtils.findContextItem(items)), findInsertPos, false);
    }

    @Override
    @CallSuper
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4112, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return true;
    }

    public final int getPicShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4112, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        int expGroup = getExpGroup();
        // Experiment groups 1 to 4 map to picture show types 350 to 353, e.g. group 3 gives 352.
        // Any other group, 0 included, gives 0.
        if (expGroup != 1) {
            if (expGroup != 2) {
                if (expGroup != 3) {
                    return expGroup != 4 ? 0 : 353;
                }
                return 352;
            }
            return 351;
        }
        return 350;
    }

    public Item createFeedbackItem(int pos, Item contextItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4112, (short) 4);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 4, this, pos, contextItem);
        }
        Item item = new Item();
        item.setId(getItemId());
        item.setTitle("HIPPY CELL");
        item.setCellRenderType(1);
        item.setArticletype("90044");
        item.setPicShowType(getPicShowType());
        item.setForceNotCached("1");
        item.setTop_sep_line_type(getTopSepLineType());
        item.setBottom_sep_line_type(getBottomSepLineType());
        // The position is set after the context info is copied, so it is always the final value:
        // pos 0 ends up as real article position 1.
        ListContextInfoBinder.copyContextInfo(contextItem, item, true);
        item.getContextInfo().setRealArticlePos(pos + 1);
        return item;
    }
}
