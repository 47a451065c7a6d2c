/*
 * TextView base that shows icon-font glyph codes and swaps them by pressed, focused or selected
 * state. Construction reads the code attributes, composes left icon, text and right icon into the
 * text, then applies the subclass typeface; afterwards each refreshDrawableState picks the state's
 * code. Text set later also goes through IconFontManager.resolveText.
 */
package com.tencent.news.iconfont.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.iconfont.IconFontAttrs;
import com.tencent.news.iconfont.model.IconFontManager;

@SuppressLint({"AppCompatCustomView"})
public abstract class IconFontBaseView extends TextView {

    public String mCodeNormal;
    public String mCodePress;
    public String mCodeFocus;
    public String mCodeSelect;
    public String mLeftIcon;
    public String mRightIcon;
    public Context mContext;

    public IconFontBaseView(Context context) {
        this(context, null);
    }

    public IconFontBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        // getIconFontTypeface is called from here, before any subclass constructor body runs.
        init(attrs);
    }

    private static boolean isValidCode(String code) {
        return (null != code) && (code.length() > 0);
    }

    public void init(AttributeSet attrs) {
        initAttrs(attrs);
        setTypeface(getIconFontTypeface());
    }

    public abstract Typeface getIconFontTypeface();

    public void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = null;
        try {
            typedArray = mContext.obtainStyledAttributes(attrs, IconFontAttrs.ICON_FONT_ATTRS);

            // Normal is read first because getCheckedCode falls back to it: an absent or empty
            // press, select or focus code becomes the normal code, which may itself be null.
            mCodeNormal = IconFontManager.resolveText(typedArray.getString(IconFontAttrs.CODE_NORMAL_INDEX));
            mCodePress = getCheckedCode(IconFontManager.resolveText(typedArray.getString(IconFontAttrs.CODE_PRESS_INDEX)));
            mCodeSelect = getCheckedCode(IconFontManager.resolveText(typedArray.getString(IconFontAttrs.CODE_SELECT_INDEX)));
            mCodeFocus = getCheckedCode(IconFontManager.resolveText(typedArray.getString(IconFontAttrs.CODE_FOCUS_INDEX)));
            // Side icons default to empty so the format below never prints "null"; for example
            // left "A", text "b" and no right icon give "Ab".
            mRightIcon = getNonNullString(IconFontManager.resolveText(typedArray.getString(IconFontAttrs.RIGHT_ICON_INDEX)));
            mLeftIcon = getNonNullString(IconFontManager.resolveText(typedArray.getString(IconFontAttrs.LEFT_ICON_INDEX)));

            String text = IconFontManager.resolveText(getText().toString());

            setText(String.format("%s%s%s", mLeftIcon, text, mRightIcon));
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            if (null != typedArray) {
                typedArray.recycle();
            }
        }
    }

    private String getNonNullString(String text) {
        return null == text ? "" : text;
    }

    public String getCheckedCode(String code) {
        if ((null != code) && (code.length() != 0)) {
            return code;
        }
        return mCodeNormal;
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();

        // Without a normal code the text is left alone, so plain XML text survives state changes.
        // Priority is pressed, then focused, then selected; a state with an empty code keeps the
        // current text instead of reverting to normal.
        if (isValidCode(mCodeNormal)) {
            if (isPressed()) {
                if (isValidCode(mCodePress)) {
                    setText(mCodePress);
                }
            } else if (isFocused()) {
                if (isValidCode(mCodeFocus)) {
                    setText(mCodeFocus);
                }
            } else if (isSelected()) {
                if (isValidCode(mCodeSelect)) {
                    setText(mCodeSelect);
                }
            } else {
                setText(mCodeNormal);
            }
        }
    }

    // The setters only store the code; the text changes on the next refreshDrawableState, with no
    // fallback to the normal code.
    public IconFontBaseView setCodeFocus(String code_focus) {
        mCodeFocus = code_focus;
        return this;
    }

    public IconFontBaseView setCodeNormal(String code_normal) {
        mCodeNormal = code_normal;
        return this;
    }

    public IconFontBaseView setCodePress(String code_press) {
        mCodePress = code_press;
        return this;
    }

    public IconFontBaseView setCodeSelect(String code_select) {
        mCodeSelect = code_select;
        return this;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes empty so toString cannot throw; setText(CharSequence) also lands here, so
        // its text is resolved too.
        if (null == text) {
            text = "";
        }

        super.setText(IconFontManager.resolveText(text.toString()), type);
    }

    @Override
    public void setTypeface(@Nullable Typeface tp, int style) {
        // Any Throwable from the framework call is swallowed and the call returns normally.
        try {
            super.setTypeface(tp, style);
        } catch (Throwable th) {

        }
    }

    @Override
    public void setTypeface(@Nullable Typeface tp) {
        try {
            super.setTypeface(tp);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

}
