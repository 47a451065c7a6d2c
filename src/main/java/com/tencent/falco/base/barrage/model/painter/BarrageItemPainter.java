/*
 * Paints one barrage item per frame onto a Canvas. render first lets updateMotion move the item
 * through the overridable updatePosition, then draw layers the background drawable, the circular
 * avatar, a gold ring and a left image, followed by either the main text (layoutMode 1) or a row
 * of label, nickname, tail icon and imageUrl text (layoutMode 2). Each piece works out its own x
 * offset by summing the same item widths (marginLeft, avatarWidth, shadowWidth, strokeWidth,
 * strokeSpacing, measured text widths), so the pieces line up only while those sums agree. All
 * instances share the static textPaint, bounds and maskPaint, and settings such as the shadow
 * layer stay on textPaint from one call to the next.
 */
package com.tencent.falco.base.barrage.model.painter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.model.channel.Channel;
import com.tencent.falco.base.barrage.model.utils.PaintUtils;

/**
 * 带头像的弹幕
 */
public class BarrageItemPainter extends BasePainter {

    /**
     * When true, render still advances the item's motion but draws nothing, so hidden items keep
     * their place in the scroll.
     */
    public boolean hidden;
    /**
     * When true, render moves items whose priority is exactly 50 but does not draw them.
     */
    public boolean skipOverflow;
    /**
     * Shared by every painter instance and every item; each text method sets size, color and style
     * before use, because the previous call's values remain.
     */
    public static TextPaint textPaint = PaintUtils.createTextPaint();
    //绘制需要复用的矩形，防止频繁创建对象
    public static RectF bounds = new RectF();
    /**
     * Used by drawAvatar for both the circle mask and the SRC_IN pass; its xfermode is set and
     * cleared within one call.
     */
    public static Paint maskPaint = new Paint();

    static {
        maskPaint.setAntiAlias(true);
    }

    public BarrageItemPainter() {
    }

    /**
     * The call order is the paint order, so the background drawable ends up beneath the avatar and
     * text. A layoutMode other than 1 or 2 draws no text at all.
     */
    public void draw(Canvas canvas, BarrageItem barrageItem, Channel channel) {
        if (barrageItem.drawable != null) {
            drawDrawable(barrageItem, canvas, channel);
        }
        if(barrageItem.cachedBitmap != null) {
            drawAvatar(barrageItem, canvas, channel);
        }
        if(barrageItem.visible) {
            drawBorder(barrageItem,canvas,channel);
        }
        if(barrageItem.backgroundBitmap!=null){
            drawLeftImage(barrageItem, canvas, channel);
        }
        switch (barrageItem.layoutMode) {
            case 1:
                if (!TextUtils.isEmpty(barrageItem.text)) {
                    drawMainText(barrageItem, canvas, channel);
                }
                break;
            // Row layout: each piece is drawn only if present, but the later pieces still offset
            // their x by the label and nickname widths measured as text, even when those strings
            // are empty.
            case 2:
                if (!TextUtils.isEmpty(barrageItem.label)) {
                    drawNameText(barrageItem, canvas, channel);
                }
                if (!TextUtils.isEmpty(barrageItem.nickname)) {
                    drawTagText(barrageItem, canvas, channel);
                }
                if (barrageItem.iconBitmap!=null) {
                    drawTailImage(barrageItem, canvas, channel);
                }
                if (!TextUtils.isEmpty(barrageItem.imageUrl)) {
                    drawContentText(barrageItem, canvas, channel);
                }
                break;
        }

    }
    /**
     * Clips cachedBitmap to a circle of diameter avatarWidth, vertically centred in the lane on
     * minHeight. For example, positionY 100, laneWidth 60 and minHeight 40 give top = 100 + 30 -
     * 20 = 110. It allocates a mask bitmap and a scaled bitmap on every call.
     */
    public void drawAvatar(BarrageItem item, Canvas canvas, Channel channel) {
        float top = (int) item.getPositionY() + channel.laneWidth / 2 - item.minHeight / 2;
        float left = item.getPositionX() + item.marginLeft;
        int radius = item.avatarWidth / 2;
        // The offscreen layer makes SRC_IN composite only against the circle drawn next, not
        // against whatever is already on the canvas.
        int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null,
                Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        Bitmap output = Bitmap.createBitmap(item.avatarWidth, item.avatarWidth, Bitmap.Config.ARGB_8888);
        Canvas tmpCanvas = new Canvas(output);
        tmpCanvas.drawCircle(radius, radius, radius, maskPaint);
        canvas.drawBitmap(output, left, top, maskPaint);
        // SRC_IN keeps the avatar pixels only where the opaque circle was drawn.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaleBitmap(item.cachedBitmap, item.avatarWidth, item.avatarWidth), left, top, maskPaint);
        // Reset because maskPaint is static; otherwise the next item's mask circle would itself be
        // drawn with SRC_IN.
        maskPaint.setXfermode(null);
        canvas.restoreToCount(save);
    }
    /**
     * Strokes a ring of diameter minHeight around the avatar centre, using a fixed gold colour. It
     * leaves textPaint in STROKE style, which the text methods switch back to FILL.
     */
    public void drawBorder(BarrageItem item, Canvas canvas, Channel channel) {
        float x = item.getPositionX() + item.marginLeft + item.avatarWidth / 2;
        float y = item.getPositionY() + channel.laneWidth / 2;
        textPaint.setColor(0xffd8b554);
        textPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle((int) x, (int) y, item.minHeight / 2, textPaint);

    }

    /**
     * Places the icon after the avatar, shadowWidth, left image, a spacing, the label width,
     * another spacing, the nickname width and a contentHeight gap. The destination is lifetime
     * wide and color tall, centred in the lane, and the text widths are measured with whatever
     * text size textPaint currently holds.
     */
    public void drawTailImage(BarrageItem item, Canvas canvas, Channel channel) {
        float top = (int) item.getPositionY() + channel.laneWidth / 2 - item.color / 2;
        float left = item.getPositionX() + item.marginLeft + item.avatarWidth + item.shadowWidth + item.strokeWidth + item.strokeSpacing + (float) (Math.ceil(StaticLayout.getDesiredWidth(item.label, textPaint))) + item.strokeSpacing+(float) (Math.ceil(StaticLayout.getDesiredWidth(item.nickname, textPaint))) + item.contentHeight;
        bounds.set((int) left, top, (int) (left + item.lifetime), top + item.color);
        canvas.drawBitmap(item.iconBitmap, null, bounds, textPaint);
    }
    /**
     * Scales backgroundBitmap into a strokeWidth by touchSlop box, placed right after the avatar
     * plus shadowWidth and centred in the lane. It reuses the shared bounds rectangle.
     */
    public void drawLeftImage(BarrageItem item, Canvas canvas, Channel channel) {
        float top = (int) item.getPositionY() + channel.laneWidth / 2 - item.touchSlop / 2;
        float left = item.getPositionX() + item.marginLeft + item.avatarWidth + item.shadowWidth;
        bounds.set((int) left, top, (int) (left + item.strokeWidth),  top+ item.touchSlop);
        canvas.drawBitmap(item.backgroundBitmap, null, bounds, textPaint);
    }
    /**
     * 绘制标签文本
     */
    public void drawTagText(BarrageItem item, Canvas canvas, Channel channel) {
        if (TextUtils.isEmpty(item.nickname)) return;
        textPaint.setTextSize(item.textSize);
        textPaint.setColor(item.layer);
        textPaint.setStyle(Paint.Style.FILL);
        StaticLayout staticLayout = new StaticLayout(item.nickname, textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(item.nickname, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        int shadowColor = Color.parseColor("#80000000");
        // The shadow is set after the layout is built but still applies, because StaticLayout
        // draws with textPaint at draw time.
        textPaint.setShadowLayer(2, 0, 0.5f,shadowColor);
        float left = item.getPositionX() + item.marginLeft + item.avatarWidth + item.shadowWidth + item.strokeWidth + item.strokeSpacing + (int) (Math.ceil(StaticLayout.getDesiredWidth(item.label, textPaint))) + item.strokeSpacing;
        float top = (int) item.getPositionY() + channel.laneWidth / 2 - staticLayout.getHeight() / 2;
        canvas.save();
        canvas.translate((int) left, top);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制角色显示文本
     */
    public void drawNameText(BarrageItem item, Canvas canvas, Channel channel) {
        if (TextUtils.isEmpty(item.label)) return;
        textPaint.setTextSize(item.textSize);
        textPaint.setColor(item.trackIndex);
        textPaint.setStyle(Paint.Style.FILL);
        StaticLayout staticLayout = new StaticLayout(item.label, textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(item.label, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        int shadowColor = Color.parseColor("#80000000");
        textPaint.setShadowLayer(2, 0, 0.5f,shadowColor);
        float left = item.getPositionX() + item.marginLeft + item.avatarWidth + item.shadowWidth + item.strokeWidth + item.strokeSpacing;
        float top = (int) item.getPositionY() + channel.laneWidth / 2 - staticLayout.getHeight() / 2;
        canvas.save();
        canvas.translate((int) left, top);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制等级文本
     */
    public void drawContentText(BarrageItem item, Canvas canvas, Channel channel) {
        if (TextUtils.isEmpty(item.imageUrl)) return;
        textPaint.setTextSize(item.textSize);
        textPaint.setColor(item.textWidth);
        textPaint.setStyle(Paint.Style.FILL);
        StaticLayout staticLayout = new StaticLayout(item.imageUrl, textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(item.imageUrl, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        int shadowColor = Color.parseColor("#80000000");
        textPaint.setShadowLayer(2, 0, 0.5f,shadowColor);
        float left = item.getPositionX() + item.marginLeft + item.avatarWidth + item.shadowWidth + item.strokeWidth + item.strokeSpacing + (float) (Math.ceil(StaticLayout.getDesiredWidth(item.label, textPaint))) + item.strokeSpacing + (float) (Math.ceil(StaticLayout.getDesiredWidth(item.nickname, textPaint)))+ item.contentHeight*2+ item.lifetime;
        float top = (int) item.getPositionY() + channel.laneWidth / 2 - staticLayout.getHeight() / 2;
        canvas.save();
        canvas.translate((int) left, top);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制主要文本
     */

    public void drawMainText(BarrageItem item, Canvas canvas, Channel channel) {
        if (TextUtils.isEmpty(item.text)) return;
        textPaint.setTextSize(item.textSize);
        textPaint.setColor(item.layer);
        textPaint.setStyle(Paint.Style.FILL);
        StaticLayout staticLayout = new StaticLayout(item.text, textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(item.text, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        int shadowColor = Color.parseColor("#80000000");
        if (item.extra != -1) {
            shadowColor = item.extra;
        }
        textPaint.setShadowLayer(2, 0, 0.5f,shadowColor);
        float left = item.getPositionX() + item.marginLeft + item.avatarWidth + item.shadowWidth + item.strokeWidth + item.strokeSpacing;
        float top = (int) item.getPositionY() + channel.laneWidth / 2 - staticLayout.getHeight() / 2;
        canvas.save();
        canvas.translate((int) left, top);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制弹幕背景
     */
    public void drawDrawable(BarrageItem item, Canvas canvas, Channel channel) {
        CharSequence text = item.text;
        textPaint.setTextSize(item.textSize);
        textPaint.setStyle(Paint.Style.FILL);
        StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint)), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        int height = staticLayout.getHeight();
        float top = item.getPositionY() + (channel.laneWidth - item.minHeight) / 2;
        float left = item.getPositionX() + item.marginLeft - item.index;
        Rect imageRect = new Rect(
                (int) left,
                (int) top,
                (int) (left + item.avatarWidth +item.shadowWidth + item.strokeWidth +item.strokeSpacing+item.strokeSpacing+item.lifetime+item.contentHeight*2+staticLayout.getWidth() + item.marginRight),
                (int) (top + item.minHeight));
        item.drawable.setBounds(imageRect);
        item.drawable.draw(canvas);
    }

    /**
     * The scale is truncated to int, so any speed below 1 detaches the item. Motion is updated
     * before the hidden and priority checks, which means suppressed items keep scrolling.
     */
    public void render(Canvas canvas, BarrageItem item, Channel channel) {
        if ((int) item.getScale() == 0) {
            item.setAttached(false);
        }
        updateMotion(item, channel);
        if (hidden) return;
        if (item.getPriority() == 50 && skipOverflow) {
            return;
        }
        draw(canvas, item, channel);
    }

    /**
     * Does nothing here, so items under this base painter stay still; the scroll painters override
     * it.
     */
    public void updatePosition(BarrageItem barrageItem, Channel channel) {
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setSkipOverflow(boolean skipOverflow) {
        this.skipOverflow = skipOverflow;
    }

    /**
     * Final, so subclasses change movement only through updatePosition, and only for enabled
     * items.
     */
    public final void updateMotion(BarrageItem item, Channel channel) {
        if (item.isEnabled()) {
            updatePosition(item, channel);
        }
    }
    /**
     * Returns null for a null source or a zero target size. Otherwise it scales by the ratio of
     * each side, for example 80x80 to 40x40 giving 0.5 on both axes, with filtering on.
     */
    public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        if (origin == null || newWidth == 0 || newHeight == 0)
            return null;
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }
}
