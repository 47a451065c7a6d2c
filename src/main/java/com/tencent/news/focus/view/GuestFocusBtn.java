/*
 * Focus button with three states (not focused, focused, mutual focus) that stores the state in
 * mFocusStatus and turns it into a call on the inherited setIsFocus with the matching label pair.
 * The one-argument setFocusStatus loads the three labels from string resources and hands them to
 * the four-argument form. That form resets the inherited mFocusText size on every call, so a later
 * state never keeps the mutual-focus size.
 */
package com.tencent.news.focus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 关注按钮
 */
public class GuestFocusBtn extends IconFontCustomFocusBtn {

    @IntDef({FOCUSED, NORMAL, INTER_FOCUSED})
    public @interface FocusStatus {
    }

    /**
     * 已关注
     */
    public static final int FOCUSED = 1;
    /**
     * 未关注
     */
    public static final int NORMAL = 0;
    /**
     * 相互关注
     */
    public static final int INTER_FOCUSED = 2;
    /**
     * 当前关注状态
     * 已关注，未关注，相互关注
     */
    public int mFocusStatus;

    public GuestFocusBtn(@NonNull Context context) {
        this(context, null);
    }

    public GuestFocusBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestFocusBtn(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one- and two-argument constructors chain to the three-argument one, so every new
        // button reports NORMAL until setFocusStatus is called.
        mFocusStatus = NORMAL;
    }

    /**
     * 设置关注状态
     */
    public void setFocusStatus(@FocusStatus int focusStatus) {
        setFocusStatus(focusStatus,
                mContext.getResources().getString(
                        NewsListResourceIdsAlt.FOCUS_TEXT
                ),
                mContext.getResources().getString(
                        NewsListResourceIdsAlt.UNFOCUS_TEXT
                ),
                mContext.getResources().getString(
                        NewsListResourceIdsAlt.INTER_FOCUS_TEXT
                )
        );
    }

    /**
     * 设置关注状态
     */
    public void setFocusStatus(@FocusStatus int focusStatus, String focusStr, String unFocusStr, String interFocusStr) {
        mFocusStatus = focusStatus;
        mFocusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimen(ResourceIds.FOCUS_TEXT_SIZE));
        // An unknown value is still stored in mFocusStatus but falls to default, which leaves the
        // inherited focus state as it was with only the text size reset. INTER_FOCUSED passes
        // interFocusStr where the other two states pass focusStr, and it also swaps in its own
        // text size.
        switch (mFocusStatus) {
            case NORMAL:
                setIsFocus(false, unFocusStr, focusStr);
                break;
            case FOCUSED:
                setIsFocus(true, unFocusStr, focusStr);
                break;
            case INTER_FOCUSED:
                mFocusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimen(ResourceIds.INTER_FOCUS_TEXT_SIZE));
                setIsFocus(true, unFocusStr, interFocusStr);
                break;
            default:
                break;
        }
    }

}
