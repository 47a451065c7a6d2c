/*
 * A VoteGlobalView for weibo items that also manages an optional comment bar below the vote.
 * setVoteData stores the item, the comment listener and the show-bar flag, loads the item's vote
 * project and renders it, or hides the view when there is no item or project. Whenever the parent
 * renders results, renderResult attaches the bar if the project has been voted and the flag is
 * set, and removes it otherwise. needCollapse folds long option lists until the user expands them;
 * onVoteOptionsExpanded records that on the project. Submitting an option posts a write-back event
 * with code 37, keyed by voteId. TopicPkVoteView.onReceiveWriteBackEvent listens for that event to
 * pick up the new project. refresh re-renders from a new item's project without replacing mItem.
 */
package com.tencent.news.ui.speciallist.view.voteglobal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VoteOption;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.ui.speciallist.view.vote.VoteGlobalView;
import com.tencent.news.utils.view.ViewUtils;

public class WeiboVoteView extends VoteGlobalView implements VoteRefreshable {
    /**
     * This is the option count from which the list is folded, for example three options collapse
     * and two never do.
     */
    public static final int DEFAULT_COLLAPSE_THRESHOLD = 3;

    /**
     * The bar is created lazily by showBottomBar and set back to null by hideBottomBar.
     */
    private WeiboVoteBottomBar mVoteBottomBar;
    private Item mItem;
    private VoteProject mVoteProject;
    private WeiboVoteBottomBar.CommentClickListener commentClickListener;
    /**
     * This comes from setVoteData and gates the bar together with the voted state.
     */
    private boolean showBottomBar;


    public WeiboVoteView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, so each
        // redirector is reached only after the full chain has run.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WeiboVoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WeiboVoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public void renderResult(boolean animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, animation);
            return;
        }
        // The parent draws first; the bar is then added or removed based on the current voted
        // state.
        super.renderResult(animation);
        if (checkProjectIsVoted() && showBottomBar) {
            showBottomBar();
        } else {
            hideBottomBar();
        }
    }

    private void showBottomBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // The bar is reused across renders, is attached only when it has no parent so it is never
        // added twice, and gets its data again each time.
        if (mVoteBottomBar == null) {
            mVoteBottomBar = new WeiboVoteBottomBar(getContext());
        }
        if (mVoteBottomBar.getParent() == null) {
            ViewUtils.addViewSafely(this, mVoteBottomBar);
        }
        // This needs mItem from setVoteData, because the bar reads the comment count from it.
        mVoteBottomBar.setData(mItem, commentClickListener);
    }

    @Override
    public int getItemBg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Forwarded weibo items and detail-card items get the forwarded background; all other
        // items, or no item at all, get the plain weibo background.
        if (null != mItem && (mItem.isForwardedWeibo() || mItem.isClientIsDetailWeiboCard())) {
            return ResIdsPrimary.forwardedWeiboItemBg;
        } else {
            return ResIdsPrimary.weiboItemBg;
        }
    }

    @Override
    public boolean needCollapse(int voteCount, boolean voted, boolean isFullMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6,
                    new Object[]{this, Integer.valueOf(voteCount), Boolean.valueOf(voted), Boolean.valueOf(isFullMode)});
        }
        // Full mode never collapses.
        if (isFullMode) {
            return false;
        }
        // For example, with 4 options and isExpand false the list collapses; after
        // onVoteOptionsExpanded sets isExpand it no longer does. A null project also means no
        // collapse.
        return voteCount >= DEFAULT_COLLAPSE_THRESHOLD && (mVoteProject != null && !mVoteProject.isExpand);
    }

    @Override
    public void onOptionSubmitted(VoteOption option, int optionIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, option, optionIndex);
            return;
        }
        // The whole project is posted under its voteId. TopicPkVoteView uses that key to find the
        // matching view and replace its topic's project.
        if (mVoteProject != null) {
            // 37: write-back event carrying an updated vote project
            ListWriteBackEvent.create(37).putValue(mVoteProject.voteId, mVoteProject)
                    .post();
        }
    }

    @Override
    public void onVoteOptionsExpanded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (mItem != null) {
            // Marking the project expanded keeps later renders of the same project unfolded,
            // through needCollapse.
            mVoteProject.isExpand = true;
        }
    }

    @Override
    public void refresh(Item item, int positionInModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item, positionInModule);
            return;
        }
        // The new item's project is rendered, but mItem stays as the item from setVoteData, so the
        // bar below is rebound with the earlier item's comment count.
        if (item != null && item.getVoteInfoObject() != null) {
            mVoteProject = item.getVoteProject();
            render(mVoteProject, positionInModule);
            if (null != mVoteBottomBar) {
                mVoteBottomBar.setData(mItem, commentClickListener);
            }
        }
    }

    @Override
    public void hideBottomBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // The bar is dropped as well as detached, so the next showBottomBar builds a new one.
        ViewUtils.removeViewSafely(mVoteBottomBar);
        mVoteBottomBar = null;
    }

    public boolean setVoteData(Item item, String channelId, int positionInModule, boolean showBottomBar, WeiboVoteBottomBar.CommentClickListener commentClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27979, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, item, channelId, Integer.valueOf(positionInModule),
                    Boolean.valueOf(showBottomBar), commentClickListener);
        }
        // A null item hides the view and leaves all stored fields as they were.
        if (item == null) {
            this.setVisibility(GONE);
            return false;
        } else {
            mItem = item;
            this.commentClickListener = commentClickListener;
            this.showBottomBar = showBottomBar;
            // The project comes from the item itself; setParam runs before render on this path.
            mVoteProject = item.getVoteProject();
            if (mVoteProject != null) {
                setParam(item, channelId);
                render(mVoteProject, positionInModule);
                this.setVisibility(VISIBLE);
                return true;
            } else {
                // A missing project is logged and the view hidden, while the item, listener and
                // flag just stored are kept.
                VoteGlobalView.uploadLog("VoteGlobalViewHolder.onBindData() jsonObject is null");
                this.setVisibility(GONE);
                return false;
            }
        }
    }
}
