/*
 * Presents newly gained or upgraded medals in a full-screen dialog and, on close, can shrink the
 * medal into the medal entry icon. showMedalDialogAt reads the pending medals saved in
 * MedalSpHelper, folds them into one MedalInfo, and packs its texts and icon URLs into a Bundle
 * through createDialog. tryShowUnlockDialog is a separate path: it starts a medal list request
 * whose result MedalListCallback handles. On the open dialog, the enter button navigates to the
 * link, and the close button goes through closeDialog. closeDialog either plays the shrink
 * animation toward the icon or just dismisses. dismissDialog always ends in the parent's
 * closeDialog.
 */
package com.tencent.news.ui.medal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserViewIds;
import com.tencent.news.commonutils.BaseV4DialogFragment;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.injection.TabShowListener;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.utils.ShareUinUtils;
import com.tencent.news.ui.medal.data.MedalDataLoader;
import com.tencent.news.ui.medal.data.MedalDataResponse;
import com.tencent.news.ui.medal.data.MedalResources;
import com.tencent.news.ui.medal.data.sp.MedalSpHelper;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.List;

public class MedalGainedDialog extends MedalNotifyDialog {
    /**
     * Built on the first animateToMedalIcon that reaches the animation branch and kept afterwards,
     * so a repeated close cancels and restarts the same set instead of building a new one.
     */
    public AnimationSet animationSet;

    public MedalGainedDialog() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    /**
     * Arguments map to Bundle keys in this order: link, url_day, url_night, tips, small_text,
     * chlid, medalId, then x and y. x and y are read back only by animateToMedalIcon, as a
     * fallback shrink target when no medal entry icon is found on screen.
     */
    public static MedalNotifyDialog createDialog(String str, String str2, String str3, String str4, String str5, String str6, String str7, int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 4);
        if (iPatchRedirector != null) {
            return (MedalNotifyDialog) iPatchRedirector.redirect((short) 4, str, str2, str3, str4, str5, str6, str7, Integer.valueOf(i), Integer.valueOf(i2));
        }
        MedalGainedDialog medalGainedDialog = new MedalGainedDialog();
        Bundle bundle = new Bundle();
        bundle.putString("link", str);
        bundle.putString("tips", str4);
        bundle.putString("url_day", str2);
        bundle.putString("url_night", str3);
        bundle.putString("small_text", str5);
        bundle.putString("chlid", str6);
        bundle.putString("medalId", str7);
        bundle.putInt("x", i);
        bundle.putInt("y", i2);
        medalGainedDialog.setArguments(bundle);
        return medalGainedDialog;
    }

    /**
     * z selects the day variant when true and the night variant when false. The combined entry
     * built for several medals (type_id "gain_more_than_one") gets one shared Lottie animation;
     * any single medal gets its own file from MedalResources.
     */
    public static String getMedalIconUrl(MedalInfo medalInfo, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, medalInfo, Boolean.valueOf(z));
        }
        if ("gain_more_than_one".equals(medalInfo.type_id)) {
            return LottieUrls.getMedalLottieUrl(z ? "tongyixunzhang_day" : "tongyixunzhang_night");
        }
        return MedalResources.getLottieFileName(medalInfo, z);
    }

    public static boolean showMedalDialog(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) context)).booleanValue();
        }
        // A zero x passes no usable fallback position, so the close animation then depends only on
        // finding the medal entry icon in the activity.
        return showMedalDialogAt(context, 0, 0, null);
    }

    /**
     * Returns whether a dialog was shown. It is false only when MedalSpHelper has no pending medal
     * diff.
     */
    public static boolean showMedalDialogAt(Context context, int i, int i2, BaseV4DialogFragment.DialogClickListener dialogClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, context, Integer.valueOf(i), Integer.valueOf(i2), dialogClickListener)).booleanValue();
        }
        List<MedalInfo> savedMedalResponse = MedalSpHelper.getDiffResult();
        int size = savedMedalResponse.size();
        if (size <= 0) {
            return false;
        }
        MedalInfo medalInfo = null;
        if (size == 1) {
            medalInfo = savedMedalResponse.get(0);
            // The name of the MedalInfo taken from the list is overwritten in place. Change type 1
            // prefixes it as a newly gained medal and type 2 as an upgrade; any other type keeps
            // the bare name.
            if (medalInfo.getChangeType() == 1) {
                medalInfo.medal_name = String.format("恭喜获得“%s”勋章", medalInfo.medal_name);
            } else if (medalInfo.getChangeType() == 2) {
                medalInfo.medal_name = String.format("恭喜升级为“%s”勋章", medalInfo.medal_name);
            }
        } else {
            // Several medals at once: join their names into a single summary entry
            StringBuilder sb = new StringBuilder();
            // At most four names are joined with "、", and "..." follows if more remain. With 6
            // medals: steps 1–3 append a name and a separator; step 4 appends the fourth name and
            // a separator, and since 4 > 3 and 4 < 6 it adds "..." and stops, giving
            // "n1、n2、n3、n4、...". With exactly 4 the last step adds no separator and no ellipsis.
            for (int i3 = 1; i3 <= size; i3++) {
                sb.append(savedMedalResponse.get(i3 - 1).medal_name);
                if (i3 < size) {
                    sb.append("、");
                }
                if (i3 > 3 && i3 < size) {
                    sb.append("...");
                    break;
                }
            }
            // The count in the title is the full size, even when the description was cut off after
            // four names.
            String str3 = "恭喜您获得" + size + "枚勋章";
            String sb2 = sb.toString();
            medalInfo = new MedalInfo();
            medalInfo.medal_name = str3;
            medalInfo.medal_desc = sb2;
            medalInfo.type_id = "gain_more_than_one";
        }
        MedalNotifyDialog.sReady = 0;
        // The sixth and seventh arguments land in the "chlid" and "medalId" Bundle keys. Passing
        // the same MedalInfo twice yields its day and night icon URLs.
        BaseV4DialogFragment dialog = createDialog("qqnews://article_9528?act=my_medals", getMedalIconUrl(medalInfo, true), getMedalIconUrl(medalInfo, false), medalInfo.medal_name, medalInfo.medal_desc, "个人中心", "获得新勋章", i, i2);
        dialog.setDialogClickListener(dialogClickListener);
        dialog.show(context);
        return true;
    }

    /**
     * Fires only for a logged-in QQ or WeChat session whose sofa-progress flag is still unset. The
     * response is delivered on the main thread to a MedalListCallback carrying str as the channel.
     * That callback may post a MedalDialogTask, which sets the flag and so stops further requests.
     */
    public static void tryShowUnlockDialog(String str, Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, str, context);
            return;
        }
        if (UserInfoManager.isQqOrWxCookieValid() && !MedalSpHelper.isSofaProgressDialogShowed()) {
            TNRequestBuilder<MedalDataResponse> responseOnMain = MedalDataLoader.createMedalListRequest(true).responseOnMain(true);
            responseOnMain.addBodyParams(MedalDataLoader.buildQueryParams(true, ShareUinUtils.getCurrentUin()));
            responseOnMain.response(new MedalListCallback(str, context)).build().start();
        }
    }

    @Override
    public void addListeners() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, this);
            return;
        }
        super.addListeners();
        // The enter button skips the shrink animation: it routes to the dialog's link and
        // dismisses straight away.
        setViewOnClickListener(UserViewIds.enterText, new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4508, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, MedalGainedDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4508, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                RouterFacade.requestFromString(view.getContext(), MedalGainedDialog.this.link).navigate();
                MedalGainedDialog.this.dismissDialog();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // The close button goes through the overridable closeDialog, so on the user-center tab it
        // animates toward the medal icon.
        setViewOnClickListener(ResIds.closeButton, new View.OnClickListener() {
            {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4509, (short) 1);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 1, this, MedalGainedDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4509, (short) 2);
                if (iPatchRedirector2 != null) {
                    iPatchRedirector2.redirect((short) 2, (Object) this, (Object) view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                MedalGainedDialog.this.closeDialog();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * Calls the parent's closeDialog directly. The override below calls this method, and going
     * through it again would loop.
     */
    public final void dismissDialog() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, (Object) this);
        } else {
            super.closeDialog();
        }
    }

    @Override
    public void initViews() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        super.initViews();
        // Visibility 0 is View.VISIBLE, so the medal animation view is shown before its animation
        // starts.
        ViewUtils.setVisibilityValue(this.medalAnimation, 0);
        playMedalAnimation();
    }

    @Override
    public void onStart() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
            return;
        }
        super.onStart();
        // Runs after super.onStart so the dialog's window exists. Without it the window keeps its
        // default size.
        setFullScreenWindow();
    }

    @Override
    public void closeDialog() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this);
        } else if (TabShowListener.currentTabId.equals("user_center")) {
            RxBus.getDefault().publish(new MedalRedirectStub());
            animateToMedalIcon();
        } else {
            dismissDialog();
        }
    }

    // Shrinks the medal into the medal entry on screen (or the given x/y), then dismisses
    public void animateToMedalIcon() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this);
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Target position: the medal entry icon's on-screen location first, then the x/y arguments
        // if the icon gave no positive x. A non-positive x after both means there is nowhere to
        // animate to, so the dialog just closes.
        int[] iArr = new int[2];
        View findViewById = activity.findViewById(ResIds.medalEntryIcon);
        if (findViewById != null) {
            findViewById.getLocationOnScreen(iArr);
        }
        if (iArr[0] <= 0 && getArguments() != null) {
            iArr[0] = getArguments().getInt("x");
            iArr[1] = getArguments().getInt("y");
        }
        if (iArr[0] <= 0) {
            dismissDialog();
            return;
        }
        // Offsets the target 12dp right and 10dp down from the icon's top-left corner. For
        // example, an icon at (900, 100) on a 3x density screen gives a target of (936, 130).
        int i = iArr[0] + DimenUtils.dpToPx(12);
        int targetY = iArr[1] + DimenUtils.dpToPx(10);
        if (this.backgroundAnimation != null && this.linkContainer != null && i != 0 && targetY != 0) {
            // The animation runs only when the link container or the background view is VISIBLE
            // (0). Otherwise there is nothing on screen to shrink and the dialog is dismissed.
            if (this.linkContainer.getVisibility() == 0 || this.backgroundAnimation.getVisibility() == 0) {
                if (this.animationSet == null) {
                    // Shrinks to 6% of full size around the view's own centre; pivot type 1 is
                    // Animation.RELATIVE_TO_SELF.
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.06f, 1.0f, 0.06f, 1, 0.5f, 1, 0.5f);
                    int[] iArr2 = new int[2];
                    this.backgroundAnimation.getLocationOnScreen(iArr2);
                    int measuredWidthSafe = (ViewUtils.getMeasuredWidthSafe(this.backgroundAnimation) / 2) + iArr2[0];
                    int measuredHeightSafe = iArr2[1] + (ViewUtils.getMeasuredHeightSafe(this.backgroundAnimation) / 2);
                    // Moves by the absolute distance from the background's centre to the target.
                    // For example, a 600×600 background at (200, 600) has its centre at (500,
                    // 900); with a target of (936, 130) that gives a shift of (436, -770).
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0.0f, 0, i - measuredWidthSafe, 0, 0.0f, 0, targetY - measuredHeightSafe);
                    this.animationSet = new AnimationSet(true);
                    // Runs for 250 ms, accelerating, with fill-after so the shrunken state stays
                    // until the end listener dismisses the dialog.
                    this.animationSet.setDuration(250L);
                    this.animationSet.setFillAfter(true);
                    this.animationSet.setInterpolator(new AccelerateInterpolator());
                    this.animationSet.addAnimation(scaleAnimation);
                    this.animationSet.addAnimation(translateAnimation);
                    this.animationSet.setAnimationListener(new Animation.AnimationListener() {
                        {
                            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4510, (short) 1);
                            if (iPatchRedirector2 != null) {
                                iPatchRedirector2.redirect((short) 1, this, MedalGainedDialog.this);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4510, (short) 3);
                            if (iPatchRedirector2 != null) {
                                iPatchRedirector2.redirect((short) 3, (Object) this, (Object) animation);
                            } else {
                                MedalGainedDialog.this.dismissDialog();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4510, (short) 4);
                            if (iPatchRedirector2 != null) {
                                iPatchRedirector2.redirect((short) 4, (Object) this, (Object) animation);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animation animation) {
                            IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(4510, (short) 2);
                            if (iPatchRedirector2 != null) {
                                iPatchRedirector2.redirect((short) 2, (Object) this, (Object) animation);
                            } else {
                                // The texts, buttons and medal animation are hidden as the shrink
                                // begins, so only the shrinking background is seen moving.
                                MedalGainedDialog.this.hideViews();
                            }
                        }
                    });
                    // Clears any animation left on the view before attaching the new set.
                    this.backgroundAnimation.clearAnimation();
                    this.backgroundAnimation.setAnimation(this.animationSet);
                } else {
                    // On a repeated close the existing set is cancelled and then restarted from
                    // the beginning.
                    this.animationSet.cancel();
                }
                this.animationSet.start();
                return;
            }
            dismissDialog();
            return;
        }
        dismissDialog();
    }

    public final void hideViews() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, (Object) this);
            return;
        }
        // Visibility 4 is View.INVISIBLE, which hides the views but keeps their layout space.
        ViewUtils.setVisibilityValue(this.smallTextView, 4);
        ViewUtils.setVisibilityValue(this.tipsView, 4);
        ViewUtils.setVisibilityValue(this.enterText, 4);
        ViewUtils.setVisibilityValue(this.closeButton, 4);
        ViewUtils.setVisibilityValue(this.medalAnimation, 4);
    }

    /**
     * Stretches the dialog window to MATCH_PARENT (-1) in both directions, centred with gravity 17
     * (Gravity.CENTER). It does nothing until the dialog and its window exist.
     */
    public void setFullScreenWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(4513, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this);
        } else if (getDialog() == null || getDialog().getWindow() == null) {
        } else {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = -1;
            attributes.height = -1;
            attributes.gravity = 17;
            window.setAttributes(attributes);
        }
    }
}
