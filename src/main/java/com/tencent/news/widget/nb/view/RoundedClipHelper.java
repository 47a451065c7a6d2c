/*
 * Clips a host view's drawing to a rectangle with its own radius per corner. The owner sets radii
 * and size through setRadii and setBounds, then wraps its drawing in clipAndDraw or
 * clipDrawFallback as an Action0. Each draw takes one of three routes. On Android 10 and later,
 * with a non-zero corner mask, the remote switch on and clipping not disabled, the view's outline
 * does the clipping; otherwise Android 9 and later clip the canvas to a rounded path, and older
 * releases draw into a layer and mask it with that path. Each method first offers its call to a
 * redirector for class id 36743 and skips its own body when one is registered.
 */
package com.tencent.news.widget.nb.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import rx.functions.Action0;

public class RoundedClipHelper {

    // 远程开关：是否使用 outline 裁剪圆角
    public static final boolean useOutline;

    static {
        // A registered redirector for index 22 forces the outline switch off. Otherwise the remote
        // integer rounded_layout_use_outline decides, defaulting to 1, so outline clipping is on
        // unless the config gives another value. Both branches assign the final field, as Java
        // requires.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22);
            useOutline = false;
        } else {
            useOutline = 1 == RemoteValueConfig.getRemoteInt("rounded_layout_use_outline", 1);
        }
    }

    @NonNull
    public View hostView;

    // 左上圆角的半径
    public float topLeftRadius;
    // 右上圆角的半径
    public float topRightRadius;
    // 右下圆角的半径
    public float bottomRightRadius;
    // 左下圆角的半径
    public float bottomLeftRadius;
    /**
     * Reused for every draw: buildPath resets and refills it instead of allocating a new Path.
     */
    public Path path;
    /**
     * Drawing area for both the path and the layer. It stays all zero until setBounds is called,
     * so before then the path covers no area.
     */
    public RectF rectF;
    // 该属性记录是否需要进行单圆角设置
    public int roundedFlags = 0;

    /**
     * An anti-aliased paint with the DST_IN transfer mode, drawn with the rounded path over
     * content already in the layer to mask that content to the rounded shape.
     */
    public Paint paint;

    public Rect bounds;

    /**
     * When true, canUseOutlineClip returns false, which sends drawing to the path or layer route.
     */
    public boolean clipDisabled = false;

    /**
     * Created on the first outline draw and then kept, so the host is given a single provider
     * instance.
     */
    public ViewOutlineProvider outlineProvider;

    public RoundedClipHelper(@NonNull View hostView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, hostView);
            return;
        }
        init();
        this.hostView = hostView;
    }

    public final void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        path = new Path();
        rectF = new RectF();
        bounds = new Rect();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setRadii(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Float.valueOf(topLeftRadius), Float.valueOf(topRightRadius),
                    Float.valueOf(bottomLeftRadius), Float.valueOf(bottomRightRadius));
            return;
        }
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        // The corner mask is recomputed together with the radii, so canUseOutlineClip reflects the
        // new values; a mask of 0 keeps drawing off the outline route. The argument order here is
        // top-left, top-right, bottom-left, bottom-right.
        roundedFlags = SingleSideRoundedCorners.INSTANCE.calculateCornerMask(topLeftRadius, topRightRadius,
                bottomLeftRadius, bottomRightRadius);
    }

    public void setBounds(int width, int height, int paddingVertical, int paddingHorizontal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Integer.valueOf(width), Integer.valueOf(height),
                    Integer.valueOf(paddingVertical), Integer.valueOf(paddingHorizontal));
            return;
        }
        rectF.set(0, 0, width, height);
        bounds.set(0, 0, width, height);
    }

    /**
     * These boxed getters let clipWithOutline hand method references to SingleSideOutlineProvider,
     * and each one also goes through its own redirector index.
     */
    private Integer getRoundedFlags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, this);
        }
        return roundedFlags;
    }

    private Float getTopRightRadius() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 19);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 19, this);
        }
        return topRightRadius;
    }

    private Float getTopLeftRadius() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 20);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 20, this);
        }
        return topLeftRadius;
    }

    private Float getBottomRightRadius() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 17);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 17, this);
        }
        return bottomRightRadius;
    }

    private Float getBottomLeftRadius() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 18);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 18, this);
        }
        return bottomLeftRadius;
    }

    private Rect getBounds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 16);
        if (redirector != null) {
            return (Rect) redirector.redirect((short) 16, this);
        }
        return this.bounds;
    }

    public final boolean canUseOutlineClip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && roundedFlags != 0
                && useOutline
                && !clipDisabled;
    }

    public void clipAndDraw(Canvas canvas, Action0 call) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, canvas, call);
            return;
        }
        if (canUseOutlineClip()) {
            clipWithOutline(canvas, call);
            return;
        }
        // Turning clipToOutline off undoes an earlier outline draw, so the view outline does not
        // clip on top of the path or layer clip once the conditions change, for example after
        // setClipDisabled(true).
        if (hostView.getClipToOutline()) {
            hostView.setClipToOutline(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawWithClipPath(canvas, call);
        } else {
            drawWithLayer(canvas, call);
        }
    }

    public final void drawWithLayer(Canvas canvas, Action0 call) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, canvas, call);
            return;
        }
        // Order matters: DST_IN acts on what is already in the layer, so the content is drawn into
        // the offscreen layer first and the rounded path is drawn over it second. Restore then
        // composites the masked layer onto the canvas.
        canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG);
        call.call();
        canvas.drawPath(buildPath(), paint);
        canvas.restore();
    }

    public final void drawWithClipPath(Canvas canvas, Action0 call) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, canvas, call);
            return;
        }
        // Save and restore bracket the clip so that it does not carry over to drawing made after
        // this call.
        canvas.save();
        canvas.clipPath(buildPath());
        call.call();
        canvas.restore();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void clipWithOutline(Canvas canvas, Action0 call) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, canvas, call);
            return;
        }
        // The canvas itself is not clipped here; the view's outline clips the drawing once
        // clipToOutline is on and the provider is installed.
        if (!hostView.getClipToOutline()) {
            hostView.setClipToOutline(true);
        }
        call.call();
        // The provider receives method references to the mask, the four radii and the bounds
        // rather than copies of their current values.
        if (outlineProvider == null) {
            outlineProvider = new SingleSideOutlineProvider(this::getRoundedFlags,
                    this::getTopLeftRadius, this::getTopRightRadius,
                    this::getBottomLeftRadius, this::getBottomRightRadius,
                    this::getBounds);
        }
        // The provider is set only when it differs, so repeated draws do not call
        // setOutlineProvider again and invalidate the outline each frame.
        if (hostView.getOutlineProvider() != outlineProvider) {
            hostView.setOutlineProvider(outlineProvider);
        }
    }

    public void clipDrawFallback(Canvas canvas, Action0 call) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, canvas, call);
            return;
        }
        // Makes the same route choice as clipAndDraw, but when outline clipping applies it draws
        // the content with no clip at all. In that case it leaves the host's clipToOutline flag
        // and outline provider as they are.
        if (canUseOutlineClip()) {
            drawWithoutClip(canvas, call);
            return;
        }
        if (hostView.getClipToOutline()) {
            hostView.setClipToOutline(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawClipPathFallback(canvas, call);
        } else {
            drawLayerFallback(canvas, call);
        }
    }

    public final void drawLayerFallback(Canvas canvas, Action0 call) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, canvas, call);
            return;
        }
        // Same steps as drawWithLayer (layer, content, DST_IN path, restore); only the redirector
        // index differs.
        canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG);
        call.call();
        canvas.drawPath(buildPath(), paint);
        canvas.restore();
    }

    public final void drawClipPathFallback(Canvas canvas, Action0 call) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, canvas, call);
            return;
        }
        canvas.save();
        canvas.clipPath(buildPath());
        call.call();
        canvas.restore();
    }

    public final void drawWithoutClip(Canvas canvas, Action0 call) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, canvas, call);
            return;
        }
        call.call();
    }

    public final Path buildPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 14);
        if (redirector != null) {
            return (Path) redirector.redirect((short) 14, this);
        }
        // The path is reset first so that shapes from an earlier call do not pile up in the same
        // Path.
        path.reset();
        // addRoundRect takes eight values, an x and a y radius for each corner, going clockwise
        // from top-left: top-left, top-right, bottom-right, bottom-left. For example, setRadii(8,
        // 8, 0, 0) rounds only the top two corners, by 8 pixels each.
        path.addRoundRect(rectF, new float[]{
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
        }, Path.Direction.CW);
        return path;
    }

    public void setClipDisabled(boolean disabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36743, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, disabled);
            return;
        }
        // The flag takes effect on the next draw through canUseOutlineClip. A value of true sends
        // clipAndDraw to the path or layer route, which also turns clipToOutline off.
        this.clipDisabled = disabled;
    }

}
