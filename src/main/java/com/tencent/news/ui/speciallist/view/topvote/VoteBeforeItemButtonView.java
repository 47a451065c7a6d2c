/*
 * Shows one vote option as a button before the user has voted. Construction runs init, which
 * inflates the layout, picks the root background from a remote flag and wires a click listener on
 * the option text. setOptionText stores the option and shows its title. A later click posts that
 * stored option through VoteUpdateEvent when the network is connected, or shows a no-network toast
 * on the UI thread otherwise. Until setOptionText has received a non-null item, a click does
 * nothing beyond the click-tracking calls.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.ui.vote.VoteUpdateEvent;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class VoteBeforeItemButtonView extends FrameLayout {
    /**
     * Option posted on click. It stays null until setOptionText gets a non-null item, and after
     * that it keeps the last such item.
     */
    private VoteOptionItem clickedItem;
    private TextView mOption;
    private ViewGroup mRoot;

    public VoteBeforeItemButtonView(Context context) {
        super(context);
        // Each method here first asks PatchRedirectCenter for a redirector. When one exists the
        // call is handed to it and the rest of the body is skipped, init included.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27925, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27925, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Order matters here: the layout must be inflated before findViewById, mRoot must be found
        // before setExpBackground uses it, and mOption must be found before initListener attaches
        // to it.
        FrameLayout.inflate(getContext(), ListLayouts.voteBeforeItemButtonView, this);
        this.mRoot = (ViewGroup) findViewById(ListIds.voteRoot);
        setExpBackground();
        this.mOption = (TextView) findViewById(ResIds.optionText);
        initListener();
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27925, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        this.mOption.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27924, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VoteBeforeItemButtonView.this);
                }
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(27924, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, view);
                    return;
                }
                // The before and after EventCollector calls bracket the handling, so the click is
                // reported even when no option is posted.
                EventCollector.getInstance().onViewClickedBefore(view);
                if (VoteBeforeItemButtonView.this.clickedItem != null) {
                    // When offline no vote is sent, and the toast is posted through
                    // AppUtil.runOnUiThread.
                    if (!NetStatusHelper.isConnected()) {
                        final View.OnClickListener listener = this;
                        AppUtil.runOnUiThread(new Runnable() {
                            {
                                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(27923, (short) 1);
                                if (redirector2 != null) {
                                    redirector2.redirect((short) 1, this, listener);
                                }
                            }

                            @Override // java.lang.Runnable
                            public void run() {
                                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(27923, (short) 2);
                                if (redirector2 != null) {
                                    redirector2.redirect((short) 2, this);
                                    return;
                                }
                                ToastHelper2.getInstance().showDefault("网络无法连接");
                            }
                        });
                    } else {
                        // The option is always posted with 1 as its second argument, the same
                        // value the PK view passes.
                        VoteUpdateEvent.postOption(VoteBeforeItemButtonView.this.clickedItem, 1);
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    private void setExpBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27925, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The remote switch chooses between two drawables for the root. It is read once during
        // init, so a later change of the flag does not restyle a view that already exists.
        if (RemoteValues.isGlobalUiTlinkNew()) {
            SkinHelper.setViewBackgroundRes(this.mRoot, ResDrawables.voteOptionBgExp);
        } else {
            SkinHelper.setViewBackgroundRes(this.mRoot, ResDrawables.voteOptionBg);
        }
    }

    public void setOptionText(VoteOptionItem voteOptionItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27925, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, voteOptionItem);
            return;
        }
        // A null item leaves both the previous clickedItem and the shown text unchanged.
        if (voteOptionItem == null) {
            return;
        }
        this.clickedItem = voteOptionItem;
        this.mOption.setText(voteOptionItem.title);
    }

    /**
     * Like the other two constructors, this one ends in init, so a view inflated from XML is wired
     * the same way as one built in code.
     */
    public VoteBeforeItemButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27925, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    /**
     * Third constructor form; it also finishes with init unless the call is redirected.
     */
    public VoteBeforeItemButtonView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27925, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }
}
