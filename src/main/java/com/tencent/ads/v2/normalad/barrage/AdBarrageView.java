/*
 * Builds a rounded white row showing one AdItem: a circular icon with an ad label in its corner, a
 * description of up to two lines, and a details text with an arrow. initView builds the child
 * views once in the constructor, and setData, or the create factory, then fills in the item's
 * image and title. Each method first asks PatchRedirectCenter for a redirector under id 22371 and
 * forwards the call to it when one exists.
 */
package com.tencent.ads.v2.normalad.barrage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ads.data.AdItem;
import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AdBarrageView extends LinearLayout {

    /**
     * Created by initView and filled by setData; they stay null if initView has not run.
     */
    private ImageView iconIv;
    private TextView descTv;
    private TextView moreTv;

    private AdItem data;

    /**
     * Chains to the two-argument constructor, where initView runs; this redirector lookup happens
     * only afterwards.
     */
    public AdBarrageView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22371, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Builds the view and binds the item in one step; data must be non-null because setData reads
     * from it.
     */
    public static AdBarrageView create(Context context, AdItem data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22371, (short) 3);
        if (redirector != null) {
            return (AdBarrageView) redirector.redirect((short) 3, context, data);
        }
        AdBarrageView adView = new AdBarrageView(context);
        adView.setData(data);
        return adView;
    }

    /**
     * When a redirector is present it replaces initView, so the child views are never created.
     */
    public AdBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22371, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        initView();
    }

    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22371, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The icon container is a 26dp square with 2dp margins; the circle image fills it and the
        // label overlays its bottom-right corner.
        FrameLayout iconLayout = new FrameLayout(getContext());
        int iconSize = Utils.dip2px(26);
        LayoutParams iconLayoutLp = new LayoutParams(iconSize, iconSize);
        int iconMargin = Utils.dip2px(2);
        iconLayoutLp.setMargins(iconMargin, iconMargin, iconMargin, iconMargin);
        iconLayout.setLayoutParams(iconLayoutLp);

        iconIv = new CircleImageView(getContext());
        FrameLayout.LayoutParams ivLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iconIv.setLayoutParams(ivLp);
        iconIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconLayout.addView(iconIv);

        // Blue label with white 5dp text and 2dp side padding. makeBgCorner later replaces this
        // plain background with a shape of the same color and 1dp corners.
        TextView adLabel = new TextView(getContext());
        adLabel.setTextColor(Color.WHITE);
        int bgColor = Color.parseColor("#0d8bf4");
        adLabel.setBackgroundColor(bgColor);
        adLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 5f);
        FrameLayout.LayoutParams adLayoutLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLayoutLp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        adLabel.setLayoutParams(adLayoutLp);
        adLabel.setPadding(Utils.dip2px(2), 0, Utils.dip2px(2), 0);

        iconLayout.addView(adLabel);
        adLabel.setText("广告");
        makeBgCorner(adLabel, Utils.dip2px(1), bgColor);

        addView(iconLayout);

        descTv = new TextView(getContext());
        descTv.setMaxLines(2);
        // A width of 0 with weight 1 lets the description take all the width left between the icon
        // and the details text.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.leftMargin = Utils.dip2px(5);
        layoutParams.rightMargin = iconMargin;
        layoutParams.topMargin = Utils.dip2px(4);
        layoutParams.bottomMargin = Utils.dip2px(4);
        descTv.setLayoutParams(layoutParams);
        descTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        descTv.setTextColor(Color.BLACK);

        addView(descTv);

        moreTv = new TextView(getContext());
        moreTv.setText("详情");
        moreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        moreTv.setTextColor(Color.parseColor("#ff7700"));
        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(iconMargin, iconMargin, Utils.dip2px(7), iconMargin);
        Drawable d = Utils.drawableFromAssets("images/qqlive/ad_arrow.png", AdCoreUtils.sDensity / 2);
        // Bounds must be set before setCompoundDrawables, which draws at the drawable's current
        // bounds; here they match its minimum size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());

        moreTv.setLayoutParams(layoutParams2);
        moreTv.setCompoundDrawables(null, null, d, null);
        // This padding is 2 raw pixels, not converted from dp.
        moreTv.setCompoundDrawablePadding(2);
        addView(moreTv);
        setGravity(Gravity.CENTER_VERTICAL);

        // The whole row gets a white background with a 16dp corner radius and wraps its content.
        makeBgCorner(this, Utils.dip2px(16), Color.WHITE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills the view with a rounded shape of colorBg plus a 1px stroke of the same color.
     * setBackgroundDrawable is used below Jelly Bean because setBackground only exists from API
     * 16.
     */
    private void makeBgCorner(View view, int cornerR, int colorBg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22371, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, view, Integer.valueOf(cornerR), Integer.valueOf(colorBg)});
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colorBg);
        drawable.setCornerRadius(cornerR);
        drawable.setStroke(1, colorBg);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public AdItem getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22371, (short) 6);
        if (redirector != null) {
            return (AdItem) redirector.redirect((short) 6, this);
        }
        return data;
    }

    /**
     * Keeps the item for getData and shows its image and title. iconIv and descTv must already
     * exist, and data must be non-null.
     */
    public void setData(AdItem data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22371, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, data);
            return;
        }
        this.data = data;

        iconIv.setImageBitmap(data.getAdImage());
        descTv.setText(data.getTitle());
    }
}
