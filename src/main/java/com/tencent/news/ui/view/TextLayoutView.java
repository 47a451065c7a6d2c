/*
 * Draws a text Layout that is built elsewhere and handed in through setLayout, instead of laying
 * out text itself. onMeasure takes its height from that Layout. onDraw prepares the Layout's paint
 * with the font service and an optional theme color, then draws it. The skin and font callbacks
 * only invalidate, so the next onDraw picks up new theme colors and fonts. Each method first asks
 * PatchRedirectCenter for a redirector under its own id and, if one is returned, hands the call
 * over and skips its own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.ColorRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.FontService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil;
import com.tencent.news.utils.platform.DeviceInfo2;

public class TextLayoutView extends View implements Skinnable {

    /**
     * Prepared text layout that is measured and drawn as it is; while null, nothing is drawn and
     * measuring falls back to the parent's specs.
     */
    public Layout mLayout;
    /**
     * Passed to EmojiUtil.formatEmojiTextLayout on every setLayout call; each constructor sets it
     * to true unless the call was redirected.
     */
    public boolean mAutoPlayGif;

    /**
     * Holds a color resource id, not a resolved color; 0 means no override, so onDraw leaves the
     * Layout paint's own color in place.
     */
    @ColorRes
    public int mDayTextColor;

    public TextLayoutView(Context context) {
        super(context);
        // When a redirector handles this constructor, the rest of the setup is skipped and
        // mAutoPlayGif keeps the field default of false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        mAutoPlayGif = true;
    }

    public TextLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mAutoPlayGif = true;
    }

    public TextLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
            return;
        }
        mAutoPlayGif = true;
    }

    /**
     * Walks the whole parent chain and reports true as soon as any ancestor, not only the direct
     * parent, is a RecyclerView; a view with no parent yields false.
     */
    private boolean isRecyclerViewItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        ViewParent parent = getParent();
        boolean isRecyclerViewItem = false;
        while (parent != null) {
            if (parent instanceof RecyclerView) {
                isRecyclerViewItem = true;
                break;
            }
            parent = parent.getParent();
        }
        return isRecyclerViewItem;
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Only redraws, because onDraw resolves mDayTextColor against the current theme each time,
        // so no other state needs updating.
        invalidate();
    }

    @Override
    public void applyTextFont() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        invalidate();
    }

    /**
     * Has no redirector check and only hands this view to SkinNotifier.notifyListener.
     */
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    public Layout getLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 8);
        if (redirector != null) {
            return (Layout) redirector.redirect((short) 8, this);
        }
        return mLayout;
    }

    public CharSequence getText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 5);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 5, this);
        }
        // Returns an empty string rather than null when no layout is set.
        return mLayout != null ? mLayout.getText() : "";
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onAttachedToWindow();
        // Binding here and unbinding in onDetachedFromWindow keep the skin registration limited to
        // the time the view is in a window.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, canvas);
            return;
        }
        super.onDraw(canvas);
        if (mLayout != null) {
            // Any exception during paint setup is swallowed, so the Layout is still drawn with
            // whatever paint state it already has.
            try {
                Paint mPaint = mLayout.getPaint();
                if (mPaint != null) {
                    // Applies the app font to the Layout's own paint through the FontService
                    // obtained from Services; the change stays on that paint for later draws. The
                    // lambda checks its own redirector id.
                    Services.callMayNull(FontService.class,  iFontService ->{
                        IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(31754, (short) 16);
                        if (lambdaRedirector != null) {
                            lambdaRedirector.redirect((short) 16, this, iFontService);
                            return;
                        }
                        iFontService.initFontPaint(mLayout.getPaint(),0);
                    });
                    // The theme color is looked up on every draw, which is how a skin change takes
                    // effect after applySkin invalidates the view.
                    if (mDayTextColor != 0) {
                        mPaint.setColor(SkinHelper.getThemeColor(mDayTextColor));
                    }
                }
            } catch (Exception e) {
            }
            // The Layout is drawn at the canvas origin, with no offset for padding.
            mLayout.draw(canvas);
        }
        // 无障碍添加文本
        if (mLayout != null && DeviceInfo2.isAccessibilityEnabled() && !TextUtils.isEmpty(mLayout.getText())) {
            // When accessibility is on, the drawn text becomes the content description, because
            // screen readers have no TextView text to read here. Empty text leaves any earlier
            // description in place.
            setContentDescription(mLayout.getText());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Height is forced to exactly the Layout's height, while width still follows the parent's
        // spec. For example, a Layout 150 pixels tall measures 150 high whatever heightMeasureSpec
        // asked for.
        if (mLayout != null) {
            super.onMeasure(widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(mLayout.getHeight(), View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onStartTemporaryDetach();
    }

    public void setLayout(Layout layout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, layout);
            return;
        }
        // requestLayout runs only for a non-null layout; emoji formatting runs in both cases.
        mLayout = layout;
        if (mLayout != null) {
            requestLayout();
        }
        EmojiUtil.formatEmojiTextLayout(this, mAutoPlayGif);
    }

    public void setTextColor(@ColorRes int colorResId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31754, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, colorResId);
            return;
        }
        // Only stores the id without invalidating, so the new color shows on the next draw.
        mDayTextColor = colorResId;
    }

}
