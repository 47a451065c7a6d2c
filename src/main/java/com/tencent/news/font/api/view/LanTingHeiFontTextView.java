/*
 * TextView that tags itself with font type FONT_TYPE_5 and then applies its font and skin during
 * construction. All three constructors end in init, so the setup runs however the view is created,
 * whether inflated from XML or built in code.
 */
package com.tencent.news.font.api.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.font.api.FontApiHelper;
import com.tencent.news.font.api.FontApiTextService;
import com.tencent.news.font.api.service.TextFontSizeApplyKt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.skin.api.ViewSkinApplier;

/**
 * 蓝廷黑体字体
 */
@SuppressLint("AppCompatCustomView")
public class LanTingHeiFontTextView extends TextView {

    public LanTingHeiFontTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LanTingHeiFontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LanTingHeiFontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,  attrs, defStyleAttr);
    }

    private void init(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        // The tag is set before applyFont runs. The skin applier then receives the attrs, which
        // are null when the one-argument constructor was used.
        setTag(FontApiTextService.KEY_FONT_TYPE, FontApiHelper.FONT_TYPE_5);
        TextFontSizeApplyKt.applyFont(this);
        Services.callMayNull(ViewSkinApplier.class, applier -> applier.apply(this, attrs));
    }
}
