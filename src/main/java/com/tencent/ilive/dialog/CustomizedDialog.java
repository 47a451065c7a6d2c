/*
 * Dialog fragment that shows a title, a message or sub-message, and up to three buttons from one
 * inflated layout. create() inflates the views at once, so the chained setters can fill in text
 * and listeners before show(). When the framework rebuilds the fragment instead, onCreateView
 * inflates the layout saved in onSaveInstanceState. Each button click reports to EventCollector,
 * calls that button's listener with the SafeDialog from onCreateDialog, and then dismisses if
 * dismissOnButtonClick is set. dismiss, dismissAllowingStateLoss and both show methods catch
 * exceptions instead of letting them escape.
 */
package com.tencent.ilive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

/**
 * 对话框基类
 * 单按钮或双按钮
 */

public class CustomizedDialog extends ReportAndroidXDialogFragment {

    /**
     * Shared by all instances and overwritten by each initViews call; setMessage compares the
     * measured text width against it, in pixels.
     */
    public static int maxTextWidth;
    /**
     * Gets its text size in initViews and is used here only to measure message width.
     */
    public static Paint measurePaint = new Paint();
    /**
     * Listener that dismisses the given dialog and swallows any exception.
     */
    private static final ButtonListener EMPTY_LISTENER = new ButtonListener() {
        @Override
        public void onButtonClick(Dialog dialog, DialogBtn button) {
            try{
                dialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    };

    public interface ButtonListener {
        void onButtonClick(Dialog dialog, DialogBtn button);
    }

    public interface DismissListener{
        void onDismiss();
    }

    /**
     * Identifies which button fired a ButtonListener call.
     */
    public enum DialogBtn {
        LEFT,MIDDLE, RIGHT,
    }
    public Button leftButton;
    public Button middleButton;
    public Button rightButton;
    public TextView titleView;
    public TextView messageView;
    public TextView subMessageView;
    public View buttonDivider;

    /**
     * When true, any button click also calls dismissAllowingStateLoss after that button's listener
     * has run.
     */
    public boolean dismissOnButtonClick = true;
    /**
     * Layout resource last inflated by initViews; it is saved to the state bundle so that a
     * rebuilt fragment inflates the same layout.
     */
    public int layoutRes;

    /**
     * Set by initViews; while it is non-null, onCreateView returns it instead of inflating again.
     */
    public View rootView;
    public ButtonListener leftBtnListener;
    public ButtonListener middleBtnListener;
    public ButtonListener rightBtnListener;
    public DismissListener dismissListener;

    public CustomizedDialog() {
    }

    @Override
    public void dismiss() {
        try {
            // The listener runs only after super.dismiss() returns; if that call throws, the
            // listener is skipped and the exception is only printed.
            super.dismiss();
            if(dismissListener!=null){
                dismissListener.onDismiss();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
            if(dismissListener!=null){
                dismissListener.onDismiss();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // SafeDialog guards dismiss and show against exceptions and routes listener callbacks
        // through its own handler.
        Dialog dialog = new SafeDialog(getActivity(),DialogStyleIds.dialogThemeRes);
        return dialog;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is null here only when initViews has not completed, for example when the
        // framework recreates the fragment through the no-argument constructor.
        if (rootView == null) {
            // savedInstanceState可能为空
            int layout = savedInstanceState != null
                    ? savedInstanceState.getInt("layout", DialogLayoutIds.defaultLayoutRes)
                    : DialogLayoutIds.defaultLayoutRes;
            initViews(inflater.getContext(), layout);
        }

        // we need to use the rootview provided by the user instead of creating a new one
        final View rootView = this.rootView;
        // Reports the view to the fragment report collector before handing it to the fragment.
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView, which falls back to defaultLayoutRes when the bundle or the
        // key is missing.
        outState.putInt("layout",layoutRes);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Stays 0 when super.show throws, so callers get 0 instead of a back-stack id.
        int id = 0;
        try{
            id = super.show(transaction, tag);
        }catch (Exception e){
            e.printStackTrace();
        }

        return id;
    }

    public void initViews(Context context, int layout) {
        // Both values come from dimension resources in pixels; getDimension keeps fractions, while
        // getDimensionPixelSize rounds to a whole size.
        measurePaint.setTextSize(context.getResources().getDimension(DialogDimenIds.textSizeDimenRes));
        maxTextWidth = context.getResources().getDimensionPixelSize(DialogDimenIds.maxWidthDimenRes);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; the fragment attaches it once onCreateView returns it.
        View rootView = inflater.inflate(layout, null, false);
        titleView = (TextView) rootView.findViewById(DialogViewIds.titleViewId);
        messageView = (TextView) rootView.findViewById(DialogViewIds.messageViewId);
        subMessageView = (TextView) rootView.findViewById(DialogViewIds.subMessageViewId);
        leftButton = (Button) rootView.findViewById(DialogViewIds.leftButtonId);
        middleButton = (Button) rootView.findViewById(DialogViewIds.middleButtonId);
        buttonDivider = rootView.findViewById(DialogViewIds.buttonDividerId);
        rightButton = (Button) rootView.findViewById(DialogViewIds.rightButtonId);

        // Click order: report start, run the left listener with getDialog(), dismiss if allowed,
        // report end. The listener sees a live dialog because dismissal comes after it.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (getLeftBtnListener(CustomizedDialog.this) != null) {
                    getLeftBtnListener(CustomizedDialog.this).onButtonClick(getDialog(), DialogBtn.LEFT);
                }
                if (isDismissOnButtonClick(CustomizedDialog.this)) {
                    dismissAllowingStateLoss();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Same order as the left button, tagged MIDDLE.
        middleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (getMiddleBtnListener(CustomizedDialog.this) != null) {
                    getMiddleBtnListener(CustomizedDialog.this).onButtonClick(getDialog(), DialogBtn.MIDDLE);
                }
                if (isDismissOnButtonClick(CustomizedDialog.this)) {
                    dismissAllowingStateLoss();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // Same order again, tagged RIGHT; setSingleButton reuses this button.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (getRightBtnListener(CustomizedDialog.this) != null) {
                    getRightBtnListener(CustomizedDialog.this).onButtonClick(getDialog(), DialogBtn.RIGHT);
                }
                if (isDismissOnButtonClick(CustomizedDialog.this)) {
                    dismissAllowingStateLoss();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The text views start hidden; setTitle, setMessage and setSubMessage show them only for
        // non-empty text.
        titleView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        subMessageView.setVisibility(View.GONE);

        // Assigned only after every lookup and listener succeeds; if one throws, rootView stays
        // null and onCreateView would inflate again.
        this.layoutRes = layout;
        this.rootView = rootView;

    }

    /**
     * These static accessors read the listener field at click time, so listeners set after
     * initViews still take effect.
     */
    public static ButtonListener getLeftBtnListener(CustomizedDialog dialog) {
        return dialog.leftBtnListener;
    }

    public static boolean isDismissOnButtonClick(CustomizedDialog dialog) {
        return dialog.dismissOnButtonClick;
    }

    public static ButtonListener getMiddleBtnListener(CustomizedDialog dialog) {
        return dialog.middleBtnListener;
    }

    public static ButtonListener getRightBtnListener(CustomizedDialog dialog) {
        return dialog.rightBtnListener;
    }

    /**
     * The views exist as soon as this returns, so setters chained on the result act immediately.
     */
    public static CustomizedDialog create(Context context, int layout) {
        CustomizedDialog dialog = new CustomizedDialog();
        dialog.initViews(context, layout);
        return dialog;
    }

    public String truncate(String s) {

        // Input longer than 512 characters is cut to its first 512. A null string throws here.
        if (s.length() > 512) {
            return s.substring(0,512);
        } else {
            return s;
        }
    }

    /**
     * 点击按钮是否关闭dialog，默认为true
     */
    public void setDismissOnButtonClick(boolean dismissOnButtonClick) {
        this.dismissOnButtonClick = dismissOnButtonClick;
    }

    /**
     * 左按钮，文案，事件监听
     */
    public CustomizedDialog setLeftButton(String left, ButtonListener buttonListener) {
        setLeftText(left);
        setLeftListener(buttonListener);
        return this;
    }

    /**
     * 左按钮，事件监听
     */
    public CustomizedDialog setLeftListener(ButtonListener buttonListener) {
        this.leftBtnListener = buttonListener;
        return this;
    }

    public CustomizedDialog setLeftTextColor(int color) {
        // Unlike setLeftText, there is no null check here: initViews must have run, or this throws
        // NullPointerException.
        leftButton.setTextColor(color);
        return this;
    }

    /**
     * 左按钮 文案
     */
    public CustomizedDialog setLeftText(String leftButtonStr) {
        if (leftButton != null) {
            leftButton.setText(leftButtonStr);
        }
        return this;
    }

    /**
     * 消息内容
     */
    public CustomizedDialog setMessage(String message) {
        if (messageView != null) {
            // Empty or null text hides the view; the sub-message is hidden in every case at the
            // end of this method.
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                // Example: truncate keeps the first 512 characters. If measurePaint then reports
                // 420 px against a maxTextWidth of 600 px, the text is centered; 640 px leaves the
                // layout's gravity as it is.
                message = truncate(message);
                //如果文字宽度小于最大文字宽度，则居中显示
                if (measurePaint.measureText(message) < maxTextWidth) {
                    messageView.setGravity(Gravity.CENTER_HORIZONTAL);
                }

                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            }
        }


        if (subMessageView != null) {
            subMessageView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Sub消息内容，设置Sub消息后隐藏Message
     */
    public CustomizedDialog setSubMessage(String subMessage) {
        if (subMessageView != null) {
            // truncate runs before the empty check, so subMessage must not be null while the view
            // exists, because truncate(null) throws.
            subMessageView.setText(truncate(subMessage));
            subMessageView.setVisibility(TextUtils.isEmpty(subMessage) ? View.GONE : View.VISIBLE);
        }
        // Message and sub-message exclude each other: whichever setter runs last decides which one
        // can show.
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 单按钮
     */
    public CustomizedDialog setSingleButton(String button, ButtonListener buttonListener) {
        // Turns the right button into the only button: black text, selector background and
        // rightBtnListener set, with both dividers and the left and middle buttons hidden.
        rightButton.setText(button);
        rightButton.setTextColor(0xff000000);
        rightButton.setBackgroundResource(DialogDrawableIds.buttonBackgroundRes);
        this.rightBtnListener = buttonListener;
        // The plain divider is looked up here rather than cached in initViews, so rootView must
        // already be set.
        View divider = rootView.findViewById(DialogViewIds.dividerId);
        divider.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        middleButton.setVisibility(View.GONE);
        return this;
    }


    /**
     * 右按钮，文案，事件监听
     */
    public CustomizedDialog setRightButton(String right, ButtonListener buttonListener) {
        setRightText(right);
        setRightListener(buttonListener);
        return this;
    }

    /**
     * 右按钮，事件监听
     */
    public CustomizedDialog setRightListener(ButtonListener buttonListener) {
        this.rightBtnListener = buttonListener;
        return this;
    }

    public CustomizedDialog setRightTextColor(int color) {
        // Needs initViews to have run first, like setLeftTextColor.
        rightButton.setTextColor(color);
        return this;
    }

    /**
     * 右按钮 文案
     */
    public CustomizedDialog setRightText(String rightButtonStr) {
        if (rightButton != null) {
            rightButton.setText(rightButtonStr);
        }
        return this;
    }

    /**
     * Title
     */
    public CustomizedDialog setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
            // A null or empty title hides the title view.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 宿主可能已被销毁，此时不再显示
        try {

            // A destroyed FragmentManager means the host is gone, so showing is skipped without
            // notice.
            if (manager.isDestroyed()) {
                
                return;
            }

            super.show(manager, tag);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
