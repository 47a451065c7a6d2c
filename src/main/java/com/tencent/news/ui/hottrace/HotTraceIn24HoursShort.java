/*
 * Compact variant of the 24-hour card: it uses a shorter layout, fixed title and marquee text
 * sizes and shorter row heights, and it subtracts the short row height when computing the cover
 * ratio. The base constructors call the overridden getLayoutId and init, so these take effect
 * before this class's constructor bodies run.
 */
package com.tencent.news.ui.hottrace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.ShortLayoutIds;
import com.tencent.news.hot.HotViewIds;
import com.tencent.news.hot.service.ItemWidthSetter;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsSecondary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.behavior.title.size.FixedTitleSize;
import com.tencent.news.ui.view.TextMarqueeView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

public class HotTraceIn24HoursShort extends HotTraceIn24Hours implements ItemWidthSetter {
    public HotTraceIn24HoursShort(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9455, (short) 1);
        if (redirector != null) {
            // The redirector is consulted after the base constructor has already inflated and
            // styled the view.
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9455, (short) 5);
        return redirector != null ? ((Integer) redirector.redirect((short) 5, this)).intValue() : ShortLayoutIds.hotTraceIn24HoursShort;
    }

    @Override
    public void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9455, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // The base init must run first, so that mRoot and the holder exist before the lookups
        // below.
        super.init(context);
        TextMarqueeView textMarqueeView = (TextMarqueeView) this.mRoot.findViewById(HotViewIds.line2);
        View sizedView = this.mRoot.findViewById(HotViewIds.sizedView);
        // Applied after the base init's ClientExpTitleSize style, on the same title view.
        new FixedTitleSize(ResourceIds.shortTitleTextSize).styleTextView((TextView) this.mRoot.findViewById(ResIds.titleText));
        // Text size and height are set only when the marquee is found in this layout.
        if (textMarqueeView != null) {
            textMarqueeView.setTextSize(DimenUtils.getDimenPxInt(ResourceIds.shortMarqueeTextSize));
            // The marquee row uses shortRowHeight, the same dimension that resetImageAspectRatio
            // subtracts below.
            ViewUtils.setHeightFromDimen(textMarqueeView, DrawableResIds.shortRowHeight);
        }
        ViewUtils.setHeightFromDimen(sizedView, ResourceIds.shortSizedViewHeight);
    }

    @Override
    public void resetImageAspectRatio(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9455, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, i);
            return;
        }
        float f = i;
        // Same formula as the base card, using the short row height: width 1000, list ratio 2 and
        // a short row height of 80 give 1000 / (500 - 80), about 2.38.
        this.viewHolder.setCoverAspectRatio(f / ((f / AppUtil.getFloatResource(AppUtil.getGlobalApplication(), ResIdsSecondary.listImageRatio)) - DimenUtils.getDimenPx(DrawableResIds.shortRowHeight)));
    }

    public HotTraceIn24HoursShort(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9455, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public HotTraceIn24HoursShort(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9455, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
