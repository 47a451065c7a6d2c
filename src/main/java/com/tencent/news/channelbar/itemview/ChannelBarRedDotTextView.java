/*
 * Extends the channel bar text with a small marker drawn after the text near the top end corner.
 * The ChannelBarStyleProvider obtained from the host in setChannelBarHandler decides the marker:
 * weight 0 draws nothing, weight 4 draws text through a StaticLayout, and other weights draw a
 * filled circle. Both paints share one skin-resolved color from the provider. Separately, the view
 * can hide its text by showing a hidden color while remembering the last real color, so showText
 * can restore it.
 */
package com.tencent.news.channelbar.itemview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channelbar.ChannelBarHost;
import com.tencent.news.channelbar.service.ChannelBarStyleProvider;
import com.tencent.news.font.api.service.FontService;
import com.tencent.news.font.api.service.PaintFontService;
import com.tencent.news.iconfont.model.IconFontManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResStrings;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 可展示红点的频道栏文本。
 */
public class ChannelBarRedDotTextView extends ChannelBarTextView {
    // 红点的样式
    private Paint mDotPaint;
    /**
     * Paint for the text form of the marker; its size and color are set in refreshPaint.
     */
    private TextPaint mLiveDotPaint;

    /**
     * Null until a host is bound; while null no marker is drawn and the paints keep their
     * defaults.
     */
    private ChannelBarStyleProvider mRedDotService;

    // 点的位置
    public int mMargin;
    /**
     * The marker sits mMargin in from the right edge and mMarginTop down from the top; both start
     * from dimension resources and are reset when a host is bound.
     */
    public int mMarginTop;
    private int mRadius;

    /**
     * Last color passed to setTextColor, kept while the text is hidden so showText can put it
     * back.
     */
    private int mOriginTextColor;
    private boolean mHideText = false;

    public ChannelBarRedDotTextView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // These fields are assigned only after super returns, so the base constructor chain cannot
        // use these paints or sizes.
        mHideText = false;
        mMargin = DimenUtils.getPixelSize(ResourceIds.redDotMargin);
        mMarginTop = DimenUtils.getPixelSize(ResourceIds.redDotMarginTop);
        mRadius = DimenUtils.getPixelSize(ResourceIds.redDotRadius);
        mDotPaint = new Paint();
        mLiveDotPaint = new TextPaint();
        init(null);
    }

    public ChannelBarRedDotTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mHideText = false;
        mMargin = DimenUtils.getPixelSize(ResourceIds.redDotMargin);
        mMarginTop = DimenUtils.getPixelSize(ResourceIds.redDotMarginTop);
        mRadius = DimenUtils.getPixelSize(ResourceIds.redDotRadius);
        mDotPaint = new Paint();
        mLiveDotPaint = new TextPaint();
        init(attrs);
    }

    public ChannelBarRedDotTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mHideText = false;
        mMargin = DimenUtils.getPixelSize(ResourceIds.redDotMargin);
        mMarginTop = DimenUtils.getPixelSize(ResourceIds.redDotMarginTop);
        mRadius = DimenUtils.getPixelSize(ResourceIds.redDotRadius);
        mDotPaint = new Paint();
        mLiveDotPaint = new TextPaint();
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, attrs);
            return;
        }
        SkinHelper.applySkinAttrs(this, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, canvas);
            return;
        }
        super.onDraw(canvas);
        drawRedDot(canvas);
    }

    // 绘制一个角标
    private void drawRedDot(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, canvas);
            return;
        }
        // 如果选中了，不绘制红点
        if (mIsSelected) {
            return;
        }
        // 缩放过程中不绘制红点
        if (Float.compare(getScaleY(), 1.0f) != 0) {
            return;
        }
        // The provider maps the channel key to a weight; with no provider the weight stays 0 and
        // nothing is drawn.
        int weight = 0;
        if (null != mRedDotService) {
            weight = mRedDotService.getIndex(getChannelKey());
        }
        if (0 == weight) {
            return;
        }
        // Weight 4 is drawn as text and returns true, so the circle below is drawn only for other
        // non-zero weights. Example: width 100, mMargin 8 and mMarginTop 6 center the circle at
        // (92, 6).
        if (draw724LiveRedDot(canvas, weight)) {
            return;
        }
        // 绘制一个角标
        canvas.drawCircle(getWidth() - mMargin, mMarginTop, mRadius, mDotPaint);
    }

    private boolean draw724LiveRedDot(Canvas canvas, int weight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, canvas, weight);
        }
        if (weight != 4) {
            return false;
        }
        // save and restore bracket the translate so the canvas offset does not carry past this
        // method.
        canvas.save();
        // The text marker is shifted one radius further in and up than the circle. Example: width
        // 100, mMargin 8, mRadius 3 and mMarginTop 6 translate the canvas to (89, 3), and the same
        // 89 is passed as the layout width.
        int center = getWidth() - mMargin - mRadius;
        canvas.translate(center, mMarginTop - mRadius);
        String text = IconFontManager.resolveText(AppUtil.getString(ResStrings.channel_item_icon_live_chennel_text));
        SpannableString ssb = new SpannableString(text);
        ssb.setSpan(Services.getMayNull(PaintFontService.class, FontService::createSpan), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StaticLayout layout = new StaticLayout(
                ssb,
                mLiveDotPaint,
                center,
                Layout.Alignment.ALIGN_NORMAL,
                0,
                0,
                false);
        layout.draw(canvas);
        canvas.restore();
        return true;
    }

    @Override
    public void setChannelBarHandler(ChannelBarHost channelBarHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, channelBarHandler);
            return;
        }
        super.setChannelBarHandler(channelBarHandler);
        // Requires a non-null host, since it is dereferenced here without a check;
        // mChannelBarConfig was just copied from it by the super call.
        mRedDotService = mChannelBarHandler.getService(ChannelBarStyleProvider.class);
        // Overrides the dimension-resource margin set in the constructors with the bar config's
        // value, so horizontal dot position depends on the bound host.
        mMargin = mChannelBarConfig.getMarginEnd();
        mMarginTop = DimenUtils.getPixelSize(ResourceIds.redDotMarginTop);
        // Paints are refreshed here because both the provider and the config come from the host
        // just bound.
        refreshPaint();
    }

    private void refreshPaint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (mRedDotService == null) {
            return;
        }
        // The provider's color is resolved against the current skin by the config, and both paints
        // take the same value, so circle and text markers match.
        int textColor = mChannelBarConfig.getSkinColor(mRedDotService.getTextColor());
        mDotPaint.setColor(textColor);
        mDotPaint.setAntiAlias(true);

        mLiveDotPaint.setColor(textColor);
        mLiveDotPaint.setAntiAlias(true);
        mLiveDotPaint.setTextSize(DimenUtils.getDimenPx(ResourceIds.D5_bold));
    }


    @Override
    public void setTextColor(int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, color);
            return;
        }
        // The requested color is recorded even while hidden, so showText restores the newest
        // color. Example: hideText, then setTextColor(red), then showText shows red.
        mOriginTextColor = color;
        super.setTextColor(mHideText ? getResources().getColor(ResColors.hiddenTextColor) : color);
    }

    public void hideText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Repeated calls are ignored; super.setTextColor is used so the hidden color is not
        // recorded in mOriginTextColor.
        if (mHideText) {
            return;
        }
        mHideText = true;
        super.setTextColor(getResources().getColor(ResColors.hiddenTextColor));
    }

    public void showText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31246, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Does nothing unless the text is hidden; the recorded color goes through super so it is
        // not recorded again.
        if (!mHideText) {
            return;
        }
        mHideText = false;
        super.setTextColor(mOriginTextColor);
    }

    @Override
    public void applySkin() {
        SkinNotifier.addListener(this);
    }

    @Override
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }
}
