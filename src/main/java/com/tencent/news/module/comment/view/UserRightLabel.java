/*
 * Shows a horizontal, vertically centred row of badges for a comment: an optional VIP image, an
 * optional medal, and at most one label. The label is either a parenthesised text tag or an author
 * image. setData and setReplyComment store the comment type and reply flag that setVipIcon reads,
 * so they need to be called before it. setVipIcon clears and hides the row, then adds each badge
 * that applies, making the row visible as it goes and recording each badge's pixel width.
 * getTotalWidth adds up those recorded widths rather than measuring the laid-out views.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListDrawables;
import com.tencent.news.commentlist.CommentListResIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.res.R;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.medal.view.OneMedalView;
import com.tencent.news.ui.utils.UiTextUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class UserRightLabel extends LinearLayout {

    private Context mContext;
    private AsyncImageView mVipIcon;
    public TextView mTvLabelIcon;
    public AsyncImageView mLabelIcon;
    private int mCommentType;

    private ThemeSettingsHelper mThemeSettingsHelper;

    /**
     * Pixel widths recorded while badges are added and read by getTotalWidth. setVipIcon sets
     * vipIconWidth and medalIconWidth to 0 whenever their badge is skipped.
     */
    private int vipIconWidth;
    private int medalIconWidth;
    private int labelIconWidth;
    private OneMedalView mOneMedalView;
    private boolean isReplyComment;

    public UserRightLabel(Context context) {
        // The shorter constructors chain to the three-argument one, which does the setup. Their
        // own redirector checks therefore run only after that setup has finished.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public UserRightLabel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public UserRightLabel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        // mContext is kept so badge views can be created later, when they are first needed.
        mContext = context;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initView();
        initListener();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Only orientation and gravity are set here; the row has no children until setVipIcon
        // runs.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    private void initListener() {
        // This method has no local work; only a redirector can act here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    private void initIvImageIcon(int drawbleId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, drawbleId);
            return;
        }
        // The image view is created once and then reused. addView needs it to have no parent, and
        // setVipIcon's removeAllViews detaches it before each rebuild.
        if (mLabelIcon == null) {
            mLabelIcon = new AsyncImageView(mContext);
        }
        ViewUtils.setVisibilityValue(this, View.VISIBLE);
        ViewUtils.setVisibilityValue(mLabelIcon, View.VISIBLE);
        addView(mLabelIcon);
        // A left margin of D4 is added only when another badge already comes before it. For
        // example, with a VIP icon present the child count is 2, so the margin is applied.
        if (getChildCount() > 1) {
            ViewUtils.setLeftMarginFromDimen(mLabelIcon, R.dimen.D4);
        }
        SkinHelper.setImageViewRes(mLabelIcon, drawbleId);
    }

    private void initTvLabelIcon(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
            return;
        }
        if (mTvLabelIcon == null) {
            mTvLabelIcon = new TextView(mContext);
        }
        ViewUtils.setVisibilityValue(this, View.VISIBLE);
        ViewUtils.setVisibilityValue(mTvLabelIcon, View.VISIBLE);
        // The same F6 pixel size is used to measure the width below, so the recorded width matches
        // the size the text is drawn at.
        ViewUtils.setTextSizePx(mTvLabelIcon, DimenUtils.getPixelSize(R.dimen.F6));
        mTvLabelIcon.setIncludeFontPadding(false);
        mTvLabelIcon.setGravity(Gravity.CENTER);
        SkinHelper.setTextColorRes(mTvLabelIcon, R.color.orange_Low_Sub9);

        addView(mTvLabelIcon);
        if (getChildCount() > 1) {
            ViewUtils.setLeftMarginFromDimen(mTvLabelIcon, R.dimen.D8);
        }

        // The text is wrapped in parentheses, so "abc" is shown and measured as "(abc)".
        str = "(" + str + ")";
        ViewUtils.setTextValue(mTvLabelIcon, str);

        // Measures the wrapped string at F6 pixels, excluding view padding, and truncates the
        // result to an int.
        labelIconWidth = (int) UiTextUtils.measureTextWidth(str, DimenUtils.getPixelSize(R.dimen.F6));
    }

    public int getTotalWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        // Adds the recorded widths plus one D8 gap between each pair of neighbouring children. For
        // example, vip 48px, no medal, label 30px, two children and D8 of 8px give 48 + 30 + 8 =
        // 86.
        int totalWidth = vipIconWidth + medalIconWidth + labelIconWidth;
        if (getChildCount() > 0) {
            totalWidth += (getChildCount() - 1) * DimenUtils.getPixelSize(R.dimen.D8);
        }
        return totalWidth;
    }

    public void setData(int commentType, ThemeSettingsHelper helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, commentType, helper);
            return;
        }
        mCommentType = commentType;
        // A null helper falls back to ThemeSettingsHelper.getInstance().
        mThemeSettingsHelper = (helper == null) ? ThemeSettingsHelper.getInstance() : helper;
    }

    public void setReplyComment(boolean isReply) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isReply);
            return;
        }
        isReplyComment = isReply;
    }

    public void setVipIcon(Comment comment, boolean showForce, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, comment, Boolean.valueOf(showForce), item});
            return;
        }
        // A null comment leaves the row exactly as it was, including its children, visibility and
        // widths.
        if (comment == null) {
            return;
        }

        // The landlord tag counts only when isFromReply is true, which depends on the type stored
        // by setData.
        boolean isLandlord = comment.isLandlord() && isFromReply();
        boolean isAuthor = comment.isAuthor;
        // The AI tag is considered only in debug mode.
        boolean isAI = AppUtil.isDebugMode() && comment.isSourceAI();
        // The VIP icon needs both the day and night icon strings to be non-empty, and either a
        // right-aligned vip_place or showForce.
        boolean shouldShowVipIcon = (!StringUtil.isEmpty(comment.vip_icon) && !StringUtil.isEmpty(comment.vip_icon_night))
                && (ListImageUtils.isRightAlign(comment.vip_place) || showForce);
        boolean needLabelIcon = isLandlord || isAI || isAuthor;

        // 重置UserRightLabel
        this.removeAllViews();
        // Starting from GONE means the row stays hidden unless a badge below sets it VISIBLE.
        ViewUtils.setVisibilityValue(this, View.GONE);

        // vip icon
        if (shouldShowVipIcon) {
            if (mVipIcon == null) {
                mVipIcon = new AsyncImageView(mContext);
            }
            ViewUtils.setVisibilityValue(this, View.VISIBLE);
            ViewUtils.setVisibilityValue(mVipIcon, View.VISIBLE);
            addView(mVipIcon);

            // A right-aligned placement uses the default icon size and vipPlaceWidthRes whatever
            // the reply state. A forced icon elsewhere is sized by isReplyComment.
            if (ListImageUtils.isRightAlign(comment.vip_place)) {
                CommentActionHelper.setMenuIconSizeDefault(mVipIcon);
                vipIconWidth = DimenUtils.getPixelSize(CommentListDrawables.vipPlaceWidthRes);
            } else {
                CommentActionHelper.setMenuIconSize(mVipIcon, isReplyComment);
                vipIconWidth = DimenUtils.getPixelSize(isReplyComment ? CommentListDrawables.vipReplyWidthRes : CommentListDrawables.vipWidthRes);
            }
            ListImageUtils.loadImageByAlign(comment.vip_icon, comment.vip_icon_night, mVipIcon, comment.vip_place);
        } else {
            vipIconWidth = 0;
            ViewUtils.setVisibilityValue(mVipIcon, View.GONE);
        }
        // 勋章
        if (OneMedalView.isShowMedal(comment)) {
            // A new OneMedalView is built on every call and given this row through
            // setMedalFromUserRightLabel. Its width is taken from the reply or the normal medal
            // dimension.
            mOneMedalView = new OneMedalView(mContext, isReplyComment);
            mOneMedalView.setContentDescription("UserRightLabel_OneMedalView");
            mOneMedalView.setMedalFromUserRightLabel(comment, this);
            mOneMedalView.setBossFrom("comment");
            medalIconWidth = DimenUtils.getPixelSize(isReplyComment ? R.dimen.medal_reply_icon_width : R.dimen.medal_icon_width);
        } else {
            ViewUtils.setVisibilityValue(mOneMedalView, View.GONE);
            medalIconWidth = 0;
        }
        // 楼主 作者 AI 标签
        initLabelIcon(comment, isAI, isLandlord, isAuthor, needLabelIcon, item);
    }

    /**
     * Picks at most one label, in priority order: AI, then landlord, then author. When called from
     * setVipIcon, needLabelIcon is the OR of the three flags, so whichever branch runs sees it as
     * true.
     */
    public void initLabelIcon(Comment comment, boolean isAI, boolean isLandlord, boolean isAuthor, boolean needLabelIcon, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, comment, Boolean.valueOf(isAI), Boolean.valueOf(isLandlord),
                    Boolean.valueOf(isAuthor), Boolean.valueOf(needLabelIcon), item);
            return;
        }
        if (isAI) {
            if (needLabelIcon) {
                initTvLabelIcon(comment.source);
            } else {
                labelIconWidth = 0;
                ViewUtils.setVisibilityValue(mTvLabelIcon, View.GONE);
            }
        } else if (isLandlord) {
            if (needLabelIcon) {
                // A landlord who is also the author on a special article gets the special author
                // image instead of the text landlord tag.
                if (isAuthor && ItemClassifier.isSpecialArticle(item)) {
                    initIvImageIcon(ResIdsPrimary.authorLabelIconSpecial);
                } else {
                    initTvLabelIcon(AppUtil.getString(CommentListResIds.landlordLabel));
                }
            } else {
                labelIconWidth = 0;
                ViewUtils.setVisibilityValue(mTvLabelIcon, View.GONE);
            }
        } else if (isAuthor) {
            if (needLabelIcon) {
                int drawable = ResIdsPrimary.authorLabelIcon;
                // Special articles get the special author image; all others get the standard one.
                if (ItemClassifier.isSpecialArticle(item)) {
                    drawable = ResIdsPrimary.authorLabelIconSpecial;
                }
                initIvImageIcon(drawable);
            } else {
                ViewUtils.setVisibilityValue(mLabelIcon, View.GONE);
            }
        } else {
            // With no label, only the width is cleared; removeAllViews in setVipIcon has already
            // detached any earlier label view.
            labelIconWidth = 0;
        }
    }

    private boolean isFromReply() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18779, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        // Compares the type stored by setData with 6. Before setData runs, mCommentType is 0, so
        // this returns false.
        return mCommentType == 6;
    }
}
