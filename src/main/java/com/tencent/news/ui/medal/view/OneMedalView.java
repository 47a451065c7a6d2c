/*
 * Shows a user's medal image as a small clickable view, optionally followed by the medal name.
 * Each constructor sets defaults and calls init, which sizes the image from fixed, remote or
 * reply-specific dimensions and installs a click listener that opens the medal page for the stored
 * GuestInfo. The setMedalFrom… methods store the GuestInfo, decide visibility through isShowMedal
 * and load the image through setMedalImageUrl, where resetLayoutParams may resize it from sizes
 * read from the URL. setDescTextSize takes effect on the next description bind, while setBossFrom
 * is read only when the view is clicked.
 */
package com.tencent.news.ui.medal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.news.list.NewsListIds;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.medal.MedalJumpApi;
import com.tencent.news.ui.medal.data.MedalResources;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 勋章图标，可附带勋章描述
 */
public class OneMedalView extends LinearLayout {

    /**
     * Default medal image size in dp, used by init unless a remote size or the reply size replaces
     * it.
     */
    public static final int DEFAULT_MEDAL_IMG_WIDTH = 18;

    public static final int DEFAULT_MEDAL_IMG_HEIGHT = 18;
    /**
     * 回复勋章图标宽高
     */
    private static final int REPLY_MEDAL_IMG_WIDTH = 14;
    private static final int REPLY_MEDAL_IMG_HEIGHT = 14;

    private static final String TAG = "OneMedalView";

    /**
     * 勋章图片
     */
    private AsyncImageView mMedal;

    /**
     * 勋章描述
     */
    private TextView mMedalDesc;

    /**
     * 勋章描述的字体大小
     */
    private int mDescTextSize;

    /**
     * 点击勋章后跳转页面的来源标识
     */
    private String mBossFrom;

    /**
     * 是否是回复浮层中的勋章，是则使用回复勋章的图标尺寸
     */
    private boolean isReplyCommentMedal;

    /**
     * 当前展示的勋章所属用户信息
     */
    private GuestInfo mGuestInfo;

    /**
     * Every constructor sets the description size to 12 sp and the source tag to "other" before
     * init; if the redirector takes the call, none of this runs.
     */
    public OneMedalView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mDescTextSize = 12;
        mBossFrom = "other";
        init();
    }

    public OneMedalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs);
            return;
        }
        mDescTextSize = 12;
        mBossFrom = "other";
        init();
    }

    public OneMedalView(@NonNull Context context,
                        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mDescTextSize = 12;
        mBossFrom = "other";
        init();
    }


    /**
     * isReplyCommentMedal is assigned before init() because init reads it to choose the 14 dp
     * reply size; the other constructors leave it false.
     */
    public OneMedalView(@NonNull Context context, boolean isReplyCommentMedal) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, context, Boolean.valueOf(isReplyCommentMedal)});
            return;
        }
        mDescTextSize = 12;
        mBossFrom = "other";
        this.isReplyCommentMedal = isReplyCommentMedal;
        init();
    }

    /**
     * Builds a horizontal layout with a single image child, hides its descendants from
     * accessibility, and then wires the click listener.
     */
    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        setOrientation(HORIZONTAL);

        // The size is picked in three steps, with later steps winning. The default is 18x18 dp.
        // The remote size applies only when both remote width and height are non-zero. The 14x14
        // dp reply size applies for reply medals unless AppEnv.isPlusVersion() is true. For
        // example, a remote width of 20 with a height of 0 keeps 18x18.
        int width = DEFAULT_MEDAL_IMG_WIDTH;
        int height = DEFAULT_MEDAL_IMG_HEIGHT;

        // 如果有动态下发的勋章图标，用动态下发的大小
        if (RemoteValueConfig.getMedalImageWidth() != 0 && RemoteValueConfig.getMedalImageHeight() != 0) {
            width = RemoteValueConfig.getMedalImageWidth();
            height = RemoteValueConfig.getMedalImageHeight();
        }

        // 回复浮层中的勋章使用回复勋章的图标尺寸
        if (isReplyCommentMedal && !AppEnv.isPlusVersion()) {
            width = REPLY_MEDAL_IMG_WIDTH;
            height = REPLY_MEDAL_IMG_HEIGHT;
        }

        mMedal = new AsyncImageView(getContext());
        mMedal.setContentDescription("勋章");
        // Sizes are in dp and are converted to pixels here; resetLayoutParams and setMedalSize may
        // later replace these params.
        LayoutParams p = new LayoutParams(DimenUtils.dpToPx(width), DimenUtils.dpToPx(height));
        p.gravity = Gravity.CENTER_VERTICAL;
        addView(mMedal, p);

        initListener();
    }

    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // 点击后，跳转至勋章页面
        setOnClickListener(new OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24150, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, OneMedalView.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24150, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // mGuestInfo is read at click time. A click before any setMedalFrom… call, or
                // after one given null, only notifies the event collector, which brackets the jump
                // on both sides.
                if (mGuestInfo != null) {
                    Services.call(MedalJumpApi.class).open(getContext(), mGuestInfo, mBossFrom);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * 判断是否显示勋章
     */
    public static boolean isShowMedal(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, guestInfo);
        }
        // Returns false for a null guestInfo; otherwise the GuestInfo itself decides.
        return guestInfo != null && guestInfo.isShowMedal();
    }

    /**
     * 从评论实体数据结构中，判断是否显示勋章
     */
    public static boolean isShowMedal(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, comment);
        }
        // Takes the author's GuestInfo from the comment and applies the same rule.
        return isShowMedal(ItemHelper.Helper.getGuestInfoFromComment(comment));
    }

    /**
     * 标签勋章描述
     */
    private void setMedalDesc(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, guestInfo);
            return;
        }
        // The description TextView is created lazily on the first call and reused afterwards. It
        // is added only once, after the image, with a D4 left margin.
        if (mMedalDesc == null) {
            mMedalDesc = new TextView(getContext());
            LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.CENTER_VERTICAL;
            p.leftMargin = getContext().getResources().getDimensionPixelOffset(NewsListIds.D4);

            addView(mMedalDesc, p);
        }

        // Text size and bold font are reapplied on every call, so a setDescTextSize change appears
        // on the next description bind.
        mMedalDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, mDescTextSize);
        ViewUtils.setBoldFont(mMedalDesc);

        // guestInfo must be non-null here.
        MedalInfo medalInfo = guestInfo.getMedal_info();
        // Without MedalInfo, the TextView keeps whatever text and colour it last had.
        if (medalInfo != null) {
            mMedalDesc.setTextColor(medalInfo.getMedalNameColor());
            mMedalDesc.setText(medalInfo.medal_name);
        }
    }

    private void setMedalImageUrl(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, guestInfo);
            return;
        }
        // A null guestInfo leaves the current image in place; a non-null one must carry MedalInfo
        // for the next line.
        if (guestInfo == null) {
            return;
        }

        // resetLayoutParams may resize the image from the URL and returns the URL unchanged; the
        // MedalResources night icon resource is passed as the third argument.
        String url = resetLayoutParams(guestInfo.getMedal_info().getMedalImageUrl());
        mMedal.setUrl(url, ImageType.SMALL_IMAGE, MedalResources.getNightIconRes());
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        // GONE rather than INVISIBLE, so the medal takes no space in its parent.
        setVisibility(View.GONE);
    }


    /**
     * Resizes the image to the dp width and height that StringUtil reads from the URL, but only
     * when both are non-zero; otherwise the current size stays. For example, a parsed size of 36
     * and 18 gives a 36x18 dp image. The URL is returned as is, so callers can pass it straight
     * on.
     */
    public String resetLayoutParams(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this, url);
        }
        // 重新计算标签大小
        int[] wh = StringUtil.getSizeFromUrl(url);

        if (wh[0] != 0 && wh[1] != 0) {
            // These fresh params keep the CENTER_VERTICAL gravity set in init().
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DimenUtils.dpToPx(wh[0]), DimenUtils.dpToPx(wh[1]));
            params.gravity = Gravity.CENTER_VERTICAL;
            mMedal.setLayoutParams(params);
        }

        return url;
    }

    /**
     * Read only when the view is clicked, so it can be set before or after binding.
     */
    public void setBossFrom(String bossFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, bossFrom);
            return;
        }
        mBossFrom = bossFrom;
    }

    public void setDescTextSize(int descTextSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, descTextSize);
            return;
        }
        mDescTextSize = descTextSize;
    }

    /**
     * guestInfo must be non-null, since isShowMedal is called on it directly. The split view is
     * only ever made visible here, so a split shown by an earlier bind stays visible when this
     * guestInfo has no medal.
     */
    public void setMedalFromCpInfoWithDescription(GuestInfo guestInfo, View split) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, guestInfo, split);
            return;
        }
        mGuestInfo = guestInfo;

        // 显示分割图标
        if (guestInfo.isShowMedal() && split != null) {
            split.setVisibility(VISIBLE);
        }

        // The description is set even when the image is hidden, because setMedalDesc does not
        // check isShowMedal.
        setMedalFromGuestInfo(mGuestInfo);
        setMedalDesc(mGuestInfo);
    }

    /**
     * 设置勋章数据
     *
     * @param guestInfo 带勋章信息的
     */
    public void setMedalFromGuestInfo(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, guestInfo);
            return;
        }
        mGuestInfo = guestInfo;
        // The view is hidden for a null guestInfo or when the medal should not show; the image is
        // loaded only on the visible branch.
        if (!isShowMedal(guestInfo)) {
            hide();
        } else {
            show();
            setMedalImageUrl(mGuestInfo);
        }
    }

    public void setMedalFromGuestInfoWithDescription(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, guestInfo);
            return;
        }
        // setMedalFromGuestInfo stores guestInfo again; setMedalDesc then requires it to be
        // non-null.
        mGuestInfo = guestInfo;
        setMedalFromGuestInfo(guestInfo);
        setMedalDesc(guestInfo);
    }

    public void setMedalFromUserRightLabel(@NonNull final GuestInfo guestInfo, ViewGroup container) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, guestInfo, container);
            return;
        }
        // With no container or no medal to show, the view is only hidden and is not added
        // anywhere.
        mGuestInfo = guestInfo;
        if (!isShowMedal(guestInfo) || container == null) {
            hide();
            return;
        }

        show();
        container.setVisibility(VISIBLE);
        // Android's addView throws if this view already has a parent, so an instance can be
        // attached this way only once unless it is removed first.
        container.addView(this);
        // More than one child after the add means something precedes this view, so a D5 left
        // margin separates them.
        if (container.getChildCount() > 1) {
            ViewUtils.setLeftMarginFromDimen(this, NewsListIds.D5);
        }

        setMedalImageUrl(mGuestInfo);
    }

    /**
     * 用于评论或回复
     */
    public void setMedalFromUserRightLabel(final Comment comment, ViewGroup container) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, comment, container);
            return;
        }
        // Same flow as the GuestInfo overload, with the user taken from the comment; a comment
        // yielding no GuestInfo just hides the view.
        mGuestInfo = ItemHelper.Helper.getGuestInfoFromComment(comment);
        if (!isShowMedal(mGuestInfo) || container == null) {
            hide();
            return;
        }

        show();
        container.setVisibility(VISIBLE);
        container.addView(this);
        if (container.getChildCount() > 1) {
            ViewUtils.setLeftMarginFromDimen(this, NewsListIds.D5);
        }

        setMedalImageUrl(mGuestInfo);
    }

    /**
     * 通过尺寸资源单独设置勋章图片大小
     *
     * @param widthResId  宽度的尺寸资源ID
     * @param heightResId 高度的尺寸资源ID
     */
    public void setMedalSize(@DimenRes int widthResId, @DimenRes int heightResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(widthResId), Integer.valueOf(heightResId)});
            return;
        }
        // Replaces the dp sizes set by init with resource dimensions; a later resetLayoutParams
        // with a parsed size replaces these again.
        LayoutParams layoutParams = (LayoutParams) mMedal.getLayoutParams();
        layoutParams.width = DimenUtils.dimenToPx(widthResId);
        layoutParams.height = DimenUtils.dimenToPx(heightResId);
        mMedal.setLayoutParams(layoutParams);
    }

    /**
     * 直接设置勋章图片URL
     *
     * @param url 勋章图片地址，图片尺寸从地址中解析
     */
    public void setMedalImageUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, url);
            return;
        }
        // Unlike the GuestInfo path, no night icon resource is passed here.
        String tempUrl = resetLayoutParams(url);
        mMedal.setUrl(tempUrl, ImageType.SMALL_IMAGE, null);
    }

    @Override
    public void setVisibility(int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, visibility);
            return;
        }
        // show and hide both route through this override.
        super.setVisibility(visibility);
    }

    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24151, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
            return;
        }
        setVisibility(View.VISIBLE);
    }

}
