/*
 * Inflates a web navigation bar with back, forward and refresh image buttons into this
 * RelativeLayout, and lets callers attach click listeners, enable or disable back and forward, and
 * skin the bar background. The three-argument constructor runs initialize, whether it is called
 * directly or through the two-argument one. initialize caches the context, the theme helper, the
 * bar layout and the buttons in fields that the other methods then read. Each method first asks
 * PatchRedirectCenter for a redirector keyed by this class's id and a per-method index; when one
 * is returned the call goes to it and the local body is skipped.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.component.StyleIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class WebBarView extends RelativeLayout {
    private ImageButton mBtnBack;
    private ImageButton mBtnForward;
    private ImageButton mBtnRefresh;

    private Context mContext;
    private RelativeLayout mBarLayout;
    /**
     * Public field that initialize fills with the shared ThemeSettingsHelper instance; applyTheme
     * reads it, so it stays null until initialize has run.
     */
    public ThemeSettingsHelper themeSettingsHelper = null;

    public WebBarView(Context context) {
        super(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31795, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
    }

    public WebBarView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with defStyle 0, so initialize has already run
        // before this redirector check; there is no early return because nothing is left to skip.
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31795, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WebBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31795, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        initialize(context);
    }

    private void initialize(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31795, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        mContext = context;
        themeSettingsHelper = ThemeSettingsHelper.getInstance();
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(mContext).inflate(StyleIds.webBarView, this, true);
        // Each cast needs the inflated view with that id to be of the cast type, otherwise a
        // ClassCastException is thrown during construction.
        mBarLayout = (RelativeLayout) findViewById(ViewIds.webBarLayout);
        mBtnBack = (ImageButton) findViewById(ResIds.btnBack);
        mBtnForward = (ImageButton) findViewById(ViewIds.btnForward);
        mBtnRefresh = (ImageButton) findViewById(ViewIds.btnRefresh);
    }


    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31795, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Skins only the inner bar layout, not this view itself, using the helper and context
        // captured in initialize.
        themeSettingsHelper.applySkinKeepPadding(mContext, mBarLayout, LayoutIds.webBarBackground);
    }

    public void setBtnBackClickListener(OnClickListener l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31795, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, l);
            return;
        }
        mBtnBack.setOnClickListener(l);
    }

    /**
     * A disabled button keeps its listener, but Android does not deliver clicks to it until it is
     * enabled again.
     */
    public void setBtnBackEnable(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31795, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, enabled);
            return;
        }
        mBtnBack.setEnabled(enabled);
    }

    public void setBtnForwardClickListener(OnClickListener l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31795, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, l);
            return;
        }
        mBtnForward.setOnClickListener(l);
    }

    public void setBtnForwardEnable(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31795, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, enabled);
            return;
        }
        mBtnForward.setEnabled(enabled);
    }

    public void setBtnRefreshClickListener(OnClickListener l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31795, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, l);
            return;
        }
        mBtnRefresh.setOnClickListener(l);
    }
}
