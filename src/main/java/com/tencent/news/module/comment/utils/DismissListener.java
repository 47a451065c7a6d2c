/*
 * Runs the action picked in a comment popup once the popup has closed, reading and resetting the
 * pending popup type kept in CommentActionHelper. It then clears the item and reply highlight and
 * schedules a DismissDelayRunnable, which clears the helper's popupShowing flag 300 ms later.
 */
package com.tencent.news.module.comment.utils;

import android.widget.PopupWindow;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.task.entry.TaskBridge;

public class DismissListener implements PopupWindow.OnDismissListener {
    public final CommentActionHelper helper;

    public DismissListener(CommentActionHelper helper) {
        super();
        this.helper = helper;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18606, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, helper);
        }
    }

    @Override
    public void onDismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18606, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }

        // Each listed type is reset to 0 before its action runs, so a later dismiss does not
        // repeat it. Type 11 is the only one that keeps its value, and unlisted types run no
        // action.
        switch (CommentActionHelper.getPopupType(helper)) {
            case 1:
                CommentActionHelper.setPopupType(helper, 0);
                helper.thumbUp();
                break;
            case 2:
                CommentActionHelper.setPopupType(helper, 0);
                helper.showDeleteCommentDialog();
                break;
            case 3:
                CommentActionHelper.setPopupType(helper, 0);
                CommentActionHelper.callCopyComment(helper);
                break;
            case 5:
                CommentActionHelper.setPopupType(helper, 0);
                helper.reportComment();
                break;
            case 8:
                CommentActionHelper.setPopupType(helper, 0);
                CommentActionHelper.callOpenWeibo(helper);
                break;
            case 9:
                CommentActionHelper.setPopupType(helper, 0);
                helper.replyComment();
                break;
            case 12:
                CommentActionHelper.setPopupType(helper, 0);
                CommentActionHelper.callSendPrivateMessage(helper);
                break;
            case 11:
                CommentActionHelper.callResendComment(helper);
                break;
            case 15:
                CommentActionHelper.setPopupType(helper, 0);
                helper.thumbDown();
                break;
            case 17:
                CommentActionHelper.setPopupType(helper, 0);
                helper.showBlockCommentDialog();
                break;
            case 16:
                CommentActionHelper.setPopupType(helper, 0);
                helper.onReplyComment(true);
                break;
        }

        // The highlight is cleared on every dismiss, whether or not an action ran; the reply
        // background is reset only when a clicked view was recorded.
        helper.setItemBackground(false);
        if (CommentActionHelper.getClickViewOf(helper) != null) {
            helper.setReplyBackground(CommentActionHelper.getClickViewOf(helper), false);
        }

        // popupShowing is cleared after a delay rather than here, so it stays true for 300 ms
        // after the popup closes.
        TaskBridge.getInstance().postDelayed(new DismissDelayRunnable(this), 300L);
    }
}
