/*
 * Guide bar asking whether to be reminded when someone replies to a comment, built on the mode-A
 * push guide base and differing from it only in its prompt text. Each constructor first runs the
 * parent constructor and then offers its arguments to the patch redirector under its own index, so
 * a patch cannot skip parent construction, while initView is replaced entirely when patched.
 */
package com.tencent.news.ui.pushguide.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 评论推送订阅引导view
 */

public class CommentPushGuideView extends PushGuideBaseViewModeA {
    public CommentPushGuideView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4060, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public CommentPushGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4060, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public CommentPushGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4060, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, defStyleAttr});
        }
    }

    // the flag is not used by this view
    public CommentPushGuideView(@NonNull Context context, boolean fromPushBar) {
        // Calls the one-argument parent constructor, so the base view is built exactly as for
        // CommentPushGuideView(context); only the patch redirector still receives the flag.
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4060, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, fromPushBar});
        }
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4060, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The base initView runs first so mTipText is ready, and setting the text afterwards
        // overrides whatever prompt the base put there.
        super.initView();
        mTipText.setText("有人回复时提醒你？");
    }
}
