/*
 * Full-screen dialog fragment that builds a popup from a DarenInfo: three text fields, an optional
 * slowly rotating background, an optional looping Lottie animation and, for types other than 1,
 * the current user's head image plus a type-specific icon animation. The info must be set through
 * setDarenInfo or bindDarenInfo before show and bindData, since both read darenInfo without a null
 * check. show reports an exposure event and the action button reports a click event before
 * navigating to jumpH5Url. dismiss stops all running animations first, and the shared repeating
 * flag keeps a cancelled type-3 loop from restarting.
 */
package com.tencent.news.ui.daren.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.StyleRes;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.biz.user.UserLayouts;
import com.tencent.news.biz.user.UserViewIds;
import com.tencent.news.commonutils.BaseV4DialogFragment;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.daren.DarenInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.daren.data.DarenTipsHelper;
import com.tencent.news.user.api.DarenPopup;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 达人弹窗：展示达人信息及动画
 */
public class DarenDialog extends BaseV4DialogFragment implements DarenPopup {

    public static String tagName = "DarenDialog";

    /**
     * Read by the loop listener to decide whether to restart animatorSet; cancelling the set
     * clears it and nothing sets it back to true, so this instance never loops again after a
     * cancel.
     */
    public boolean repeating = true;
    public TextView mainText;
    public TextView subText;
    public TextView buttonText;
    public View closeView;
    public LottieAnimationView lottieView;
    public AsyncImageView bgImage;
    public AsyncImageView userIconView;
    public AsyncImageView headImage;
    public DarenInfo darenInfo;
    public AnimatorSet animatorSet;
    public ObjectAnimator rotateAnimator;

    /**
     * bindData compares dialogType with the literal 1, which matches DIALOG_TO_INFORM; the
     * annotation holds only these constants and is not applied anywhere in this class.
     */
    public static @interface DarenDialogType {
        int DIALOG_TO_INFORM = 1; // 通知
        int DIALOG_TO_GET = 2; // 获得
        int DIALOG_TO_END = 3; // 结束
    }

    public DarenDialog() {
    }

    /**
     * Returns this so calls can be chained; bindDarenInfo delegates here.
     */
    public DarenDialog setDarenInfo(DarenInfo darenInfo) {
        this.darenInfo = darenInfo;
        return this;
    }

    @StyleRes
    @Override
    public int getStyleId() {
        return ResourceIdSubset.defaultDialogStyle;
    }

    @Override
    public String getNameTag() {
        return tagName;
    }

    @Override
    public int getContentLayoutId() {
        return UserLayouts.darenDialog;
    }

    @Override
    public void initViews() {
        lottieView = rootView.findViewById(UserViewIds.darenLottie);
        bgImage = rootView.findViewById(UserViewIds.darenBgImage);
        headImage = rootView.findViewById(UserViewIds.darenHeadImage);
        userIconView = rootView.findViewById(UserViewIds.darenUserIcon);
        mainText = rootView.findViewById(UserViewIds.darenMainText);
        subText = rootView.findViewById(UserViewIds.darenSubText);
        buttonText = rootView.findViewById(UserViewIds.darenButton);
        closeView = rootView.findViewById(UserViewIds.darenClose);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window is stretched to match the parent again each time the
        // dialog returns to the foreground.
        setFullScreenLayout();
    }

    @Override
    public void addListeners() {
        // A tap anywhere on the root view closes the dialog, the same as the close button.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        buttonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported with the dialog type before navigating; the dialog itself
                // stays open after navigation.
                new BeaconEventBuilder("daren_popup_click").put2("popup_type",
                        darenInfo.dialogType).report();

                RouterFacade.requestFromString(v.getContext(), darenInfo.jumpH5Url).navigate();
            }
        });
    }

    public void setFullScreenLayout() {
        // Does nothing when the dialog or its window is missing, so calling it before the dialog
        // exists is harmless.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParam = window.getAttributes();
            layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParam.gravity = Gravity.CENTER;
            window.setAttributes(layoutParam);
        }
    }

    @Override
    public void bindData() {
        super.bindData();

        // Type 1 skips both the head image and the icon animation; any other value loads the head
        // image, but playUserIconAnimation only animates types 2 and 3.
        if (darenInfo.dialogType != 1) {
            bindHeadImage();
            playUserIconAnimation();
        }
        // bindLottie and bindBgImage each return early when their fields are empty, leaving those
        // views as the layout defines them.
        bindLottie();
        bindBgImage();
        ViewUtils.setTextOrHideString(mainText, darenInfo.mainText);
        ViewUtils.setTextOrHideString(subText, darenInfo.subText);
        ViewUtils.setTextOrHideString(buttonText, darenInfo.buttonText);
    }

    @Override
    public void dismiss() {
        // Animators are cancelled before super.dismiss. Cancelling animatorSet fires
        // onAnimationCancel, which clears repeating, before onAnimationEnd, so the loop listener
        // does not restart the set.
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        // isStarted is used instead of isRunning because the set has a 580 ms start delay, during
        // which isRunning is false but isStarted is true.
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
        }
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
        super.dismiss();
    }

    /**
     * Width and height are both set to the usable screen height, giving a square image that is
     * rotated about its centre.
     */
    public final void resizeBgImage() {
        ViewGroup.LayoutParams layoutParams = bgImage.getLayoutParams();
        layoutParams.height = ScreenUtils.getUsableHeight();
        layoutParams.width = ScreenUtils.getUsableHeight();
        bgImage.setLayoutParams(layoutParams);
    }

    public final void bindBgImage() {
        if (StringUtil.isEmpty(darenInfo.imgBg)) {
            return;
        }
        resizeBgImage();
        SkinHelper.loadImageWithDefault(bgImage, darenInfo.imgBg, darenInfo.imgBg,
                ResIdsPrimary.placeholderDay);
        // One full turn every 36000 ms, which is 10 degrees per second; a repeat count of -1 means
        // infinite, and the linear interpolator keeps the speed even across repeats.
        rotateAnimator = ObjectAnimator.ofFloat(bgImage, "rotation",
                new float[]{0, 360});
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(36000);
        rotateAnimator.start();
    }

    public final void bindLottie() {
        // Both the day and the night folder are required; if either is empty the Lottie view is
        // left idle.
        if (StringUtil.isEmpty(darenInfo.daytimeLottieAndroid) || StringUtil.isEmpty(darenInfo.nightLottieAndroid)) {
            return;
        }
        SkinHelper.setLottieImageFolder(lottieView, darenInfo.daytimeLottieAndroid,
                darenInfo.nightLottieAndroid);
        lottieView.setRepeatCount(-1);
        lottieView.playAnimation();
    }

    public final void playUserIconAnimation() {
        // Both icons are required; animatorSet is only created past this check, so it can stay
        // null, which dismiss guards against.
        if (StringUtil.isEmpty(darenInfo.userIcon) || StringUtil.isEmpty(darenInfo.nightUserIcon)) {
            return;
        }
        SkinHelper.loadImageWithDefault(userIconView, darenInfo.userIcon,
                darenInfo.nightUserIcon, 0);
        animatorSet = new AnimatorSet();
        if (darenInfo.dialogType == DarenDialogType.DIALOG_TO_GET) {

            // The icon is hidden first so it stays invisible during the 580 ms start delay.
            ViewUtils.setAlphaValue(userIconView, 0);
            // 透明度动画
            ObjectAnimator animAlpha = ObjectAnimator.ofFloat(userIconView, "alpha", new float[]{0f,
                    1.0f});
            animAlpha.setDuration(85);
            // 缩放动画
            ObjectAnimator animScaleIn1 = ObjectAnimator.ofFloat(userIconView, "scaleX", 2.0f, 0.9f);
            ObjectAnimator animScaleIn2 = ObjectAnimator.ofFloat(userIconView, "scaleY", 2.0f, 0.9f);
            animScaleIn1.setDuration(160);
            animScaleIn2.setDuration(160);
            // 回弹动画
            ObjectAnimator animBounceScaleIn1 = ObjectAnimator.ofFloat(userIconView, "scaleX", 0.9f, 1.02f, 1f);
            ObjectAnimator animBounceScaleIn2 = ObjectAnimator.ofFloat(userIconView, "scaleY", 0.9f, 1.02f, 1f);
            animBounceScaleIn1.setDuration(500);
            animBounceScaleIn2.setDuration(500);
            // These three calls chain the steps: alpha (85 ms, 0 to 1) and scale (160 ms, 2.0 to
            // 0.9) start together, then the 500 ms bounce 0.9 to 1.02 to 1 runs on both axes. With
            // the delay, the icon settles at 580 + 160 + 500 = 1240 ms. This type has no loop
            // listener and plays once.
            animatorSet.playTogether(animAlpha, animScaleIn1, animScaleIn2);
            animatorSet.playSequentially(animScaleIn1, animBounceScaleIn1);
            animatorSet.playTogether(animBounceScaleIn1, animBounceScaleIn2);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setStartDelay(580);
            animatorSet.start();
        } else if (darenInfo.dialogType == DarenDialogType.DIALOG_TO_END) {

            // 左右抖动
            ObjectAnimator shakeAnimHorizontal = ObjectAnimator.ofFloat(userIconView, "translationX"
                    , new float[]{0, 10, -8, 6, -4, 2, -1, 0});
            shakeAnimHorizontal.setDuration(595);
            shakeAnimHorizontal.setStartDelay(85);
            // Five values split 2000 ms into four 500 ms segments: the icon fades to grey by 1000
            // ms, stays grey until 1500 ms, and regains full colour at 2000 ms.
            ValueAnimator anim = ValueAnimator.ofFloat(1f, 0.5f, 0f, 0f, 1.0f);
            final ColorMatrix saturation = new ColorMatrix();
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float mSat = (Float) animation.getAnimatedValue();
                    // The same matrix is reused, but a new filter is built on every frame so the
                    // view picks up the changed saturation.
                    saturation.setSaturation(mSat);
                    ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter
                            (saturation);
                    userIconView.setColorFilter(colorMatrixColorFilter);
                }
            });
            anim.setDuration(2000);
            animatorSet.setInterpolator(new LinearInterpolator());
            // The set lasts max(2000, 85 + 595) = 2000 ms; the start delay applies again on every
            // restart, so each loop cycle takes 580 + 2000 = 2580 ms.
            animatorSet.playTogether(anim, shakeAnimHorizontal);
            animatorSet.setStartDelay(580);
            animatorSet.start();
            addLoopListener();
        }
    }

    /**
     * Attached only for type 3; it restarts the set each time it ends until a cancel clears
     * repeating.
     */
    public final void addLoopListener() {
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (DarenDialog.this.repeating) {
                    DarenDialog.this.animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                DarenDialog.this.repeating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public final void bindHeadImage() {
        // The same head URL serves as both the day and the night image, with the head placeholder
        // shown until it loads.
        SkinHelper.loadImageWithDefault(headImage, UserInfoManager.getCurrentUserInfo().headUrl,
                UserInfoManager.getCurrentUserInfo().headUrl, ResIdsPrimary.headPlaceholder);
    }

    @Override
    public DarenPopup bindDarenInfo(DarenInfo darenInfo) {
        return setDarenInfo(darenInfo);
    }

    @Override
    public boolean show(Context context) {
        // The exposure event is reported before super.show, so it is sent even when show returns
        // false.
        DarenTipsHelper.clearMyPopWindow();
        new BeaconEventBuilder("daren_popup_exp").put2("popup_type",
                darenInfo.dialogType).report();
        return super.show(context);
    }

}
