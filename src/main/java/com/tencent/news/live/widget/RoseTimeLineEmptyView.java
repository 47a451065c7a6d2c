/*
 * Shows an empty-state panel made of an image and a text label inside a FrameLayout. Every
 * constructor calls init directly, which stores the context, inflates the layout, loads a
 * placeholder image whose day and night URLs come from remote config, and then applies skin
 * colors. applyTheme can be called again later to reapply the text and background colors, and
 * setText looks up a string resource and makes the label visible. Each method first checks
 * PatchRedirectCenter and, if a redirector is returned, hands the call to it and skips its own
 * body.
 */
package com.tencent.news.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.live.LiveAnimIds;
import com.tencent.news.live.LiveLayoutIds;
import com.tencent.news.live.LiveStringIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.utils.interfaces.RemoteConfigKey;
import com.tencent.news.utils.AppEnv;

public class RoseTimeLineEmptyView extends FrameLayout {

    /**
     * Both views stay null until initView runs; applyTheme and setText use them without checking.
     */
    private AsyncImageView mEmptyImage = null;
    private TextView mEmptyText = null;
    /**
     * Set in init before initView, which inflates from it; setText also reads string resources
     * through it.
     */
    public Context context;

    /**
     * Unlike a this(...) chain, each constructor calls init itself, so init runs once per
     * construction whichever constructor is used.
     */
    public RoseTimeLineEmptyView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23828, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public RoseTimeLineEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23828, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public RoseTimeLineEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defaultAttr) {
        super(context, attrs, defaultAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23828, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defaultAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23828, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // Must be stored before initView, which inflates through this field.
        this.context = context;
        initView();
        // Comes after initView because it colors mEmptyText, which is only found during inflation.
        applyTheme();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23828, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Inflated with attachToRoot true, so the layout's views become children of this
        // FrameLayout.
        View mainView = LayoutInflater.from(context).inflate(LiveAnimIds.ANIM_15, this, true);
        mEmptyImage = mainView.findViewById(LiveStringIds.STRING_5);
        mEmptyText = mainView.findViewById(ResIds.emptyText);
        // Passes LiveLayoutIds.LAYOUT_2 and the remote day and night URLs to BackgroundImageUtils,
        // which decides what the image shows.
        BackgroundImageUtils.setImageWithPlaceholder(context,
                mEmptyImage, LiveLayoutIds.LAYOUT_2,
                AppEnv.getConfig().getRemoteString(RemoteConfigKey.history_placeholder_url),
                AppEnv.getConfig().getRemoteString(RemoteConfigKey.history_placeholder_url_night));
    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23828, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Colors come from skin attributes rather than fixed values, so a repeat call follows the
        // current skin.
        SkinHelper.setTextColorRes(mEmptyText, AttrRes2.attrGroup4Sub9);
        SkinHelper.setViewBackgroundRes(this, AttrRes2.attrGroup13);
    }

    public final void setText(@StringRes int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23828, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, resId);
            return;
        }
        // Resources.getString throws Resources.NotFoundException for an id that does not exist.
        String text = context.getResources().getString(resId);
        mEmptyText.setText(text);
        // Forced visible, so a label hidden by the layout appears as soon as text is set.
        mEmptyText.setVisibility(VISIBLE);
    }
}
