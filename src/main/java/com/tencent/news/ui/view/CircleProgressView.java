/*
 * A circular progress widget that inflates its own layout, finds a progress bar and two text
 * views, and colours them through the skin helper. setPercent clamps a value into 0..100 and shows
 * that same value on the bar and as text beside a percent sign. Each of the four constructors ends
 * in init, so the child views are found before applyTheme or setPercent can run.
 */
package com.tencent.news.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.DrawableIds;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.component.ViewIds;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class CircleProgressView extends RelativeLayout {

    private ThemeSettingsHelper themeSettingsHelper;
    private TextView percentSign;
    private TextView progressText;
    private ProgressBar progressBar;

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflation must come before the findViewById calls, or they return null. The theme helper is
     * fetched before applyTheme because applyTheme skips all styling while that field is null.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.circle_progress_view, this);
        progressBar = findViewById(ResIds.progress_bar);
        progressText = findViewById(ViewIds.progress_text);
        percentSign = findViewById(ViewIds.percent_sign);

        themeSettingsHelper = ThemeSettingsHelper.getInstance();
        applyTheme();
    }

    /**
     * Reapplies skin colours to both texts and the bar's drawable, so it can be called again to
     * refresh the styling.
     */
    public void applyTheme() {
        if (themeSettingsHelper != null) {
            SkinHelper.setTextColorRes(progressText, ResColors.highlight_text);
            SkinHelper.setTextColorRes(percentSign, ResColors.highlight_text);
            SkinHelper.setProgressDrawable(progressBar, DrawableIds.circle_progress_drawable);
        }
    }

    /**
     * 设置百分百
     */
    public void setPercent(int percent) {
        // The bar and the text both get the clamped value, so they always agree: setPercent(150)
        // shows 100 and setPercent(-5) shows 0.
        if (percent > 100) {
            percent = 100;
        }
        if (percent < 0) {
            percent = 0;
        }
        progressBar.setProgress(percent);
        progressText.setText(String.valueOf(percent));
    }
}
