/*
 * Shows a dialog announcing a medal. newInstance packs the link, day and night image URLs, tip
 * texts, channel and medal id into fragment arguments, and initViews reads them back to fill the
 * text views and start Lottie animations. The background animation plays from the day or night
 * image folder, while a second medal animation stays hidden until playMedalAnimation reveals and
 * loops it. The close button and the enter text both finish through closeDialog, and the enter
 * text first routes to the stored link. The static sReady flag chooses between a plain endless
 * loop and a staged play for the background.
 */
package com.tencent.news.ui.medal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.ext.PlayStrategy;
import com.airbnb.lottie.ext.StrategyAnimation;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserLayouts;
import com.tencent.news.biz.user.UserViewIds;
import com.tencent.news.commonutils.BaseV4DialogFragment;
import com.tencent.news.commonutils.SwitchState;
import com.tencent.news.font.api.view.TencentFontTextView;
import com.tencent.news.qnrouter.QNRouter;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class MedalNotifyDialog extends BaseV4DialogFragment {

    /**
     * Chooses the background playback in initViews: 0 gives a plain endless loop, any other value
     * the two-stage strategy. The shown code only ever stores 1, in the static block and in
     * newInstance, so it stays 0 only when both of those are redirected.
     */
    public static int sReady;

    static {
        // Like every method of this class, the static block first asks PatchRedirectCenter for a
        // redirector by class id and index; when one exists it takes over and the local body is
        // skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4531, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            sReady = 1;
        }
    }

    /**
     * View references bound in initViews; they stay null if initViews dismissed the dialog early
     * because an image URL was missing.
     */
    public FrameLayout linkContainer;
    public ImageView closeButton;
    public TencentFontTextView tipsView;

    public LottieAnimationView backgroundAnimation;
    public LottieAnimationView medalAnimation;
    public TextView smallTextView;
    public TextView enterText;

    /**
     * Head of the background animation chain built in initViews; its next strategy is the looping
     * stage.
     */
    public PlayStrategy playStrategy;
    /**
     * Route opened by the enter text. The constructor seeds it from RemoteValueConfig, and
     * initViews overwrites it with the "link" argument.
     */
    public String link;

    public MedalNotifyDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4531, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.link = RemoteValueConfig.getJumpToMedalPageUrl();
    }

    /**
     * Carries all display data in the arguments Bundle under fixed keys, which initViews reads
     * back under the same names; renaming a key on only one side leaves that value null. It also
     * sets sReady to 1.
     */
    public static MedalNotifyDialog newInstance(String link, String urlDay, String urlNight, String tips,
                                                String smallTitle, String chlid, String medalId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4531, (short) 2);
        if (redirector != null) {
            return (MedalNotifyDialog) redirector.redirect((short) 2, link, urlDay, urlNight, tips, smallTitle, chlid, medalId);
        }
        MedalNotifyDialog dialog = new MedalNotifyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        bundle.putString("tips", tips);
        bundle.putString("url_day", urlDay);
        bundle.putString("url_night", urlNight);
        bundle.putString("small_text", smallTitle);
        bundle.putString("chlid", chlid);
        bundle.putString("medalId", medalId);
        dialog.setArguments(bundle);
        sReady = 1;
        return dialog;
    }

    @Override
    public String getNameTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4531, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return "MedalNotifyDialog";
    }

    @Override
    public int getContentLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4531, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return UserLayouts.medalNotifyDialog;
    }

    @Override
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4531, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Needs arguments set as newInstance sets them. Both the day and night URLs must be
        // non-empty, otherwise the dialog dismisses itself before binding any view.
        Bundle bundle = this.getArguments();
        if (TextUtils.isEmpty(bundle.getString("url_day"))
                || TextUtils.isEmpty(bundle.getString("url_night"))) {
            dismiss();
            return;
        }

        tipsView = rootView.findViewById(UserViewIds.tipsView);
        smallTextView = rootView.findViewById(UserViewIds.smallTextView);
        backgroundAnimation = rootView.findViewById(UserViewIds.backgroundAnimation);
        medalAnimation = rootView.findViewById(UserViewIds.medalAnimation);
        linkContainer = rootView.findViewById(UserViewIds.linkContainer);
        enterText = rootView.findViewById(UserViewIds.enterText);
        closeButton = rootView.findViewById(ResIds.closeButton);

        // The medal animation starts hidden and only becomes visible through playMedalAnimation.
        ViewUtils.setVisibilityValue(medalAnimation, View.GONE);
        ViewUtils.setTextValue(smallTextView, bundle.getString("small_text"));
        ViewUtils.setTextValue(tipsView, bundle.getString("tips"));
        ViewUtils.setTextValue(enterText, "进入我的勋章墙");

        // SkinHelper gets both URLs so the background image folder follows the day or night skin,
        // while the medal animation uses a bundled asset instead.
        SkinHelper.setLottieImageFolder(backgroundAnimation, bundle.getString("url_day"), bundle.getString("url_night"));
        SkinHelper.setLottieAnimation(medalAnimation, "animation/medal_bg_day.json");

        if (sReady == 0) {
            backgroundAnimation.setRepeatCount(LottieDrawable.INFINITE);
            backgroundAnimation.playAnimation();
        } else {
            // Two chained stages: progress 0 to 0.5 plays once, then setNextStrategy hands over to
            // 0.5 to 1 with looping, so the first half never repeats.
            playStrategy = new PlayStrategy.Builder(0f, 0.5f)
                    .build();
            PlayStrategy playStrategyLoop = new PlayStrategy.Builder(0.5f, 1f)
                    .setLoop(true)
                    .build();
            playStrategy.setNextStrategy(playStrategyLoop);
            StrategyAnimation.playAnimation(backgroundAnimation, playStrategy);
        }

        // 点击进入
        link = bundle.getString("link");
        String chlid = bundle.getString("chlid", "err");
        String medalId = bundle.getString("medalId", "err");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4531, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; the theme comes from getStyleId, which is
        // inherited.
        setStyle(0, getStyleId());
    }

    @Override
    public void addListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4531, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Each anonymous listener's instance initializer also consults its own redirector with the
        // outer dialog, and its onClick runs the local body only when no redirector is registered.
        setViewOnClickListener(ResIds.closeButton, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4526, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MedalNotifyDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4526, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // The collector calls bracket the close, so click reporting sees the view both
                // before and after the dialog reacts.
                EventCollector.getInstance().onViewClickedBefore(view);
                closeDialog();
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        setViewOnClickListener(UserViewIds.tipsView, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4527, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MedalNotifyDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4527, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                }
            }
        });

        setViewOnClickListener(UserViewIds.smallTextView, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4528, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MedalNotifyDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4528, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                }
            }
        });

        setViewOnClickListener(UserViewIds.linkContainer, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4529, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MedalNotifyDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4529, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                }
            }
        });

        setViewOnClickListener(UserViewIds.enterText, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4530, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, MedalNotifyDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4530, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // Navigation runs before closeDialog, so it starts while the dialog is still
                // showing.
                QNRouter.build(view.getContext(), link).navigate();
                closeDialog();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    public void closeDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4531, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Dismisses first, then reports the action to the inherited clickListener when one is set,
        // and finally turns SwitchState off.
        this.dismiss();
        if (clickListener != null) {
            clickListener.onDialogAction(this);
        }
        SwitchState.setEnabled(false);
    }

    public void playMedalAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4531, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        ViewUtils.setVisibilityValue(medalAnimation, View.VISIBLE);
        // Requires initViews to have bound medalAnimation. Resetting progress to 0 restarts the
        // animation from its first frame on every call before it loops without end.
        medalAnimation.setProgress(0f);
        medalAnimation.setRepeatCount(LottieDrawable.INFINITE);
        medalAnimation.playAnimation();
    }
}
