/*
 * Lays out a one-line title row as a group: a left icon, a bold text label, then a right icon,
 * each placed along x relative to the group's origin at y 0 or a text offset. The constructor
 * first converts the shared icon size and gap from dp to pixels, because all three factory methods
 * read these fields. It then creates the text layer before the right icon, since the right icon's
 * x comes from the text layer's position and measured width. Every child is given its own
 * DragAnimator bound to it.
 */
package com.tencent.ams.fusion.widget.flipcard.layers;

import android.content.Context;
import android.graphics.Paint;

import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerGroup;
import com.tencent.ams.fusion.widget.animatorview.layer.TextLayer;
import com.tencent.ams.fusion.widget.flipcard.FlipCardInfo;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

public class FlipCardTitleLayers extends LayerGroup {

    /**
     * Icon width (9 dp), height (26 dp) and gap (4 dp) in pixels. The height is also used as the
     * text layer's height, so the whole row shares one height.
     */
    public final int iconWidth;
    public final int iconHeight;
    public final int iconGap;

    public FlipCardTitleLayers(Context context, float x, float y, FlipCardInfo flipCardInfo) {
        setX(x);
        setY(y);
        iconWidth = ViewUtils.dp2px(context, 9);
        iconHeight = ViewUtils.dp2px(context, 26);
        iconGap = ViewUtils.dp2px(context, 4);
        addLayer(createLeftIconLayer(context, flipCardInfo));
        AnimatorLayer textLayer = createTextLayer(context, flipCardInfo);
        addLayer(textLayer);
        // In dp, ignoring pixel rounding, the text starts at 9 + 4 = 13. With a measured text
        // width of 60, the right icon therefore lands at 13 + 60 + 4 = 77.
        addLayer(createRightIconLayer(textLayer.getX() + textLayer.getWidth() + iconGap));
    }

    /**
     * Places the left icon at the group's origin and decodes its bitmap at the icon size set in
     * the constructor. It depends on those fields, so it only gives correct sizes once they are
     * assigned.
     */
    public final AnimatorLayer createLeftIconLayer(Context context, FlipCardInfo flipCardInfo) {
        RoundedBitmapLayer iconLayer = new RoundedBitmapLayer();
        String base64 =
                "iVBORw0KGgoAAAANSUhEUgAAABsAAABOCAYAAADRl20RAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAF2SURBVHgB7ZVfa8IwFMXTNFo6JpbJ5ubLHhT/fAu/P/jki+5JEDctVCZOkWp194o6iY3tfJBNzg/atDf35KTNDbGERrPZVKPR6NG27bsoitzNZuPsuoJOp9MTZ2Btv99/cF03p2lD0rbVceJ4PH4eDodFfl+tVuI3lMvlp8FgUMpkMrZJq/ZGvu9X1+u1Ky6g0Wi80FeUkvIk3/iLLjWq1+uFNEaMqlQqThiGxbhOGuSLmik/0zrMDWOUTFr6pfPlchlRG23NqBAKhuS3brc7FWeo1Wo5arIx2g/SvutxaVnWvR6k2fhJRgzN2IsJB3FGe7OTmXmeF4h0nGgXi8WnKVke7YUDk8kkEimgErf1mOM4Rq0UV+SqZiouSBWapS1xeM/n89vf1Wq15iIBXhbShvp4XHCxZlQ0VaV+umazGTdcND2RgJTylS49zObt210zmMHs75gpPnvSJBoOz2B3wJ5lf3gCAAAAAAAAAAAAAAAAAOD/8A24UpwQw2XOsgAAAABJRU5ErkJggg==";
        iconLayer.setBitmap(ViewUtils.decodeBase64Bitmap(base64, iconWidth, iconHeight));
        iconLayer.setWidth(iconWidth);
        iconLayer.setHeight(iconHeight);
        iconLayer.setX(0);
        iconLayer.setY(0);
        iconLayer.setAnimator(new DragAnimator(iconLayer));
        return iconLayer;
    }

    /**
     * Takes x from the caller instead of computing it, because x depends on the text layer's
     * width. y stays 0 so the icon lines up with the left icon.
     */
    public final AnimatorLayer createRightIconLayer(float x) {
        RoundedBitmapLayer iconLayer = new RoundedBitmapLayer();
        String base64 =
                "iVBORw0KGgoAAAANSUhEUgAAAB4AAABOCAYAAAA3vqZVAAAACXBIWXMAACE4AAAhOAFFljFgAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAFaSURBVHgB7ZZNa4NAEIZXXZUcQg85tadCJQrqqfj/f0RRjCcPpb1UKLS0+IWdCWmxG62bUiiB9zm4u7OOrzM7DgoBAAAAAAAAAAAAAAAAAAAAwBljjBdBENwKPao8z0vFd0vDWsO3Id87U/wTEIYwhP8MOV6YpvneE4dlwxfDMGyh2RiGYXjlSdd1vZSyp9GybftiUTgj1BuoI210hNVOxoRh6FAc8dT9KK4j6rqW4pfQGbsTtl5L2HXdlWqjImqEBlSYjmqzLGtZ2PM8fuONaqcsvAk9rlQDVfnedzaNvu+v6Y2vp/aSJHkpy1Is+F7S9Cjitm2feVR/BLacHjoHSSmxZp5bTX06URTd0KezWvDd/wTw5FvELErn5877iYb2HqY2uFnQ8JMvn+/uc35KxbLoLk1TrcIaw92QgrqnaL98F6uanSgLj3EcZ6eKHtpv5ThOVhTF03jvA3TnhZwhOOh6AAAAAElFTkSuQmCC";
        iconLayer.setBitmap(ViewUtils.decodeBase64Bitmap(base64, iconWidth, iconHeight));
        iconLayer.setWidth(iconWidth);
        iconLayer.setHeight(iconHeight);
        iconLayer.setX(x);
        iconLayer.setY(0);
        iconLayer.setAnimator(new DragAnimator(iconLayer));
        return iconLayer;
    }

    /**
     * The label text is the card info's jump URL string. Its width is measured with the bold flag
     * set, matching setTextBold(true), so the layer is exactly as wide as the rendered text. The
     * cast to int drops any fractional pixel.
     */
    public final AnimatorLayer createTextLayer(Context context, FlipCardInfo flipCardInfo) {
        TextLayer textLayer = new TextLayer();
        textLayer.setText(flipCardInfo.getJumpUrl());
        final float textSize = ViewUtils.dp2px(context, 17);
        textLayer.setTextSize(textSize);
        textLayer.setTextColor(0xFF313131);
        int wrapWidth = (int) (ViewUtils.measureTextWidth(
                textSize,
                true,
                flipCardInfo.getJumpUrl()));
        textLayer.setHeight(iconHeight);
        textLayer.setWidth(wrapWidth);
        textLayer.setTextAlign(Paint.Align.LEFT);
        textLayer.setTextBold(true);
        textLayer.setX(iconWidth + iconGap);
        // The vertical position is the offset ViewUtils returns for this text size plus a further
        // 2 dp.
        textLayer.setY(ViewUtils.getTextOffset(textSize) + ViewUtils.dp2pxFloat(context, 2));
        textLayer.setAnimator(new DragAnimator(textLayer));
        return textLayer;
    }

}
