/*
 * Headline row for the video detail page that supplies its own layout and routes title text and
 * theme colours to one TextView inside it. getLayoutId names the layout resource, and initView
 * looks up the headline TextView within it. setTitle and applyTheme then work on that view, so
 * they depend on initView having run first. Each member checks for a redirector under class id
 * 16801 and lets it handle the call when one is present.
 */
package com.tencent.news.kkvideo.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.KkVideoThemeColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.video.VideoResIds;
import com.tencent.news.video.VideoResourceIds;

public class V8VideoDetailItemHeadLine extends VideoDetailItemHeadLine {
    /**
     * Null until initView assigns it; setTitle and applyTheme use it without a null check.
     */
    private TextView headLineTextView;

    public V8VideoDetailItemHeadLine(@NonNull Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16801, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
        }
    }

    public V8VideoDetailItemHeadLine(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16801, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public V8VideoDetailItemHeadLine(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16801, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16801, (short) 4);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 4, (Object) this)).intValue() : VideoResIds.videoResId46;
    }

    @Override
    public void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16801, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
        } else {
            this.headLineTextView = (TextView) findViewById(VideoResourceIds.resId062);
        }
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16801, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this, (Object) charSequence);
        } else {
            this.headLineTextView.setText(charSequence);
        }
    }

    @Override
    public void applyTheme() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(16801, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
        } else {
            SkinHelper.setTextColors(this.headLineTextView, KkVideoThemeColors.titleColor, KkVideoThemeColors.subtitleColor);
        }
    }
}
