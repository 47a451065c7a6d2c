package com.tencent.news.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.font.api.service.TextFontApplyKt;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.skin.api.ViewSkinApplier;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;

/**
 * The app's base text view: it takes the app's text font and the skin attributes of its layout
 * when it is made, and as a Skinnable it is told again when the skin or font changes.
 */
@SuppressLint("AppCompatCustomView")
public class FontTextView extends TextView implements Skinnable {

    public FontTextView(Context context) {
        super(context);
        init(null);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        applyTextFont();
        // Skipped when no ViewSkinApplier is registered; attrs is null for views made in code.
        Services.callMayNull(ViewSkinApplier.class, applier -> applier.apply(this, attrs));
    }

    /**
     * Registers this view with the skin notifier, which calls it back on skin changes.
     */
    @Override
    public void applySkin() {
        SkinNotifier.addListener(this);
    }

    @Override
    public void applyTextFont() {
        TextFontApplyKt.applyFont(this);
    }

    /**
     * Has the skin notifier apply the current text settings to this view now.
     */
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }
}
