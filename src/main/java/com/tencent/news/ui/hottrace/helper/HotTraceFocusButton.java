/*
 * A FrameLayout showing a two-state follow control: a text and an icon-font glyph whose strings,
 * colors and background switch between a before state and an after state. The three-argument
 * constructor fills defaults, overrides them from XML attributes, then inflates the layout and
 * shows the before state; the shorter constructors chain into it. The other setters only store
 * values, and nothing changes on screen until setIsFocus runs, which reads every stored value for
 * the chosen state. While the view is attached, a skin binding calls setIsFocus again with the
 * current state so skin-dependent colors and backgrounds are read afresh.
 */
package com.tencent.news.ui.hottrace.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.StyleableAttributeIds;
import com.tencent.news.hot.HotIntegerIds;
import com.tencent.news.hot.HotLayoutIds;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.utils.AppUtil;

public class HotTraceFocusButton extends FrameLayout {
    /**
     * Default after and before texts; the constructor assigns equal literals to focusAfter and
     * focusBefore.
     */
    public static final String FOCUS_AFTER_TEXT = "正在追踪";
    public static final String FOCUS_BEFORE_TEXT = "我要追踪";
    /**
     * Background resource per state, used through SkinHelper.getDrawableRes only when the matching
     * Drawable field is null.
     */
    @DrawableRes
    private int bgAfter;
    /**
     * Explicit background per state; setBgAfter and setBgBefore clear it, so whichever of a
     * state's two background setters ran last decides.
     */
    private Drawable bgAfterDrawable;
    @DrawableRes
    private int bgBefore;
    private Drawable bgBeforeDrawable;
    private String focusAfter;
    private String focusBefore;
    private TextView focusText;
    private IconFontView iconFont;
    private String iconFontAfter;
    private String iconFontBefore;
    /**
     * Current state, kept so applySkin can redraw the same state.
     */
    private boolean isFocus;
    @LayoutRes
    private int layout;
    @ColorRes
    private int textColorAfter;
    /**
     * Explicit color per state, -1 when unset. The sentinel equals opaque white 0xFFFFFFFF, so
     * setting that color with an int setter makes the resource color apply instead.
     */
    @ColorInt
    private int textColorAfterInt;
    @ColorRes
    private int textColorBefore;
    @ColorInt
    private int textColorBeforeInt;

    /**
     * Chains with a null attribute set, so every XML-backed value takes its default. The
     * redirector call here runs after the full chained construction and does not replace it.
     */
    public HotTraceFocusButton(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Inflates with attachToRoot true so the layout's children are added to this FrameLayout,
     * which is why findViewById on this view finds them. The layout must contain both ids; a
     * missing view leaves a field null and setIsFocus then throws NullPointerException at setText.
     */
    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
            return;
        }
        LayoutInflater.from(getContext()).inflate(this.layout, this, true);
        this.focusText = (TextView) findViewById(ResIds.focusText);
        this.iconFont = (IconFontView) findViewById(ResIds.iconFont);
        setIsFocus(false);
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, (Object) this);
            return;
        }
        super.onAttachedToWindow();
        // Binding on attach and unbinding on detach limit skin callbacks to the time the view is
        // in a window; each applySkin replays setIsFocus with the stored state.
        SkinHelper.bindSkin(this, new Skinnable() {
            {
                // The anonymous Skinnable checks its own redirector id when the instance is
                // created.
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9457, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, this, HotTraceFocusButton.this);
                }
            }

            @Override // com.tencent.news.skin.core.Skinnable
            public void applySkin() {
                IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(9457, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, (Object) this);
                } else {
                    HotTraceFocusButton.this.setIsFocus(HotTraceFocusButton.this.isFocus);
                }
            }

            @Override // com.tencent.news.skin.core.Skinnable
            public void applyTextFont() {
                // Font changes are handed back to SkinNotifier with this Skinnable; the button
                // sets no font itself.
                SkinNotifier.applyTextFont(this);
            }
        });
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, (Object) this);
            return;
        }
        super.onDetachedFromWindow();
        // Pairs with bindSkin in onAttachedToWindow, so a view attached again is bound afresh each
        // time.
        SkinHelper.unbindSkin(this);
    }

    /**
     * Clearing the after drawable lets this resource apply from the next setIsFocus; the current
     * background stays as it is until then.
     */
    public void setBgAfter(@DrawableRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, Integer.valueOf(i));
            return;
        }
        this.bgAfter = i;
        this.bgAfterDrawable = null;
    }

    /**
     * bgAfter is kept as a fallback: passing null later returns the after state to that resource.
     */
    public void setBgAfterDrawable(Drawable drawable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, drawable);
        } else {
            this.bgAfterDrawable = drawable;
        }
    }

    public void setBgBefore(@DrawableRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, Integer.valueOf(i));
            return;
        }
        this.bgBefore = i;
        this.bgBeforeDrawable = null;
    }

    public void setBgBeforeDrawable(Drawable drawable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, drawable);
        } else {
            this.bgBeforeDrawable = drawable;
        }
    }

    /**
     * Text for the after state; it appears on the next setIsFocus(true).
     */
    public void setFocusAfter(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
        } else {
            this.focusAfter = str;
        }
    }

    public void setFocusBefore(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
        } else {
            this.focusBefore = str;
        }
    }

    /**
     * Only repoints the field: the inflated text view stays in the layout, and setIsFocus writes
     * into the given view instead.
     */
    public void setFocusText(TextView textView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, textView);
        } else {
            this.focusText = textView;
        }
    }

    public void setIconFont(IconFontView iconFontView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, iconFontView);
        } else {
            this.iconFont = iconFontView;
        }
    }

    public void setIconFontAfter(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
        } else {
            this.iconFontAfter = str;
        }
    }

    public void setIconFontBefore(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, str);
        } else {
            this.iconFontBefore = str;
        }
    }

    /**
     * Applies every stored value for state z. The same color goes to both the text and the icon,
     * then text, glyph and background follow. Example: setIsFocus(true) with textColorAfterInt at
     * -1 colors both views from textColorAfter through SkinHelper and shows focusAfter.
     */
    public void setIsFocus(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Boolean.valueOf(z));
            return;
        }
        this.isFocus = z;
        // -1 means no explicit color was set, so the skin color resources are used
        if ((z ? this.textColorAfterInt : this.textColorBeforeInt) == -1) {
            TextView textView = this.focusText;
            int i = z ? this.textColorAfter : this.textColorBefore;
            SkinHelper.setTextColorRes(textView, i);
            SkinHelper.setTextColorRes(this.iconFont, i);
        } else {
            TextView textView2 = this.focusText;
            int i2 = z ? this.textColorAfterInt : this.textColorBeforeInt;
            textView2.setTextColor(i2);
            this.iconFont.setTextColor(z ? this.textColorAfterInt : this.textColorBeforeInt);
        }
        this.focusText.setText(z ? this.focusAfter : this.focusBefore);
        this.iconFont.setText(z ? this.iconFontAfter : this.iconFontBefore);
        // Explicit drawables take precedence over the drawable resources
        if ((z ? this.bgAfterDrawable : this.bgBeforeDrawable) == null) {
            setBackgroundDrawable(SkinHelper.getDrawableRes(z ? this.bgAfter : this.bgBefore));
        } else {
            setBackgroundDrawable(z ? this.bgAfterDrawable : this.bgBeforeDrawable);
        }
    }

    /**
     * The layout is inflated once, by initView during construction, so a value set here is not
     * inflated into an existing button.
     */
    public void setLayout(@LayoutRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, Integer.valueOf(i));
        } else {
            this.layout = i;
        }
    }

    /**
     * Storing a resource color discards any explicit after color, so whichever of
     * setTextColorAfter and setTextColorAfterInt ran last wins.
     */
    public void setTextColorAfter(@ColorRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, Integer.valueOf(i));
            return;
        }
        this.textColorAfter = i;
        // Resetting the int brings the after state back to its resource color.
        this.textColorAfterInt = -1;
    }

    /**
     * Takes precedence over textColorAfter in setIsFocus until setTextColorAfter resets it to -1.
     */
    public void setTextColorAfterInt(@ColorInt int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, Integer.valueOf(i));
        } else {
            this.textColorAfterInt = i;
        }
    }

    /**
     * Mirrors setTextColorAfter for the before state, including the reset of the explicit color.
     */
    public void setTextColorBefore(@ColorRes int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, Integer.valueOf(i));
            return;
        }
        this.textColorBefore = i;
        this.textColorBeforeInt = -1;
    }

    /**
     * Explicit before color; setting -1 returns the before state to its resource color.
     */
    public void setTextColorBeforeInt(@ColorInt int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, Integer.valueOf(i));
        } else {
            this.textColorBeforeInt = i;
        }
    }

    /**
     * Chains with defStyleAttr 0. As in the one-argument constructor, the redirector runs after
     * construction, not instead of it.
     */
    public HotTraceFocusButton(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public HotTraceFocusButton(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9458, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // Defaults are set before the attributes are read, so absent attributes keep them.
        this.focusBefore = "我要追踪";
        this.focusAfter = "正在追踪";
        this.iconFontBefore = AppUtil.getString(ResourceIdTable.focusBeforeIcon);
        this.iconFontAfter = AppUtil.getString(ResourceIdTable.focusAfterIcon);
        // Both explicit colors start unset, so the resource colors decide until an int setter is
        // called.
        this.textColorAfterInt = -1;
        this.textColorBeforeInt = -1;
        // defStyleAttr i and defStyleRes 0 are passed through. Each getResourceId below falls back
        // to a built-in resource when the attribute is missing.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttributeIds.hotTraceFocusButton, i, 0);
        this.layout = obtainStyledAttributes.getResourceId(StyleableAttributeIds.layoutIndex, HotLayoutIds.focusButtonLayout);
        this.bgBefore = obtainStyledAttributes.getResourceId(StyleableAttributeIds.bgBeforeIndex, HotIntegerIds.focusBeforeBackground);
        this.bgAfter = obtainStyledAttributes.getResourceId(StyleableAttributeIds.bgAfterIndex, HotIntegerIds.focusAfterBackground);
        this.textColorBefore = obtainStyledAttributes.getResourceId(StyleableAttributeIds.textColorBeforeIndex, AttrRes2.focusBeforeTextColor);
        this.textColorAfter = obtainStyledAttributes.getResourceId(StyleableAttributeIds.textColorAfterIndex, AttrRes2.focusAfterTextColor);
        // The focus text attribute holds the before and after texts separated by a comma
        String string = obtainStyledAttributes.getString(StyleableAttributeIds.focusTextIndex);
        // The value needs a comma. "A,B" gives before "A" and after "B", and extra parts are
        // ignored. "A" or "A," yields one element, because String.split drops trailing empty
        // strings, so split[1] throws ArrayIndexOutOfBoundsException.
        if (string != null) {
            String[] split = string.split(",");
            this.focusBefore = split[0];
            this.focusAfter = split[1];
        }
        // Icon glyphs replace the string-resource defaults only when the attribute is present.
        String string2 = obtainStyledAttributes.getString(StyleableAttributeIds.iconFontBeforeIndex);
        if (string2 != null) {
            this.iconFontBefore = string2;
        }
        String string3 = obtainStyledAttributes.getString(StyleableAttributeIds.iconFontAfterIndex);
        if (string3 != null) {
            this.iconFontAfter = string3;
        }
        // Recycled once all attributes are read and before initView, which needs only the fields.
        obtainStyledAttributes.recycle();
        initView();
    }
}
