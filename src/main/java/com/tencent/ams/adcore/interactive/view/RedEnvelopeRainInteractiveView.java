/*
 * Hosts an animation player that drops a rain of images, either along keyframe paths or under a
 * physics simulation, and reports the interaction's lifecycle and taps to a listener. setRuleDesc
 * must come first: it stores the animation data, adds the player as a full-size child, and
 * installs the tap and playback callbacks. The first global layout, or a posted task if the layout
 * listener could not be registered, turns that data into play info. Playback begins once both
 * startLightInteractive has run and the play info is set, whichever happens last. Each tap updates
 * a shared touch status, which release() uses to choose a failure reason when no clickable image
 * was hit.
 */
package com.tencent.ams.adcore.interactive.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tencent.ams.adcore.data.AdPoint;
import com.tencent.ams.adcore.data.ImageAnimation;
import com.tencent.ams.adcore.data.ImageAnimationProperty;
import com.tencent.ams.adcore.data.ImageListAnimation;
import com.tencent.ams.adcore.data.PhysicalProperty;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.animatorplayer.AnimationItem;
import com.tencent.ams.fusion.widget.animatorplayer.AnimationPlayInfo;
import com.tencent.ams.fusion.widget.animatorplayer.AnimationPlayerView;
import com.tencent.ams.fusion.widget.animatorplayer.BuilderAccessTag;
import com.tencent.ams.fusion.widget.animatorplayer.AttachmentMatch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view reports interactive type 7 and returns itself as the interactive view; it has no center
 * point.
 */
@SuppressWarnings("unused")
public class RedEnvelopeRainInteractiveView extends FrameLayout implements
        IInteractiveView<RedEnvelopeRainInteractiveView> {

    private static final String TAG = "RedEnvelopeRainInteractiveView";
    /**
     * Touch states written by the tap callback. Each tap overwrites the previous state with its
     * own kind, except that once TYPE_CLICKED is reached all further taps are ignored, so the
     * state never leaves it.
     */
    private static final int TYPE_NOT_INTERACTED = 0;
    private static final int TYPE_NON_CLICKABLE = 1;
    private static final int TYPE_BLANK = 2;
    private static final int TYPE_CLICKED = 3;

    /**
     * Set only after startLightInteractive passes its checks and never reset, so a second start
     * call is refused.
     */
    private volatile boolean mFlagStarted;
    /**
     * Makes stopLightInteractive act at most once, so onInteractiveStop is sent only once.
     */
    private volatile boolean mFlagStoped;
    /**
     * Together with mAnimatorCompleted, ensures the start event (2) and the completion event (3)
     * are each sent once, even if the player repeats its callbacks.
     */
    private volatile boolean mAnimatorStarted;
    private volatile boolean mAnimatorCompleted;
    /**
     * Created only in setRuleDesc. Until then it is null, and every player wrapper below does
     * nothing.
     */
    private AnimationPlayerView mAnimationPlayer;
    /**
     * Wall-clock milliseconds taken in startLightInteractive. A value of 0 means it was never set,
     * and the start event then reports a duration of 0.
     */
    private long mStartTime;

    /**
     * Animation data taken from the rule description. createAnimationItem also reads its bitmap
     * array, so play info is built only from this object.
     */
    private ImageListAnimation mAnimationInfo;
    private LightInteractiveListener mLightInteractiveListener;
    // 用户当前处于哪种交互状态
    private volatile int mTouchStatus = TYPE_NOT_INTERACTED;

    /**
     * init() registers the one-shot layout listener, so the play info cannot be built before the
     * view has been laid out.
     */
    public RedEnvelopeRainInteractiveView(Context context) {
        super(context);
        init();
    }

    /**
     * mIsInit records only that the layout listener was registered. startLightInteractive uses it
     * to decide whether it must post its own initialization instead.
     */
    private void init() {
        try {
            ViewTreeObserver vto = getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener(this));
            mIsInit = true;
        } catch (Throwable e) {
            SLog.e(TAG, "init error.", e);
        }
    }

    /**
     * 首次布局完成后初始化动画播放信息，只执行一次
     */
    public static class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Guards against a second run if the observer fires again before, or despite, the removal
         * below.
         */
        private boolean isLayouted;
        /**
         * Holds the view only until the first layout. It is cleared afterwards so the listener
         * keeps no reference to the view, even if removal from the observer fails.
         */
        private RedEnvelopeRainInteractiveView mRedEnvelopeRainInteractiveView;

        public OnGlobalLayoutListener(RedEnvelopeRainInteractiveView redEnvelopeRainInteractiveView) {
            mRedEnvelopeRainInteractiveView = redEnvelopeRainInteractiveView;
        }

        @Override
        public void onGlobalLayout() {
            if (isLayouted) {
                return;
            }

            isLayouted = true;
            if (mRedEnvelopeRainInteractiveView != null) {
                // Layout has happened, so the play info is built now; this also starts playback if
                // start was already requested.
                mRedEnvelopeRainInteractiveView.initAnimatorPlayInfo();
                try {
                    ViewTreeObserver vto = mRedEnvelopeRainInteractiveView.getViewTreeObserver();
                    // Uses the view's current observer, because the one captured in init() may no
                    // longer be alive after attachment.
                    vto.removeOnGlobalLayoutListener(this);
                } catch (Throwable e) {
                    SLog.e(TAG, "remove OnGlobalLayoutListener error.", e);
                }
                mRedEnvelopeRainInteractiveView = null;
            }
        }
    }

    /**
     * Returns without doing anything when mAnimationInfo is null. In that case mIsRuleSet stays
     * false and nothing ever starts.
     */
    private void initAnimatorPlayInfo() {
        AnimationPlayInfo animationPlayInfo = createPlayInfo(mAnimationInfo);
        if (animationPlayInfo == null) {
            return;
        }
        setAnimationPlayInfo(animationPlayInfo);
        // The flag is set before mFlagStarted is checked, so whichever of this method and
        // startLightInteractive runs second performs the start.
        mIsRuleSet = true;
        if (mFlagStarted) {
            doStart();
        }
    }

    /**
     * Physics playback (type 2) needs physical properties. Without them, failure reason 4 is
     * reported and the player is never started. Any exception is logged rather than thrown to the
     * caller.
     */
    private void doStart() {
        try {
            if (mAnimationInfo != null && mAnimationInfo.animationType == 2
                    && mAnimationInfo.physicalProperty == null) { // 物理动画没有传入物理属性
                SLog.w(TAG, "physical params error.");
                notifyLightInteractiveFail(4);
                return;
            }

            SLog.i(TAG, "doStart");
            start();
        } catch (Throwable e) {
            SLog.e(TAG, "startLightInteractive error.", e);
        }
    }

    /**
     * Item i starts at i × imageInterval; for example, an interval of 200 gives offsets 0, 200,
     * 400. A null or rejected entry still uses up its index, so the offsets of later items are not
     * shifted. A null list gives an empty result.
     */
    private List<AnimationItem> createAnimationItemList(List<ImageAnimation> imageAnimationList,
            final long imageInterval) {
        List<AnimationItem> itemList = new ArrayList<>();
        int size = imageAnimationList == null ? 0 : imageAnimationList.size();
        for (int i = 0; i < size; ++i) {
            AnimationItem item = createAnimationItem(imageAnimationList.get(i), i * imageInterval);
            if (item != null) {
                itemList.add(item);
            }
        }
        return itemList;
    }

    /**
     * Makes one broken item per rectangle. An entry is skipped if it is null, if its weak
     * reference has been cleared, or if its getter returns a null rect.
     */
    private List<AnimationItem> createBrokenItemList(List<WeakReference<RectGetter>> list) {
        List<AnimationItem> brokenItemList = new ArrayList<>();

        if (list != null) {
            for (WeakReference<RectGetter> weakRectGetter : list) {
                RectGetter rectGetter = weakRectGetter == null ? null : weakRectGetter.get();
                Rect rect = rectGetter == null ? null : rectGetter.getRect();
                if (rect != null) {
                    brokenItemList.add(AnimationItem.createBrokenItem(rect));
                }
            }
        }

        return brokenItemList;
    }

    /**
     * Returns null when the entry is null or has no usable first property. A missing bitmap, or an
     * imageIndex at or past the array length, is only logged: the item is still created with a
     * null bitmap and a height of 0.
     */
    private AnimationItem createAnimationItem(ImageAnimation imageAnimation,
            final long offset) {
        if (imageAnimation == null) {
            SLog.w(TAG, "createAnimationItem failed: imageAnimation is null");
            return null;
        }

        Bitmap bitmap = null;
        int width = 0;
        int height = 0;
        if (mAnimationInfo.imageBitmapArray != null
                && imageAnimation.imageIndex < mAnimationInfo.imageBitmapArray.length) {
            bitmap = mAnimationInfo.imageBitmapArray[imageAnimation.imageIndex];
        }

        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } else {
            SLog.w(TAG, "createAnimationItem failed: bitmap is null");
        }
        // 构造AnimationItem
        if (AdCoreUtils.isEmpty(imageAnimation.imageAnimationPropertyList)) {
            SLog.w(TAG, "createAnimationItem failed: imageAnimationPropertyList is empty");
            return null;
        }
        // The first property sets the item's on-screen size and, for physics, its starting
        // position.
        ImageAnimationProperty firstNode =
                imageAnimation.imageAnimationPropertyList.get(0);
        if (firstNode == null) {
            SLog.w(TAG, "createAnimationItem failed: firstNode is null");
            return null;
        }
        if (width == 0 || height == 0) {
            SLog.w(TAG, "createAnimationItem failed: bitmap width or height is zero");
        }
        // The width is a fraction of the screen width. For example, sWidth 1080 with scale 0.2
        // gives 216.
        int targetWidth = (int) (AdCoreUtils.sWidth * firstNode.scale);
        if (targetWidth == 0) {
            SLog.w(TAG, "createAnimationItem failed: width id zero");
        }
        // The height keeps the bitmap's aspect ratio, using integer division. A 300×450 bitmap at
        // width 216 gives 216*450/300 = 324. A width of 0 yields 0 and avoids dividing by zero.
        int targetHeight = width == 0 ? 0 : (targetWidth * height / width);
        AnimationItem animationItem = AnimationItem.createImageItem(bitmap, targetWidth, targetHeight);
        // Only set when enableClick is true; the tap callback treats a null getClickable() as a
        // non-clickable image.
        if (imageAnimation.enableClick) {
            animationItem.setClickable(true);
        }

        // Type 1 gets one keyframe node per property, in list order. Type 2 gets a single physics
        // node at the first point. Any other type gets no motion data.
        if (getAnimationType() == 1) {
            for (int k = 0; k < imageAnimation.imageAnimationPropertyList.size(); k++) {
                AnimationItem.AnimationNode animationNode = createAnimationNode(
                        imageAnimation.imageAnimationPropertyList.get(k), k == 0 ? true : false);
                animationItem.addAnimationNode(animationNode);
            }
        } else if (getAnimationType() == 2) {
            AnimationItem.PhysicalNode node = new AnimationItem.PhysicalNode();
            AdPoint point = firstNode.point;
            if (point != null) {
                // Points are fractions of the screen, so x 0.5 on a 1080-pixel width gives 540.
                node.setX(point.x * AdCoreUtils.sWidth); // x坐标
                node.setY(firstNode.point.y * AdCoreUtils.sHeight); // y坐标
            }
            // Scale 1 here as well, because the size already includes firstNode.scale.
            node.setScale(1); // 缩放比例
            node.setStartTime(offset); // 开始时间
            animationItem.setPhysicalNode(node);
        }
        return animationItem;
    }

    /**
     * Returns null for a null property. The node's point is scaled to screen pixels, while the
     * Bezier control points are passed through unscaled.
     */
    private AnimationItem.AnimationNode createAnimationNode(ImageAnimationProperty property,
            boolean isFirstNode) {
        if (property == null) {
            return null;
        }
        AnimationItem.AnimationNode node = new AnimationItem.AnimationNode();
        node.setAlpha(property.alpha);
        if (property.point != null) {
            node.setPoint(new PointF(property.point.x * AdCoreUtils.sWidth, property.point.y * AdCoreUtils.sHeight));
        }
        node.setDuration(property.duration);
        // The rotation is stored in radians and converted to degrees; for example, π/2 becomes 90.
        node.setRotation((float) Math.toDegrees(property.rotate));
        if (isFirstNode) { // 第一个节点缩放比例固定为1
            node.setScale(1);
        } else {
            node.setScale(property.scale);
        }
        // 是否需要贝塞尔曲线
        node.setEnableBezier(property.enableBezier);
        if (property.bezierC1 != null) {
            node.setBezierControlPoint1(new PointF(property.bezierC1.x, property.bezierC1.y)); // 设置贝塞尔曲线控制点1
        }
        if (property.bezierC2 != null) {
            node.setBezierControlPoint2(new PointF(property.bezierC2.x, property.bezierC2.y)); // 设置贝塞尔曲线控制点2
        }

        return node;
    }

    /**
     * Returns 0 when there is no animation data, which matches neither type branch in
     * createAnimationItem.
     */
    private int getAnimationType() {
        return mAnimationInfo != null ? mAnimationInfo.animationType : 0;
    }

    /**
     * Returns null only for null data. An empty image set returns info carrying just the animation
     * type, with no items and no physics settings. Otherwise broken items come first in the list,
     * followed by image items.
     */
    private AnimationPlayInfo createPlayInfo(ImageListAnimation imageListAnimation) {
        if (imageListAnimation == null) {
            return null;
        }
        AnimationPlayInfo animationPlayInfo = new AnimationPlayInfo();
        animationPlayInfo.setAnimationType(imageListAnimation.animationType); // 设置播放类型
        PhysicalProperty physicalProperty = imageListAnimation.physicalProperty;
        // The physics interval also serves as the per-image start offset; without physical
        // properties, every item starts at 0.
        long startInterval = physicalProperty == null ? 0 : physicalProperty.interval;
        // 构造AnimationItem
        if (imageListAnimation.imageAnimationSet == null || imageListAnimation.imageAnimationSet.isEmpty()) {
            return animationPlayInfo;
        }

        List<AnimationItem> animationItemList = new ArrayList<>();
        List<AnimationItem> brokenItemList = createBrokenItemList(imageListAnimation.brokenRectGetterArray);
        animationItemList.addAll(brokenItemList);

        // Physics settings and the pile-up area are applied only for type 2 when properties are
        // present.
        if (imageListAnimation.animationType == 2 && physicalProperty != null) {
            if (physicalProperty.pileRectGetter != null) {
                // The pile rect is read once, at build time, through the getter.
                Rect pileRect = physicalProperty.pileRectGetter.getRect();
                SLog.i(TAG, "pileRect: " + pileRect);
                if (pileRect != null) {
                    animationPlayInfo.setPileUpAreaLeft(pileRect.left); // 不乘以sWidth和sHeight
                    animationPlayInfo.setPileUpAreaRight(pileRect.right); // 同上
                    animationPlayInfo.setPileUpAreaY(pileRect.top); // 同上
                }
            }

            animationPlayInfo.setFriction(physicalProperty.friction); // 摩擦系数
            animationPlayInfo.setGravityMagnitude(physicalProperty.gravityMagnitude); // 重力大小
            animationPlayInfo.setGravityDirection(physicalProperty.gravityDirection); // 重力方向
            animationPlayInfo.setRestitution(physicalProperty.elasticity); // 弹性系数
            // The player takes the opposite flag, so enableRotate true means rotation is not
            // fixed.
            animationPlayInfo.setFixedRotation(!physicalProperty.enableRotate); // 是否禁止旋转
            SLog.i(TAG, "pileUpAreaLeft: " + animationPlayInfo.getPileUpAreaLeft() + ", pileUpAreaRight: "
                    + animationPlayInfo.getPileUpAreaRight() + ", pileUpAreaY: " + animationPlayInfo.getPileUpAreaY()
                    + ", friction: " + animationPlayInfo.getFriction() + ", gravity: "
                    + animationPlayInfo.getGravity() + ", restitution: " + animationPlayInfo.getRestitution()
                    + ", fixedRotation: " + animationPlayInfo.isFixedRotation());
        }

        List<AnimationItem> animItemList = createAnimationItemList(
                imageListAnimation.imageAnimationSet,
                startInterval);
        animationItemList.addAll(animItemList);
        animationPlayInfo.setAnimationItemList(animationItemList);

        SLog.i(TAG, "createPlayInfo, playInfo: " + animationPlayInfo);
        return animationPlayInfo;
    }

    /**
     * These wrappers all check the player for null and do nothing before setRuleDesc has created
     * it.
     */
    private void setAnimationClickListener(AttachmentMatch.ShakeScrollCallback shakeScrollCallback) {
        if (mAnimationPlayer != null) {
            mAnimationPlayer.setAnimationClickListener(shakeScrollCallback);
        }
    }

    private void setAnimationPlayListener(AttachmentMatch.AnimationPlayListener animationPlayListener) {
        if (mAnimationPlayer != null) {
            mAnimationPlayer.setAnimationPlayListener(animationPlayListener);
        }
    }

    private void setAnimationPlayInfo(AnimationPlayInfo animationPlayInfo) {
        if (mAnimationPlayer != null) {
            mAnimationPlayer.setAnimationPlayInfo(animationPlayInfo);
        }
    }

    private void start() {
        if (mAnimationPlayer != null) {
            mAnimationPlayer.start();
        }
    }

    private void pause() {
        if (mAnimationPlayer != null) {
            mAnimationPlayer.pause();
        }
    }

    private void resume() {
        if (mAnimationPlayer != null) {
            mAnimationPlayer.resume();
        }
    }

    private void stop() {
        if (mAnimationPlayer != null) {
            mAnimationPlayer.stop();
        }
    }

    /**
     * Set in init() once the layout listener is registered, whether or not the play info has been
     * built yet.
     */
    private volatile boolean mIsInit; // 初始化完成
    /**
     * Set only in initAnimatorPlayInfo after non-null play info has been handed to the player.
     */
    private volatile boolean mIsRuleSet; // 动画播放信息设置完成

    @Override
    public PointF getCenterPoint() {
        return null;
    }

    @Override
    public int getInteractiveType() {
        return 7;
    }

    @Override
    public RedEnvelopeRainInteractiveView getInteractiveView() {
        return this;
    }

    @Override
    public void release(boolean isUserSkip, boolean isAdClicked) {
        SLog.i(TAG, "release, isUserSkip: " + isUserSkip + ", isAdClicked: "
                + isAdClicked);
        // 停止交互
        stopLightInteractive();
        setAnimationPlayListener(null);
        setAnimationClickListener(null);
        // 结束时，如果还没有点击成功，则上报一个Fail
        if (mLightInteractiveListener != null && mFlagStarted && mTouchStatus != TYPE_CLICKED) {
            int reason = 3;
            if (mTouchStatus == TYPE_NOT_INTERACTED) {
                if (isAdClicked) {
                    reason = 6;
                } else if (isUserSkip) {
                    // 用户点击了跳过
                    reason = 3;
                } else {
                    // 用户取消交互
                    reason = 1;
                }
            } else if (mTouchStatus == TYPE_BLANK) {
                if (isAdClicked) {
                    reason = 9;
                } else if (isUserSkip) {
                    reason = 8;
                } else {
                    reason = 7;
                }
            } else if (mTouchStatus == TYPE_NON_CLICKABLE) {
                if (isAdClicked) {
                    reason = 12;
                } else if (isUserSkip) {
                    reason = 11;
                } else {
                    reason = 10;
                }
            } else {
                reason = 5;
            }
            SLog.i(TAG, "onInteractiveFail, reason: " + reason);
            mLightInteractiveListener.onInteractiveFail(reason, null);
        }
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        this.mLightInteractiveListener = listener;
    }

    @Override
    public void setRuleDesc(InteractiveRuleDesc ruleDesc) {
        SLog.i(TAG, "setRuleDesc");
        if (ruleDesc == null) {
            SLog.w(TAG, "ruleDesc is null");
            return;
        }
        if (ruleDesc.imageListAnimation != null) {
            mAnimationInfo = ruleDesc.imageListAnimation;
            mAnimationPlayer = new AnimationPlayerView(getContext(),
                    mAnimationInfo.animationType);
            // The player fills this view, so tap coordinates and the pile rect share the view's
            // pixel space.
            addView(mAnimationPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setAnimationClickListener(
                    new AttachmentMatch.ShakeScrollCallback() {
                        @Override
                        public void onAnimationClick(BuilderAccessTag builderAccessTag) {
                            SLog.i(TAG, "onAnimationClick, clickInfo: " + builderAccessTag);
                            if (builderAccessTag == null) {
                                return;
                            }

                            // Taps inside the banner area are ignored entirely: they change no
                            // state and send no events.
                            boolean isClickedOnBanner = isClickOnBanner(builderAccessTag.x, builderAccessTag.y);
                            if (isClickedOnBanner) {
                                SLog.i(TAG, "click on banner.");
                                return;
                            }

                            // 防重复点击
                            if (mTouchStatus == TYPE_CLICKED) {
                                SLog.i(TAG, "do not allow duplicate clicks");
                                return;
                            }
                            // 首次交互时上报交互开始
                            LightInteractiveListener listener = mLightInteractiveListener;
                            if (mTouchStatus == TYPE_NOT_INTERACTED) {
                                SLog.i(TAG, "start interacting");
                                if (listener != null) {
                                    // Sent on the first tap that passes the banner and duplicate
                                    // checks, even if that tap lands on blank space.
                                    listener.onInteractiveStart(0);
                                }
                            }
                            AnimationItem animationItem = builderAccessTag.animationItem;
                            if (animationItem == null) {
                                // 点击了空白区域
                                SLog.i(TAG, "click on blank space.");
                                mTouchStatus = TYPE_BLANK;
                                return;
                            }

                            // A null value is treated as not clickable; only items marked in
                            // createAnimationItem count as clicked.
                            Boolean isClickable = animationItem.getClickable();
                            if (isClickable == null) {
                                // 点击了不可点击图片
                                SLog.i(TAG, "click on non-clickable element.");
                                mTouchStatus = TYPE_NON_CLICKABLE;
                                return;
                            }
                            // 走到这里表示点击了可以跳转的图片，上报点击
                            SLog.i(TAG, "clicked");
                            if (listener != null) {
                                listener.onClick();
                            }
                            // Setting this last means every later tap returns at the duplicate
                            // check.
                            mTouchStatus = TYPE_CLICKED;
                        }
                    });
            setAnimationPlayListener(new AttachmentMatch.AnimationPlayListener() {
                @Override
                public void onStart() {
                    SLog.i(TAG, "animation start.");
                    // Reports event 2 once, with the time elapsed since startLightInteractive.
                    if (!mAnimatorStarted) {
                        mAnimatorStarted = true;
                        notifyLightInteractiveStart();
                    }
                }

                @Override
                public void onComplete() {
                    SLog.i(TAG, "animation onComplete.");
                    // 播放完成上报
                    if (!mAnimatorCompleted) {
                        mAnimatorCompleted = true;
                        notifyLightInteractiveEvent(3, null);
                    }
                }

                @Override
                public void onPause() {
                    SLog.i(TAG, "animation onPause.");
                }

                @Override
                public void onStop() {
                    SLog.i(TAG, "animation onStop.");
                }

                @Override
                public void onError(AnimationItem animationItem, int errorType) {
                    SLog.i(TAG, "onError, item: " + animationItem);
                    // Player errors are mapped to failure codes; this may fire once per failing
                    // item.
                    notifyLightInteractiveFail(getFailReason(errorType));
                }
            });
        }
    }

    @SuppressWarnings("DuplicateBranchesInSwitch")
    private int getFailReason(int errorType) {
        int reason;
        switch (errorType) {
            case 100:
                reason = 1;
                break;
            case 101:
                reason = 2;
                break;
            case 102:
                reason = 3;
                break;
            case 103:
                reason = 2;
                break;
            case 105:
                reason = 4;
                break;
            default:
                reason = 5;
                break;
        }
        return reason;
    }

    /**
     * Returns false when the action button is hidden or there is no pile rect. Otherwise it tests
     * the tap, truncated to whole pixels, against the rect. Rect.contains includes the left and
     * top edges but excludes the right and bottom ones.
     */
    private boolean isClickOnBanner(float clickPointX, float clickPointY) {
        // 判断点击是否落在广告banner区域（pileRect）内
        if (mAnimationInfo == null || mAnimationInfo.isHiddenActionButton) {
            return false;
        }
        final PhysicalProperty physicalProperty = mAnimationInfo.physicalProperty;
        if (physicalProperty == null || physicalProperty.pileRectGetter == null) {
            return false;
        }
        Rect pileUpArea = physicalProperty.pileRectGetter.getRect();
        if (pileUpArea == null) {
            return false;
        }
        return pileUpArea.contains((int) clickPointX, (int) clickPointY);
    }

    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
        pause();
    }

    @Override
    public boolean startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        if (mFlagStarted) {
            SLog.w(TAG, "interactive is started.");
            return false;
        }

        // 记录开始时间，单位毫秒
        mStartTime = System.currentTimeMillis();

        LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            listener.onInteractiveReady();
        }

        if (mAnimationInfo == null) {
            // 异常上报
            notifyLightInteractiveFail(2);
            return false;
        }

        mFlagStarted = true;
        // If the play info is already set, start now. If the layout listener never registered,
        // build the play info after a post, and it will start itself since mFlagStarted is now
        // true. Otherwise the pending layout listener performs the start.
        if (mIsRuleSet) {
            doStart();
        } else if (!mIsInit) {
            post(new Runnable() {
                @Override
                public void run() {
                    initAnimatorPlayInfo();
                }
            });
        }
        return true;
    }

    @Override
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        if (!mFlagStarted) {
            SLog.w(TAG, "please call startLightInteractive first.");
            return;
        }
        if (mFlagStoped) {
            SLog.w(TAG, "interactive is stopped.");
            return;
        }

        mFlagStoped = true;
        stop();
        // 停止交互了就要释放资源了。
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveStop();
        }

        // Removing a child changes the view hierarchy, which Android allows only on the UI thread,
        // so the removal is routed there.
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAnimationPlayer != null) {
                    removeView(mAnimationPlayer);
                }
            }
        });
    }

    @Override
    public void resumeLightInteractive() {
        SLog.i(TAG, "resumeLightInteractive");
        resume();
    }

    private void notifyLightInteractiveStart() {
        // For example, a player onStart 350 ms after startLightInteractive reports "350".
        long duration = mStartTime == 0 ? 0 : (System.currentTimeMillis() - mStartTime);
        SLog.i(TAG, "notifyLightInteractiveStart, duration: " + duration);
        Map<String, String> extraData = new HashMap<>();
        extraData.put("duration", String.valueOf(duration));
        notifyLightInteractiveEvent(2, extraData);
    }

    /**
     * Sends event 4, with the numeric reason stored as a string under "reason".
     */
    private void notifyLightInteractiveFail(int reason) {
        SLog.i(TAG, "notifyLightInteractiveFail, errorCode: " + reason);
        Map<String, String> extraData = new HashMap<>();
        extraData.put("reason", String.valueOf(reason));
        notifyLightInteractiveEvent(4, extraData);
    }

    /**
     * Every event goes through this method. When no listener is set, it only logs.
     */
    private void notifyLightInteractiveEvent(int eventCode, Map<String, String> extraData) {
        SLog.i(TAG, "notifyLightInteractiveEvent, event: " + eventCode + ", extra: " + extraData);
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveOtherEvent(eventCode, extraData);
        }
    }

    /**
     * Supplies a rectangle on demand. It is queried for broken items and the pile area when the
     * play info is built, and for the pile area on each tap.
     */
    public interface RectGetter {
        Rect getRect();
    }
}
