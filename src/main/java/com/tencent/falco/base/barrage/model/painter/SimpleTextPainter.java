/*
 * Draws text-only items that scroll leftward through ScrollPainter. Its draw paints only the
 * background drawable, the avatar, the left image and the main text, in that order, with no ring
 * and no layoutMode row. The main text is laid out up to 3000 px wide and cut with an ellipsis at
 * item.lineIndex lines, while the background's text width is capped at item.lineIndex pixels, so
 * lineIndex acts as both a line limit and a width limit.
 */
package com.tencent.falco.base.barrage.model.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.channel.Channel;

/**
 * 简单文本弹幕，不带头像
 */
public class SimpleTextPainter extends ScrollPainter {

    @Override
    public void draw(Canvas canvas, BarrageItem barrageItem, Channel channel) {
        if (barrageItem.drawable != null) {
            drawDrawable(barrageItem, canvas, channel);
        }
        if(barrageItem.cachedBitmap != null) {
            drawAvatar(barrageItem, canvas, channel);
        }
        if(barrageItem.backgroundBitmap!=null){
            drawLeftImage(barrageItem, canvas, channel);
        }
        if (!TextUtils.isEmpty(barrageItem.text)) {
            drawMainText(barrageItem, canvas, channel);
        }
    }
    /**
     * The same ring as in the base painter; this class's draw never calls it.
     */
    @Override
    public void drawBorder(BarrageItem item, Canvas canvas, Channel channel) {
        float x = item.getPositionX() + item.marginLeft + item.avatarWidth / 2;
        float y = item.getPositionY() + channel.laneWidth / 2;
        textPaint.setColor(0xffd8b554);
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle((int) x, (int) y, item.minHeight / 2, textPaint);

    }
    /**
     * Anchors the image at the item's top-left corner, with no margin or vertical centring, in a
     * box strokeWidth wide and touchSlop tall.
     */
    @Override
    public void drawLeftImage(BarrageItem item, Canvas canvas, Channel channel) {
        float top = (int) item.getPositionY();
        float left = item.getPositionX();
        bounds.set((int) left, top, (int) (left + item.strokeWidth),  top+ item.touchSlop);
        canvas.drawBitmap(item.backgroundBitmap, null, bounds, textPaint);
    }

    /**
     * The x offset skips only the avatar and strokeSpacing, not shadowWidth or strokeWidth. The
     * text is centred in the lane and then shifted down by gap, and the shadow drops 1 px instead
     * of 0.5.
     */
    @Override
    public void drawMainText(BarrageItem item, Canvas canvas, Channel channel) {
        if (TextUtils.isEmpty(item.text)) return;
        textPaint.setTextSize(item.textSize);
        textPaint.setColor(item.layer);
        textPaint.setStyle(Paint.Style.FILL);
        // Passing lineIndex as the maximum line count means text longer than 3000 px per line
        // wraps and gets ellipsized after that many lines.
        StaticLayout staticLayout = new StaticLayout(item.text, 0, item.text.length(), textPaint, 3000, Layout.Alignment.ALIGN_NORMAL, 1f, 0f,  true,TextUtils.TruncateAt.END, item.lineIndex);
        int shadowColor = Color.parseColor("#80000000");
        if (item.extra != -1) {
            shadowColor = item.extra;
        }
        textPaint.setShadowLayer(2, 0f, 1f,shadowColor);
        float left = item.getPositionX() + item.marginLeft + item.avatarWidth + item.strokeSpacing;
        float top = (int)item.getPositionY() + channel.laneWidth / 2 + item.gap- staticLayout.getHeight() / 2;
        canvas.save();
        canvas.translate((int) left, top);
        staticLayout.draw(canvas);
        canvas.restore();
    }
    /**
     * Draws the background lane-tall from positionY plus gap, starting index pixels left of the
     * text area. For example, text measuring 500 with lineIndex 300 is capped to 300, giving a
     * width of strokeSpacing + index + 300 + marginRight.
     */
    @Override
    public void drawDrawable(BarrageItem item, Canvas canvas, Channel channel) {
        CharSequence text = item.text;
        // Sets the item's text size here, since this runs before drawMainText sets it.
        textPaint.setTextSize(item.textSize);
        StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        // Despite its name, this holds the single-line layout width.
        int height = staticLayout.getWidth();
        // 背景宽度不超过文本的最大显示宽度
        if (height>item.lineIndex){
            height = item.lineIndex;
        }
        // The lane term cancels to zero, so top is just positionY plus gap.
        float top = item.getPositionY()+item.gap + (channel.laneWidth - channel.laneWidth) / 2;
        float left = item.getPositionX() + item.marginLeft - item.index;
        Rect imageRect = new Rect(
                (int) left,
                (int) top,
                (int) (left + item.strokeSpacing+item.index+height + item.marginRight),
                (int) (top + channel.laneWidth));
        item.drawable.setBounds(imageRect);
        item.drawable.draw(canvas);
    }
}
