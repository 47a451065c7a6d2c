/*
 * A FrameLayout overlay that shows one tip bubble pointing at a target view elsewhere in the same
 * view tree. The layer marks itself with a private tag object, climbs from the target to the first
 * ancestor that also contains the layer, and converts both views to that ancestor's coordinates.
 * The difference between the two positions is the arrow start point, and the caller's offsets are
 * added to it as layout margins. Each show call first clears the previous tip, and the shared
 * mRemove task removes the current tip after the given delay. initDebug adds slider bars that
 * re-show the last tip with changed offsets.
 */
package com.tencent.news.topic.topic.star.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.ui.view.CustomTipView;

import java.util.Locale;

public class BubbleTipLayer extends FrameLayout {
    /**
     * A new Object for each instance; Object equality is identity, so findViewWithTag matches only
     * this layer, and replacing the tag with setTag stops searchCommonParent from finding it.
     */
    private Object mIDObj;                 // 将自定义的ID对象设置到View的tag上可以更方便的找到位置

    private int mStartX, mStartY;          // 箭头的起点，相对本层的位置

    private View mAttachView;              // 箭头指向的目标View，由showOnTopOfMe传入
    public int mOffsetX, mOffsetY;         // 偏移位置
    public int mOffsetArrow;               // 箭头偏移
    public String mText;
    public View mTipView;                  // 当前展示的View

    /**
     * Set once initDebug has added its bars, so later calls add nothing.
     */
    private boolean DEBUG_MODE;            // 调整偏移模式

    /**
     * Receives the slider position already mapped into the bar's min to max range.
     */
    public interface ValueChangeListener {
        void onValueChanged(float value);
    }

    public BubbleTipLayer(@NonNull Context context) {
        super(context);
        // When a redirector is registered, construction is handed to it and the fields below are
        // not set up.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }

        mIDObj = new Object();
        DEBUG_MODE = false;
        // The same instance is posted to and cancelled on the tip view, which lets clearTip's
        // removeCallbacks find a pending removal.
        mRemove = new Runnable() {
            {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(9004, (short) 1);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 1, this, BubbleTipLayer.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(9004, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }

                clearTip();
            }
        };
        // init must run after mIDObj exists, because it stores that object as this view's tag.
        init();
    }

    public BubbleTipLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }

        mIDObj = new Object();
        DEBUG_MODE = false;
        mRemove = new Runnable() {
            {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(9004, (short) 1);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 1, this, BubbleTipLayer.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(9004, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }

                clearTip();
            }
        };
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }

        setTag(mIDObj);
    }

    // 向上查找同时包含本层的父View
    private View searchCommonParent(View child) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 11);
        if (redirector != null) {
            return (View) redirector.redirect((short) 11, this, child);
        }

        // findViewWithTag searches each ancestor's whole subtree, so the first ancestor that
        // contains this layer is returned; null if the top of the tree is reached first, as when
        // the layer lies in another tree.
        while (child != null) {
            ViewParent parent = child.getParent();
            if (!(parent instanceof View)) {
                return null;
            }

            View parentView = (View) parent;
            View view = parentView.findViewWithTag(mIDObj);
            if (view == this) {
                return parentView;
            }

            child = parentView;
        }

        return null;
    }

    // 计算在根节点上的相对位置
    private Point computeRelativePosition(View root, View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 12);
        if (redirector != null) {
            return (Point) redirector.redirect((short) 12, this, root, view);
        }

        // Each step adds the view's getX/getY (left or top plus translation) and subtracts the
        // parent's scroll. Example: a view at x 10 in P (scrollX 0), with P at x 20 in root
        // (scrollX 5), gives 10 after the first step and 10 + 20 − 5 = 25 after the second.
        int startX = 0, startY = 0;
        while (view != null) {
            int x = (int) (startX + view.getX());
            int y = (int) (startY + view.getY());

            ViewParent parent = view.getParent();
            // A non-View parent means root is not an ancestor of view, so no position exists.
            if (!(parent instanceof View)) {
                return null;
            }

            View parentView = (View) parent;
            startX = x - parentView.getScrollX();
            startY = y - parentView.getScrollY();

            if (parentView == root) {
                return new Point(startX, startY);
            }

            view = parentView;
        }

        return null;
    }

    // 创建标签
    private View createTip(String message, int alignX, boolean center) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this, message, alignX, center);
        }

        CustomTipView.CustomTipViewBuilder builder = new CustomTipView.CustomTipViewBuilder()
                .setContext(getContext())
                .setText(message)
                .setArrowOffset(66)
                .setBackgroundRes(AttrRes2.tipBackground);

        CustomTipView customTipView = new CustomTipView(builder);
        // In centered mode alignX is ignored; otherwise the arrow is placed at alignX.
        if (center) {
            customTipView.setArrowCenterPosition(true);
        } else {
            customTipView.setArrowPosition(alignX);
        }

        customTipView.setVisibility(View.VISIBLE);

        return customTipView;
    }

    // 初始化计算箭头位置
    private boolean setPosition(View target) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 10);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 10, this, target);
        }

        // Both points are in the common parent's coordinates, so their difference is the target's
        // top-left relative to this layer. Example: target at (200, 500) and layer at (0, 80) give
        // a start of (200, 420). On failure mStartX and mStartY keep their old values.
        View commonParent = searchCommonParent(target);
        if (commonParent == null) {
            return false;
        }

        Point targetPosition = computeRelativePosition(commonParent, target);
        Point layerPosition = computeRelativePosition(commonParent, this);
        if (targetPosition != null && layerPosition != null) {
            mStartX = targetPosition.x - layerPosition.x;
            mStartY = targetPosition.y - layerPosition.y;
        } else {
            return false;
        }

        return true;
    }

    private void addControlBar(ViewGroup root,
                               String title,
                               float min,
                               float max,
                               float initValue,
                               ValueChangeListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, root, title, min, max, initValue, listener);
            return;
        }

        // Maps initValue onto the 0 to 100 bar. Example: OffsetY with min −300, max 300 and init
        // −100 gives 200 × 100 / 600 = 33.3, truncated to 33, so the label reads "OffsetY:
        // 33/-100.00".
        int progress = (int) ((initValue - min) * 100.0f / (max - min));
        String text = String.format(Locale.US, "%s: %d/%.2f", title, progress, initValue);

        TextView textView = new TextView(getContext());
        textView.setTextSize(12);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);

        SeekBar seekBar = new SeekBar(getContext());
        seekBar.setMax(100);
        // The progress is set before the listener is attached, so the initial value is shown but
        // not reported; offsets change only when the bar moves.
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9005, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, BubbleTipLayer.this, min, max, textView, title,
                            listener);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int val, boolean fromUser) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9005, (short) 2);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 2, this, seekBar, val, fromUser);
                    return;
                }

                // The cast makes this float division; integer division would give only 0 or 1.
                // Progress 33 on OffsetY gives −300 + 0.33 × 600 = −102.
                float value = min + ((float) val / 100 * (max - min));
                textView.setText(String.format(Locale.US, "%s: %d/%.2f", title, val, value));
                // fromUser is not checked, so every progress change is reported.
                listener.onValueChanged(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9005, (short) 3);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 3, this, seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9005, (short) 4);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 4, this, seekBar);
                }
            }
        });

        // The label goes above its bar in the vertical container.
        root.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(seekBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Built in each constructor; the tip view runs it after the show delay to call clearTip.
     */
    public Runnable mRemove;

    public void clearTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }

        // Cancels a pending timed removal before the tip is detached; does nothing when no tip is
        // shown.
        if (mTipView != null) {
            mTipView.removeCallbacks(mRemove);
            removeView(mTipView);
            mTipView = null;
        }
    }

    // x，y 是view相对于BubbleTipLayer的偏移
    public void showOnTopOfMe(View map, String message, int x, int y, int alignX, long delay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, map, message, x, y, alignX, delay);
            return;
        }

        // If the target shares no ancestor with this layer or a position cannot be computed, the
        // call returns and the current tip and stored values stay unchanged.
        if (!setPosition(map)) {
            return;
        }

        // Stored so the debug bars can re-show the same tip with only one value changed.
        mAttachView = map;
        mOffsetX = x;
        mOffsetY = y;
        mOffsetArrow = alignX;
        mText = message;

        // Clearing first keeps only one tip and cancels the old tip's pending removal.
        clearTip();
        mTipView = createTip(message, alignX, false);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: a start of (200, 420) with x −30 and y −100 puts the tip's top-left corner at
        // margins (170, 320) within this layer.
        params.leftMargin = mStartX + mOffsetX;
        params.topMargin = mStartY + mOffsetY;
        addView(mTipView, params);

        mTipView.setVisibility(View.VISIBLE);
        mTipView.animate().alpha(1.0f);
        mTipView.removeCallbacks(mRemove);
        // A negative delay keeps the tip until the next show or clearTip; the debug bars pass −1.
        if (delay >= 0) {
            mTipView.postDelayed(mRemove, delay);
        }
    }

    // 居中模式
    public void showCenterOnTopOfMe(View map, String message, int y, long delay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, map, message, y, delay);
            return;
        }

        if (!setPosition(map)) {
            return;
        }

        // mOffsetX and mOffsetArrow keep their earlier values, and a later debug bar change
        // re-shows this tip through showOnTopOfMe using them.
        mAttachView = map;
        mOffsetY = y;

        mText = message;

        clearTip();
        mTipView = createTip(message, 0, true);
        // Horizontal centering comes from the gravity, so only mStartY is used; mStartX is
        // computed but not applied.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        params.topMargin = mStartY + y;
        addView(mTipView, params);

        mTipView.setVisibility(View.VISIBLE);
        mTipView.animate().alpha(1.0f);
        mTipView.removeCallbacks(mRemove);
        if (delay >= 0) {
            mTipView.postDelayed(mRemove, delay);
        }
    }

    // 向上查找指定ID的BubbleTipLayer
    public static BubbleTipLayer findUsableLayer(View view, int layerID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 9);
        if (redirector != null) {
            return (BubbleTipLayer) redirector.redirect((short) 9, view, layerID);
        }

        // Starts at the view's parent and searches each ancestor's subtree for layerID, returning
        // the first BubbleTipLayer found. A match of another type is passed over and the climb
        // goes on. Returns null for a null view or at the top of the tree.
        do {
            if (view == null) {
                return null;
            }

            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                return null;
            }

            View parentView = (View) parent;
            View layerView = parentView.findViewById(layerID);
            if (layerView instanceof BubbleTipLayer) {
                return (BubbleTipLayer) layerView;
            }

            view = parentView;
        } while (true);
    }

    // 调整偏移位置
    public void initDebug() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9007, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }

        // Guards against adding a second set of bars.
        if (DEBUG_MODE) {
            return;
        }

        DEBUG_MODE = true;
        // As a child of this FrameLayout it sits at the top edge; tips added later are drawn above
        // it.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setAlpha(0.8f);
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each bar rebuilds the tip with one value replaced and the rest taken from the last show,
        // with delay −1 so it stays visible. Before any show, mAttachView is null and moving a bar
        // does nothing.
        addControlBar(root, "OffsetX", -300, 300, 0, new ValueChangeListener() {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9001, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, BubbleTipLayer.this);
                }
            }

            @Override
            public void onValueChanged(float value) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9001, (short) 2);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 2, this, value);
                    return;
                }

                if (mAttachView != null) {
                    showOnTopOfMe(mAttachView, mText, (int) value, mOffsetY, mOffsetArrow, -1);
                }
            }
        });
        // The range is −300 to 300 and the start is −100, which is progress 33.
        addControlBar(root, "OffsetY", -300, 300, -100, new ValueChangeListener() {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9002, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, BubbleTipLayer.this);
                }
            }

            @Override
            public void onValueChanged(float value) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9002, (short) 2);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 2, this, value);
                    return;
                }

                if (mAttachView != null) {
                    showOnTopOfMe(mAttachView, mText, mOffsetX, (int) value, mOffsetArrow, -1);
                }
            }
        });
        // The range is 0 to 300 and the start is 100, which is progress 33.
        addControlBar(root, "OffsetArrow", 0, 300, 100, new ValueChangeListener() {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9003, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, BubbleTipLayer.this);
                }
            }

            @Override
            public void onValueChanged(float value) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(9003, (short) 2);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 2, this, value);
                    return;
                }

                if (mAttachView != null) {
                    showOnTopOfMe(mAttachView, mText, mOffsetX, mOffsetY, (int) value, -1);
                }
            }
        });
    }
}
