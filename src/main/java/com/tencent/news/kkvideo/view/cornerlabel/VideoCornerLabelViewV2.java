/*
 * Draws a video corner label inside a FrameLayout: a play-icon glyph, a play-count text, a
 * divider, a duration text and a backdrop view, all inflated from one layout in init. Callers
 * toggle the icon through updateType and set both texts through updateData, which also decides
 * whether the backdrop and divider show. Radius, text size and label-data calls are passed on to
 * CornerLabelViewHelper without a redirector check. The public child fields are assigned only by
 * init, so they stay null if a redirector takes over a constructor. The other methods first ask
 * PatchRedirectCenter for a redirector under their id and hand the call to it if one exists.
 */
package com.tencent.news.kkvideo.view.cornerlabel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.news.list.ListLayouts;
import com.tencent.news.news.list.ListViewIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResStringIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.cornerlabel.common.CornerLabelData;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelViewHelper;
import com.tencent.news.utils.theme.ThemeViewSet;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.ViewStyleHelper;

/**
 * @ClassName   VideoCornerLabelViewV2
 * @Description 新角标UI
 */
public class VideoCornerLabelViewV2 extends FrameLayout implements CornerLabelView {

    /**
     * Spacing passed to ThemeViewSet.setDrawablesSimple for the duration text on every updateData
     * call.
     */
    public static final int DRAWABLE_PADDING = 4;
    public IconFontView icon;
    public TextView videoDuration;
    public TextView videoPlayCount;
    /**
     * Backdrop view, shown when either the count or the duration has text.
     */
    public View mVideoTimeYinYing;
    /**
     * Separates count from duration and is shown only when both are non-empty.
     */
    public View divider;

    public VideoCornerLabelViewV2(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26185, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public VideoCornerLabelViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26185, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init();
    }

    public VideoCornerLabelViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26185, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    /**
     * Must finish before any update call, since every child field is looked up here. The icon
     * always gets the play glyph, and updateType only toggles its visibility.
     */
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26185, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(ListLayouts.pages_corner_label, this);
        videoPlayCount = findViewById(ListViewIds.video_play_times_textview);
        divider = findViewById(ListViewIds.divider);
        videoDuration = findViewById(ResIds.video_duration);
        mVideoTimeYinYing = findViewById(ListViewIds.video_time_yinying);
        icon = findViewById(ResIds.icon_video);
        icon.setText(ResStringIds.icon_font_play_n);
    }

    @Override
    public void updateData(CharSequence... params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26185, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, params);
            return;
        }
        // Missing or null params fall back to empty strings: no args gives count "" and duration
        // "", and a single arg fills only the count.
        final CharSequence count = (params == null || params.length == 0) ? "" : params[0];
        final CharSequence duration = (params == null || params.length < 2) ? "" : params[1];
        // Example: ("12", "") keeps the backdrop visible but hides the divider below, while ("",
        // "") hides the backdrop.
        if (TextUtils.isEmpty(duration) && TextUtils.isEmpty(count)) {
            ViewUtils.setVisibleOrGone(mVideoTimeYinYing, false);
        } else {
            ViewUtils.setVisibleOrGone(mVideoTimeYinYing, true);
        }
        // 播放次数/视频时长
        ViewUtils.setTextValue(videoDuration, duration);
        ViewUtils.setTextValue(videoPlayCount, count);

        // Styling is reapplied on every call rather than once in init: drawables on the duration
        // text, background resource 0 on it, then the shared ViewStyleHelper style on both texts.
        ThemeViewSet.setDrawablesSimple(videoDuration, 0, 4096, DRAWABLE_PADDING);
        SkinHelper.setViewBackgroundRes(videoDuration, 0);
        ViewStyleHelper instance = ViewStyleHelper.instance;
        instance.applyStyle(videoDuration);
        instance.applyStyle(videoPlayCount);

        if (TextUtils.isEmpty(duration) || TextUtils.isEmpty(count)) {
            ViewUtils.setVisibilityValue(divider, View.GONE);
        } else {
            ViewUtils.setVisibilityValue(divider, View.VISIBLE);
        }
    }

    @Override
    public void updateType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26185, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, type);
            return;
        }
        // Only type 10 shows the play icon; any other value, including 0, hides it with GONE.
        ViewUtils.setVisibleOrGone(icon, 10 == type);
    }

    @Override
    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26185, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this);
        }
        // The label is its own root view.
        return this;
    }

    @Override
    public void resetData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26185, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

    @Override
    public void setCornerRadius(int radius) {
        // These overrides skip the redirector and delegate straight to CornerLabelViewHelper.
        CornerLabelViewHelper.setCornerRadius(this, radius);
    }

    @Override
    public void setLabelTextSize(int textSize) {
        CornerLabelViewHelper.setLabelTextSize(this, textSize);
    }

    /**
     * This boolean overload does nothing locally without a redirector, and it does not call
     * View.setVisibility(int).
     */
    @Override
    public void setVisibility(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26185, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, visible);
        }
    }

    @Override
    public boolean updateLabelData(CornerLabelData[] labelData) {
        return CornerLabelViewHelper.updateLabelData(this, labelData);
    }
}
