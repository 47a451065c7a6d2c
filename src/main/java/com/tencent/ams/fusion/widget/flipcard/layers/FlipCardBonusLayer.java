/*
 * Builds the bonus card as a group of child layers: a 280 by 498 dp card centred in the view,
 * holding a background image with rounded top corners, a centred bold subtitle, a coin icon with
 * status text, and a bottom row. That bottom row is either a countdown (FlipCardDaysLayer) or a
 * title row, chosen by info.hasTiming(). The constructor sizes and positions the group before
 * addLayers runs, because every child's coordinates are derived from getX, getY and getWidth. Each
 * child gets its own DragAnimator, while startAnimator gives the group a fade-in. refreshDays
 * pushes the latest timing array into the countdown row when one was built.
 */
package com.tencent.ams.fusion.widget.flipcard.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.ams.fusion.widget.animatorview.animator.AlphaAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.Animator;
import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerGroup;
import com.tencent.ams.fusion.widget.animatorview.layer.TextLayer;
import com.tencent.ams.fusion.widget.flipcard.FlipCardInfo;
import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * The bonus layer of guide flip card, contains background, status text, remaining days, etc.
 */
public class FlipCardBonusLayer extends LayerGroup {

    /**
     * A 20 dp value, used by createBackgroundLayer as the radius of the top corners.
     */
    public static final float PADDING = ViewUtils.dp(20.0f);

    public final Context context;
    public final FlipCardInfo info;
    /**
     * Set only when addLayers builds a countdown row and left null otherwise, which is what
     * refreshDays checks.
     */
    public FlipCardDaysLayer daysLayer;

    public FlipCardBonusLayer(Context context, FlipCardInfo info, int view_width, int view_height) {
        super();
        this.context = context;
        this.info = info;
        int flipCardWidth = ViewUtils.dp2px(context, 280);
        int flipCardHeight = ViewUtils.dp2px(context, 498);
        setWidth(flipCardWidth);
        setHeight(flipCardHeight);
        // Centres the card in the view. For example, at density 3 a 1080 px wide view and an 840
        // px card give x = (1080 - 840) / 2 = 120.
        setX((view_width - flipCardWidth) / 2f);
        setY((view_height - flipCardHeight) / 2f);
        // Runs after size and position are set, because each child layer copies them.
        addLayers();
    }

    /**
     * Bounds in parent coordinates, built from the current position and size as a new object on
     * each call.
     */
    public RectF getRectF() {
        float left = getX();
        float top = getY();
        float right = left + getWidth();
        float bottom = top + getHeight();
        return new RectF(left, top, right, bottom);
    }

    public final void addLayers() {
        // Without card info the group stays empty. Within addLayers, the factory methods below,
        // all of which read info, are reached only past this check.
        if (info == null) {
            return;
        }

        // background
        ImageLayer backgroundLayer = createBackgroundLayer();
        addLayer(backgroundLayer);

        String statusText = info.getStatusText();
        // measure text size
        Rect statusRect = ViewUtils.measureTextRect(ViewUtils.dpToPx(context, 12), statusText);
        Rect amountRect = ViewUtils.measureTextRect(ViewUtils.dpToPx(context, 15), info.getSubtitle());

        // amount text
        AnimatorLayer amountLayer = createAmountLayer(context, amountRect.height());
        addLayer(amountLayer);

        // icon
        float iconWidth = ViewUtils.dpToPx(context, 30);
        // Centres icon and text as one unit: left = card x + (card width - text width - 30 dp icon
        // slot) / 2. For example, an 840 px card, 300 px of text and a 90 px slot give x + 225.
        float left = getX() + (getWidth() - statusRect.width() - iconWidth) / 2f;
        // status text
        float textX = left + iconWidth;
        // The status row sits 352 dp below the card top plus the subtitle height, so a taller
        // subtitle pushes it down.
        float textY = getY() + ViewUtils.dpToPx(context, 352)
                + amountRect.height();
        statusRect.height();

        // y of the bottom row
        float daysY = textY + ViewUtils.dpToPx(context, 30);

        // coin icon
        AnimatorLayer coinLayer = createCoinLayer(context, left, textY);
        addLayer(coinLayer);

        // text
        AnimatorLayer textLayer = createTextLayer(context, statusText, textX, textY + statusRect.height());
        addLayer(textLayer);

        // dayLayer or icon and label
        if (info.hasTiming()) {
            daysLayer = createDaysLayer(context, daysY);
            addLayer(daysLayer);
        } else {
            FlipCardTitleLayers titleLayers = createIconLayer(context, daysY);
            addLayer(titleLayers);
        }
    }

    public final ImageLayer createBackgroundLayer() {
        int radius = (int) PADDING;
        // Only the first four values are non-zero, which rounds the two top corners and leaves the
        // bottom square.
        float[] radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
        int width = getWidth();
        Bitmap srcBitmap = info.getBackgroundBitmap();
        // The background is a square as wide as the card, so it covers only the upper part of the
        // taller card.
        Bitmap roundedBitmap = ViewUtils.roundBitmap(srcBitmap, width, width, radii, 0);
        RoundedBitmapLayer backgroundLayer = new RoundedBitmapLayer(roundedBitmap);
        backgroundLayer.setWidth(width);
        backgroundLayer.setHeight(width);
        backgroundLayer.setY(getY());
        backgroundLayer.setX(getX());
        backgroundLayer.setAnimator(new DragAnimator(backgroundLayer));
        return backgroundLayer;
    }

    public final FlipCardDaysLayer createDaysLayer(Context context, float daysY) {
        float daysX = getX() + ViewUtils.dpToPx(this.context, 45);
        // no day label is shown when the day count is zero, so shift the digits right
        long[] days = info.getTimingArray();
        // The row shifts 12 dp right only for a four-entry array whose first entry is 0, for
        // example {0, 5, 3, 2}. FlipCardDaysLayer adds its day label under the opposite test, so
        // the two checks must stay in step.
        if ((days != null) && (days.length == 4) && (days[0] == 0)) {
            daysX += ViewUtils.dpToPx(this.context, 12);
        }
        int height = ViewUtils.dp2px(context, 32);
        FlipCardDaysLayer daysLayer = new FlipCardDaysLayer(context, daysX, daysY, height, info, false);
        daysLayer.setAnimator(new DragAnimator(daysLayer));
        return daysLayer;
    }

    public final AnimatorLayer createCoinLayer(Context context, float x, float y) {
        int width = ViewUtils.dp2px(context, 24);
        int height = ViewUtils.dp2px(context, 14);
        // The coin icon is 24 by 14 dp and is placed at the given x and y.
        AnimatorLayer layer = new FlipCardIconLayers(context, x, y, width, height, info);
        layer.setAnimator(new DragAnimator(layer));
        return layer;
    }

    public final FlipCardTitleLayers createIconLayer(Context context, float y) {
        int textSize = ViewUtils.dp2px(context, 17);
        String label = info.getJumpUrl();
        // The label's width at 17 dp bold, plus 26 dp, is treated as the row width and centred
        // across the card.
        float labelWidth = ViewUtils.measureTextWidth(textSize, true, label);
        float totalWidth = labelWidth + ViewUtils.dpToPx(context, 26);
        float x = getX() + (getWidth() - totalWidth) / 2;

        FlipCardTitleLayers layers = new FlipCardTitleLayers(context, x, y, info);
        layers.setAnimator(new DragAnimator(layers));
        return layers;
    }

    public final AnimatorLayer createTextLayer(Context context, String text, float x, float y) {
        TextLayer textLayer = new TextLayer();
        textLayer.setText(text);
        int textSize = ViewUtils.dp2px(context, 12);
        textLayer.setTextSize(textSize);
        textLayer.setTextColor(Integer.MIN_VALUE);
        textLayer.setTextAlign(Paint.Align.LEFT);
        textLayer.setX(x);
        textLayer.setY(y);
        textLayer.setAnimator(new DragAnimator(textLayer));
        return textLayer;
    }

    public final AnimatorLayer createAmountLayer(Context context, int textHeight) {
        TextLayer amountLayer = new TextLayer();
        int textSize = ViewUtils.dp2px(context, 15);
        amountLayer.setTextSize(textSize);
        amountLayer.setTextColor(-13553359);
        amountLayer.setTextAlign(Paint.Align.CENTER);
        amountLayer.setTextBold(true);
        float amountTextY = getY() + ViewUtils.dpToPx(context, 324) + textHeight;
        amountLayer.setY(amountTextY);
        amountLayer.setX(getX() + getWidth() / 2f);
        String amount = info.getSubtitle();
        // Long subtitles are cut with an ellipsis to the card width minus 30 dp. They are measured
        // with the layer's own paint, so size and bold match; null or empty text is set unchanged.
        if (!TextUtils.isEmpty(amount)) {
            CharSequence ellipsized = TextUtils.ellipsize(amount, new TextPaint(amountLayer.getPaint()),
                    getWidth() - ViewUtils.dpToPx(context, 30), TextUtils.TruncateAt.END);
            if (ellipsized != null) {
                amount = ellipsized.toString();
            }
        }
        amountLayer.setText(amount);
        amountLayer.setAnimator(new DragAnimator(amountLayer));
        return amountLayer;
    }

    /**
     * Replaces the group's animator with a 500 ms alpha ramp from 0 to 1 that reports to the given
     * listener. Children keep their own DragAnimators.
     */
    public void startAnimator(Animator.AnimatorListener listener) {
        AlphaAnimator animator = new AlphaAnimator(this, 0f, 1f);
        animator.setDuration(500);
        animator.setAnimatorListener(listener);
        Logger.info("FlipCardBonusLayer", "start animator");
        setAnimator(animator);
    }

    /**
     * Refresh the remaining days display.
     */
    public void refreshDays() {
        // Does nothing when no countdown row was built or there is no info.
        if ((daysLayer != null) && (info != null)) {
            daysLayer.setDays(info.getTimingArray());
        }
    }
}
