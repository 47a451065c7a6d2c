/*
 * A LinearLayout that inflates CommentListLayouts.replyCommentUserNameView into itself and keeps
 * the TextView found by CommentListIds.commentUserName. Each constructor clears that field and
 * runs init, which stores the context and then calls initView. When a redirector is returned, the
 * constructor stops before init. ReplyCommentView calls adaptBaseLine with the first-line baseline
 * of the reply text, and the name view shifts itself down with top padding so the two baselines
 * line up.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListLayouts;

public class ReplyCommentUserNameView extends LinearLayout {
    private Context mContext;
    private TextView commentUserName;

    public ReplyCommentUserNameView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18748, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
            return;
        }
        this.commentUserName = null;
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18748, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this, (Object) context);
            return;
        }
        this.mContext = context;
        initView();
    }

    private void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18748, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        // 16 is Gravity.CENTER_VERTICAL, so the children are centered vertically.
        setGravity(16);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById call below can find the name.
        LayoutInflater.from(this.mContext).inflate(CommentListLayouts.replyCommentUserNameView, this, true);
        this.commentUserName = (TextView) findViewById(CommentListIds.commentUserName);
    }

    /**
     * initView must have run first, because commentUserName is read here. The top padding is the
     * target baseline minus the name's own baseline, clamped at 0. For example, a target of 30
     * with a name baseline of 24 gives 6, and a name baseline of 34 gives 0. Left, right and
     * bottom padding are reset to 0.
     */
    public void adaptBaseLine(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18748, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, i);
        } else {
            setPadding(0, Math.max(0, i - this.commentUserName.getBaseline()), 0, 0);
        }
    }

    public ReplyCommentUserNameView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18748, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        this.commentUserName = null;
        init(context);
    }

    public ReplyCommentUserNameView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18748, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.commentUserName = null;
        init(context);
    }
}
