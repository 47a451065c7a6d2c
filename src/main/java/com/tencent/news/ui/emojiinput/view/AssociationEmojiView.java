/*
 * Lays out one horizontal row inside a scroll container whose background switches between two
 * skins. Every constructor, the static block and each method first ask PatchRedirectCenter for a
 * redirector; when one is returned the call is handed to it and the body below is skipped.
 * Otherwise each constructor stores the context and runs init, which creates the single
 * LinearLayout child with the shared margins. setIsBlack can be called at any time afterwards to
 * pick the dark or normal background.
 */
package com.tencent.news.ui.emojiinput.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.utils.AppUtil;

/**
 * 联想表情
 */
public class AssociationEmojiView extends ScrollView {

    /**
     * Pixel margins read once, when the class loads, from the global application's resources and
     * shared by every instance; they stay 0 when the static block is redirected.
     */
    public static final int EMOJI_WRAPPER_MARGIN_TOP;
    public static final int EMOJI_WRAPPER_MARGIN;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19068, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            // 被补丁接管时保持默认值
            EMOJI_WRAPPER_MARGIN_TOP = 0;
            EMOJI_WRAPPER_MARGIN = 0;
        } else {
            // getDimensionPixelOffset truncates the dimension to whole pixels, so both margins are
            // integer offsets.
            EMOJI_WRAPPER_MARGIN_TOP = AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.emojiWrapperMarginTop);
            EMOJI_WRAPPER_MARGIN = AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.emojiMargin);
        }
    }

    /**
     * Kept only so init can build the wrapper; it stays null if a constructor is redirected.
     */
    private Context mContext;

    private LinearLayout mEmojiWrapper;

    private boolean mIsBlack;

    public AssociationEmojiView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19068, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mContext = context;
        init();
    }

    public AssociationEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19068, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mContext = context;
        init();
    }

    public AssociationEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19068, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mContext = context;
        init();
    }

    /**
     * Builds the content holder; a ScrollView accepts one direct child, so this wrapper is that
     * child and any items belong inside it, not on the scroll view.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19068, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        mEmojiWrapper = new LinearLayout(mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Left and right share one margin, the top has its own, and the bottom is 0.
        lp.setMargins(EMOJI_WRAPPER_MARGIN, EMOJI_WRAPPER_MARGIN_TOP, EMOJI_WRAPPER_MARGIN, 0);
        mEmojiWrapper.setLayoutParams(lp);
        // Centers children of different heights on one horizontal line.
        mEmojiWrapper.setGravity(Gravity.CENTER_VERTICAL);
        addView(mEmojiWrapper);
    }

    public void setIsBlack(boolean isBlack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19068, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, isBlack);
            return;
        }
        // The flag is stored, but in this class it is read only here to choose the background.
        mIsBlack = isBlack;
        if (mIsBlack) {
            SkinHelper.setViewBackgroundRes(this, LayoutIds.ASSOCIATION_BG_BLACK);
        } else {
            SkinHelper.setViewBackgroundRes(this, LayoutIds.ASSOCIATION_BG);
        }
    }
}
