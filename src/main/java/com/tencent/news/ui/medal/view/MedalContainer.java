/*
 * Renders one medal in one of several styles by switching three inflated children: a halo Lottie
 * behind, a medal Lottie, and a static image. Gained medals go through setLottie, which loads day
 * and night Lottie assets and either holds the first frame or loops. Ungained medals go through
 * showImageMedal, which loads the gray day and night image URLs. Each style method changes the
 * visibility of only some children, so a child it leaves alone keeps whatever an earlier call set.
 */
package com.tencent.news.ui.medal.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.biz.user.UserLayouts;
import com.tencent.news.biz.user.UserViewIds;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.medal.data.MedalResources;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

/**
 * 包括 lottie动画/静态图片样式
 */
public class MedalContainer extends FrameLayout {

    /**
     * Halo behind the medal. init gives it the default day asset, and setGainedStaticStyle swaps
     * in the small asset only when showBg is true.
     */
    private LottieAnimationView mLottieBg;
    private LottieAnimationView mLottieMedal;
    private AsyncImageView mImageMedal;
    private ThemeSettingsHelper mHelper;
    /**
     * Lottie scale factors used by the small and medium sub-medal styles. They apply only when the
     * medal is gained, because ungained medals size the image through dimension resources instead.
     */
    private static final float SMALL_SIZE = 0.12f;
    private static final float MEDIUM_SIZE = 0.15f;

    public MedalContainer(@NonNull Context context) {
        super(context);
        mHelper = ThemeSettingsHelper.getInstance();
        init();
    }

    public MedalContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mHelper = ThemeSettingsHelper.getInstance();
        init();
    }

    public MedalContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHelper = ThemeSettingsHelper.getInstance();
        init();
    }

    private void init() {
        // Inflates into this container, so the lookups below must come after this call.
        FrameLayout.inflate(getContext(), UserLayouts.layoutMedalContainer, this);
        mImageMedal = findViewById(UserViewIds.imageMedal);
        mLottieBg = findViewById(UserViewIds.lottieBg);
        // The halo gets an animation at construction, so later styles that only change its
        // visibility or progress still have content to show.
        SkinHelper.setLottieAnimation(mLottieBg, "animation/medal_bg_day.json");
        mLottieMedal = findViewById(UserViewIds.lottieMedal);
    }

    /**
     * 设置勋章截图分享的样式
     * 只展示静态帧，不播放动画
     */
    public void setShareCardStyle(MedalInfo medalInfo) {
        // A null medal returns early and leaves every child exactly as it was.
        if (medalInfo == null) {
            return;
        }
        setLottie(medalInfo, false);
    }

    /**
     * 从url加载勋章动画，只展示首帧
     */
    public void setShareCardStyle(String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // Progress 0 with no playAnimation call holds the first frame. The halo and the static
        // image are not touched here.
        mLottieMedal.setAnimationFromUrl(url);
        mLottieMedal.setVisibility(VISIBLE);
        mLottieMedal.setProgress(0);
    }

    /**
     * 设置上墙勋章样式
     *
     * @param showBg    是否展示勋章后面的小光环背景
     */
    public void setGainedStaticStyle(MedalInfo medalInfo, boolean showBg) {
        // When showBg is false, the halo keeps the visibility and asset that earlier calls gave
        // it.
        if (showBg) {
            mLottieBg.setVisibility(VISIBLE);
            SkinHelper.setLottieAnimation(mLottieBg, "animation/medal_bg_day_small.json");
        }
        setLottie(medalInfo, false);
    }

    /**
     * 设置未达成灰态样式
     * 灰态勋章后不展示光环
     */
    public void setGrayStaticStyle(MedalInfo medalInfo) {
        // Both Lottie views are hidden so only the gray image shows.
        mLottieBg.setVisibility(GONE);
        mLottieMedal.setVisibility(GONE);
        showImageMedal(medalInfo);
    }

    public void setLottieMedalScale(float scale) {
        mLottieMedal.setScale(scale);
    }

    /**
     * 设置小尺寸子勋章样式
     */
    public void setSmallSubMedalViewStyle(final MedalInfo medalInfo) {
        final int smallSize = ResourceIds.smallMedalSize;
        // Passing the same dimension for width and height makes the gray image square.
        setCustomizeSubMedalViewStyle(medalInfo, SMALL_SIZE, smallSize, smallSize);
    }

    /**
     * 设置中等尺寸子勋章样式
     */
    public void setMediumSubMedalViewStyle(final MedalInfo medalInfo) {
        final int mediumSize = ResourceIds.mediumMedalSize;
        setCustomizeSubMedalViewStyle(medalInfo, MEDIUM_SIZE, mediumSize, mediumSize);
    }

    /**
     * 自定义子勋章列表样式
     */
    public void setCustomizeSubMedalViewStyle(MedalInfo medalInfo, float scale, @DimenRes int width, @DimenRes int height) {
        if (medalInfo == null) {
            return;
        }
        // Gained: the medal Lottie is scaled, for example by 0.12 for the small style, and shows
        // its still first frame. Otherwise the gray image is sized from the dimension resources,
        // converted to whole pixels by getDimensionPixelOffset.
        if (medalInfo.isGained()) {
            //获得的动图样式
            mLottieMedal.setScale(scale);
            setLottie(medalInfo, false);
            mImageMedal.setVisibility(GONE);
        } else {
            //未获得灰色勋章样式
            showImageMedal(medalInfo);
            ViewGroup.LayoutParams layoutParams = mImageMedal.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelOffset(width);
            layoutParams.height = getResources().getDimensionPixelOffset(height);
            mImageMedal.setLayoutParams(layoutParams);
            mLottieMedal.setVisibility(GONE);
        }
    }

    /**
     * 大勋章样式
     */
    public void setBigSubMedalViewStyle(MedalInfo medalInfo, boolean needPlay) {
        // needPlay decides whether the halo and the medal loop or show a still first frame.
        if (medalInfo == null) {
            return;
        }
        // Playing loops the halo from its start. Not playing stops any running halo animation and
        // parks it on frame 0.
        if (needPlay) {
            playBg();
        } else {
            mLottieBg.setVisibility(VISIBLE);
            mLottieBg.cancelAnimation();
            mLottieBg.setProgress(0);
        }
        setLottie(medalInfo, needPlay);
        mImageMedal.setVisibility(GONE);
    }

    private void playBg() {
        mLottieBg.setVisibility(VISIBLE);
        // Progress is reset before playing so every call restarts from the beginning rather than
        // resuming.
        mLottieBg.setProgress(0);
        // -1 is the same value as ValueAnimator.INFINITE, so the halo repeats until it is
        // cancelled.
        mLottieBg.setRepeatCount(-1);
        mLottieBg.playAnimation();
    }

    /**
     * Requires a non-null medalInfo, since type_id is read at once. The first asset argument is
     * the day version and the second is the night version.
     */
    private void setLottie(MedalInfo medalInfo, boolean needPlay) {
        mLottieMedal.setVisibility(VISIBLE);
        //获得多枚的勋章使用固定的lottie资源
        if ("gain_more_than_one".equals(medalInfo.type_id)) {
            SkinHelper.setLottieImageFolder(mLottieMedal, LottieUrls.getMedalLottieUrl("tongyixunzhang_day"),
                    LottieUrls.getMedalLottieUrl("tongyixunzhang_night"));
        } else {
            SkinHelper.setLottieImageFolder(mLottieMedal, MedalResources.getLottieFileName(medalInfo, true),
                    MedalResources.getLottieFileName(medalInfo, false));
        }
        // The medal is always reset to frame 0 and only starts looping when needPlay is true.
        mLottieMedal.setProgress(0);
        if (needPlay) {
            mLottieMedal.setRepeatCount(ValueAnimator.INFINITE);
            mLottieMedal.playAnimation();
        }
    }

    /**
     * MedalResources' day icon is set as the default resource. SkinHelper receives both the day
     * and night gray URLs.
     */
    private void showImageMedal(MedalInfo medalInfo) {
        mImageMedal.setVisibility(VISIBLE);
        AsyncImageView.LoadParams params = new AsyncImageView.LoadParams
                .LoadParamsBuilder()
                .setDefaultResId(MedalResources.getDayIconRes(), true)
                .build();
        SkinHelper.loadImageWithOptions(mImageMedal, getDayImgUrl(medalInfo), getNightImgUrl(medalInfo), params);
    }

    /**
     * Always returns the gray URL, because this image is used only for the ungained or gray style.
     */
    private String getDayImgUrl(MedalInfo medalInfo) {
        return medalInfo.gray_daytime_url;
    }

    private String getNightImgUrl(MedalInfo medalInfo) {
        return medalInfo.gray_night_url;
    }
}
