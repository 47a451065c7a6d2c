/*
 * Shows a horizontal row with an icon-font glyph followed by a count label, both vertically
 * centred. Each constructor forwards to a redirector if one exists; otherwise it calls init, which
 * creates and styles both children. updateCount then writes into the label. Since init is skipped
 * on the redirected path, the child views are created only when no constructor redirector is
 * present.
 */
package com.tencent.news.video.view.titlebarview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 显示热度和观看数量
 */

public class LiveInfoView extends LinearLayout {
    /**
     * Created in init and added first, so it sits before the label.
     */
    private IconFontView mIconFont;
    /**
     * Created in init; updateCount writes its text.
     */
    private TextView mTextView;

    public LiveInfoView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18267, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init(context);
    }

    public LiveInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18267, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        init(context);
    }

    public LiveInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18267, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18267, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        // With horizontal orientation, children are laid out in the order added: icon first, then
        // text.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mTextView = new TextView(context);
        mIconFont = new IconFontView(context);
        ViewUtils.setTextResource(mIconFont, ResourceIdTable.LIVE_TOP_BAR_PERSON_COUNT_ICON);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is applied as raw pixels and not
        // scaled again as sp.
        mIconFont.setTextSize(0, DimenUtils.getDimen(ResourceIds.COMMON_ICON_TOP_BAR_SIZE));
        SkinHelper.setTextColorRes(mIconFont, AttrRes2.TEXT_STYLE_18);
        addView(mIconFont);

        mTextView.setTextSize(0, DimenUtils.getDimenPixel(ResourceIds.FONT_SIZE_12));
        SkinHelper.setTextColorRes(mTextView, AttrRes2.TEXT_STYLE_18);
        // Passing the current typeface keeps its family and only adds bold.
        mTextView.setTypeface(mTextView.getTypeface(), Typeface.BOLD);
        // The shadow radius and vertical offset use the same dimension and there is no horizontal
        // offset, so the shadow falls straight below the text.
        mTextView.setShadowLayer(DimenUtils.getDimen(ResourceIds.TEXT_SHADOW_SIZE_VALUE), 0,
                DimenUtils.getDimen(ResourceIds.TEXT_SHADOW_SIZE_VALUE),
                AppUtil.getColor2(AttrRes2.TEXT_STYLE_17));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // This margin spaces the label away from the icon.
        params.leftMargin = DimenUtils.getDimenPixel(ResourceIds.COMMON_MARGIN_LEFT_5);
        addView(mTextView, params);
    }

    public void updateCount(String count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18267, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, count);
            return;
        }
        // The string is shown exactly as given, with no formatting. It needs init to have created
        // mTextView.
        mTextView.setText(count);
    }

    /**
     * 更新热度
     */
    public void updateHot(String hot) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18267, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, hot);
        }
    }
}
