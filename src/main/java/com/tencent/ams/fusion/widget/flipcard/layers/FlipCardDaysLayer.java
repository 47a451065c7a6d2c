/*
 * Draws a countdown row: an optional bold day-count label, then six digit cells in pairs split by
 * two small tinted bars, for example 0 5 | 3 2 | 0 7. The constructor first loads the digit images
 * and sets the static sizes, then decodes the separator and cell background at those sizes,
 * because the factories read them. Each cell and bar is placed from the previous one's x, so the
 * build order fixes the layout. setDays takes a four-entry array: entry 0 feeds the label, and
 * entries 1 to 3 each fill one pair through DigitLayer.setDigit, which swaps in the cached digit
 * image.
 */
package com.tencent.ams.fusion.widget.flipcard.layers;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerGroup;
import com.tencent.ams.fusion.widget.animatorview.layer.TextLayer;
import com.tencent.ams.fusion.widget.flipcard.FlipCardHelper;
import com.tencent.ams.fusion.widget.flipcard.FlipCardInfo;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * The days layer of guide flip card, it is used to draw the remaining time:
 * an optional day label followed by three two-digit groups split by separator lines.
 */
public class FlipCardDaysLayer extends LayerGroup {

    /**
     * These sizes are static and so shared by every instance; each constructor rewrites them from
     * its context before building its children.
     */
    public static int digitWidth;
    public static int digitSpacing;
    public static int separatorWidth;
    public static int separatorHeight;
    /**
     * Index i holds the image for digit i. It is filled by loadDigitBitmaps and read by
     * DigitLayer.setDigit.
     */
    public final Bitmap[] digitBitmaps = new Bitmap[10];
    public Bitmap backgroundBitmap;
    public Bitmap separatorBitmap;

    /**
     * Null when the timing had no days, in which case setDays skips it.
     */
    public TextLayer dayLabel;
    /**
     * Six cells, filled in pairs (0,1), (2,3) and (4,5).
     */
    public DigitLayer[] digitLayers = new DigitLayer[6];
    public final FlipCardInfo info;

    public FlipCardDaysLayer(Context context, float x, float y, int height, FlipCardInfo cardInfo,
                             boolean lightBackground) {
        super();
        info = cardInfo;
        setX(x);
        setY(y);
        setHeight(height);
        // Load a pre-rendered digit bitmap cache.
        loadDigitBitmaps(context);

        // This layer contains the day label, digit cells and separator lines.
        digitWidth = ViewUtils.dp2px(context, 24);
        digitSpacing = ViewUtils.dp2px(context, 3);
        separatorWidth = ViewUtils.dp2px(context, 2);
        separatorHeight = ViewUtils.dp2px(context, 8);
        // The separator and background are decoded at the sizes just assigned, so these calls must
        // follow them. The background also uses the height set above.
        loadSeparatorBitmap();
        loadBackgroundBitmap(lightBackground);
        long[] days = info.getTimingArray();
        // The label exists only for a four-entry array whose first entry is non-zero. In the
        // opposite case the bonus layer shifts the whole row 12 dp right instead.
        if ((days != null) && (days.length == 4) && (days[0] != 0)) {
            dayLabel = createDayLabel(context);
            addLayer(dayLabel);
        }
        // Worked layout at density 3 (cell 72 px, gap 9, bar 6) with a label: cells at 72 and 153,
        // bar at 234, cells at 249 and 330, bar at 411, cells at 426 and 507. Without a label,
        // everything moves 72 px left.
        digitLayers[0] = createDigitCell(context, (dayLabel == null) ? 0 : digitWidth);
        addLayer(digitLayers[0]);

        digitLayers[1] = createDigitCell(context, digitLayers[0].getX() + digitWidth + digitSpacing);
        addLayer(digitLayers[1]);

        AnimatorLayer separator1 = createSeparator(digitLayers[1].getX() + digitWidth + digitSpacing);
        addLayer(separator1);

        digitLayers[2] = createDigitCell(context, separator1.getX() + separatorWidth + digitSpacing);
        addLayer(digitLayers[2]);
        digitLayers[3] = createDigitCell(context, digitLayers[2].getX() + digitWidth + digitSpacing);
        addLayer(digitLayers[3]);

        AnimatorLayer separator2 = createSeparator(digitLayers[3].getX() + digitWidth + digitSpacing);
        addLayer(separator2);
        digitLayers[4] = createDigitCell(context, separator2.getX() + separatorWidth + digitSpacing);
        addLayer(digitLayers[4]);
        digitLayers[5] = createDigitCell(context, digitLayers[4].getX() + digitWidth + digitSpacing);
        addLayer(digitLayers[5]);

        // Fills the cells at once, so the row shows a value before any refresh.
        setDays(days);
    }

    public final AnimatorLayer createSeparator(float x) {
        RoundedBitmapLayer separator = new RoundedBitmapLayer();
        separator.setBitmap(separatorBitmap);
        // Uses the same tint as the label and the digit images.
        separator.setTintColor(FlipCardHelper.getColor(info));
        separator.setWidth(separatorWidth);
        separator.setHeight(separatorHeight);
        separator.setX(x);
        // Centred vertically. With the 32 dp height the bonus layer passes, the bar sits (32 - 8)
        // / 2 = 12 dp from the top.
        separator.setY((getHeight() - separatorHeight) / 2f);
        separator.setAnimator(new DragAnimator(separator));
        return separator;
    }

    public final TextLayer createDayLabel(Context context) {
        TextLayer dayLabel = new TextLayer();
        dayLabel.setX(0);
        int textSize = ViewUtils.dp2px(context, 10);
        // y = (row height - text size) / 2 + 8 dp, for example (32 - 10) / 2 + 8 = 19 dp. The
        // label's text itself is set later by setDays.
        float textY = (getHeight() - textSize) / 2f + ViewUtils.dpToPx(context, 8);
        dayLabel.setY(textY);
        dayLabel.setTextBold(true);
        dayLabel.setTextSize(textSize);
        dayLabel.setTextColor(FlipCardHelper.getColor(info));
        return dayLabel;
    }

    public final DigitLayer createDigitCell(Context context, float x) {
        // Each cell spans the full row height at y 0 within this group.
        return new DigitLayer(context, x, 0, digitWidth, getHeight(), info);
    }

    public final void loadBackgroundBitmap(boolean lightBackground) {
        String backgroundBitmapEncoder;
        if (lightBackground) {
            backgroundBitmapEncoder = "iVBORw0KGgoAAAANSUhEUgAAAEgAAABOCAYAAACDtFBaAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAGzSURBVHgB7dzBUQJBEEbhHiLADDADjUAz0AzUCMQIkAzIQEKQDDACyMDNADJYu2FAxJn97+z7qrqoopYDr3YHTp2sQ9u2Q3959bn3GeW5BFuftc/C5zOl1NQuTKU3PczIXz5sH6YP5j7TUqjB+RseJ+6YlfUnTnj2Wfl3H3de5RdMWkxOm6STOHHnzAzhzR+3XYtdoHZ/5sRjNTSEOMRv40w6nEFxWxHnV7SIHylL+e75NpRcxR30aKgZR6AHQ81dPGIb4/ypaSJQa6gaGDoRSCCQQCCBQAKBBAIJBBIIJBBIIJBAIIFAAoEEAgkEEggkEEggkEAggUACgQQCCQQSCCQQSCCQQCCBQAKBBAIJBBIIJBBIIJBAIIFAAoEEAgkEEggkEEggkEAggUACgQQCCQQSCCQQSCCQQCCBQAKBBAIJEagx1GwJ1G0dgb4MNYtYTRF7OzaGkutBSim2LS0N5+axgYoVXWV/V3Tl/YFTw8Fxp+Lxf1De+kakfZz6NkB/3MaxdKntn/jO/xZNdq0qffd5sn5Y+ryUVpWmrk/lULEELvac3djlHOJNnvgPOMu/5EU/5YNbIwEV4WIAAAAASUVORK5CYII=";
        } else {
            backgroundBitmapEncoder = "iVBORw0KGgoAAAANSUhEUgAAAEgAAABgCAYAAAC+EjQcAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAJESURBVHgB7d3fcRJRFMfxcy7GGR8ysB1gB7EC00HSgVpBYgWBDujAlKAdmApMB9LBgmHGGZnd471ryBhY+L2H7+eJvw/7nbt3lxeO2wFR16PVq3QVEecRNnazsb0MC3O7z8f17XVrX99U1XzfB73vxd91PV4P/IuFndsxcL89adppX6i0/cJqtbxaJ/9xNHGKiI/lmJfL+nr7rWcr6OFheRNtTOyIefLJ6elw+vR886CsnLaJmSGfPPF5OKy6Fl2gbs8pp5XZyFAsTtp4V/akbg9aD9KNEed/o+4ilfnj6vlp2NG0UaU/yS4NvVKy6+TuF4Zeuc37lLfsM0O/8uvh13IRhr2S4SACCQQSCCQQSCCQQCCBQAKBBAIJBBIIJBBIIJBAIIFAAoEEAgkEEggkEEggkEEggUACgQQCCQQSCCQQSCCQQCCBQAKBBAIJBBIIJBBIIJBAIIFAAoEEAgkEEggkEEggkEEggUACgQQCCQQSCCQQSCCQQCCBQAKBBAIJBBIIJBBIIJBAIIFAAoEEAgkEEggkEEggkEAggUACgQQCCQQSCCQQSCCQQCCBQAKBBAIJBBIIJBBIIJBAIIFAAoEEAgkEEggkEEggkEAggUACgYQSaG7YZ5HMCbSX232KiDtDrzJWwuu6Hg2S14YdTRtvU1VVZQjHd8Nz7rfV5j/tmyY+WZlWgk7kFk3TdqMjukClVLQxNfyTW1SPU1qe7oOGVTUjUl49uUFpsXm+M9tnWdfXnvzoxkiU08q24hS9w4/ylW2ckk3c/IMdg3yRKvtw1TP8yA99rwtldukDv4iwM38hqyqvlrnnG+Ro4q41m3VX8j3+Al8IqcclKGQEAAAAAElFTkSuQmCC";
        }
        // Decoded at one cell's width and the row height, and shared by all six cell backgrounds.
        // The bonus layer always passes false for lightBackground.
        backgroundBitmap = ViewUtils.decodeBitmap(backgroundBitmapEncoder, digitWidth, getHeight());
    }

    public final void loadSeparatorBitmap() {
        //加载分隔线Bitmap
        separatorBitmap = ViewUtils.decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAAAYAAAAYCAYAAADZEIyjAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAAnSURBVHgB7dGhDQAACAPBlrFZviwACYogevblEymhERhcBNvjy4MFSNUFB+0Ih7YAAAAASUVORK5CYII=",
                separatorWidth, separatorHeight);
    }

    public final void loadDigitBitmaps(Context context) {
        int digitWidth = ViewUtils.dp2px(context, 24);
        int digitHeight = ViewUtils.dp2px(context, 26);
        // Each digit image is decoded at 24 by 26 dp. The local digitWidth hides the static field
        // but has the same value.
        for (int i = 0; i < digitBitmaps.length; i++) {
            digitBitmaps[i] = ViewUtils.decodeBitmap(FlipCardHelper.base64Images[i], digitWidth, digitHeight);
        }
    }

    public final void setDigits(DigitLayer digit1, DigitLayer digit2, int num) {
        // Values outside 0 to 99 show 00, and single digits get a leading zero: 7 gives 0 7, 42
        // gives 4 2, 120 gives 0 0.
        if ((num >= 100) || (num < 0)) {
            digit1.setDigit(0);
            digit2.setDigit(0);
        } else if (num < 10) {
            digit1.setDigit(0);
            digit2.setDigit(num);
        } else {
            int dCell1 = num / 10;
            digit1.setDigit(dCell1);
            int dCell2 = num % 10;
            digit2.setDigit(dCell2);
        }
    }

    public void setDays(long[] days) {
        // Any value other than a four-entry array resets the display to a zero day count and 00 00
        // 00.
        if ((days != null) && (days.length == 4)) {
            if (dayLabel != null) {
                // The label shows the day count followed by the day suffix character.
                dayLabel.setText(days[0] + "天");
            }
            setDigits(digitLayers[0], digitLayers[1], (int) days[1]);
            setDigits(digitLayers[2], digitLayers[3], (int) days[2]);
            setDigits(digitLayers[4], digitLayers[5], (int) days[3]);
        } else {
            if (dayLabel != null) {
                dayLabel.setText("0天");
            }
            setDigits(digitLayers[0], digitLayers[1], 0);
            setDigits(digitLayers[2], digitLayers[3], 0);
            setDigits(digitLayers[4], digitLayers[5], 0);
        }
    }

    /**
     * An inner class, so every cell reads the outer row's shared background and digit images. A
     * cell is a background image with a digit image drawn over it.
     */
    public class DigitLayer extends LayerGroup {

        public ImageLayer digitImage;

        public DigitLayer(Context context, float x, float y, int width, int height, FlipCardInfo cardInfo) {
            super();
            setX(x);
            setY(y);
            setWidth(width);
            setHeight(height);
            AnimatorLayer backgroundLayer = createBackgroundLayer();
            addLayer(backgroundLayer);
            digitImage = createDigitLayer(context, cardInfo);
            addLayer(digitImage);
        }

        public final AnimatorLayer createBackgroundLayer() {
            RoundedBitmapLayer backgroundLayer = new RoundedBitmapLayer();
            backgroundLayer.setBitmap(backgroundBitmap);
            backgroundLayer.setWidth(getWidth());
            backgroundLayer.setHeight(getHeight());
            backgroundLayer.setAnimator(new DragAnimator(backgroundLayer));
            return backgroundLayer;
        }

        public final ImageLayer createDigitLayer(Context context, FlipCardInfo cardInfo) {
            RoundedBitmapLayer digit = new RoundedBitmapLayer();
            int digitHeight = ViewUtils.dp2px(context, 26);
            // A new cell starts with the digit 0 image, decoded separately at cell width by 26 dp.
            // With a 32 dp row it is centred (32 - 26) / 2 = 3 dp from the top.
            Bitmap digitBitmap = ViewUtils.decodeBitmap(FlipCardHelper.base64Images[0], getWidth(), digitHeight);
            digit.setBitmap(digitBitmap);
            digit.setTintColor(FlipCardHelper.getColor(cardInfo));
            digit.setWidth(getWidth());
            digit.setHeight(digitHeight);
            digit.setX(0);
            digit.setY((getHeight() - digitHeight) / 2f);
            digit.setAnimator(new DragAnimator(digit));
            return digit;
        }

        public void setDigit(int digit) {
            // A digit outside 0 to 9 leaves the current image in place.
            if ((digit >= 0) && (digit <= 9)) {
                Bitmap next = digitBitmaps[digit];
                digitImage.setBitmap(next);
            }
        }
    }
}
