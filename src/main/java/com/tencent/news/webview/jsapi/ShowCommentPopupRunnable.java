/*
 * Builds and shows the long-press comment action popup over the detail web view. It looks up the
 * comment list stored under the comment id in the data provider's extra attributes. It then fills
 * an action bar from the first entry and the page item, and centers a popup three fifths of the
 * usable width wide. The vertical position comes from the page-supplied offset and the title bar
 * height. After a successful show, a dismiss listener receives the joined reply text, so copying
 * and page cleanup happen when the popup closes.
 */
package com.tencent.news.webview.jsapi;

import android.graphics.drawable.BitmapDrawable;
import android.widget.PopupWindow;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.view.ActionBar;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;

import java.util.List;

public class ShowCommentPopupRunnable implements Runnable {

    public final NewsDetailScriptInterface scriptInterface;
    /**
     * Key into the data provider's extra attributes; the empty string means there is no comment to
     * show.
     */
    public final String commentId;
    /**
     * Decimal integer string from the page, converted with dpToPx and parsed only when the popup
     * is shown.
     */
    public final String yPosition;

    public ShowCommentPopupRunnable(NewsDetailScriptInterface newsDetailScriptInterface, String str, String str2) {
        this.scriptInterface = newsDetailScriptInterface;
        this.commentId = str;
        this.yPosition = str2;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8626, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, newsDetailScriptInterface, str, str2);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8626, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Nothing is shown while the view pager is scrolling or when the id is the empty string.
        if (this.scriptInterface.mContext.getIsViewPagerScroll() || this.commentId.equals("")) {
            return;
        }
        // An id with no entry leaves comments null, and the method ends without showing anything.
        List comments = (List) this.scriptInterface.mDataProvider.getExtraAttrs().get(this.commentId);
        if (comments != null) {
            Comment comment = (Comment) comments.get(0);
            if (comment != null) {
                int size = comments.size();
                // Set before showing; both the catch below and the dismiss listener reset it to
                // FALSE.
                this.scriptInterface.mContext.setIsLongClick(Boolean.TRUE);
                ActionBar actionBar = new ActionBar(this.scriptInterface.mContext);
                actionBar.setInitData(comment, this.scriptInterface.mPageParams.getItem(), this.scriptInterface.mContext.getPopCommentImg(), this.scriptInterface.mContext.getPopCommentVid());
                StringBuilder sb = new StringBuilder();
                // Appends size - 1 reply parts, one for each entry after the first.
                for (int i = 0; i < size - 1; i++) {
                    sb.append(" ||" + ((Comment) comments.get(i + 1)).getUserNickNameForShow() + "：");
                    sb.append(((Comment) comments.get(i + 1)).getReplyContent());
                }
                String replyContent = comment.getReplyContent();
                // Example: main text A with replies b by B and c by C gives "A ||B：b ||C：c".
                String str = replyContent + sb.toString();
                // For example, a usable width of 1080 gives a 648 px popup, and the x passed below
                // is 540 - 324 = 216, which centers it.
                int usableWidth = (ScreenUtils.getUsableWidth() * 3) / 5;
                // -2 is the ViewGroup.LayoutParams WRAP_CONTENT value, so the height fits the
                // action bar.
                PopupWindow popupWindow = new PopupWindow(actionBar, usableWidth, -2);
                this.scriptInterface.mContext.setPopCommentWindow(popupWindow);
                // A background drawable together with outside-touchable lets a touch outside the
                // popup dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setAnimationStyle(16973826);
                popupWindow.update();
                try {
                    // Y is yPosition in px plus the toolbar height minus 50 dp. A yPosition that
                    // is not an int throws here; the catch logs it, clears the long-click flag and
                    // returns before a dismiss listener is set.
                    popupWindow.showAtLocation(this.scriptInterface.mWebView, 0, (ScreenUtils.getUsableWidth() / 2) - (usableWidth / 2), (DimenUtils.dpToPx(Integer.parseInt(this.yPosition)) + DimenUtils.dpToPx(Integer.valueOf(this.scriptInterface.mToolBarScriptCallback.getTitleBarHeightDp()).intValue())) - DimenUtils.dpToPx(50));
                } catch (Exception e) {
                    SLog.logException(e);
                    this.scriptInterface.mContext.setIsLongClick(Boolean.FALSE);
                    return;
                }
                // Set only after a successful show; a failed show clears the long-click flag in
                // the catch instead.
                popupWindow.setOnDismissListener(new PopupDismissListener(this, str));
            }
        }
    }
}
