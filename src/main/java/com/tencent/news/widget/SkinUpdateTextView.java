/*
 * Shows a user name, a separator and a comment in one TextView, with the name and the comment each
 * colored from a color resource resolved through SkinHelper. Callers set the text and the colors
 * with the chained setters and then call applyContentText. While attached, the view is bound to
 * the skin system, and each applySkin call rebuilds the span text so the colors are resolved again
 * for the current skin.
 */
package com.tencent.news.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.text.SafeTextView;

/**
 * 可换肤的TextView，用户名和内容分别着色
 */
public class SkinUpdateTextView extends SafeTextView implements Skinnable{

    private String mUserName;
    private CharSequence mComment;
    @ColorRes
    private int mUserNameColorDay;
    @ColorRes
    private int mCommentColorDay;
    /**
     * Inserted between name and comment; it defaults to one space and can be replaced through
     * setPlaceholder.
     */
    private String placeHolder = " ";

    public SkinUpdateTextView(Context context) {
        super(context);
    }

    public SkinUpdateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinUpdateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyTextSize(){
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    public void applyContentText() {
        // The text is only replaced when there is a name or a comment, so with both empty the
        // previous text stays. The setters never refresh the view themselves, so this call is
        // needed after them.
        if(!TextUtils.isEmpty(getSpanText()))setText(getSpanText());
    }

    @Override
    public void applySkin() {
        applyContentText();
    }

    public SpannableStringBuilder getSpanText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Example: name "Tom", separator " " and comment "hi" give "Tom hi" of length 6; the
        // comment color covers 0..6 and the name color then covers 0..3.
        if (!TextUtils.isEmpty(mUserName) || !TextUtils.isEmpty(mComment)){
            // Both fields are used as non-null here, as setTextData requires, since the name span
            // ends at mUserName.length().
            builder.append(mUserName);
            builder.append(placeHolder).append(mComment);
            builder.setSpan(new ForegroundColorSpan(
                            SkinHelper.getContextColor(getContext(),mCommentColorDay)),
                    0,
                    builder.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // The name span is set after the full-length comment span so that it is applied later
            // over the name range and its color shows there.
            builder.setSpan(new ForegroundColorSpan(
                            SkinHelper.getContextColor(getContext(),mUserNameColorDay)),
                    0,
                    mUserName.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding here and unbinding on detach limits skin callbacks to the time the view is in a
        // window.
        SkinHelper.bindSkin(this,this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    public SkinUpdateTextView setTextData(@NonNull String userName, @NonNull CharSequence comment){
        this.mUserName = userName;
        this.mComment = comment;
        return this;
    }

    /**
     * 用户名和内容之间间隔
     */
    public SkinUpdateTextView setPlaceholder(String placeholder){
        this.placeHolder = placeholder;
        return this;
    }

    /**
     * 日夜配色字段
     */
    public SkinUpdateTextView setColorData(@ColorRes int userNameColorDay, @ColorRes int commentColorDay){
        this.mUserNameColorDay = userNameColorDay;
        this.mCommentColorDay = commentColorDay;
        return this;
    }
}
