/*
 * Shows the header row of one vote sub-project: its title, plus a line giving the choice mode and
 * the participant count. The constructor inflates the layout chosen by getLayoutId and then calls
 * bindViews to look up the two text views. setListCallback later fills them from a
 * VoteSubProjectHolder and reapplies text sizes. Each method first asks PatchRedirectCenter for a
 * redirector and, when one exists, returns its result instead of running the local body.
 */
package com.tencent.news.topic.topic.choice.adapter.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.VoteSubProject;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.choice.adapter.dataholder.VoteSubProjectHolder;
import com.tencent.news.topic.topic.choice.adapter.viewholder.TopicChoiceBindViewHolder;
import com.tencent.news.utils.text.StringUtil;

public class TopicChoiceVoteType extends BaseTopicChoiceViewHolder implements TopicChoiceBindViewHolder.ChoiceTypeMarker {
    /**
     * Set only by bindViews, so it stays null if construction was redirected.
     */
    public TextView titleView;
    public TextView voteCountView;
    /**
     * The sub-project from the most recent successful bind, kept for later access.
     */
    public VoteSubProject voteProject;

    public TopicChoiceVoteType(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8937, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The view is inflated without a parent. rootView must be assigned before bindViews,
        // because bindViews reads this.rootView rather than its argument.
        this.rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), (ViewGroup) null);
        bindViews(this.rootView);
    }

    @Override
    public boolean canClickRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8937, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Without a redirector, the root view always reports as not clickable.
        return false;
    }

    public void refreshTextSizes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8937, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The null checks cover a redirected constructor, which returns before bindViews and
        // leaves both views unset.
        TextView textView = this.titleView;
        if (textView != null) {
            CustomTextView.refreshTextSize(this.context, textView, ResourceIds.voteTitleTextSize);
        }
        TextView textView2 = this.voteCountView;
        if (textView2 != null) {
            CustomTextView.refreshTextSize(this.context, textView2, ResourceIds.voteInfoTextSize);
        }
    }

    @Override
    public void setListCallback(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8937, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listItemHolder);
            return;
        }
        // Holders of any other type are ignored, so the views keep whatever text the previous bind
        // set.
        if (listItemHolder == null || !(listItemHolder instanceof VoteSubProjectHolder)) {
            return;
        }
        this.voteProject = ((VoteSubProjectHolder) listItemHolder).getVoteSubProject();
        this.titleView.setText(this.voteProject.getTitle());
        // subType "0" gives 单选 (single choice), "1" gives 多选 (multiple choice), and any other
        // value, including null, gives an empty prefix.
        String str = "0".equals(this.voteProject.subType) ? "单选" : "1".equals(this.voteProject.subType) ? "多选" : "";
        // The count is appended only when positive. For example, subType "1" with 1200 votes
        // yields 多选 + formatInt(1200) + 人参与, while zero votes leaves only the prefix.
        if (this.voteProject.allVotes > 0) {
            str = str + StringUtil.formatInt(this.voteProject.allVotes) + "人参与";
        }
        this.voteCountView.setText(str);
        // Sizes are reapplied on every bind, so a text size changed since the last bind takes
        // effect.
        refreshTextSizes();
    }

    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8937, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Subclasses can override this to inflate a different layout, but that layout still needs
        // the voteTitle and voteInfo ids for bindViews.
        return TopicLayouts.VOTE_SUB_PROJECT_ITEM;
    }

    public final void bindViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8937, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        // Lookups use this.rootView, so the view parameter is not consulted.
        this.titleView = (TextView) this.rootView.findViewById(ResIds.voteTitle);
        this.voteCountView = (TextView) this.rootView.findViewById(ResIds.voteInfo);
    }
}
