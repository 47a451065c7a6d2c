package com.tencent.fresco.drawee.generic;

/**
 * How the image of a drawee is rounded: as a circle or with corner radii, with an optional
 * border.
 */
public class RoundingParams {

    private boolean mRoundAsCircle;
    /** Pairs of x/y radii: top left, top right, bottom right, bottom left. */
    private float[] mCornersRadii;
    private int mBorderColor;
    private float mBorderWidth;
    /** Colour painted over the area outside the rounded shape (0: none, the image is clipped). */
    private int mOverlayColor;

    public static RoundingParams asCircle() {
        return new RoundingParams().setRoundAsCircle(true);
    }

    public static RoundingParams fromCornersRadius(float radius) {
        return new RoundingParams().setCornersRadius(radius);
    }

    public static RoundingParams fromCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new RoundingParams().setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
    }

    public RoundingParams setRoundAsCircle(boolean roundAsCircle) {
        mRoundAsCircle = roundAsCircle;
        return this;
    }

    public boolean getRoundAsCircle() {
        return mRoundAsCircle;
    }

    public RoundingParams setCornersRadius(float radius) {
        return setCornersRadii(radius, radius, radius, radius);
    }

    public RoundingParams setCornersRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        mCornersRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return this;
    }

    public float[] getCornersRadii() {
        return mCornersRadii;
    }

    public RoundingParams setBorder(int color, float width) {
        mBorderColor = color;
        mBorderWidth = width;
        return this;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public RoundingParams setOverlayColor(int overlayColor) {
        mOverlayColor = overlayColor;
        return this;
    }

    public int getOverlayColor() {
        return mOverlayColor;
    }
}
