/*
 * Presenter for one selectable vote option shown by a ContactItemView. The constructor takes the
 * view's content view as the click target, attaches a throttled click listener and reports an
 * exposure for it. bindData stores the VoteOptionItem and the selected flag and then refreshes the
 * view, while startAnimation and stopAnimation drive the view's progress. A click goes through
 * handleClick to submit, which shows a no-network tip on the UI thread when the network is
 * unavailable and otherwise passes the bound data to the listener. Each method first checks
 * PatchRedirectCenter and hands the call to a redirector when one exists.
 */
package com.tencent.news.ui.search.hotlist.presenter;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.ui.search.hotlist.contact.ContactItemView;
import com.tencent.news.ui.search.hotlist.contact.ContactPresenter;
import com.tencent.news.ui.search.hotlist.contact.ContactSelectListener;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class ContactPresenterImpl implements ContactPresenter {
    /**
     * The view that receives clicks and the exposure report; it is null when no item view was
     * given.
     */
    public View clickView;
    /**
     * The option last passed to bindData, and what the listener receives on click; it is null
     * until bound.
     */
    public VoteOptionItem data;
    public ContactItemView itemView;
    public ContactSelectListener listener;
    /**
     * Flag from bindData that refreshView passes to setSelected.
     */
    public boolean visible;

    public ContactPresenterImpl(ContactItemView contactItemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7363, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, contactItemView);
            // Under a redirector none of the fields are set and no listener or exposure report is
            // attached.
            return;
        }
        this.visible = false;
        this.itemView = contactItemView;
        // The click target comes from the item view, so a null item view leaves clicks and
        // bindClickListener inert.
        this.clickView = contactItemView != null ? contactItemView.getContentView() : null;
        bindClickListener();
        reportExposure();
    }

    /**
     * Static bridge that the anonymous click listener calls so the click path can be redirected as
     * a whole.
     */
    public static void handleClick(ContactPresenterImpl contactPresenterImpl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7363, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, contactPresenterImpl);
        } else {
            contactPresenterImpl.submit();
        }
    }

    public final void bindClickListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7363, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        View view = this.clickView;
        if (view == null) {
            return;
        }
        // The listener is a ClickThrottleUtils.ThrottledClickListener, so the real work sits in
        // onThrottledClick rather than onClick.
        view.setOnClickListener(new ClickThrottleUtils.ThrottledClickListener() { // from class: com.tencent.news.ui.search.hotlist.presenter.ContactPresenterImpl.1
            {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(7361, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, this, ContactPresenterImpl.this);
                }
            }

            @Override // com.tencent.news.utils.view.ClickThrottleUtils.ThrottledClickListener
            public void onThrottledClick(View view2) {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(7361, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, view2);
                } else {
                    ContactPresenterImpl.handleClick(ContactPresenterImpl.this);
                }
            }
        });
    }

    /**
     * Needs both data and itemView; without either it does nothing. Note that the option's percent
     * value is passed to setAlpha as well as to the progress in startAnimation.
     */
    public final void refreshView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7363, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (this.data == null || this.itemView == null) {
            return;
        }
        this.itemView.setSelected(this.visible);
        // Pushes the image url together with the option's selected and project flags in one call.
        this.itemView.bindInfo(this.data.imgUrl, this.data.isOptionSelected, this.data.isProjectFlag);
        this.itemView.setTitle(this.data.title);
        this.itemView.setAlpha(this.data.getPercent());
    }

    public final void reportExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7363, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            // Tags the click view with the "em_emoji_option" element id for automatic exposure
            // reporting.
            AutoReportKt.reportView(this.clickView, "em_emoji_option");
        }
    }

    /**
     * The network check comes first, so the listener is never notified while offline. Without a
     * listener the click is dropped.
     */
    public final void submit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7363, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
        } else if (!NetStatusHelper.isAvailable()) {
            // The tip is posted through AppUtil.runOnUiThread, so a toast can be shown wherever
            // submit is called from.
            AppUtil.runOnUiThread(new Runnable() { // from class: com.tencent.news.ui.search.hotlist.presenter.ContactPresenterImpl.2
                {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(7362, (short) 1);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 1, this, ContactPresenterImpl.this);
                    }
                }

                @Override // java.lang.Runnable
                public void run() {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(7362, (short) 2);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 2, this);
                    } else {
                        ToastHelper2.getInstance().showTip("网络无法连接");
                    }
                }
            });
        } else if (this.listener != null) {
            // Passes the bound data, which is null if bindData was never called.
            this.listener.onItemSelected(this.data);
        }
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactPresenter
    public VoteOptionItem getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7363, (short) 6);
        if (redirector != null) {
            return (VoteOptionItem) redirector.redirect((short) 6, this);
        }
        return this.data;
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactPresenter
    public void setListener(ContactSelectListener contactSelectListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7363, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, contactSelectListener);
        } else {
            this.listener = contactSelectListener;
        }
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactPresenter
    public void startAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7363, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else if (this.itemView != null && this.data != null) {
            // Sets the view's progress to the option's percent together with its selected flag;
            // nothing happens until data and view both exist.
            this.itemView.setProgress(this.data.getPercent(), this.data.isOptionSelected);
        }
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactPresenter
    public void stopAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7363, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else if (this.itemView != null) {
            // Needs only the view, so it works before any data is bound.
            this.itemView.stopAnimation();
        }
    }

    @Override // com.tencent.news.ui.search.hotlist.contact.ContactPresenter
    public void bindData(@NonNull VoteOptionItem voteOptionItem, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7363, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, voteOptionItem, Boolean.valueOf(z)});
            return;
        }
        // Data and flag are both stored before refreshView, which reads the two fields.
        this.data = voteOptionItem;
        this.visible = z;
        refreshView();
    }
}
