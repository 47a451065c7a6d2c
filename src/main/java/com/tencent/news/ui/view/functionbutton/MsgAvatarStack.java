/*
 * Shows up to three user avatars, or one fallback image, beside a red dot, and cycles through the
 * users when there are three or more. setUserInfos picks the layout. With three users, showAvatars
 * loads them and starts a ValueAnimator that slides the first two avatars left, fades the first
 * out and fades and grows the third in. When a run ends, the end listener moves the first user to
 * the back of the list and calls showAvatars again, which restarts the loop until stopAnimation
 * sets the shared isStopped flag. Every method first asks PatchRedirectCenter for a redirector; if
 * one is returned, the call goes to it and the method's own body is skipped.
 */
package com.tencent.news.ui.view.functionbutton;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.reddot.NewMsgUserInfo;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.my.msg.view.RedDot4Msg;
import com.tencent.news.usercenter.UserCenterIds;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

public class MsgAvatarStack {
    /**
     * Negative pixel offsets used as the red dot's translationX when zero, one or two avatars
     * count as visible; this class sets them only in the constructor.
     */
    public int noAvatarRedDotOffset;
    public int oneAvatarRedDotOffset;
    public int twoAvatarsRedDotOffset;
    public AsyncImageBroderView firstAvatar;
    /**
     * Set by stopAnimation and cleared by startAnimation; while true, the update and end listeners
     * return at once, so a cancelled run neither moves avatars nor rotates the list.
     */
    public boolean isStopped;
    /**
     * Created lazily by initAnimator and reused for every cycle.
     */
    public ValueAnimator animator;
    /**
     * The list given to setUserInfos, kept by reference; the end listener rotates it in place with
     * remove(0) and add, so the caller's list changes order as well.
     */
    public List<NewMsgUserInfo> userInfos;
    public RedDot4Msg redDot;
    /**
     * When true, updateRedDotPosition sets the red dot's right margin from layout widths instead
     * of applying a translation offset.
     */
    public boolean needToCenter;
    public View rootView;
    public AsyncImageBroderView secondAvatar;
    public AsyncImageView singleAvatar;
    /**
     * Pixels the first and second avatars travel left over one animation cycle.
     */
    public int slideDistance;
    public AsyncImageBroderView thirdAvatar;

    public MsgAvatarStack(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        // Dimensions are read from the application's resources once; the red-dot offsets are
        // negated, so a positive dimension moves the dot left.
        this.slideDistance = AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(DrawableResIds.drawable25);
        this.needToCenter = false;
        this.noAvatarRedDotOffset = -AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.resId131);
        this.oneAvatarRedDotOffset = -AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.resId096);
        this.twoAvatarsRedDotOffset = -AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.resId001);
        // The view must contain all five ids, and each cast assumes the found view has the
        // expected type.
        this.firstAvatar = (AsyncImageBroderView) view.findViewById(UserCenterIds.viewId12);
        this.secondAvatar = (AsyncImageBroderView) view.findViewById(UserCenterIds.viewId14);
        this.thirdAvatar = (AsyncImageBroderView) view.findViewById(UserCenterIds.viewId16);
        this.redDot = (RedDot4Msg) view.findViewById(UserCenterIds.viewId15);
        this.singleAvatar = (AsyncImageView) view.findViewById(UserCenterIds.viewId10);
        this.rootView = view;
    }

    /**
     * Undoes every transform the update listener applies, so new images start from the resting
     * pose; the second avatar's alpha is left alone because the animation never changes it.
     */
    public final void resetAvatars() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        this.firstAvatar.setTranslationX(0.0f);
        this.firstAvatar.setAlpha(1.0f);
        this.secondAvatar.setTranslationX(0.0f);
        this.thirdAvatar.setAlpha(1.0f);
        this.thirdAvatar.setScaleX(1.0f);
        this.thirdAvatar.setScaleY(1.0f);
    }

    public void updateRedDotPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        // Nothing moves when layout adjustment is disabled or the layout has no red dot.
        if (AppEnv.isLayoutAdjustDisabled()) {
            return;
        }
        if (this.redDot == null) {
            return;
        }
        // Centered mode sets the right margin to a quarter of the width left over beside the
        // viewId19 child, e.g. root 200 px and child 120 px give 20 px; translationX is not
        // touched here.
        if (this.needToCenter) {
            int measuredWidthSafe = ViewUtils.getMeasuredWidthSafe(this.rootView);
            int measuredWidthSafe2 = ViewUtils.getMeasuredWidthSafe(this.rootView.findViewById(UserCenterIds.viewId19));
            ViewUtils.setRightMargin(this.redDot, (measuredWidthSafe - measuredWidthSafe2) / 4);
        } else if (getVisibleAvatarCount() == 0) {
            this.redDot.setTranslationX(this.noAvatarRedDotOffset);
        } else if (getVisibleAvatarCount() == 1) {
            this.redDot.setTranslationX(this.oneAvatarRedDotOffset);
        } else if (getVisibleAvatarCount() == 2) {
            this.redDot.setTranslationX(this.twoAvatarsRedDotOffset);
        }
    }

    /**
     * Takes effect on the next updateRedDotPosition call; a null argument throws
     * NullPointerException when unboxed.
     */
    public void setNeedToCenter(Boolean bool) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bool);
            return;
        }
        this.needToCenter = bool.booleanValue();
    }

    /**
     * Constant drawable passed as the third argument of every setUrl call in this class.
     */
    @DrawableRes
    public final int getBadgeRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 9);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 9, this)).intValue();
        }
        return ResIdsPrimary.resId2130903308;
    }

    /**
     * These static access methods let the anonymous listeners in initAnimator reach this
     * instance's fields and methods, each through its own redirector check.
     */
    public static boolean accessIsStopped(MsgAvatarStack msgAvatarStack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 16);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 16, msgAvatarStack)).booleanValue();
        }
        return msgAvatarStack.isStopped;
    }

    public static int accessSlideDistance(MsgAvatarStack msgAvatarStack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 17);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 17, msgAvatarStack)).intValue();
        }
        return msgAvatarStack.slideDistance;
    }

    public static AsyncImageBroderView accessFirstAvatar(MsgAvatarStack msgAvatarStack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 18);
        if (redirector != null) {
            return (AsyncImageBroderView) redirector.redirect((short) 18, msgAvatarStack);
        }
        return msgAvatarStack.firstAvatar;
    }

    public static AsyncImageBroderView accessSecondAvatar(MsgAvatarStack msgAvatarStack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 19);
        if (redirector != null) {
            return (AsyncImageBroderView) redirector.redirect((short) 19, msgAvatarStack);
        }
        return msgAvatarStack.secondAvatar;
    }

    public static AsyncImageBroderView accessThirdAvatar(MsgAvatarStack msgAvatarStack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 20);
        if (redirector != null) {
            return (AsyncImageBroderView) redirector.redirect((short) 20, msgAvatarStack);
        }
        return msgAvatarStack.thirdAvatar;
    }

    public static List accessUserInfos(MsgAvatarStack msgAvatarStack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 21);
        if (redirector != null) {
            return (List) redirector.redirect((short) 21, msgAvatarStack);
        }
        return msgAvatarStack.userInfos;
    }

    public static int accessBadgeRes(MsgAvatarStack msgAvatarStack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 22);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 22, msgAvatarStack)).intValue();
        }
        return msgAvatarStack.getBadgeRes();
    }

    public static void accessShowAvatars(MsgAvatarStack msgAvatarStack, int i, NewMsgUserInfo newMsgUserInfo, NewMsgUserInfo newMsgUserInfo2, NewMsgUserInfo newMsgUserInfo3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, msgAvatarStack, Integer.valueOf(i), newMsgUserInfo, newMsgUserInfo2, newMsgUserInfo3);
            return;
        }
        msgAvatarStack.showAvatars(i, newMsgUserInfo, newMsgUserInfo2, newMsgUserInfo3);
    }

    public static void accessResetAvatars(MsgAvatarStack msgAvatarStack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, msgAvatarStack);
            return;
        }
        msgAvatarStack.resetAvatars();
    }

    /**
     * Builds the animator once; later calls return at once, so the listeners are never added
     * twice.
     */
    public final void initAnimator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        if (this.animator != null) {
            return;
        }
        // The values run from 0.8 to 1.0 and become the third avatar's scale, while the
        // interpolated fraction (0 to 1) drives translation and alpha; each run waits 1000 ms,
        // then lasts 500 ms.
        this.animator = ValueAnimator.ofFloat(0.8f, 1.0f);
        this.animator.setStartDelay(1000L);
        this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.animator.setDuration(500L);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7087, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MsgAvatarStack.this);
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7087, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, valueAnimator);
                    return;
                }
                if (MsgAvatarStack.accessIsStopped(MsgAvatarStack.this)) {
                    return;
                }
                // With slideDistance 40 px at fraction 0.5: the first and second avatars sit at
                // -20 px, the first at alpha 0.5, and the third at alpha 0.5 and scale 0.9 (0.8 +
                // 0.2 × 0.5).
                float animatedFraction = valueAnimator.getAnimatedFraction();
                MsgAvatarStack.accessFirstAvatar(MsgAvatarStack.this).setTranslationX((-MsgAvatarStack.accessSlideDistance(MsgAvatarStack.this)) * animatedFraction);
                MsgAvatarStack.accessFirstAvatar(MsgAvatarStack.this).setAlpha(1.0f - animatedFraction);
                MsgAvatarStack.accessSecondAvatar(MsgAvatarStack.this).setTranslationX((-MsgAvatarStack.accessSlideDistance(MsgAvatarStack.this)) * animatedFraction);
                MsgAvatarStack.accessThirdAvatar(MsgAvatarStack.this).setAlpha(animatedFraction);
                MsgAvatarStack.accessThirdAvatar(MsgAvatarStack.this).setScaleX(((Float) valueAnimator.getAnimatedValue()).floatValue());
                MsgAvatarStack.accessThirdAvatar(MsgAvatarStack.this).setScaleY(((Float) valueAnimator.getAnimatedValue()).floatValue());
            }
        });
        this.animator.addListener(new Animator.AnimatorListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(7088, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MsgAvatarStack.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7088, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, animator);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7088, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, animator);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7088, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, animator);
                    return;
                }
                // A cancel, as stopAnimation issues, returns every avatar to rest.
                MsgAvatarStack.accessResetAvatars(MsgAvatarStack.this);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7088, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, animator);
                    return;
                }
                // Android also calls onAnimationEnd after a cancel; stopAnimation sets isStopped
                // before cancelling, so this return keeps a stopped run from rotating the list.
                if (MsgAvatarStack.accessIsStopped(MsgAvatarStack.this)) {
                    return;
                }
                // Rotate the first user to the end and show the next three
                if (MsgAvatarStack.accessUserInfos(MsgAvatarStack.this) != null && MsgAvatarStack.accessUserInfos(MsgAvatarStack.this).size() > 2) {
                    // With users [A, B, C, D], the list becomes [B, C, D, A] and B, C, D are
                    // shown; exactly three users also rotate, so [A, B, C] becomes [B, C, A].
                    // showAvatars calls startAnimation, so the cycle repeats.
                    MsgAvatarStack.accessUserInfos(MsgAvatarStack.this).add(MsgAvatarStack.accessUserInfos(MsgAvatarStack.this).remove(0));
                    MsgAvatarStack msgAvatarStack = MsgAvatarStack.this;
                    MsgAvatarStack.accessShowAvatars(msgAvatarStack, MsgAvatarStack.accessBadgeRes(msgAvatarStack), (NewMsgUserInfo) MsgAvatarStack.accessUserInfos(MsgAvatarStack.this).get(0), (NewMsgUserInfo) MsgAvatarStack.accessUserInfos(MsgAvatarStack.this).get(1), (NewMsgUserInfo) MsgAvatarStack.accessUserInfos(MsgAvatarStack.this).get(2));
                }
            }
        });
    }

    /**
     * Three-avatar layout; it needs all three users to be non-null and otherwise falls back to
     * showSingleAvatar.
     */
    public final void showAvatars(int i, NewMsgUserInfo newMsgUserInfo, NewMsgUserInfo newMsgUserInfo2, NewMsgUserInfo newMsgUserInfo3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, Integer.valueOf(i), newMsgUserInfo, newMsgUserInfo2, newMsgUserInfo3);
            return;
        }
        if (newMsgUserInfo != null && newMsgUserInfo2 != null && newMsgUserInfo3 != null) {
            this.singleAvatar.setVisibility(8);
            // Resetting first clears the end pose of the previous run (first avatar faded out and
            // shifted left, second shifted), so the new images start in place.
            resetAvatars();
            this.firstAvatar.setUrl(newMsgUserInfo.head, ImageType.SMALL_IMAGE, i);
            this.firstAvatar.setVisibility(0);
            this.secondAvatar.setUrl(newMsgUserInfo2.head, ImageType.SMALL_IMAGE, i);
            this.secondAvatar.setVisibility(0);
            this.thirdAvatar.setUrl(newMsgUserInfo3.head, ImageType.SMALL_IMAGE, i);
            this.thirdAvatar.setVisibility(0);
            updateRedDotPosition();
            // Starts the shared animator again, which waits its 1000 ms delay before the next
            // slide.
            startAnimation();
            return;
        }
        showSingleAvatar();
    }

    public final void startAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // initAnimator must run first because animator stays null until then.
        initAnimator();
        this.animator.start();
        this.isStopped = false;
    }

    public void stopAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // The reset runs only on the change from running to stopped; because isStopped starts
        // false, the first call on a new instance also resets the avatars.
        if (!this.isStopped) {
            resetAvatars();
        }
        this.isStopped = true;
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    /**
     * Stopping the cycle keeps the end listener from calling showAvatars and making the hidden
     * avatars visible again; with no stack avatar visible, the red dot gets noAvatarRedDotOffset
     * unless centering is on.
     */
    public void showSingleAvatar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        this.firstAvatar.setVisibility(8);
        this.secondAvatar.setVisibility(8);
        this.thirdAvatar.setVisibility(8);
        stopAnimation();
        this.singleAvatar.setVisibility(0);
        updateRedDotPosition();
    }

    /**
     * Stops any running cycle before replacing the list, then picks the layout from the first
     * three entries; a null or empty list shows the single image.
     */
    public void setUserInfos(List<NewMsgUserInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, list);
            return;
        }
        stopAnimation();
        this.userInfos = list;
        int size = list == null ? 0 : list.size();
        if (size == 0) {
            showSingleAvatar();
            return;
        }
        this.singleAvatar.setVisibility(8);
        int badgeRes = getBadgeRes();
        NewMsgUserInfo newMsgUserInfo = list.get(0);
        NewMsgUserInfo newMsgUserInfo2 = size > 1 ? list.get(1) : null;
        NewMsgUserInfo newMsgUserInfo3 = size > 2 ? list.get(2) : null;
        // A single user, as in [A] or [A, null], goes into the second slot, which
        // getVisibleAvatarCount counts, so the red dot uses oneAvatarRedDotOffset.
        if (newMsgUserInfo != null && newMsgUserInfo2 == null && newMsgUserInfo3 == null) {
            this.secondAvatar.setUrl(newMsgUserInfo.head, ImageType.SMALL_IMAGE, badgeRes);
            this.secondAvatar.setVisibility(0);
            this.firstAvatar.setVisibility(8);
            this.thirdAvatar.setVisibility(8);
            updateRedDotPosition();
        } else if (newMsgUserInfo != null && newMsgUserInfo2 != null && newMsgUserInfo3 == null) {
            this.firstAvatar.setUrl(newMsgUserInfo.head, ImageType.SMALL_IMAGE, badgeRes);
            this.firstAvatar.setVisibility(0);
            this.secondAvatar.setUrl(newMsgUserInfo2.head, ImageType.SMALL_IMAGE, badgeRes);
            this.secondAvatar.setVisibility(0);
            this.thirdAvatar.setVisibility(8);
            updateRedDotPosition();
        } else {
            showAvatars(badgeRes, newMsgUserInfo, newMsgUserInfo2, newMsgUserInfo3);
        }
    }

    /**
     * Counts only the first and second avatars whose visibility is VISIBLE (0); the third is
     * ignored, so the result is 0, 1 or 2.
     */
    public int getVisibleAvatarCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7089, (short) 15);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 15, this)).intValue();
        }
        int i = this.secondAvatar.getVisibility() == 0 ? 1 : 0;
        return this.firstAvatar.getVisibility() == 0 ? i + 1 : i;
    }
}
