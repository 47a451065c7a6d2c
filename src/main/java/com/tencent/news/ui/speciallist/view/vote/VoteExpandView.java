/*
 * Puts a click-to-expand mask layer over a vote option list. The constructor inflates the mask
 * layout and hides both mask views. setVoteOptionsView then inserts the caller's option list
 * underneath them, and showMaskView reveals the masks. A click on mMaskView hides it, makes every
 * option row visible and notifies the OnExpandListener. setData only picks the background of
 * mRealMask, so it can be called before or after the list is attached.
 */
package com.tencent.news.ui.speciallist.view.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;

/**
 * Mask over the vote option list. Clicking the mask hides it, shows all vote option items
 * and notifies the expand listener.
 */
public class VoteExpandView extends FrameLayout {
    private OnExpandListener mOnExpandListener;
    /**
     * Null means no option list is attached yet; setVoteOptionsView accepts a list only while this
     * is null, and showAllOptionItemView does nothing until then.
     */
    private LinearLayout mVoteOptionsView;
    private FrameLayout mMaskView;
    private FrameLayout mRealMask;

    /**
     * Notified after all vote option items have been expanded
     */
    public interface OnExpandListener {
        void onVoteOptionsExpanded();
    }

    public VoteExpandView(@NonNull Context context) {
        this(context, null);
    }

    public VoteExpandView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteExpandView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(NewsListResourceIds.vote_expand_view_layout, this, true);
        mMaskView = findViewById(ResIds.expand_mask);
        mRealMask = findViewById(ListResourceIds.vote_real_mask);

        // Both masks start hidden and appear only through showMaskView.
        ViewUtils.setViewVisible(mMaskView, false);
        ViewUtils.setViewVisible(mRealMask, false);

        // Marks that no list is attached yet, so the first setVoteOptionsView call is accepted.
        mVoteOptionsView = null;

        // Registers mMaskView under the element id "em_expand" for ElementReporter reporting.
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(mMaskView, "em_expand")
                .report();

        ViewUtils.setOnClickListener(mMaskView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mMaskView is hidden here; mRealMask keeps whatever visibility showMaskView
                // gave it.
                ViewUtils.setViewVisible(mMaskView, false);
                showAllOptionItemView();
                if (mOnExpandListener != null) {
                    mOnExpandListener.onVoteOptionsExpanded();
                }
            }
        });
    }

    /**
     * After users click the expansion button, display all vote option items
     */
    private void showAllOptionItemView() {
        // A click before any list is attached only hides the mask and still notifies the listener.
        if (mVoteOptionsView == null) {
            return;
        }
        int count = mVoteOptionsView.getChildCount();
        for (int i = 0; i < count; i++) {
            ViewUtils.setViewVisible(mVoteOptionsView.getChildAt(i), true);
        }
    }

    public void setData(Item adapterData) {
        // A null item falls to the else branch and gets the default mask background.
        if (adapterData != null && adapterData.isForwardedWeibo()) {
            SkinHelper.setViewBackgroundRes(mRealMask, ResourceIds.weibo_vote_expand_mask);
        } else {
            SkinHelper.setViewBackgroundRes(mRealMask, ResourceIds.vote_expand_mask);
        }
    }

    public void setVoteOptionsView(LinearLayout voteOptionsView, OnExpandListener expandListener) {
        // Only the first call takes effect; a later list or listener is ignored without replacing
        // the first.
        if (mVoteOptionsView == null) {
            mOnExpandListener = expandListener;
            mVoteOptionsView = voteOptionsView;
            // Index 0 puts the list before the inflated mask layout, so the FrameLayout draws the
            // list beneath the masks.
            addView(mVoteOptionsView, 0);
        }
    }

    public void showMaskView() {
        ViewUtils.setViewVisible(mRealMask, true);
        ViewUtils.setViewVisible(mMaskView, true);
    }
}
