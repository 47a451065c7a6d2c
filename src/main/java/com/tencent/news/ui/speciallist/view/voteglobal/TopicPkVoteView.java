/*
 * Shows a topic's two-option "PK" vote, reusing the drawing done by VideoPkVoteView and adding
 * topic-specific data loading and click handling. setItem reads the vote project from the item's
 * topic and keeps it only if the first sub-project exists and has exactly two options; otherwise
 * mVoteProject is cleared. setVoteData marks the item force-expanded, lets the parent render, then
 * makes both the bottom button and the whole view open the item's detail page.
 * onReceiveWriteBackEvent keeps the shared fields mItem and mVoteProject current when a vote
 * elsewhere posts an updated project, then redraws with the stored channel and position. Each body
 * first asks PatchRedirectCenter for a redirector and, if one is returned, passes its arguments
 * there.
 */
package com.tencent.news.ui.speciallist.view.voteglobal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class TopicPkVoteView extends VideoPkVoteView {
    public TopicPkVoteView(Context context) {
        super(context);
        // The redirector is consulted only after super has finished and has no early return, so
        // the parent's construction always runs.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27961, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * 跳转至详情页面
     */
    private void jumpToDetailPage(Item item, String channelId, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27961, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, item, channelId, Integer.valueOf(position)});
            return;
        }
        // Both click listeners from setVoteData call this. They pass the item, channel and
        // position captured when setVoteData ran, not the fields' current values.
        RouterFacade.buildItemRequest(getContext(), item, channelId, ItemStaticMethod.safeGetTitle(item), position)
                .start();
    }

    public TopicPkVoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27961, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public TopicPkVoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27961, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27961, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return NewsListResourceIds.layoutTopicPkVote;
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27961, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, event);
            return;
        }
        // 37: write-back event carrying an updated vote project
        if (event.getCode() != 37) {
            return;
        }
        // mVoteProject is non-null only after setItem has accepted a valid two-option project, so
        // events that arrive before that, or for a rejected item, are dropped.
        if (mItem != null && mVoteProject != null) {
            // The key is matched against voteId, which is the key WeiboVoteView.onOptionSubmitted
            // uses when it posts code 37 with the project as the value.
            if (StringUtil.isSameOrBothEmpty(event.getKey(), mVoteProject.voteId)) {
                Object value = event.getValue();
                // The project is replaced only when the value really is a VoteProject and the item
                // has a topic. The redraw below still runs for any matching key, using mChannelId
                // and mPosition from the last bind.
                if (value instanceof VoteProject && mItem.getTopic() != null) {
                    mItem.getTopic().setVoteProject((VoteProject) value);
                }
                setVoteData(mItem, mChannelId, mPosition);
            }
        }
    }

    @Override
    public void setCommentBtnText(String voteNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27961, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, voteNum);
            return;
        }
        // The fixed label is set only while a valid project and its first sub-project are loaded.
        if (mVoteProject != null && mVoteSubProject != null) {
            ViewUtils.setTextValue(mBottomTxt, "看网友精选发言");
        }
    }

    @Override
    public boolean setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27961, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, item);
        }
        // mItem is stored even when the method goes on to return false, but mVoteProject is left
        // null on every false path.
        this.mItem = item;

        if (item != null && item.getTopic() != null) {
            mVoteProject = mItem.getTopic().getVoteProject();
        } else {
            mVoteProject = null;
        }

        if (mVoteProject == null) {
            return false;
        } else if (CollectionUtils.isEmpty(mVoteProject.subProjects)) {
            mVoteProject = null;
            return false;
        }

        // Only the first sub-project is considered. For example, a project whose first sub-project
        // has three options is rejected here, and the view reports false with mVoteProject null.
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

    @Override
    public void setVoteData(final Item item, final String channelId, final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27961, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, item, channelId, Integer.valueOf(position)});
            return;
        }
        // The force-expand flag is set before the parent renders, so the parent sees it during
        // this bind.
        if (item != null) {
            item.setForceExpand(true);
        }
        super.setVoteData(item, channelId, position);

        // The listener captures the final arguments, so a click later opens the page for the item
        // bound at this call.
        setBottomButtonClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27959, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TopicPkVoteView.this, item, channelId, Integer.valueOf(position));
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27959, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The click is bracketed by EventCollector's before and after callbacks, with the
                // navigation between them.
                EventCollector.getInstance().onViewClickedBefore(v);
                jumpToDetailPage(item, channelId, position);
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // A click anywhere else on the view does the same as the bottom button.
        setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27960, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TopicPkVoteView.this, item, channelId, Integer.valueOf(position));
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27960, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                jumpToDetailPage(item, channelId, position);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void setVoteTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27961, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The title comes from the sub-project that setItem chose, the first in the list.
        if (mVoteSubProject != null) {
            ViewUtils.setTextValue(mVoteTitle, mVoteSubProject.getTitle());
        }
    }

    @Override
    public boolean checkStyle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27961, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, item);
        }
        // Every item passes this check; the real filtering is done by setItem's two-option rule.
        return true;
    }
}
