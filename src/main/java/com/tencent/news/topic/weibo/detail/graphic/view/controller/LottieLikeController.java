/*
 * Abstract base for a like control whose count and liked state are drawn by a Lottie animation
 * placed over a container view. The constructor looks up the child views in the parent and then
 * wires the animation, so subclasses supply the text delegate, animation resources, count, label
 * and liked state through the abstract hooks. bind and updateItem store the item, let the subclass
 * refresh, and then set the frame, count text, colour and background. addCount and onMeasured keep
 * itemWidth and the animation's horizontal position in step with the text being shown.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TaggedTextDelegate;
import com.tencent.news.ViewIds;
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder;
import com.tencent.news.font.api.service.FontRenderApplyKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.module.comment.utils.CommentLikeAnimations;
import com.tencent.news.superbutton.operator.SuperButtonOperator;
import com.tencent.news.topic.weibo.detail.util.HotPushUtil;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.LikeStateUtil;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.Map;

/**
 * 点赞控制
 */
public abstract class LottieLikeController implements ILikeController {
    public Context context;
    @Nullable
    public Item item;
    public String text;
    /**
     * addCount updates the Lottie texts and countText only when this is non-null; nothing in this
     * class assigns it.
     */
    public TaggedTextDelegate textDelegate;
    @Nullable
    public LottieAnimationView lottieView;

    @Nullable
    public View highlightView;
    @Nullable
    public TextView countText;
    @NonNull
    public ViewGroup parent;
    @Nullable
    public View likeContainer;
    /**
     * Zero means not yet known. initWidth fills it once, and onMeasured overwrites it with any
     * positive measured width.
     */
    public int itemWidth = 0;
    @Nullable
    public View clickArea;

    public boolean shouldHighlight() {
        return true;
    }

    public abstract void onBindItem();

    public abstract TaggedTextDelegate createTextDelegate();

    public abstract boolean isZanEnabled();

    public abstract int getZanCount();

    public abstract String getZanText();

    public abstract void initLottieRes();

    public LottieLikeController(@NonNull ViewGroup parent, Context context, LottieAnimationView lottieView) {
        this.parent = parent;
        this.context = context;
        this.lottieView = lottieView;
        // findViews must run first, because initAnimator reads lottieView and clickArea. Both
        // calls run inside this constructor, so abstract hooks such as createTextDelegate and
        // initLottieRes execute before the subclass constructor body.
        findViews();
        initAnimator();
    }

    public static boolean isNotSpecialItem(Item item) {
        return !SuperButtonOperator.isSpecialItem(item);
    }

    private Map buildReportParams() {
        // is_up is 1 when the item is a cached hot event, otherwise 0; the values are computed at
        // report time through setDynamicParams.
        return new MapBuilder()
                .put("is_up", ListItemUtils.isHotEventCached(item) ? 1 : 0)
                .put("up_type", "singleClick")
                .getParams();
    }

    public void initAnimator() {
        if (lottieView != null) {
            lottieView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (highlightView != null && shouldHighlight()) {
                        // Switching the background as playback starts shows the highlight from the
                        // first frame rather than after the animation ends.
                        SkinUtil.setBackground(highlightView, ResDrawables.likeHighlightBg);
                    }
                }
            });
            lottieView.setTextDelegate(createTextDelegate());
            FontRenderApplyKt.applyLottie(lottieView);
            initLottieRes();
            new ElementReporterBuilder()
                    .setElementWithId(clickArea, "em_up")
                    .setEnableExposure(false)
                    .setDynamicParams(this::buildReportParams)
                    .report();
        }
    }

    public void findViews() {
        if (lottieView == null) {
            // A view passed to the constructor takes precedence; the layout lookup happens only
            // when none was given.
            lottieView = parent.findViewById(ViewIds.lottieLike);
        }
        likeContainer = parent.findViewById(ViewIds.likeContainer);
        countText = parent.findViewById(ViewIds.likeCount);
        highlightView = parent.findViewById(ViewIds.likeHighlight);
        clickArea = parent.findViewById(ViewIds.likeClickArea);
    }

    @Override
    public void bind(Item item, String text) {
        this.item = item;
        this.text = text;
        updateItem(item);
    }

    public void updateItem(Item item) {
        if (item == null) {
            return;
        }
        this.item = item;
        onBindItem();
        // Skipped while animating so a running like animation is not snapped to its end frame.
        // Frame 1 shows liked, 0 shows not liked.
        if (lottieView != null && !lottieView.isAnimating()) {
            ViewUtils.setText(countText, formatCount(getZanCount()));
            // An add of 0 pushes the current count into the Lottie texts and reapplies colour,
            // width and position without changing the number.
            addCount(getZanCount(), 0);
            if (!isZanEnabled()) {
                lottieView.setProgress(0f);
                SkinUtil.setBackground(highlightView, ResDrawables.likeNormalBg);
            } else {
                lottieView.setProgress(1f);
                if (shouldHighlight()) {
                    SkinUtil.setBackground(highlightView, ResDrawables.likeHighlightBg);
                }
            }
        }
    }

    public void onMeasured() {
        if (likeContainer.getMeasuredWidth() > 0) {
            itemWidth = likeContainer.getMeasuredWidth();
        }
        updateCountX(formatCount(getZanCount()));
    }

    public void initWidth() {
        if (itemWidth == 0) {
            // Only positive layout widths count; MATCH_PARENT and WRAP_CONTENT are negative, so
            // they fall back to the default dimension.
            if (likeContainer.getLayoutParams().width > 0) {
                itemWidth = likeContainer.getLayoutParams().width;
            } else {
                itemWidth = DimenUtils.getDimensionPixelSize(ResourceIds.likeDefaultWidth);
            }
        }
    }

    public boolean isAnimEnabled() {
        // Requires both the global like-animation switch and a view to play on.
        return CommentLikeAnimations.isLikeAnimEnabled() && lottieView != null;
    }

    public void addCount(int count, int add) {
        // origin is formatted before the add, so positioning uses the old text. For example, count
        // 9 with add 1 gives origin "9", new text "10" and "+1".
        String origin = formatCount(count);
        count = count + add;
        LikeStateUtil.Companion.bindLikeState(clickArea, ListItemUtils.isHotEventCached(item), count);

        if (textDelegate != null) {
            HotPushUtil.updateLottieTexts(textDelegate, origin, formatCount(count), "+" + add);
            ViewUtils.setText(countText, formatCount(count));
        }

        refreshTextColor();

        initWidth();
        updateCountX(origin);
    }

    /**
     * Brings the like frame, count and colour in line with the current state; a running
     * animation keeps its frame.
     */
    public void updateZanView() {
        if (lottieView != null && !lottieView.isAnimating()) {
            lottieView.setProgress(isZanEnabled() ? 1f : 0f);
        }
        ViewUtils.setText(countText, formatCount(getZanCount()));
        refreshTextColor();
    }

    /**
     * The like row is shown for an item that is there and is no special item.
     */
    public static boolean canShowZan(Item item) {
        return item != null && isNotSpecialItem(item);
    }

    public boolean canZan() {
        return canShowZan(item);
    }

    public void refreshTextColor() {
        if (isZanEnabled()) {
            SkinUtil.setTextColor(countText, ResColors.likedTextColor);
        } else {
            SkinUtil.setTextColor(countText, ResColors.normalTextColor);
        }
    }

    public float calcLeftOffset(String origin) {
        // The text is centred in the free space. With itemWidth 200, a text width of 40 and
        // padding 20, the offset is (200 - 40 - 20) / 2 = 70; a negative result is clamped to 0.
        float leftOverSpace = (itemWidth - countText.getPaint().measureText(origin) - DimenUtils.getDimensionPixelSize(ResourceIds.likeTextPadding)) / 2;
        return leftOverSpace < 0f ? 0f : leftOverSpace;
    }

    public String formatCount(int count) {
        // Zero or negative counts show the subclass's label instead of a number.
        return count <= 0 ? getZanText() : StringUtil.formatInt(count);
    }

    public float calcTextX(String origin) {
        // The container's horizontal offset within parent plus the centring offset, shifted left
        // by the fixed Lottie offset.
        float likeXOnScreen = ViewUtils.getOffsetX(likeContainer, parent);
        return likeXOnScreen + calcLeftOffset(origin) - DimenUtils.getDimensionPixelSize(ResourceIds.likeLottieOffset);
    }

    public void updateCountX(String origin) {
        float newX = calcTextX(origin);
        lottieView.setX(newX);
    }

    @Override
    public void onRelease() {

    }
}
