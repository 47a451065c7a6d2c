/*
 * Builds a card-draw overlay from animator layers: a dimming background, two tilted side cards, a
 * flippable center card with front and back bitmaps, a subtitle and an optional close button. The
 * bitmap setters must run before addLayers, because each creator skips its layer when its bitmap
 * is missing. While idle, the side and center cards bob through shake animators. playEndAnimation
 * swaps each layer's animator: the center card flies to a point, scales and flips, the side cards
 * slide out, and the subtitle and dim fade in. getCardFlyParams supplies the end center Y and
 * scale, and the same values place the subtitle and close button.
 */
package com.tencent.ams.fusion.widget.easteregg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.tencent.ams.fusion.widget.animatorview.animator.Animator;
import com.tencent.ams.fusion.widget.animatorview.animator.AlphaAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.AnimatorSet2;
import com.tencent.ams.fusion.widget.animatorview.animator.AnimatorSet3;
import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.RotationAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.RotationYAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.ScaleAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.TranslateAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.DrawableLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.ImageLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.TextLayer;
import com.tencent.ams.fusion.widget.slopecard.SlopeCardLayer;
import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 抽卡彩蛋
 */
public class DrawCardEasterEggView extends BaseEasterEggView {

    private static final String TAG = "DrawCardEasterEggView";

    /**
     * Sizes in dp; converted to pixels by getSubTitleTextSize and getCloseTextSize.
     */
    private static final int SUBTITLE_TEXT_SIZE = 14;

    private static final int SUBTITLE_TEXT_COLOR = Color.parseColor("#CCFFFFFF");

    private static final int CLOSE_TEXT_SIZE = 12;

    private static final int CLOSE_TEXT_COLOR = Color.parseColor("#FFFFFFFF");

    // icon的圆角，单位dp
    private int mIconCornerRadius = 8;

    // 背景蒙层
    private AnimatorLayer mBgShadowLayer;
    // 左侧icon
    private ImageLayer mLeftIconLayer;
    // 右侧icon
    private ImageLayer mRightIconLayer;
    // 填充左右两边icon的bitmap
    private Bitmap mLeftIconBitmap;
    /**
     * Both side bitmaps come from one rounded bitmap, rotated in opposite directions by
     * setIconBackBitmap; they are built only when the guide animation was enabled at that call.
     */
    private Bitmap mRightIconBitmap;
    // 中间icon正面、反面bitmap
    private Bitmap mCenterIconBitmap;
    /**
     * Reverse face of the center card, set by setIconBitmap with rounding and a shadow applied.
     */
    private Bitmap mBackIconBitmap;
    // 副标题文案
    private TextLayer mSubTitleLayer;
    // 关闭按钮
    private TextLayer mCloseTextLayer;
    /**
     * Translucent rounded box behind the close text; its bounds are also the close button's hit
     * region.
     */
    private DrawableLayer mCloseShadowLayer;

    /**
     * Read only in createCenterIconEndAnimator; the default 0 (UNKNOWN) takes the bottom-to-center
     * path, like BOTTOM_TO_CENTER.
     */
    @EasterEggAnimationType
    private int mEasterEggAnimationType;
    // 期望的中间icon放大比例
    private float mExpectIconScaleRatio = 2.2f;

    /**
     * Only delegates; layers are built later in addLayers, once the view has a size.
     */
    public DrawCardEasterEggView(Context context) {
        super(context);
    }

    // 左侧icon
    private Animator mLeftIconShakeAnimator;
    // 右侧icon
    private Animator mRightIconShakeAnimator;
    // 中间icon
    private Animator mCenterIconShakeAnimator;

    /**
     * The center card and the hit region for isClickInCard; its animator is switched between
     * shake, end fly and the instant final state.
     */
    private SlopeCardLayer mCenterIconLayer;

    /**
     * 添加图层
     *
     * @param layerList 图层
     */
    @Override
    public void addLayers(List<AnimatorLayer> layerList) {
        // The background and icon creators return null when the feature or bitmap is absent, and
        // that result is still added to the list.
        AnimatorLayer bgShadowLayer = createBgShadowLayer();
        layerList.add(bgShadowLayer);
        // Side cards exist only with the guide animation, matching setIconBackBitmap, which builds
        // their bitmaps only in that case.
        if (mGuideAnimatorEnable) {
            AnimatorLayer leftIconLayer = createLeftIconLayer();
            layerList.add(leftIconLayer);
            AnimatorLayer rightIconLayer = createRightIconLayer();
            layerList.add(rightIconLayer);
        }
        // Placed with its top 62dp above the bottom edge, so only a strip of the card shows before
        // the end animation.
        AnimatorLayer layer = createCenterIconLayer();
        layerList.add(layer);
        TextLayer subTitleLayer = createSubTextLayer();
        layerList.add(subTitleLayer);
        // The helper adds two layers itself, or none when there is no close text.
        createCloseBtnLayer(layerList);
    }

    private AnimatorLayer createBgShadowLayer() {
        // Starts as fully transparent black; createShowBgShadowAnimator later raises the alpha to
        // 0.4.
        if (!mEnableShowBackground) {
            return null;
        }
        ColorDrawable drawable = new ColorDrawable(0xFF000000);
        drawable.setAlpha(0);
        AnimatorLayer layer = new DrawableLayer(drawable);
        layer.setX(0);
        layer.setY(0);
        // Sized to the view at creation time; updateAnimatorFinishUI resizes it after a size
        // change.
        layer.setWidth(getWidth());
        layer.setHeight(getHeight());
        DragAnimator animator = new DragAnimator(layer);
        layer.setAnimator(animator);
        mBgShadowLayer = layer;
        return layer;
    }

    private AnimatorLayer createLeftIconLayer() {
        if (mLeftIconBitmap == null) {
            return null;
        }
        ImageLayer layer = new ImageLayer(mLeftIconBitmap);
        // The side card is 182dp tall but its top sits only 40dp above the bottom, so about 142dp
        // of it lies below the view.
        layer.setWidth(getLeftIconWidth());
        layer.setHeight(getLeftIconHeight());
        layer.setX(ViewUtils.dpToPx(getContext(), 12));
        layer.setY(getHeight() - ViewUtils.dpToPx(getContext(), 40));
        mLeftIconLayer = layer;
        // Bobs 8dp, half the center card's 16dp.
        mLeftIconShakeAnimator = createIconShakeAnimator(layer, 8);
        return layer;
    }

    private AnimatorLayer createRightIconLayer() {
        if (mRightIconBitmap == null) {
            return null;
        }
        ImageLayer layer = new ImageLayer(mRightIconBitmap);
        layer.setWidth(getLeftIconWidth());
        layer.setHeight(getLeftIconHeight());
        // Mirrors the left card's 12dp margin, measured from the right edge with the rotated
        // bitmap's own width.
        layer.setX(getWidth() - ViewUtils.dpToPx(getContext(), 12) - mRightIconBitmap.getWidth());
        layer.setY(getHeight() - ViewUtils.dpToPx(getContext(), 40));
        mRightIconLayer = layer;
        mRightIconShakeAnimator = createIconShakeAnimator(layer, 8);
        return layer;
    }

    private AnimatorLayer createCenterIconLayer() {
        if (mCenterIconBitmap == null) {
            return null;
        }
        // 126x224dp, the same size the front and back bitmaps were rounded to.
        int width = getCenterIconWidth();
        int height = getCenterIconHeight();
        SlopeCardLayer layer = new SlopeCardLayer(mCenterIconBitmap);
        layer.setBackBitmap(mBackIconBitmap);
        layer.setWidth(width);
        layer.setHeight(height);
        // Centered horizontally; the Y value is the card's top edge, 62dp above the bottom.
        layer.setX((getWidth() - width) / 2.0f);
        layer.setY(getCenterIconLayerHeight());
        mCenterIconLayer = layer;
        if (mGuideAnimatorEnable) {
            // Without the guide animation the shake animator stays null, so resetLayerAnimator
            // then clears the card's animator.
            mCenterIconShakeAnimator = createIconShakeAnimator(layer, 16);
        }
        return layer;
    }

    /**
     * 副标题文案图层
     *
     * @return 图层
     */
    private TextLayer createSubTextLayer() {
        // Empty until showJumpTips sets text; postAlpha(0) keeps it hidden until
        // createSubTitleAnimator fades it in.
        TextLayer layer = new TextLayer("",
                SUBTITLE_TEXT_COLOR, getSubTitleTextSize());
        layer.setShadowLayer(1, 1, 1,
                ViewUtils.argbColor(0.2f, 0, 0, 0));
        layer.setTextAlign(Paint.Align.CENTER);
        // With center alignment, X is the text's horizontal center, not its left edge.
        layer.setX(getWidth() / 2.0f);
        layer.setY(getSubtitleTextY());
        layer.setTextBold(true);
        layer.postAlpha(0);
        DragAnimator animator = new DragAnimator(layer);
        layer.setAnimator(animator);
        mSubTitleLayer = layer;
        return layer;
    }

    private void createCloseBtnLayer(List<AnimatorLayer> layerList) {
        // With no close text, both close fields stay null, and isClickInCloseBtn and
        // createCloseBtnAnimator do nothing.
        if (TextUtils.isEmpty(mCloseAdTips)) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(ViewUtils.dpToPx(12));
        drawable.setColor(0xFF000000);
        // 256 * 0.3 = 76.8, truncated to alpha 76.
        drawable.setAlpha((int) (256 * 0.3f));
        DrawableLayer shadowLayer = new DrawableLayer(drawable);
        // Box and text positions both derive from getCardFlyParams, so the button sits just above
        // the card's final top edge.
        shadowLayer.setX(getCloseBtnX());
        shadowLayer.setY(getCloseBtnY());
        shadowLayer.setWidth(getCloseBtnWidth());
        shadowLayer.setHeight(getCloseBtnHeight());
        mCloseShadowLayer = shadowLayer;
        TextLayer textLayer = new TextLayer(mCloseAdTips, CLOSE_TEXT_COLOR, getCloseTextSize());
        textLayer.setX(getCloseTextX());
        textLayer.setY(getCloseTextY());
        textLayer.setTextBold(true);
        mCloseTextLayer = textLayer;
        layerList.add(shadowLayer);
        layerList.add(textLayer);
    }

    @Override
    public boolean isClickInCard(float x, float y) {
        if (mCenterIconLayer != null) {
            // Uses the live scale, so the hit area grows with the card; at ratio 2.2 the
            // 126dp-wide card tests against a 277.2dp-wide rect around its center.
            float width = mCenterIconLayer.getWidth() * mCenterIconLayer.getScaleX();
            float height = mCenterIconLayer.getHeight() * mCenterIconLayer.getScaleY();
            RectF rectF = new RectF(mCenterIconLayer.getCenterX() - width / 2.0f,
                    mCenterIconLayer.getCenterY() - height / 2.0f,
                    mCenterIconLayer.getCenterX() + width / 2.0f,
                    mCenterIconLayer.getCenterY() + height / 2.0f);
            return rectF.contains(x, y);
        }
        return false;
    }

    @Override
    public boolean isClickInCloseBtn(float x, float y) {
        if (mCloseShadowLayer != null) {
            // The close box is never scaled, so its raw size is used.
            float width = mCloseShadowLayer.getWidth();
            float height = mCloseShadowLayer.getHeight();
            RectF rectF = new RectF(mCloseShadowLayer.getCenterX() - width / 2.0f,
                    mCloseShadowLayer.getCenterY() - height / 2.0f,
                    mCloseShadowLayer.getCenterX() + width / 2.0f,
                    mCloseShadowLayer.getCenterY() + height / 2.0f);
            return rectF.contains(x, y);
        }
        return false;
    }

    /**
     * 播放结束动画
     */
    @Override
    public void playEndAnimation(PlayEndCallback endCallback) {
        // 中间icon飞到预定位置
        createCenterIconEndAnimator(endCallback);
        // 左侧icon消失
        createLeftIconEndAnimator();
        // 右侧icon消失
        createRightIconEndAnimator();
        // 中间副标题入场动画
        createSubTitleAnimator();
        // Each call only replaces one layer's animator, so they can run in any order; only the
        // center card's animator reports to endCallback.
        createShowBgShadowAnimator();
        createCloseBtnAnimator();
    }

    /**
     * 重置动画
     */
    @Override
    public void resetLayerAnimator() {
        // Restores the shake animators stored at creation, replacing the end animators that
        // playEndAnimation installed.
        if (mLeftIconLayer != null) {
            mLeftIconLayer.setAnimator(mLeftIconShakeAnimator);
        }
        if (mRightIconLayer != null) {
            mRightIconLayer.setAnimator(mRightIconShakeAnimator);
        }
        if (mCenterIconLayer != null) {
            mCenterIconLayer.setAnimator(mCenterIconShakeAnimator);
        }
    }

    /**
     * 更新动画最终状态UI
     */
    @Override
    public void updateAnimatorFinishUI() {
        // Recomputes the final state with the current view size: the layer is reset, then a
        // zero-duration set jumps it straight to the end translation, flip and scale.
        if (mCenterIconLayer != null) {
            mCenterIconLayer.reset();
            CardFlyParams flyParams = getCardFlyParams();
            float endCenterX = getWidth() / 2.0f;
            // 中间icon直接飞到终点，不加动画了
            float dx = endCenterX - mCenterIconLayer.getCenterX();
            float dy = CardFlyParams.getCardFlyToY(flyParams) -
                    mCenterIconLayer.getCenterY();
            TranslateAnimator translateAnimator = new TranslateAnimator(mCenterIconLayer,
                    0, dx, 0, dy);
            RotationAnimator rotationYAnimator = new RotationYAnimator(mCenterIconLayer);
            // Ends at 180 degrees, the same end angle as both end-animation flips.
            rotationYAnimator.setRotation(360, 180);
            ScaleAnimator scaleAnimator = new ScaleAnimator(mCenterIconLayer,
                    CardFlyParams.getScaleRatio(flyParams),
                    CardFlyParams.getScaleRatio(flyParams),
                    CardFlyParams.getScaleRatio(flyParams),
                    CardFlyParams.getScaleRatio(flyParams));
            AnimatorSet2 animatorSet = new AnimatorSet2(mCenterIconLayer,
                    rotationYAnimator, scaleAnimator, translateAnimator);
            // Zero duration makes the set apply its end values at once.
            animatorSet.setDuration(0);
            mCenterIconLayer.setAnimator(animatorSet);
        }
        if (mSubTitleLayer != null) {
            mSubTitleLayer.reset();
            mSubTitleLayer.setX(getWidth() / 2.0f);
            mSubTitleLayer.setY(getSubtitleTextY());
            mSubTitleLayer.setTextSize(getSubTitleTextSize());
        }
        if (mBgShadowLayer != null) {
            mBgShadowLayer.reset();
            mBgShadowLayer.setWidth(getWidth());
            mBgShadowLayer.setHeight(getHeight());
        }
        // Restarts drawing so the new animators and layer sizes take effect.
        startAnimation();
    }

    /**
     * 中间icon飞出的动画
     */
    private void createCenterIconEndAnimator(PlayEndCallback endCallback) {
        // With no center card the callback gets false at once, while the other end animations
        // still run.
        if (mCenterIconLayer == null) {
            if (endCallback != null) {
                endCallback.onAnimationEnd(false);
            }
            return;
        }
        // Detaching and resetting first makes the new translate deltas start from the card's base
        // position, not from a mid-shake offset.
        mCenterIconLayer.setAnimator(null);
        mCenterIconLayer.reset();
        CardFlyParams flyParams = getCardFlyParams();
        Animator animator;
        // Every value other than CENTER_IN, including UNKNOWN, uses the bottom-to-center motion.
        if (mEasterEggAnimationType == EasterEggAnimationType.CENTER_IN) {
            animator = getCenterIconEndAnimatorForCenterIn(flyParams);
        } else {
            animator = getCenterIconEndAnimatorForBottomToCenter(flyParams);
        }
        // Fires true only after the whole end sequence of the center card finishes.
        animator.setAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationFinish() {
                if (endCallback != null) {
                    endCallback.onAnimationEnd(true);
                }
            }
        });
        mCenterIconLayer.setAnimator(animator);
    }

    /**
     * Two phases in sequence: a 320ms rise with growth from scale 1 to the ratio, then a 560ms
     * flip, 880ms in total.
     */
    private Animator getCenterIconEndAnimatorForBottomToCenter(CardFlyParams flyParams) {
        // 卡片移动
        float dy = CardFlyParams.getCardFlyToY(flyParams) -
                mCenterIconLayer.getCenterY();
        // Moves only vertically, from the start position to the target center Y.
        TranslateAnimator translateAnimator = new TranslateAnimator(mCenterIconLayer,
                0, 0, 0, dy);
        ScaleAnimator moveScaleAnimator = new ScaleAnimator(mCenterIconLayer,
                1, CardFlyParams.getScaleRatio(flyParams),
                1, CardFlyParams.getScaleRatio(flyParams));
        AnimatorSet2 moveTransAnimator = new AnimatorSet2(mCenterIconLayer,
                translateAnimator,
                moveScaleAnimator);
        moveTransAnimator.setDuration(320);
        moveTransAnimator.setPathInterpolator(0.33f, 0.0f, 0.67f, 1f);

        // 翻转
        ScaleAnimator scaleAnimator = new ScaleAnimator(mCenterIconLayer,
                CardFlyParams.getScaleRatio(flyParams),
                CardFlyParams.getScaleRatio(flyParams),
                CardFlyParams.getScaleRatio(flyParams),
                CardFlyParams.getScaleRatio(flyParams));
        RotationAnimator rotationYAnimator = new RotationYAnimator(mCenterIconLayer);
        rotationYAnimator.setRotation(360, 180);
        AnimatorSet2 rotationTransAnimator = new AnimatorSet2(mCenterIconLayer,
                rotationYAnimator, scaleAnimator);
        rotationTransAnimator.setDuration(560);
        rotationTransAnimator.setPathInterpolator(0.33f, 0.0f, 0.67f, 1f);

        return new AnimatorSet3(mCenterIconLayer,
                moveTransAnimator, rotationTransAnimator);
    }

    /**
     * Center-in version: 200ms where the card appears at the target (translate from dy to dy)
     * while alpha goes 0 to 1 and scale 0 to the ratio, then a 300ms flip, 500ms in total.
     */
    private Animator getCenterIconEndAnimatorForCenterIn(CardFlyParams flyParams) {
        // 卡片移动
        float dy = CardFlyParams.getCardFlyToY(flyParams) -
                mCenterIconLayer.getCenterY();
        // From and to are both dy, so the card is at its destination for the whole pop, not
        // sliding.
        TranslateAnimator translateAnimator = new TranslateAnimator(mCenterIconLayer,
                0, 0, dy, dy);
        AlphaAnimator alphaAnimator = new AlphaAnimator(mCenterIconLayer, 0, 1);
        ScaleAnimator popAnimator = new ScaleAnimator(mCenterIconLayer,
                0, CardFlyParams.getScaleRatio(flyParams),
                0, CardFlyParams.getScaleRatio(flyParams));
        AnimatorSet2 moveTransAnimator = new AnimatorSet2(mCenterIconLayer,
                translateAnimator,
                alphaAnimator,
                popAnimator);
        moveTransAnimator.setDuration(200);
        moveTransAnimator.setPathInterpolator(0.48f, 0.04f, 0.52f, 0.96f);

        // 翻转
        ScaleAnimator scaleAnimator = new ScaleAnimator(mCenterIconLayer,
                CardFlyParams.getScaleRatio(flyParams),
                CardFlyParams.getScaleRatio(flyParams),
                CardFlyParams.getScaleRatio(flyParams),
                CardFlyParams.getScaleRatio(flyParams));
        RotationAnimator rotationYAnimator = new RotationYAnimator(mCenterIconLayer);
        rotationYAnimator.setRotation(360, 180);
        AnimatorSet2 rotationTransAnimator = new AnimatorSet2(mCenterIconLayer,
                rotationYAnimator, scaleAnimator);
        rotationTransAnimator.setDuration(300);
        rotationTransAnimator.setPathInterpolator(0.48f, 0.04f, 0.52f, 0.96f);

        return new AnimatorSet3(mCenterIconLayer,
                moveTransAnimator, rotationTransAnimator);
    }

    /**
     * 左侧icon隐藏的动画
     */
    private void createLeftIconEndAnimator() {
        if (mLeftIconLayer == null) {
            return;
        }
        // Slides 166dp to the left while fading out over 360ms; the right card mirrors this.
        TranslateAnimator translateAnimator = new TranslateAnimator(mLeftIconLayer,
                0, -ViewUtils.dpToPx(getContext(), 166), 0, 0);
        AlphaAnimator alphaAnimator = new AlphaAnimator(mLeftIconLayer, 1, 0);
        AnimatorSet2 animatorSet = new AnimatorSet2(mLeftIconLayer,
                translateAnimator, alphaAnimator);
        animatorSet.setDuration(360);
        animatorSet.setPathInterpolator(0.33f, 0.0f, 0.67f, 1f);
        mLeftIconLayer.setAnimator(animatorSet);
    }

    /**
     * 右侧icon隐藏的动画
     */
    private void createRightIconEndAnimator() {
        if (mRightIconLayer == null) {
            return;
        }
        TranslateAnimator translateAnimator = new TranslateAnimator(mRightIconLayer,
                0, ViewUtils.dpToPx(getContext(), 166), 0, 0);
        AlphaAnimator alphaAnimator = new AlphaAnimator(mRightIconLayer, 1, 0);
        AnimatorSet2 animatorSet = new AnimatorSet2(mRightIconLayer,
                translateAnimator, alphaAnimator);
        animatorSet.setDuration(360);
        animatorSet.setPathInterpolator(0.33f, 0.0f, 0.67f, 1f);
        mRightIconLayer.setAnimator(animatorSet);
    }

    private void createSubTitleAnimator() {
        if (mSubTitleLayer == null) {
            return;
        }
        // 先保持透明
        AlphaAnimator alphaAnimator = new AlphaAnimator(mSubTitleLayer, 0, 0);
        alphaAnimator.setDuration(640);

        // 再出现
        AlphaAnimator appearAnimator = new AlphaAnimator(mSubTitleLayer, 0, 1);
        appearAnimator.setDuration(280);
        appearAnimator.setPathInterpolator(0.33f, 0.0f, 0.67f, 1f);
        AnimatorSet3 set3 = new AnimatorSet3(mSubTitleLayer, alphaAnimator, appearAnimator);
        mSubTitleLayer.setAnimator(set3);
    }

    private void createCloseBtnAnimator() {
        if (mCloseShadowLayer != null) {
            // The close layers have no animator until the end animation, when a DragAnimator is
            // attached to each.
            DragAnimator dragAnimator = new DragAnimator(mCloseShadowLayer);
            mCloseShadowLayer.setAnimator(dragAnimator);
        }
        if (mCloseTextLayer != null) {
            DragAnimator dragAnimator = new DragAnimator(mCloseTextLayer);
            mCloseTextLayer.setAnimator(dragAnimator);
        }
    }

    /**
     * 蒙层显示的动画
     */
    private void createShowBgShadowAnimator() {
        if (mBgShadowLayer == null) {
            return;
        }
        // Dims to 40% black over 360ms.
        AlphaAnimator animator = new AlphaAnimator(mBgShadowLayer, 0, 0.4f);
        animator.setDuration(360);
        animator.setPathInterpolator(0.33f, 0.0f, 0.67f, 1f);
        mBgShadowLayer.setAnimator(animator);
    }

    private Animator createIconShakeAnimator(AnimatorLayer layer, int shakeDistanceDp) {
        // Moves up by the offset in 720ms, back down in 760ms, then runs a 200ms DragAnimator,
        // 1680ms per pass.
        int offsetPx = ViewUtils.dp2px(getContext(), shakeDistanceDp);
        Animator animator1 = new TranslateAnimator(layer, 0, 0, 0, -offsetPx);
        animator1.setDuration(720);
        animator1.setPathInterpolator(0.17f, 0.17f, 0.67f, 1.0f);
        Animator animator2 = new TranslateAnimator(layer, 0, 0, -offsetPx, 0);
        animator2.setDuration(760);
        animator2.setPathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
        Animator animator3 = new DragAnimator(layer);
        animator3.setDuration(200);
        AnimatorSet3 animator = new AnimatorSet3(layer,
                animator1, animator2, animator3);
        animator.setRepeatCount(0);
        return animator;
    }

    // ========== 尺寸定义 ==========
    private int getCenterIconWidth() {
        // Center card 126x224dp; side cards are smaller at 102x182dp.
        return ViewUtils.dp2px(getContext(), 126);
    }

    private int getCenterIconHeight() {
        return ViewUtils.dp2px(getContext(), 224);
    }

    private int getLeftIconWidth() {
        return ViewUtils.dp2px(getContext(), 102);
    }

    private int getLeftIconHeight() {
        return ViewUtils.dp2px(getContext(), 182);
    }

    private int getCenterIconLayerHeight() {
        // Top edge of the center card before the end animation.
        return getHeight() - ViewUtils.dp2px(getContext(), 62);
    }

    private float getSubtitleMaxY() {
        // Lowest allowed baseline, so the subtitle's descenders stay inside the view.
        return getHeight() - ViewUtils.textDescent(getSubTitleTextSize());
    }

    private float getSubTitleTextSize() {
        return ViewUtils.dpToPx(SUBTITLE_TEXT_SIZE);
    }

    private float getSubtitleTopPadding() {
        return ViewUtils.dpToPx(30);
    }

    /**
     * Baseline = card's final bottom edge (fly-to Y plus half the scaled height) + 30dp + text
     * ascent, the same ascent term getCardFlyParams subtracts from the maximum baseline, so the
     * two limits agree.
     */
    private float getSubtitleTextY() {
        CardFlyParams flyParams = getCardFlyParams();
        return CardFlyParams.getCardFlyToY(flyParams) + getCenterIconHeight() * CardFlyParams.getScaleRatio(flyParams) / 2.0f
                + getSubtitleTopPadding() +
                ViewUtils.textAscent(getSubTitleTextSize());
    }

    // 关闭按钮的文字大小
    private float getCloseTextSize() {
        return ViewUtils.dpToPx(CLOSE_TEXT_SIZE);
    }

    // 关闭按钮宽度
    private int getCloseBtnWidth() {
        // Text width plus 12dp on each side, matching the 12dp inset in getCloseTextX.
        return (int) (ViewUtils.textWidth(getCloseTextSize(), true, mCloseAdTips) + ViewUtils.dpToPx(24));
    }

    // 关闭按钮高度
    private int getCloseBtnHeight() {
        // Text height plus 3dp above and below, matching the 3dp offset in getCloseTextY.
        return (int) (ViewUtils.textHeight(getCloseTextSize()) + ViewUtils.dpToPx(6));
    }

    private float getCloseBtnX() {
        // Box left = width − 40dp − text width; with the box width of text + 24dp, its right edge
        // lands 16dp from the view's right edge.
        return getWidth() - ViewUtils.dpToPx(40) - ViewUtils.textWidth(getCloseTextSize(), true, mCloseAdTips);
    }

    private float getCloseBtnY() {
        CardFlyParams flyParams = getCardFlyParams();
        // Box top = card's final top edge − 18dp − text height; adding the box height (text + 6dp)
        // puts its bottom 12dp above the card's top.
        return CardFlyParams.getCardFlyToY(flyParams) - getCenterIconHeight() * CardFlyParams.getScaleRatio(flyParams) / 2.0f
                - ViewUtils.dpToPx(18) - ViewUtils.textHeight(getCloseTextSize());
    }

    private float getCloseTextX() {
        return getCloseBtnX() + ViewUtils.dpToPx(12);
    }

    private float getCloseTextY() {
        return getCloseBtnY() + ViewUtils.dpToPx(3)  + ViewUtils.textAscent(getCloseTextSize());
    }

    // ========== 外部接口 ==========
    /**
     * 设置icon圆角
     *
     * @param radius 圆角，单位dp
     */
    public void setIconCornerRadius(int radius) {
        // Non-positive values are ignored; call this before the bitmap setters, since the radius
        // is applied when they round the bitmaps.
        if (radius > 0) {
            mIconCornerRadius = radius;
        }
    }

    /**
     * 设置动效类型
     *
     * @param easterEggAnimationType 动效类型
     */
    public void setEasterEggAnimationType(@EasterEggAnimationType int easterEggAnimationType) {
        // Read only when playEndAnimation builds the center card's motion.
        mEasterEggAnimationType = easterEggAnimationType;
    }

    /**
     * 设置中间icon期望放大比例
     *
     * @param expectIconScaleRatio 放大比例
     */
    public void setExpectIconScaleRatio(float expectIconScaleRatio) {
        // Non-positive values are ignored; getCardFlyParams may still shrink this ratio to fit the
        // subtitle.
        if (expectIconScaleRatio > 0) {
            mExpectIconScaleRatio = expectIconScaleRatio;
        }
    }

    /**
     * 设置中间icon反面bitmap
     *
     * @param iconBitmap icon
     */
    public void setIconBitmap(Bitmap iconBitmap) {
        if (iconBitmap == null) {
            return;
        }
        // Rounded to the center card size with the corner radius, then given a shadow.
        mBackIconBitmap = ViewUtils.roundBitmap(iconBitmap, getCenterIconWidth(), getCenterIconHeight(),
                ViewUtils.dpToPx(getContext(), mIconCornerRadius), 0);
        mBackIconBitmap = ViewUtils.withShadow(mBackIconBitmap);
    }

    /**
     * 设置中间icon正面、左右两边icon的bitmap
     *
     * @param iconBitmap icon
     */
    public void setIconBackBitmap(Bitmap iconBitmap) {
        if (iconBitmap == null) {
            return;
        }
        // Side bitmaps use a corner radius 2dp smaller, clamped at 0, and are rotated −15 and +15
        // degrees.
        if (mGuideAnimatorEnable) {
            Bitmap bitmap = ViewUtils.roundBitmap(iconBitmap, getLeftIconWidth(), getLeftIconHeight(),
                    ViewUtils.dpToPx(getContext(), Math.max(mIconCornerRadius - 2, 0)), 0x33000000);
            mLeftIconBitmap = ViewUtils.rotateBitmap(bitmap, -15, false);
            mRightIconBitmap = ViewUtils.rotateBitmap(bitmap, 15, true);
        }
        mCenterIconBitmap = ViewUtils.roundBitmap(iconBitmap, getCenterIconWidth(), getCenterIconHeight(),
                ViewUtils.dpToPx(getContext(), mIconCornerRadius), 0);
    }

    // 底部提示文字
    @Override
    public void showJumpTips(String tips) {
        // Does nothing before addLayers has created the subtitle layer; empty text keeps the
        // current subtitle.
        if (mSubTitleLayer != null) {
            if (!TextUtils.isEmpty(tips)) {
                mSubTitleLayer.setText(tips);
            }
        }
    }

    /**
     * By default the card ends centered at half the view height with the expected ratio. If the
     * subtitle below it would pass the lowest baseline, the card moves up, and shrinks if needed.
     * Example at 1px per dp: height 500, maxSubtitleY 480, ratio 2.2 gives 250 + 246.4 + 30 =
     * 526.4 > 480. Then maxCardViewHeight = 480 − 30 − 28 = 422, less than 492.8, so the ratio
     * becomes 422/224 ≈ 1.884 and cardFlyToY = 480 − 30 − 211 = 239.
     */
    private CardFlyParams getCardFlyParams() {
        float scaleRatio = mExpectIconScaleRatio;
        float maxSubtitleY = getSubtitleMaxY() - ViewUtils.textAscent(getSubTitleTextSize());
        float subtitleTopPadding = getSubtitleTopPadding();
        // 中间icon中心点最终移动到什么位置
        float cardFlyToY = getHeight() / 2.0f;
        int centerIconHeight = getCenterIconHeight();
        float scaleSubtitleTopPadding = getHeight() / 2.0f +
                centerIconHeight * scaleRatio / 2.0f + subtitleTopPadding;
        // When the card still fits at full ratio, only cardFlyToY moves up, so the card's bottom
        // sits 30dp above the subtitle limit.
        if (scaleSubtitleTopPadding > maxSubtitleY) {
            // 文案要放不下了，卡片视图要缩小一些才行
            // 给底部文案预留间隔
            float subtitleTopInterval = ViewUtils.dpToPx(28);
            float maxCardViewHeight = maxSubtitleY - subtitleTopPadding -
                    subtitleTopInterval;
            float scaleIconHeight = centerIconHeight * scaleRatio;
            if (maxCardViewHeight - scaleIconHeight < 0) {
                if (centerIconHeight > 0) {
                    scaleRatio = maxCardViewHeight / centerIconHeight;
                }
            }
            cardFlyToY = maxSubtitleY - subtitleTopPadding -
                    (centerIconHeight * scaleRatio) / 2.0f;
            Logger.log(TAG, "createCenterIconEndAnimator scaleTo: " + scaleRatio
                    + ", cardFlyToY:" + cardFlyToY);
        }
        return new CardFlyParams(cardFlyToY, scaleRatio);
    }

    // 动画类型
    @IntDef({
            EasterEggAnimationType.UNKNOWN,
            EasterEggAnimationType.BOTTOM_TO_CENTER,
            EasterEggAnimationType.CENTER_IN
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EasterEggAnimationType {

        /**
         * 未知
         */
        int UNKNOWN = 0;

        /**
         * 底部出现+翻转到中间
         */
        int BOTTOM_TO_CENTER = 1;

        /**
         * 透明度0-1，缩放0-1，中间出现+翻转
         */
        int CENTER_IN = 2;
    }

    /**
     * Immutable pair returned by getCardFlyParams; the static getters only read its fields.
     */
    public static class CardFlyParams {

        // 卡片最终位置中心Y
        public final float cardFlyToY;

        // 缩放比例
        public final float scaleRatio;

        public CardFlyParams(float cardFlyToY, float scaleRatio) {
            this.cardFlyToY = cardFlyToY;
            this.scaleRatio = scaleRatio;
        }

        public static float getCardFlyToY(CardFlyParams params) {
            return params.cardFlyToY;
        }

        public static float getScaleRatio(CardFlyParams params) {
            return params.scaleRatio;
        }
    }
}
