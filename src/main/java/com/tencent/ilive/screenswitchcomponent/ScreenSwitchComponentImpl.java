/*
 * Lazily inflates an ImageView switch button from a ViewStub and styles it from a
 * SwitchButtonStyle. onCreate must run first, because it records the stub and its Context and
 * clears the inflated flag. The first setButtonStyle inflates the stub, wires the click handler
 * and registers the view with the reporter. After that, each setButtonStyle applies the icon, the
 * visibility, and the size and margins, in that order. Clicks reach the ScreenSwitchListener
 * through a static accessor, between two EventCollector calls. Each method first asks
 * PatchRedirectCenter for a redirector and, when one exists, passes the call to it and skips its
 * own body.
 */
package com.tencent.ilive.screenswitchcomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.screenswitchcomponent_interface.ScreenSwitchComponent;
import com.tencent.ilive.screenswitchcomponent_interface.ScreenSwitchListener;
import com.tencent.ilive.screenswitchcomponent_interface.ScreenSwitchParams;
import com.tencent.ilive.screenswitchcomponent_interface.SwitchButtonStyle;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ScreenSwitchComponentImpl extends UIBaseComponent implements ScreenSwitchComponent {

    /**
     * Null until the first setButtonStyle. setSwitchEnabled and setVisible check for null, while
     * the apply methods assume the icon exists.
     */
    public ImageView switchIcon;
    /**
     * Read at click time, so a listener set after inflation is still used.
     */
    public ScreenSwitchListener     clickCallback;
    /**
     * Taken from the host view in onCreate and passed to DisplayUtils.dpToPx by the apply methods.
     */
    public Context                  context;
    /**
     * Guards initSwitchButton so the stub is inflated only once. onCreate resets it to false.
     */
    public boolean                  inflated;
    /**
     * Must be a ViewStub, because initSwitchButton casts it without checking.
     */
    public View                     hostView;
    /**
     * Used only during inflation. A reporter set after the first setButtonStyle is never applied
     * to the icon.
     */
    public AutoReportProxy newsReporter;

    public ScreenSwitchComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    // Static accessor used by the anonymous click listener
    public static ScreenSwitchListener getClickCallback(ScreenSwitchComponentImpl impl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 15);
        if (redirector != null) {
            return (ScreenSwitchListener) redirector.redirect((short) 15, impl);
        }
        return impl.clickCallback;
    }

    @Override
    public void onCreate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view);
            return;
        }
        super.onCreate(view);
        // Resetting the flag lets a new host stub be inflated if onCreate runs again.
        inflated = false;
        hostView = view;
        context = view.getContext();
    }

    @Override
    public void setNewsReporter(@Nullable AutoReportProxy reporter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, reporter);
            return;
        }
        this.newsReporter = reporter;
    }

    @Override
    public void setButtonStyle(SwitchButtonStyle style) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, style);
            return;
        }
        // initSwitchButton must come first, because every apply step dereferences switchIcon
        // without a null check.
        initSwitchButton();
        applyIconStyle(style);
        applyVisibility(style);
        applyLayoutParams(style);
    }

    @Override
    public void setSwitchEnabled(boolean enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, enable);
            return;
        }
        // Has no effect before inflation. setOnClickListener in initSwitchButton makes the icon
        // clickable, so a disable issued before the first setButtonStyle does not carry over.
        if (switchIcon != null) {
            switchIcon.setClickable(enable);
        }
    }

    @Override
    public void setSwitchListener(ScreenSwitchListener callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, callback);
            return;
        }
        clickCallback = callback;
    }

    public void initSwitchButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (!inflated) {
            ((ViewStub) this.hostView).setLayoutResource(LayoutIds.switchButtonLayout);
            switchIcon = (ImageView) ((ViewStub) hostView).inflate();
            switchIcon.setOnClickListener(new View.OnClickListener() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33500, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, ScreenSwitchComponentImpl.this);
                    }
                }

                @Override
                public void onClick(View v) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33500, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, v);
                        return;
                    }
                    // The callback runs between onViewClickedBefore and onViewClicked. Both
                    // collector calls still happen when no listener is set.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (getClickCallback(ScreenSwitchComponentImpl.this) != null) {
                        getClickCallback(ScreenSwitchComponentImpl.this).onSwitched();
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
            // The view is registered with the reporter only here, at inflation, under
            // "em_video_full". If no reporter is set at that moment, the view is never registered.
            if (newsReporter != null) {
                newsReporter.autoReport(switchIcon, "em_video_full", true, false, null, null);
            }
            inflated = true;
        }
    }

    public void applyIconStyle(SwitchButtonStyle style) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, style);
            return;
        }
        // ICON_IN gets the inner drawable, 6 dp padding on every side and its own background. Any
        // other style uses the outer drawable and resets padding to 0, so switching back from
        // ICON_IN clears the earlier padding.
        if (style.iconStyle == SwitchButtonStyle.IconStyle.ICON_IN) {
            switchIcon.setImageResource(DrawableIds.iconInDrawable);
            int dp6 = DisplayUtils.dpToPx(context,6);
            switchIcon.setPadding(dp6, dp6, dp6, dp6);
            switchIcon.setBackgroundResource(DrawableIds.iconInBackground);
        } else {
            switchIcon.setImageResource(DrawableIds.iconOutDrawable);
            switchIcon.setPadding(0, 0, 0, 0);
            switchIcon.setBackgroundResource(ResIdsPrimary.iconOutBackground);
        }
    }

    public void applyVisibility(SwitchButtonStyle style) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, style);
            return;
        }
        // Uses GONE rather than INVISIBLE, so a hidden icon takes no layout space.
        if (style.visible) {
            switchIcon.setVisibility(View.VISIBLE);
        } else {
            switchIcon.setVisibility(View.GONE);
        }
    }

    public void applyLayoutParams(SwitchButtonStyle style) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, style);
            return;
        }
        // Throws ClassCastException unless the parent supplies MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) switchIcon.getLayoutParams();
        // Only the two margins for the chosen corner are written, and the others keep earlier
        // values. A style switched from END_TOP to LEFT_BOTTOM still carries its old end and top
        // margins, and any other layoutType leaves all margins untouched.
        if (style.layoutType == SwitchButtonStyle.LayoutType.END_TOP) {
            // Margins are applied as given, without the dpToPx conversion that height and width
            // receive below.
            layoutParam.setMarginEnd(style.marginEnd);
            layoutParam.topMargin = style.topMargin;
        } else if (style.layoutType == SwitchButtonStyle.LayoutType.LEFT_BOTTOM) {
            layoutParam.setMarginStart(style.marginStart);
            layoutParam.bottomMargin = style.bottomMargin;
        }
        // Height and width pass through DisplayUtils.dpToPx with the Context stored in onCreate.
        layoutParam.height = DisplayUtils.dpToPx(context,style.height);
        layoutParam.width = DisplayUtils.dpToPx(context,style.width);
        // Setting the params back makes the view request a new layout with the changed values.
        switchIcon.setLayoutParams(layoutParam);
    }

    @Override
    public void setVisible(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, visible);
            return;
        }
        if (switchIcon != null) {
            // Uses the same mapping as applyVisibility. Before inflation it does nothing, and the
            // next setButtonStyle replaces it with style.visible.
            switchIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public UIView getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 2);
        if (redirector != null) {
            return (UIView) redirector.redirect((short) 2, this);
        }
        // Returns null unless a redirector supplies a view.
        return null;
    }

    @Override
    public UIViewModel getViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 3);
        if (redirector != null) {
            return (UIViewModel) redirector.redirect((short) 3, this);
        }
        // Returns null unless a redirector supplies a view model.
        return null;
    }

    @Override
    public void setSwitchParams(ScreenSwitchParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33501, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, params);
        }
    }
}
