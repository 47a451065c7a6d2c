/*
 * Inflates a layout holding loading, empty and error panels and switches among them from an
 * integer state code. Both constructors call initView, which inflates into this LinearLayout,
 * caches the child views and sets the default empty text. The setters and showState use those
 * cached views, so they depend on initView having run. The retry listener is attached to the whole
 * error panel.
 */
package com.tencent.news.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ItemViewTypes;
import com.tencent.news.PlayLogic;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

@SuppressLint({"ResourceAsColor"})
public class SubChannelChooseLoadingView extends LinearLayout {
    private View mBackgroudLayout;
    private Context mContext;
    private LinearLayout mEmptyDefaultLayout;
    private ImageView mEmptyImg;
    private ViewGroup mEmptyLayout;
    private TextView mEmptyText;
    private ViewGroup mErrorLayout;
    private ImageView mLoadingImg;
    private ViewGroup mLoadingLayout;
    private LinearLayout.LayoutParams params;
    private ThemeSettingsHelper themeSettingsHelper;
    // Screen density in pixels per dp, which stays 0 until initView reads it.
    private float dp = 0.0f;

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15744, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context);
            return;
        }
        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById lookups below find them.
        View.inflate(context, PlayLogic.subChannelChooseLoadingLayout, this);
        this.mContext = context;
        this.mBackgroudLayout = findViewById(ItemViewTypes.backgroundLayout);
        this.mLoadingLayout = (ViewGroup) findViewById(ItemViewTypes.loadingLayout);
        this.mLoadingImg = (ImageView) findViewById(ItemViewTypes.loadingImg);
        this.mEmptyImg = (ImageView) findViewById(ItemViewTypes.emptyImg);
        this.mErrorLayout = (ViewGroup) findViewById(ItemViewTypes.errorLayout);
        this.mEmptyLayout = (ViewGroup) findViewById(ItemViewTypes.emptyLayout);
        this.mEmptyText = (TextView) findViewById(ItemViewTypes.emptyText);
        this.mEmptyDefaultLayout = (LinearLayout) findViewById(ItemViewTypes.emptyDefaultLayout);
        this.themeSettingsHelper = ThemeSettingsHelper.getInstance();
        this.dp = this.mContext.getResources().getDisplayMetrics().density;
        // The params are full width and wrap height (-1, -2), centered (gravity 17) with weight 1
        // and 10dp side margins. With density 2.0 each margin is (int)(10 * 2.0) = 20 px; with 1.5
        // it is 15 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        this.params = layoutParams;
        layoutParams.gravity = 17;
        layoutParams.weight = 1.0f;
        float density = this.dp;
        layoutParams.leftMargin = (int) (10.0f * density);
        layoutParams.rightMargin = (int) (density * 10.0f);
        // Sets the default empty text, which setEmptyText can later replace.
        this.mEmptyText.setText(this.mContext.getString(NewsListResourceIdsAlt.defaultEmptyText));
    }

    public void setEmptyImage(int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15744, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, resId);
            return;
        }
        // The empty-state image is set through SkinHelper rather than directly on the ImageView.
        SkinHelper.setImageViewRes(this.mEmptyImg, resId);
    }

    public void setEmptyText(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15744, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, text);
            return;
        }
        this.mEmptyText.setText(text);
    }

    public void setEmptyTextSize(int size) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15744, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, size);
            return;
        }
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so size is scaled by screen density only and not
        // by the user's font scale.
        this.mEmptyText.setTextSize(1, size);
    }

    public void setRetryButtonClickedListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15744, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, onClickListener);
            return;
        }
        // The whole error panel is clickable, so a tap anywhere on it invokes the listener.
        this.mErrorLayout.setOnClickListener(onClickListener);
    }

    public void showState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15744, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, state);
            return;
        }
        // Shows at most one panel: 0 hides all three, 1 shows only the empty panel, 3 only the
        // loading panel and 8 only the error panel. Any other value returns without changing
        // visibility, and mBackgroudLayout and mEmptyDefaultLayout are never touched.
        if (state != 0) {
            if (state != 1) {
                if (state != 3) {
                    if (state == 8) {
                        this.mLoadingLayout.setVisibility(8);
                        this.mErrorLayout.setVisibility(0);
                        this.mEmptyLayout.setVisibility(8);
                        return;
                    }
                    return;
                }
                this.mLoadingLayout.setVisibility(0);
                this.mEmptyLayout.setVisibility(8);
                this.mErrorLayout.setVisibility(8);
                return;
            }
            this.mLoadingLayout.setVisibility(8);
            this.mEmptyLayout.setVisibility(0);
            this.mErrorLayout.setVisibility(8);
            return;
        }
        this.mLoadingLayout.setVisibility(8);
        this.mEmptyLayout.setVisibility(8);
        this.mErrorLayout.setVisibility(8);
    }

    public SubChannelChooseLoadingView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15744, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Assigned null here, after which initView sets the shared ThemeSettingsHelper instance.
        // If the redirector handles construction, initView is skipped and every cached view stays
        // null.
        this.themeSettingsHelper = null;
        initView(context);
    }

    public SubChannelChooseLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15744, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        // Same setup as the one-argument constructor, with attributes passed to LinearLayout.
        this.themeSettingsHelper = null;
        initView(context);
    }
}
