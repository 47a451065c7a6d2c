/*
 * Builds a vertical stack of reply rows under a comment and tracks how wide a reply line may be.
 * The static block and initValues read text sizes, padding and the day text colour from resources.
 * init then creates two hidden ReplyCommentItemView rows themed from those values, so initValues
 * must run before any row is made. onMeasure writes the usable line width into static fields
 * shared by every instance, choosing the field by itemType. In image mode it also keeps the width
 * saved in CommentPagePrefs in step. Each method asks PatchRedirectCenter for a redirector under
 * id 18704 and hands the call over when one is returned.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.CommentPagePrefs;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;

public class CommentReplyListView extends LinearLayout {
    /**
     * Upper bound on reply rows; init builds exactly this many rows (2) up front.
     */
    public static final int MAX_SHOW_REPLY_COUNT = 2;
    /**
     * Resolved once when the class loads, from the application's resources rather than from a view
     * context.
     */
    public static final int TEXT_LINESPACE_EXTRA = AppUtil.getApplication().getResources().getDimensionPixelSize(ResourceIds.textLineSpaceExtra);
    public static final float TEXT_SPACING_MULTI = 1.2f;
    /**
     * Pixel size of the reply text. It is set by the static block and again by every initValues
     * call, so the view built last decides it for all rows created afterwards.
     */
    private static int commentReplyContentTxtSize;
    private static int mDayReplyContentColor;
    private static int mNightReplyContentColor;
    /**
     * Usable line width in pixels for image mode. It is written by onMeasure of whichever instance
     * measured last.
     */
    private static int mReplyImgMaxLineWidth;
    /**
     * Usable line width in pixels for text mode. It is likewise written by the instance that
     * measured last.
     */
    private static int mReplyTextMaxLineWidth;
    /**
     * Cached copy of the width stored in CommentPagePrefs; 0 means that width has not been read
     * yet.
     */
    private static int mSpWidth;
    private int commentReplyContentPaddingTopBottom;
    private int commentReplyNameTxtSize;
    /**
     * Set to 0 when text mode is on and 1 otherwise; it selects which static width onMeasure
     * updates.
     */
    private int itemType;
    private Context mContext;
    @ColorRes
    private int themCommentReplyContentColor;
    private ThemeSettingsHelper themeSettingsHelper;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18704, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        } else {
            mReplyTextMaxLineWidth = 0;
            mReplyImgMaxLineWidth = 0;
            mSpWidth = 0;
            commentReplyContentTxtSize = AppUtil.getApplication().getResources().getDimensionPixelSize(CommentListDrawables.replyContentTextSize);
            mDayReplyContentColor = AttrRes2.primaryTextColor;
            mNightReplyContentColor = AppUtil.getApplication().getResources().getColor(AttrRes2.replyContentNightColor);
        }
    }

    public CommentReplyListView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18704, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    private ReplyCommentItemView createReplyCommentView(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18704, (short) 9);
        if (redirector != null) {
            return (ReplyCommentItemView) redirector.redirect((short) 9, this, z);
        }
        ReplyCommentItemView replyCommentItemView = new ReplyCommentItemView(getContext(), true);
        replyCommentItemView.setReplyTextSize(commentReplyContentTxtSize);
        replyCommentItemView.setReplyNameTextSize(0, (float) this.commentReplyNameTxtSize);
        setReplyCommentItemViewTheme(replyCommentItemView);
        // Rows get 4dp of extra line spacing plus the 1.2 multiplier. With a density of 3, that is
        // 12px extra on top of 1.2 times the line height.
        replyCommentItemView.setReplyLineSpacing((float) DimenUtils.dpToPx(4), TEXT_SPACING_MULTI);
        // Only bottom padding is set, so stacked rows are separated by
        // commentReplyContentPaddingTopBottom below each row and nothing above it.
        replyCommentItemView.setPadding(replyCommentItemView.getPaddingLeft(), 0, replyCommentItemView.getPaddingRight(), this.commentReplyContentPaddingTopBottom);
        addView(replyCommentItemView);
        // A true argument makes the new row GONE (8), and init always passes true, so rows start
        // hidden.
        if (z) {
            replyCommentItemView.setVisibility(8);
        }
        return replyCommentItemView;
    }

    private void initTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18704, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // The row text colour always comes from mDayReplyContentColor, which the static block sets
        // to an attribute id.
        this.themCommentReplyContentColor = mDayReplyContentColor;
    }

    private void initValues() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18704, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        this.commentReplyNameTxtSize = this.mContext.getResources().getDimensionPixelSize(CommentListDrawables.replyNameTextSize);
        commentReplyContentTxtSize = getContext().getResources().getDimensionPixelSize(CommentListDrawables.replyContentTextSize);
        this.commentReplyContentPaddingTopBottom = getContext().getResources().getDimensionPixelSize(CommentListDrawables.replyContentPaddingTopBottom);
        this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        // Missing settings count as image mode: a null SettingInfo gives itemType 1.
        if (settingInfo == null || !settingInfo.isIfTextMode()) {
            this.itemType = 1;
        } else {
            this.itemType = 0;
        }
        initTheme();
    }

    private void setReplyCommentItemViewTheme(ReplyCommentItemView replyCommentItemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18704, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, replyCommentItemView);
            return;
        }
        if (replyCommentItemView != null) {
            replyCommentItemView.setReplyTextColor(this.themCommentReplyContentColor);
            replyCommentItemView.setThemeSettingsHelper(this.themeSettingsHelper);
        }
    }

    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18704, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        initValues();
        // Two rows are created, matching MAX_SHOW_REPLY_COUNT. Each is added to this layout in
        // order, after initValues has prepared the sizes and colour they copy.
        for (int i = 0; i < 2; i++) {
            createReplyCommentView(true);
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18704, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)});
            return;
        }
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        // A zero width, for example before layout, leaves every stored width unchanged.
        if (measuredWidth > 0) {
            if (this.itemType == 0) {
                // A 2dp margin is subtracted from the width. With a density of 3, a 1000px view
                // gives 1000 - 6 = 994px.
                mReplyTextMaxLineWidth = measuredWidth - DimenUtils.dpToPx(2);
            } else if (this.itemType == 1) {
                mReplyImgMaxLineWidth = measuredWidth - DimenUtils.dpToPx(2);
                // The saved width is read from the preferences only on the first image-mode
                // measure, while mSpWidth is still 0.
                if (mSpWidth == 0) {
                    mSpWidth = CommentPagePrefs.getListReplyWidth();
                }
                // The preferences are written only when the width changes. Repeated measures at
                // 994px after the first write therefore cause no further writes.
                if (mSpWidth != mReplyImgMaxLineWidth) {
                    mSpWidth = mReplyImgMaxLineWidth;
                    CommentPagePrefs.setListReplyWidth(mReplyImgMaxLineWidth);
                }
            }
        }
    }

    public void setThemeSettingsHelper(ThemeSettingsHelper themeSettingsHelper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18704, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, themeSettingsHelper);
            return;
        }
        // A null helper is ignored. A non-null helper re-runs initTheme, which updates only the
        // colour field, so rows created before this call keep their colour.
        if (themeSettingsHelper != null) {
            this.themeSettingsHelper = themeSettingsHelper;
            initTheme();
        }
    }

    public CommentReplyListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18704, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init(context);
    }

    public CommentReplyListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18704, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init(context);
    }
}
