/*
 * Reacts to the comment popup closing by reading the option type held by the context. Type 1
 * copies the joined comment text to the clipboard and shows a toast. Type 2 posts the digg script
 * runnable. Type 3 only resets. Each of these three resets the type to 0, and any other value is
 * left as it is. After the switch, the long-click flag is cleared and the runnable that clears the
 * page's weibo selection is posted.
 */
package com.tencent.news.webview.jsapi;

import android.widget.PopupWindow;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.component.DimenIds;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.tip.ToastHelper2;

public class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final ShowCommentPopupRunnable showRunnable;
    /**
     * Main reply text followed by the appended sub-replies, as built by the show runnable; this is
     * what option 1 copies.
     */
    public final String content;

    public PopupDismissListener(ShowCommentPopupRunnable showCommentPopupRunnable, String str) {
        this.showRunnable = showCommentPopupRunnable;
        this.content = str;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8625, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, showCommentPopupRunnable, str);
        }
    }

    @Override
    public void onDismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8625, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        switch (this.showRunnable.scriptInterface.mContext.getPopCommentWindowOptType()) {
            case 1:
                this.showRunnable.scriptInterface.mContext.setPopCommentWindowOptType(0);
                DeviceInfo2.copyToClipboard(this.content);
                ToastHelper2.getInstance().showDefault(this.showRunnable.scriptInterface.mContext.getResources().getString(DimenIds.DIMEN_10));
                break;
            case 2:
                this.showRunnable.scriptInterface.mContext.setPopCommentWindowOptType(0);
                this.showRunnable.scriptInterface.mHandler.post(new DiggStartRunnable(this));
                break;
            case 3:
                this.showRunnable.scriptInterface.mContext.setPopCommentWindowOptType(0);
                break;
        }
        // Runs after the switch for every option type, undoing the TRUE set when the popup was
        // shown.
        this.showRunnable.scriptInterface.mContext.setIsLongClick(Boolean.FALSE);
        this.showRunnable.scriptInterface.mHandler.post(new ClearWeiboSelectedRunnable(this));
    }
}
