/*
 * Builds a row of single-character EditText boxes for entering a code, moves focus between them as
 * characters are typed or deleted, and hands the joined text to an OnCompleteListener once every
 * box holds a character. The constructor reads the styled attributes into fields, then initViews
 * creates boxNum boxes and initListener wires each one with a text watcher, a delete-key listener
 * and a one-character filter. Typing runs afterTextChanged, which calls focus and then
 * checkAndCommit; multi-character input into an empty box is caught by the filter and spread by
 * fillEmptyBox. Each method first asks PatchRedirectCenter for a redirector and, when one is
 * returned, passes the call to it and skips its own body.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.StyleableAttributeIds;
import com.tencent.news.utils.view.ViewUtils;

public class VerificationInputView extends ViewGroup {
    /**
     * Accepted values of the inputType attribute; initViews compares against them, and a null or
     * unmatched value leaves the EditText's default input type.
     */
    private static final String TYPE_NUMBER = "number";
    private static final String TYPE_PASSWORD = "password";
    private static final String TYPE_PHONE = "phone";
    private static final String TYPE_TEXT = "text";
    private static final String TAG = "VerificationInputView";

    /**
     * Gap above and below the row and, in childHPadding, between neighbouring boxes; onMeasure and
     * onLayout use these fields directly, because measureChild does not add child margins.
     */
    private int childVPadding;
    private int childHPadding;
    /**
     * Number of boxes created by initViews; checkAndCommit reads exactly this many children by
     * index.
     */
    private int boxNum;
    private int boxWidth;
    private String inputType;
    /**
     * Background drawables for the boxes; when one is null, setBoxBackground leaves the EditText's
     * own background in place.
     */
    private Drawable boxBgNormal;
    private Drawable boxBgFocus;
    private OnCompleteListener listener;
    private int textColor;
    private float textSize;
    private boolean textBold;
    private int boxHeight;

    public VerificationInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, attrs);
            return;
        }
        // Pixel defaults, used only when boxWidth or boxHeight is absent from the attributes.
        boxWidth = 120;
        boxHeight = 120;
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttributeIds.VerificationInputView);
        // Defaults to 4 boxes when the attribute is missing.
        this.boxNum = array.getInt(StyleableAttributeIds.VerificationInputView_boxNum, 4);
        this.childHPadding = (int) array.getDimension(StyleableAttributeIds.VerificationInputView_childHPadding, 0f);
        this.childVPadding = (int) array.getDimension(StyleableAttributeIds.VerificationInputView_childVPadding, 0f);
        this.boxBgFocus = array.getDrawable(StyleableAttributeIds.VerificationInputView_boxBgFocus);
        this.boxBgNormal = array.getDrawable(StyleableAttributeIds.VerificationInputView_boxBgNormal);
        this.inputType = array.getString(StyleableAttributeIds.VerificationInputView_inputType);
        this.boxWidth = (int) array.getDimension(StyleableAttributeIds.VerificationInputView_boxWidth, boxWidth);
        this.boxHeight = (int) array.getDimension(StyleableAttributeIds.VerificationInputView_boxHeight, boxHeight);
        // A value of 0 means "not set": initViews then keeps the EditText's default text size, and
        // a textColor of 0 becomes black.
        this.textSize = array.getDimension(StyleableAttributeIds.VerificationInputView_textSize, 0f);
        this.textColor = array.getColor(StyleableAttributeIds.VerificationInputView_textColor, 0);
        this.textBold = array.getBoolean(StyleableAttributeIds.VerificationInputView_textBold, false);
        // Every attribute is copied into fields before the array is recycled, and initViews needs
        // those fields, so this order must stay.
        array.recycle();
        initViews();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, new Object[]{this, Integer.valueOf(widthMeasureSpec),
                    Integer.valueOf(heightMeasureSpec)});
            return;
        }
        // Measure each child.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        // Use the size of child[0], and assume all children are the same size.
        if (childCount > 0) {
            final View childOne = getChildAt(0);
            final int childOneHeight = childOne.getMeasuredHeight();
            final int childOneWidth = childOne.getMeasuredWidth();

            // Row width is n box widths plus n-1 gaps; for 4 boxes of 120 px with a 20 px gap that
            // is 480 + 60 = 540 px, and height is 120 + 2 × childVPadding.
            final int widthSize = ((childOneWidth * childCount) + ((childCount - 1) * childHPadding));
            final int heightSize = (childOneHeight + (childVPadding * 2));
            // resolveSize keeps the desired size unless the parent's spec is smaller or exact.
            setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec),
                    resolveSize(heightSize, heightMeasureSpec));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, Boolean.valueOf(changed), Integer.valueOf(l), Integer.valueOf(t),
                    Integer.valueOf(r), Integer.valueOf(b));
            return;
        }
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            child.setVisibility(VISIBLE);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Boxes sit side by side from the left edge of this view; for i = 2, width 120 and gap
            // 20, left = 2 × 140 = 280, and every box starts childVPadding from the top.
            int left = i * (childWidth + childHPadding);
            child.layout(left, childVPadding, left + childWidth, childVPadding + childHeight);
        }
    }

    /**
     * Scans from the last box to the first and focuses the rightmost box that holds its one
     * character, placing the cursor after it so the delete key can remove it; nothing happens if
     * every box is empty.
     */
    private void backFocus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        int count = getChildCount();
        EditText editText;
        for (int i = (count - 1); i >= 0; i--) {
            editText = (EditText) getChildAt(i);
            if (editText.getText().length() == 1) {
                editText.requestFocus();
                editText.setSelection(1);
                break;
            }
        }
    }

    /**
     * Joins the first boxNum boxes in order and stops at the first empty one; boxes "1","2","","4"
     * report nothing, while "1","2","3","4" call onComplete("1234"). Because it runs after every
     * non-empty change, editing a full row reports the new value again.
     */
    private void checkAndCommit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        boolean allFill = true;
        for (int i = 0; i < boxNum; i++) {
            EditText editText = (EditText) getChildAt(i);
            String result = editText.getText().toString();
            if (TextUtils.isEmpty(result)) {
                allFill = false;
                break;
            }
            stringBuilder.append(result);
        }

        if (allFill && listener != null) {
            listener.onComplete(stringBuilder.toString());
        }
    }

    /**
     * Writes one character into each empty box from left to right, skipping boxes that already
     * hold one; with boxes "", "5", "", "" and chars "123" the result is "1","5","2","3", and
     * characters left over once the boxes run out are dropped.
     */
    private void fillEmptyBox(char[] chars) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, chars);
            return;
        }
        if (chars == null || chars.length == 0) {
            return;
        }

        int count = getChildCount();
        int charIndex = 0;
        EditText editText;

        for (int i = 0; i < count; i++) {
            if (charIndex >= chars.length) {
                break;
            }

            editText = (EditText) getChildAt(i);
            if (editText.getText().length() <= 0) {
                // setText goes through this box's own filter and watcher, so each filled box also
                // runs focus and checkAndCommit.
                editText.setText("" + chars[charIndex]);
                charIndex++;

            }
        }
    }

    /**
     * Focuses the first empty box; when all are filled, focuses the last one with the cursor at
     * its end. editText stays null only when there are no children.
     */
    private void focus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        EditText editText = null;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            editText = (EditText) getChildAt(i);
            if (editText.getText().length() < 1) {
                editText.requestFocus();
                return;
            }
        }
        if (editText != null) {
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
        }
    }

    private void initListener(EditText et) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, et);
            return;
        }
        TextWatcher textWatcher = new TextWatcher() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15983, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VerificationInputView.this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15983, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, s, Integer.valueOf(start), Integer.valueOf(count),
                            Integer.valueOf(after));
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15983, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, s, Integer.valueOf(start), Integer.valueOf(before),
                            Integer.valueOf(count));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15983, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, editable);
                    return;
                }
                // A change that leaves the box empty, such as a deletion or clearAllText, returns
                // here, so focus does not jump forward and no incomplete value is reported.
                if (editable.length() <= 0) {
                    return;
                }

                focus();
                checkAndCommit();
            }
        };

        et.setOnKeyListener(new View.OnKeyListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15984, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VerificationInputView.this);
                }
            }

            @Override
            public synchronized boolean onKey(View v, int keyCode, KeyEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15984, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, new Object[]{this, v, Integer.valueOf(keyCode), event});
                }
                // The key action is not checked, so both the down and the up event of DEL call
                // backFocus; returning false lets the EditText still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    backFocus();
                }
                return false;
            }
        });

        et.addTextChangedListener(textWatcher);
        // Replaces the plain LengthFilter(1) set in initViews with one that also handles pasted or
        // multi-character input.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1) {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15985, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, VerificationInputView.this, 1);
                }
            }

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15985, (short) 2);
                if (redirector != null) {
                    return (CharSequence) redirector.redirect((short) 2, this, source, Integer.valueOf(start),
                            Integer.valueOf(end), dest, Integer.valueOf(dstart), Integer.valueOf(dend));
                }
                // The length filter result keeps a filled box at one character: with one character
                // already present and nothing selected, it returns "" and the new input is
                // dropped.
                CharSequence charSequence = super.filter(source, start, end, dest, dstart, dend);
                // Multi-character input into an empty box is spread over the empty boxes.
                if (source.length() > 1 && dest.length() == 0) {
                    char[] chars = source.toString().toCharArray();
                    fillEmptyBox(chars);
                    return "";
                }
                return charSequence;
            }
        }
        });
    }


    private void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Box order as added here is the index every other method loops over; setId(i) gives each
        // box its index as id.
        for (int i = 0; i < boxNum; i++) {
            EditText et = new EditText(getContext());
            // These params give measureChild an exact boxWidth × boxHeight size for each box;
            // their margins are set but not read by onMeasure or onLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(boxWidth, boxHeight);
            layoutParams.topMargin = layoutParams.bottomMargin = childVPadding;
            layoutParams.leftMargin = layoutParams.rightMargin = childHPadding;
            layoutParams.gravity = Gravity.CENTER;
            setBoxBackground(et, false);
            if (textColor != 0) {
                et.setTextColor(textColor);
            } else {
                et.setTextColor(Color.BLACK);
            }
            if (textSize != 0) {
                // The size is applied in raw pixels, matching the dimension read from the
                // attributes.
                et.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
            }
            if (textBold) {
                ViewUtils.setBoldFont(et);
            }
            et.setLayoutParams(layoutParams);
            et.setGravity(Gravity.CENTER);
            et.setPadding(0, 0, 0, 0);
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            if (TYPE_NUMBER.equals(inputType)) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TYPE_PASSWORD.equals(inputType)) {
                // Password mode only masks the shown characters and keeps the default input class.
                et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if (TYPE_TEXT.equals(inputType)) {
                et.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (TYPE_PHONE.equals(inputType)) {
                et.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            et.setId(i);
            et.setEms(1);
            addView(et, i);
            initListener(et);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 11);
        if (redirector != null) {
            return (ViewGroup.LayoutParams) redirector.redirect((short) 11, this, attrs);
        }
        // Children declared in XML get LinearLayout params, the same type initViews uses.
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, enabled);
            return;
        }
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // Only the boxes change state, which is what stops input; super is not called, so this
            // view's own enabled flag is left as it is.
            child.setEnabled(enabled);
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, listener);
            return;
        }
        // Replaces any earlier listener; passing null stops completion reports.
        this.listener = listener;
    }

    private void setBoxBackground(EditText editText, boolean focused) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, editText, Boolean.valueOf(focused)});
            return;
        }
        if (focused) {
            if (boxBgFocus != null) {
                editText.setBackgroundDrawable(boxBgFocus);
            }
        } else {
            if (boxBgNormal != null) {
                editText.setBackgroundDrawable(boxBgNormal);
            }
        }
    }

    /**
     * Empties every box and focuses the first; the watchers see empty text and return early, so no
     * completion is reported.
     */
    public void clearAllText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        int count = getChildCount();
        EditText editText;
        for (int i = 0; i < count; i++) {
            editText = (EditText) getChildAt(i);
            editText.setText("");
            if (i == 0) {
                editText.requestFocus();
            }
        }
    }

    /**
     * Receives the concatenation of one character from each of the boxNum boxes.
     */
    public interface OnCompleteListener {
        void onComplete(String value);
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15987, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        super.onDetachedFromWindow();
    }
}
