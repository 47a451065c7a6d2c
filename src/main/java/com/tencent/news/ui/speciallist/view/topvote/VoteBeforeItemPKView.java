/*
 * Shows a two-sided PK vote choice before the user has voted. init inflates the layout named by
 * getLayoutId, finds both option backgrounds and texts, and attaches one shared click listener to
 * the two backgrounds. setData takes the first two options as left and right, shows their titles
 * and reports each side as a tracked element along with the context type. A click posts the
 * matching option through VoteUpdateEvent when connected, or shows a no-network toast otherwise.
 * If setData has not yet accepted a list, both models are still null when a click posts one.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.ui.vote.VoteUpdateEvent;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.List;

public class VoteBeforeItemPKView extends FrameLayout {
    /**
     * Filled by setData from list indexes 0 and 1. Like rightModel it is public, so callers can
     * read the bound options.
     */
    public VoteOptionItem leftModel;
    /**
     * Context type attached to the element reports; it changes only when setData accepts the list.
     */
    public String mContextType;
    private View mLeftOptionBg;
    private TextView mLeftOptionTv;
    private View mRightOptionBg;
    private TextView mRightOptionTv;
    public VoteOptionItem rightModel;

    public VoteBeforeItemPKView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27929, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27929, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        FrameLayout.inflate(getContext(), getLayoutId(), this);
        this.mLeftOptionBg = findViewById(ListIds.leftOptionBg);
        this.mRightOptionBg = findViewById(ListIds.rightOptionBg);
        this.mLeftOptionTv = (TextView) findViewById(ListIds.leftOptionText);
        this.mRightOptionTv = (TextView) findViewById(ListIds.rightOptionText);
        initListener();
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27929, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // One listener serves both sides, and the identity of the clicked view decides which model
        // is posted.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27928, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VoteBeforeItemPKView.this);
                }
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27928, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // When offline, the listener posts nothing and shows the toast on the UI thread.
                if (!NetStatusHelper.isConnected()) {
                    final View.OnClickListener listener = this;
                    AppUtil.runOnUiThread(new Runnable() {
                        {
                            IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(27927, (short) 1);
                            if (redirector2 != null) {
                                redirector2.redirect((short) 1, this, listener);
                            }
                        }

                        @Override // java.lang.Runnable
                        public void run() {
                            IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(27927, (short) 2);
                            if (redirector2 != null) {
                                redirector2.redirect((short) 2, this);
                                return;
                            }
                            ToastHelper2.getInstance().showDefault("网络无法连接");
                        }
                    });
                } else {
                    // The left background posts leftModel, and any other view posts rightModel.
                    // For example, a tap on mRightOptionBg posts list.get(1) from the last
                    // accepted setData.
                    VoteUpdateEvent.postOption(view == VoteBeforeItemPKView.this.mLeftOptionBg ? VoteBeforeItemPKView.this.leftModel : view == VoteBeforeItemPKView.this.mRightOptionBg ? VoteBeforeItemPKView.this.rightModel : VoteBeforeItemPKView.this.rightModel, 1);
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        };
        this.mLeftOptionBg.setOnClickListener(onClickListener);
        this.mRightOptionBg.setOnClickListener(onClickListener);
    }

    /**
     * This method is public and not final, so a subclass can supply another layout. It is read by
     * init inside the constructor, so an override runs before the subclass's own fields are set.
     */
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27929, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return ListLayouts.voteBeforeItemPkView;
    }

    public void setData(List<VoteOptionItem> list, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27929, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, list, str);
            return;
        }
        // A list with fewer than two items is ignored, including null, for which sizeOrZero gives
        // 0. The previous models, texts and context type then stay as they were. Items after index
        // 1 are never used.
        if (CollectionUtils.sizeOrZero(list) < 2) {
            return;
        }
        this.mContextType = str;
        VoteOptionItem voteOptionItem = list.get(0);
        this.leftModel = voteOptionItem;
        VoteOptionItem voteOptionItem2 = list.get(1);
        this.rightModel = voteOptionItem2;
        this.mLeftOptionTv.setText(voteOptionItem.title);
        this.mRightOptionTv.setText(voteOptionItem2.title);
        VoteOptionItem voteOptionItem3 = this.leftModel;
        if (voteOptionItem3 != null) {
            // Each side is reported as "em_vote_option" with its item id and the context type,
            // once per accepted setData call.
            new ElementReporter.ElementReporterBuilder().setElementWithId(this.mLeftOptionBg, "em_vote_option").addParam("vote_option_id", voteOptionItem3.itemId).addParam("context_type", this.mContextType).report();
        }
        VoteOptionItem voteOptionItem4 = this.rightModel;
        if (voteOptionItem4 != null) {
            new ElementReporter.ElementReporterBuilder().setElementWithId(this.mRightOptionBg, "em_vote_option").addParam("vote_option_id", voteOptionItem4.itemId).addParam("context_type", this.mContextType).report();
        }
    }

    /**
     * All three constructors end in init, so XML-inflated and code-built instances get the same
     * children and listeners.
     */
    public VoteBeforeItemPKView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27929, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    /**
     * Style-attribute constructor; it runs init like the others unless the call is redirected.
     */
    public VoteBeforeItemPKView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27929, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }
}
