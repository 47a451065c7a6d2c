package com.tencent.news.ui.my.msg.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.tencent.news.utils.theme.ThemeViewSet;

import rx.functions.Action0;

/**
 * The red dot of a message entry or a bottom tab: a plain dot image, or (type WITH_NUMBER) a number
 * view showing the count. It follows the {@link RedDotNode} it is added to, and stays hidden while
 * the bound mutual view (e.g. a login tip) shows.
 */
public class MsgRedDotView extends FrameLayout implements RedDotView {

    public enum RedDotType {
        WITH_NUMBER,
        WITHOUT_NUMBER
    }

    private static final int MAX_COUNT = 99;

    private final ImageView dotImage;

    @Nullable
    private View numberView;

    @Nullable
    private TextView numberText;

    private RedDotType redDotType = RedDotType.WITHOUT_NUMBER;

    @Nullable
    private View mutualView;

    @Nullable
    private Action0 showAction;

    private boolean customImage;

    @Nullable
    private GradientDrawable numberBg;

    public MsgRedDotView(Context context) {
        this(context, null);
    }

    public MsgRedDotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgRedDotView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dotImage = new ImageView(context);
        addView(dotImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        applyTheme();
        setVisibility(View.GONE);
    }

    public void setRedDotType(RedDotType type) {
        redDotType = type == null ? RedDotType.WITHOUT_NUMBER : type;
    }

    /**
     * Inflates the layout that shows the count (its first TextView takes the number) and switches
     * the view to WITH_NUMBER.
     */
    public void setRedDotWithNumView(@LayoutRes int layoutId) {
        if (numberView != null) {
            removeView(numberView);
        }
        numberView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        numberText = findTextView(numberView);
        addView(numberView);
        numberView.setVisibility(View.GONE);
        redDotType = RedDotType.WITH_NUMBER;
        applyTheme();
    }

    public void bindMutualView(@Nullable View view) {
        mutualView = view;
    }

    public void setImageDrawable(@Nullable Drawable drawable) {
        customImage = drawable != null;
        dotImage.setImageDrawable(drawable);
        if (!customImage) {
            applyTheme();
        }
    }

    /**
     * Paints the dot (and a number view without its own background) in the current theme's red.
     */
    public void applyTheme() {
        int color = ThemeViewSet.resolveColor(getContext(), com.tencent.news.res.R.color.bar_skin_red_dot_color);
        if (!customImage) {
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(color);
            dot.setSize(size, size);
            dotImage.setImageDrawable(dot);
        }
        if (numberView != null && (numberView.getBackground() == null || numberView.getBackground() == numberBg)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(100 * getResources().getDisplayMetrics().density);
            bg.setColor(color);
            numberView.setBackground(bg);
            numberBg = bg;
        }
    }

    @Override
    public void onUiChange(boolean visible, int count, boolean hideCount, RedDotNode node) {
        boolean wasShown = getVisibility() == View.VISIBLE;
        // The bound mutual view (a tip) takes the dot's place while it shows.
        if (!visible || (mutualView != null && mutualView.getVisibility() == View.VISIBLE)) {
            setVisibility(View.GONE);
            return;
        }
        boolean showNumber = redDotType == RedDotType.WITH_NUMBER && numberView != null && !hideCount && count > 0;
        if (showNumber) {
            if (numberText != null) {
                numberText.setText(count > MAX_COUNT ? MAX_COUNT + "+" : String.valueOf(count));
            }
            numberView.setVisibility(View.VISIBLE);
            dotImage.setVisibility(View.GONE);
        } else {
            if (numberView != null) {
                numberView.setVisibility(View.GONE);
            }
            dotImage.setVisibility(View.VISIBLE);
        }
        setVisibility(View.VISIBLE);
        if (!wasShown && showAction != null) {
            showAction.call();
        }
    }

    @Override
    public void setShowAction(Action0 action) {
        showAction = action;
    }

    @Nullable
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
