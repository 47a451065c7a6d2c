/*
 * Comment bar of the 24-hour hot comment ranking page. Taps on the input area report true and taps
 * on the comment icon report false to one Action1 callback, with each tap wrapped in
 * EventCollector reporting. initView runs the base setup, then adjusts paddings; afterSetItem
 * shows the share button while hiding the share count. The share dialog is a plain
 * ShareDialogController, and setShareData fills it with the item, so createShareDialog must have
 * run before setShareData. Every member first checks PatchRedirectCenter, under 9512 for the view
 * and 9510 or 9511 for the two listeners, and skips its body when a redirector is returned.
 */
package com.tencent.news.ui.read24hours.hotcommentranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.view.AbsWritingCommentView;
import com.tencent.news.res.R;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.functions.Action1;

/**
 * 24小时热评榜评论框
 */
public class HotCommentRankingWritingCommentView extends AbsWritingCommentView {

    /**
     * Read at click time, not at listener creation, so it can be set or swapped after
     * initListener; while null, clicks are only reported to EventCollector.
     */
    public Action1<Boolean> mOnInputCommentBtnClickListener;    //回调输入框及评论图标的点击

    public HotCommentRankingWritingCommentView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public HotCommentRankingWritingCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public HotCommentRankingWritingCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    /**
     * Replaces any earlier callback; passing null turns the callback off without removing the
     * click listeners.
     */
    public void setOnClickInputTextListener(Action1<Boolean> onInputCommentBtnClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, onInputCommentBtnClickListener);
            return;
        }
        mOnInputCommentBtnClickListener = onInputCommentBtnClickListener;
    }

    @Override
    public void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // The base listeners are set first, so the listeners set below are the last ones placed on
        // these input and comment views.
        super.initListener();
        //点击输入区域时回调 true
        OnClickListener onShowKeyboardOnClickListener = new OnClickListener() {
            {
                // This instance initializer runs on creation of the anonymous listener and passes
                // the outer view to the 9511 redirector with it.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9511, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, HotCommentRankingWritingCommentView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9511, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The before and after EventCollector calls bracket the callback, so click
                // reporting surrounds whatever the callback does.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mOnInputCommentBtnClickListener != null) {
                    mOnInputCommentBtnClickListener.call(true);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        };
        // All three input views share one listener, so tapping any of them reports true.
        ViewUtils.setClickListenerSafe(vgBtnInput, onShowKeyboardOnClickListener);
        ViewUtils.setClickListenerSafe(tvBtnInput, onShowKeyboardOnClickListener);
        ViewUtils.setClickListenerSafe(fontInputLeft, onShowKeyboardOnClickListener);

        //点击评论图标时回调 false
        OnClickListener showCommentListOnClickListener = new OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9510, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, HotCommentRankingWritingCommentView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9510, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mOnInputCommentBtnClickListener != null) {
                    mOnInputCommentBtnClickListener.call(false);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        };
        // Both the comment icon and its wrapper report false, so a tap anywhere on the wrapper
        // counts as a comment icon tap.
        ViewUtils.setClickListenerSafe(tvCommentIcon, showCommentListOnClickListener);
        ViewUtils.setClickListenerSafe(llCommentWrapper, showCommentListOnClickListener);
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // relayout runs after the base initView so its padding values act on the views as the base
        // set them up.
        super.initView();
        relayout();
    }

    @Override
    public void createShareDialog(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, context);
            return;
        }
        // A plain ShareDialogController is used in place of whatever dialog the base view would
        // create.
        mShareDialog = new ShareDialogController(context);
    }

    public void setShareData(Context context, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, context, item);
            return;
        }
        // A null item returns early and leaves the share info set by any earlier call in place.
        if (item == null) {
            return;
        }
        // The item's page jump type is passed along with the item itself.
        mShareDialog.setShareItemInfo(item, item.getPageJumpType());
    }

    @Override
    public void afterSetItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // The comment-article switch layout is handled before the share icon, and tryShowShareIcon
        // here is the override below.
        tryShowCommentArticleChangeLayout();
        tryShowShareIcon();
    }

    private void relayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        removeShareIconBtnPadding();
        removeInputTextLeftPadding();
    }

    private void removeInputTextLeftPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        if (vgLeftInputArea == null) {
            return;
        }
        // Despite the method name, the left padding is set to the D16 dimension in pixels, not to
        // zero; nothing happens while the area is null.
        ViewUtils.setPaddingLeft(vgLeftInputArea, DimenUtils.getPixelSize(R.dimen.D16));
    }

    private void removeShareIconBtnPadding() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (llShareWrapper != null) {
            // Only the right padding of the share wrapper is cleared, and only when the wrapper
            // exists.
            ViewUtils.setPaddingRight(llShareWrapper, 0);
        }
    }


    @Override
    public int getPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this);
        }
        return 3;
    }

    @Override
    public boolean isDarkMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this);
        }
        return false;
    }

    @Override
    public void tryShowShareIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9512, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Visibility is set regardless of the item: the share button shows and its count is always
        // hidden.
        ViewUtils.setVisibilityValue(llShareWrapper, View.VISIBLE);
        ViewUtils.setVisibilityValue(tvShareBtn, View.VISIBLE);
        ViewUtils.setVisibilityValue(tvShareNum, View.GONE);
    }
}
