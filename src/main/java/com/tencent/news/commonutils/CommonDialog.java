package com.tencent.news.commonutils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.news.R;

/**
 * A bottom sheet of two options above a cancel button (SaveAndDecodeImagePopUpDialog's base). A tap
 * on an option tells the listener which option it was, then the sheet closes; cancel only closes it.
 */
public class CommonDialog extends Dialog {

    /**
     * The option a tap landed on: the first or the second row.
     */
    public enum ItemOptionType {
        OPTION_ONE,
        OPTION_TWO
    }

    public interface OnOptionClickListener {
        void onOptionClick(ItemOptionType itemOptionType, View view);
    }

    public Context mContext;
    public TextView mOptionOneView;
    public TextView mOptionTwoView;
    public TextView mCancelView;
    public OnOptionClickListener mOnOptionClickListener;

    public CommonDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog);
        mOptionOneView = findViewById(R.id.common_dialog_option_one);
        mOptionTwoView = findViewById(R.id.common_dialog_option_two);
        mCancelView = findViewById(R.id.common_dialog_cancel);
        mOptionOneView.setOnClickListener(v -> onOptionClick(ItemOptionType.OPTION_ONE, v));
        mOptionTwoView.setOnClickListener(v -> onOptionClick(ItemOptionType.OPTION_TWO, v));
        mCancelView.setOnClickListener(v -> dismiss());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOptionTexts(String optionOne, String optionTwo) {
        mOptionOneView.setText(optionOne);
        mOptionTwoView.setText(optionTwo);
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        mOnOptionClickListener = listener;
    }

    private void onOptionClick(ItemOptionType type, View view) {
        if (mOnOptionClickListener != null) {
            mOnOptionClickListener.onOptionClick(type, view);
        }
        dismiss();
    }
}
