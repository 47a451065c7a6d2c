/*
 * A comment-sharing QR code view that reuses WeiBoShareQrView and overrides three hooks: the
 * layout resource, the QR bitmap size and whether the white border is removed. The size is read
 * once into a static field when the class loads, and getQRSize returns that cached value. Every
 * constructor, method and the static block first asks PatchRedirectCenter for a redirector under
 * class id 5418 and a per-member index. When one is registered, the call is handed to it, and
 * methods return its result instead of running the code below.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.WeiBoShareQrView;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 评论分享时的二维码view
 */
public class CommentShareQrView extends WeiBoShareQrView {

    //评论二维码的大小
    private static final int COMMENT_QR_SIZE;

    static {
        // The field is final, so both branches must assign it; under redirection it is set to 0
        // and the dimension resource is never read.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5418, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            COMMENT_QR_SIZE = 0;
        } else {
            COMMENT_QR_SIZE = DimenUtils.getDimensionPixelSize(ResourceIds.D103);
        }
    }

    public CommentShareQrView(@NonNull Context context) {
        // The superclass is always constructed before the redirector check, so redirection can
        // only add behaviour after the base view exists.
        super(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5418, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public CommentShareQrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // A defStyleAttr of 0 means no default style attribute is applied.
        super(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5418, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public CommentShareQrView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5418, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5418, (short) 4);
        if (redirector != null) {
            // The redirected result is cast and unboxed, so the redirector must return a non-null
            // Integer.
            return (Integer) redirector.redirect((short) 4, this);
        }
        return WeiboLayoutIds.commentShareQrLayout;
    }


    @Override
    public int getQRSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5418, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Every instance returns the same pixel size, which was resolved when the class loaded.
        return COMMENT_QR_SIZE;
    }

    /**
     * 去掉二维码的白边
     */
    @Override
    public boolean deleteWhiteEdge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5418, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return true;
    }
}
