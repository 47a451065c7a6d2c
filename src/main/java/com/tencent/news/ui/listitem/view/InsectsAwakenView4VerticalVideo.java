/*
 * Variant of the awaken entry for vertical video that swaps in its own layout and loads the
 * vertical-video icon URLs; selection, click and reporting logic are all inherited.
 */
package com.tencent.news.ui.listitem.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.VideoMatchInfo;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;

public class InsectsAwakenView4VerticalVideo extends InsectsAwakenView {

    public InsectsAwakenView4VerticalVideo(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27514, (short) 1);
        if (redirector != null) {
            // There is no return after redirecting, because the super constructor has already
            // inflated the layout.
            redirector.redirect((short) 1, this, context);
        }
    }

    public InsectsAwakenView4VerticalVideo(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27514, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public InsectsAwakenView4VerticalVideo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27514, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * The base init calls this during the super constructor, so the choice cannot depend on fields
     * of this subclass.
     */
    @Override
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27514, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return NewsListResourceIds.insectsAwakenVerticalVideoLayout;
    }

    @Override
    public void setIconUrl(VideoMatchInfo matchInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27514, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, matchInfo);
            return;
        }
        // Uses the vertical-video day and night icon fields with the same placeholder as the base.
        SkinHelper.loadImageWithDefault(mIcon,
                matchInfo.icon_url_for_vertical_video, matchInfo.icon_url_night_for_vertical_video, AttrRes2.iconPlaceholder);
    }
}
