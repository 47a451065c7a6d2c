/*
 * Builds skinned tip views from the Application context and shows them centred inside the current
 * activity's content view, where each is removed after 3 seconds. createTipView gives a text tip
 * with an icon on one side. createActionTipView and createTipViewWithAction add an optional action
 * label and click handling, and showActionTip builds an action view and hands it to attachTipView.
 * Every method first checks PatchRedirectCenter and passes the whole call to a redirector if one
 * is returned. A shared instance is created on demand by getInstance, and the view builders
 * synchronize on it.
 */
package com.tencent.news.utils.tip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.baseUtils.BaseUtilsResIds;
import com.tencent.news.baseUtils.BaseUtilsResValues;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.other.AccessibilityFocusUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 通用TIP Toast
 */
public class CommonTipsToast extends TipsToastBase {

    /**
     * Source-only constants for the icon side; createTipView treats 0 as left and any other value
     * as right.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DIRECTION {
        int LEFT = 0;
        int RIGHT = 1;
    }

    /**
     * Set on the first getInstance call and returned by every later call; being public and static,
     * it can also be assigned directly.
     */
    public static CommonTipsToast instance;

    public CommonTipsToast() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37111, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static CommonTipsToast getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37111, (short) 2);
        if (iPatchRedirector != null) {
            return (CommonTipsToast) iPatchRedirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = new CommonTipsToast();
        }
        return instance;
    }

    /**
     * i is the icon drawable and i2 the side, as in DIRECTION.
     */
    public synchronized View createTipView(String str, @DrawableRes int i, int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37111, (short) 4);
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 4, new Object[]{this, str, Integer.valueOf(i), Integer.valueOf(i2)});
        }
        // The view is inflated from the Application, not an Activity, so activity themes do not
        // apply. Background and colours are set through SkinHelper so they follow the current
        // skin.
        View inflate = LayoutInflater.from(AppEnv.getApplication()).inflate(BaseUtilsResValues.tipLayout, null, false);
        TextView textView = (TextView) inflate.findViewById(ResIds.toastText);
        ImageView imageView = (ImageView) inflate.findViewById(BaseUtilsResIds.leftIcon);
        ImageView imageView2 = (ImageView) inflate.findViewById(BaseUtilsResIds.rightIcon);
        SkinHelper.setViewBackgroundRes(inflate, ResDrawables.tipBackground);
        SkinHelper.setTextColorRes(textView, ResColors.tipText);
        // i2 == 0 shows the icon on the left and hides the right one; any other value, not only
        // RIGHT, uses the right icon instead.
        if (i2 == 0) {
            SkinHelper.setImageViewRes(imageView, i);
            ViewUtils.setVisibleOrGone(imageView, true);
            ViewUtils.setVisibleOrGone(imageView2, false);
        } else {
            SkinHelper.setImageViewRes(imageView2, i);
            ViewUtils.setVisibleOrGone(imageView, false);
            ViewUtils.setVisibleOrGone(imageView2, true);
        }
        ViewUtils.setTextValue(textView, str);
        return inflate;
    }

    public synchronized View createActionTipView(String str, String str2, @DrawableRes int i, View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37111, (short) 8);
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 8, this, str, str2, Integer.valueOf(i), onClickListener);
        }
        // Uses the default tip text colour for the message and the action colour for the label.
        return createTipViewWithAction(str, str2, i, onClickListener, ResColors.tipText, ResColors.tipActionText);
    }

    public synchronized View createTipViewWithAction(String str, String str2, @DrawableRes int i, View.OnClickListener onClickListener, int i2, int i3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37111, (short) 9);
        if (iPatchRedirector != null) {
            return (View) iPatchRedirector.redirect((short) 9, this, str, str2, Integer.valueOf(i), onClickListener, Integer.valueOf(i2), Integer.valueOf(i3));
        }
        // Like createTipView, this inflates from the Application, with colours and background set
        // through SkinHelper; the text and label colour ids come from the caller.
        View inflate = LayoutInflater.from(AppEnv.getApplication()).inflate(BaseUtilsResValues.actionTipLayout, null, false);
        TextView textView = (TextView) inflate.findViewById(ResIds.toastText);
        TextView textView2 = (TextView) inflate.findViewById(BaseUtilsResIds.actionText);
        ImageView imageView = (ImageView) inflate.findViewById(BaseUtilsResIds.actionIcon);
        SkinHelper.setViewBackgroundRes(inflate, ResDrawables.tipBackground);
        SkinHelper.setTextColorRes(textView, i2);
        SkinHelper.setTextColorRes(textView2, i3);
        SkinHelper.setImageViewRes(imageView, i);
        // The icon is hidden when i is 0 and the label when str2 is null or empty, so this path
        // can also build a plain tip.
        ViewUtils.setVisibleOrGone(imageView, i != 0);
        ViewUtils.setTextValue(textView, str);
        ViewUtils.setTextValue(textView2, str2);
        ViewUtils.setVisibleOrGone(textView2, !StringUtil.isEmpty(str2));
        // Only a non-null listener makes the whole tip clickable; sendFocusOnLayout receives true
        // in that case and false otherwise.
        if (onClickListener != null) {
            inflate.setOnClickListener(onClickListener);
            AccessibilityFocusUtils.sendFocusOnLayout(inflate, true);
        } else {
            AccessibilityFocusUtils.sendFocusOnLayout(inflate, false);
        }
        return inflate;
    }

    public final void attachTipView(Context context, final View view) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37111, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, context, view);
            return;
        }
        // If no content view is found for the context, or view is null, nothing is attached and no
        // removal is scheduled.
        final ViewGroup activityContentView = ViewUtils.getActivityContentView(context);
        if (view != null && activityContentView != null) {
            // -2 is WRAP_CONTENT and gravity 17 is CENTER, so the tip keeps its natural size and
            // sits in the middle of the content view.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 17;
            view.setLayoutParams(layoutParams);
            ViewUtils.addViewSafely(activityContentView, view);
            // 3秒后移除提示
            activityContentView.postDelayed(new Runnable() {
                {
                    // Instance initializer of the anonymous Runnable; a redirector, when present,
                    // receives the captured container and view.
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37109, (short) 1);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 1, this, CommonTipsToast.this, activityContentView, view);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(37109, (short) 2);
                    if (innerRedirector != null) {
                        innerRedirector.redirect((short) 2, this);
                        return;
                    }
                    // Each attachTipView call posts its own Runnable, so several tips can be on
                    // screen together and each is removed 3 s after it was added.
                    activityContentView.removeCallbacks(this);
                    activityContentView.removeView(view);
                }
            }, 3000L);
        }
    }

    public void showActionTip(Context context, String str, String str2, @DrawableRes int i, View.OnClickListener onClickListener) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37111, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, context, str, str2, Integer.valueOf(i), onClickListener);
        } else {
            // The action view is built and attached at once; an empty str2 gives a tip without the
            // action label.
            attachTipView(context, createActionTipView(str, str2, i, onClickListener));
        }
    }
}
