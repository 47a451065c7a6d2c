/*
 * Submit button row at the end of a vote. setListCallback reads the project and the voted and
 * expired flags from a VoteDataHolder, then sets the button label and skin to submit, voted or
 * expired. A tap submits through VoteSubmitHelper only while neither flag is set, then asks the
 * callback to show the vote dialog and rebind the project. The constructor binds submitText before
 * bindClick attaches its listener.
 */
package com.tencent.news.topic.topic.choice.adapter.type;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.TopicIds;
import com.tencent.news.topic.TopicLayouts;
import com.tencent.news.topic.topic.choice.adapter.dataholder.VoteDataHolder;
import com.tencent.news.topic.topic.choice.adapter.viewholder.TopicChoiceBindViewHolder;
import com.tencent.news.topic.topic.choice.helper.VoteSubmitHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class VoteSubmitItem extends BaseTopicChoiceViewHolder implements TopicChoiceBindViewHolder.ChoiceTypeMarker {

    public TextView submitText;

    public boolean isVoted = false;
    /**
     * Filled from the holder's isExpanded().
     */
    public boolean isExpired = false;

    public VoteProject voteProject;

    public VoteSubmitItem(Context context) {
        super(context);
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), null);
        bindViews(rootView);
        bindClick();
    }

    public void refreshTextSize() {
        if (submitText != null) {
            CustomTextView.refreshTextSize(context, submitText, ResourceIds.optionTextSize);
        }
    }

    public int getLayoutId() {
        return TopicLayouts.VOTE_SUBMIT_ITEM;
    }

    public final void bindClick() {
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // When voted or expired the tap does nothing; the flags come only from the last
                // bind.
                if (!isVoted && !isExpired) {
                    VoteSubmitHelper.submitVote(voteProject);
                    if (callback != null) {
                        callback.showVoteDialog();
                        // The dialog is requested before the project is passed to the callback.
                        callback.bindVoteProject(voteProject);
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public boolean canClickRootView() {
        return false;
    }

    public final void bindViews(View view) {
        submitText = (TextView) rootView.findViewById(TopicIds.VOTE_SUBMIT_TEXT);
    }

    @Override
    public void setListCallback(ListItemHolder holder) {
        if (holder != null && holder instanceof VoteDataHolder) {
            VoteDataHolder dataHolder = (VoteDataHolder) holder;

            voteProject = dataHolder.getVoteProject();
            isVoted = dataHolder.isVoted();
            isExpired = dataHolder.isExpanded();

            // With no project the label and colours keep their previous values, because this
            // return exits the method.
            if (voteProject == null) {
                return;
            }

            // 显示投票或者已出结果
            if (isVoted) {
                // If both flags are set, the voted label wins over the expired one.
                submitText.setText(NewsListResourceIdsAlt.votedLabel);
            } else if (isExpired) {
                submitText.setText(NewsListResourceIdsAlt.expiredLabel);
            } else {
                submitText.setText(NewsListResourceIdsAlt.submitLabel);
            }

            refreshTextSize();
        }

        // The disabled style applies when either flag is set. This also runs for other holder
        // types, using the flags from the last bind.
        if (isVoted || isExpired) {
            SkinHelper.setTextColorRes(submitText, AttrRes2.textColorHighlight);
            SkinHelper.setViewBackgroundRes(submitText, ResIdsPrimary.submitDisabledBg);
        } else {
            SkinHelper.setTextColorRes(submitText, AttrRes2.submitTextColor);
            SkinHelper.setViewBackgroundRes(submitText, ResIdsPrimary.submitEnabledBg);
        }
    }


}
