/*
 * A timeline variant of the topic PK vote view that differs from TopicPkVoteView only in its
 * layout and in where it finds the vote project. Click handling, title, bottom text and the
 * write-back refresh are all inherited. setItem reads the project from the item's news module
 * topic item, and only when the item passes checkSatisfyTopicVotePkStyle. It then applies the same
 * rule as the parent: the first sub-project must exist and have exactly two options, or
 * mVoteProject is reset to null and false is returned.
 */
package com.tencent.news.ui.speciallist.view.voteglobal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.utils.lang.CollectionUtils;

public class TopicPkVoteView4Tl extends TopicPkVoteView {
    public TopicPkVoteView4Tl(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27962, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public TopicPkVoteView4Tl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27962, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public TopicPkVoteView4Tl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27962, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27962, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Swaps in the timeline layout; the rest of the rendering stays with the parent classes.
        return NewsListResourceIds.layoutTopicPkVote4Tl;
    }

    @Override
    public boolean setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27962, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, item);
        }
        // As in the parent, mItem is kept even when the item is rejected.
        this.mItem = item;

        // Items that fail the style check have their project cleared and are rejected, with no
        // lookup through the news module chain.
        if (item != null && item.checkSatisfyTopicVotePkStyle()) {
            mVoteProject = mItem.getNewsModule().getTopicItem().getVoteProject();
        } else {
            mVoteProject = null;
        }

        if (mVoteProject == null) {
            return false;
        } else if (CollectionUtils.isEmpty(mVoteProject.subProjects)) {
            mVoteProject = null;
            return false;
        }

        // Only the first sub-project counts. For example, if it has one or three options, the
        // project is cleared and the method returns false.
        mVoteSubProject = mVoteProject.subProjects.get(0);
        if (mVoteSubProject == null) {
            mVoteProject = null;
            return false;
        } else if (mVoteSubProject.options.size() != 2) {
            mVoteProject = null;
            return false;
        }

        return true;
    }
}
