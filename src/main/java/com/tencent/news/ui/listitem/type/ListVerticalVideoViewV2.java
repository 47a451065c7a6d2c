/*
 * A variant of the vertical video card that inflates its own layout, and in full-width mode shows
 * only the formatted play count with no suffix. It styles the description through the font service
 * with font padding on. The author row gets no click handling; instead its portrait, nickname and
 * row are made non-clickable.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.news.LayoutResIds;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class ListVerticalVideoViewV2 extends ListVerticalVideoView {

    public ListVerticalVideoViewV2(Context context) {
        super(context);
    }

    public ListVerticalVideoViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListVerticalVideoViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getView() {
        return LayoutResIds.listVerticalVideoViewV2;
    }

    @Override
    public String getDesc(int playCount, String playCountText) {
        // Zero or negative counts give an empty string, which hides the description.
        return playCount > 0 ? StringUtil.formatInt(playCount) : "";
    }

    @Override
    public void setDescStyle(TextView desc) {
        if (desc == null) {
            return;
        }
        FontRenderApplyKt.applyTextFont(desc);
        desc.setIncludeFontPadding(true);
    }

    @Override
    public void setOmClickListener(View omLayout, PortraitView portraitView, TextView nick,
                                   View.OnClickListener clickListener) {
        // The listener is ignored, so taps on the author row do not open the author's space.
        ViewUtils.setClickableValue(portraitView, false);
        ViewUtils.setClickableValue(nick, false);
        ViewUtils.setClickableValue(omLayout, false);
    }
}
