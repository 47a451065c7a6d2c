/*
 * Builds and runs a tip-style pop-up dialog with an image and up to three text lines. A nested
 * Builder creates the dialog at once and fills its public fields; the fragment framework then
 * calls getContentLayoutId, initViews and addListeners to inflate, populate and wire the views.
 * initViews loads day and night image URLs, hides empty text lines and finally gives the root
 * view, third text view and negative button to an optional callback. Both click handlers dismiss
 * the dialog before telling mDialogClickListener. When another PopDialogItem pauses this one,
 * onPauseByItem dismisses the dialog only for a matching tag that ends with a fixed suffix.
 */
package com.tencent.news.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.BaseBizIdsTwo;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.ComponentLayouts;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The public fields are set by the Builder before the views exist and read in initViews, so
 * changing them after that point has no visible effect.
 */
public class TipStyleDialog1 extends BasePopDialogFragment {
    public RoundedAsyncImageView image;
    public CharSequence firstText;
    public CharSequence secondText;
    public CharSequence thirdText;
    public String imageUrl;
    public String nightImageUrl;
    public TextView firstTextView;
    public TextView secondTextView;
    public TextView thirdTextView;
    /**
     * Called at the end of initViews with the root view, the third text view and the negative
     * button, in that order, so callers can restyle them after the defaults are applied.
     */
    public Function3<View, View, View, Unit> onViewsReady;
    public View negativeButton;
    /**
     * Passed to the image view in initViews; the Builder can change it before the dialog is shown.
     */
    public float aspectRatio = 1.5F;  // 图片宽高比
    /**
     * The default layout; the Builder's setLayoutId switches it to an alternative resource only
     * when given the selector 2.
     */
    @LayoutRes
    public int layoutId = ComponentLayouts.tipStyleDialog;

    /**
     * Has no setup of its own; all configuration arrives through the public fields that the
     * Builder writes.
     */
    public TipStyleDialog1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24377, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
    }

    @Override
    public String getNameTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24377, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Returns null, leaving any name-based handling in the base class without a name for this
        // dialog.
        return null;
    }

    @Override
    public void initViews() {
        // Assumes the chosen layout provides every id looked up below; a missing image view makes
        // setAspectRatio throw NullPointerException.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24377, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        image = mRootView.findViewById(ResIds.dialogImage);
        negativeButton = mRootView.findViewById(ResIds.dialogNegativeButton);

        firstTextView = mRootView.findViewById(ResIds.dialogFirstText);
        secondTextView = mRootView.findViewById(ResIds.dialogSecondText);
        thirdTextView = mRootView.findViewById(ResIds.dialogThirdText);

        // The ratio is applied before the image load starts, so the view is sized for the ratio in
        // force at that moment.
        image.setAspectRatio(aspectRatio);
        // SkinHelper is given both URLs, and the last argument, the options, is null.
        SkinHelper.loadImageWithOptions(image, imageUrl, nightImageUrl, null);

        ViewUtils.setText(firstTextView, firstText);
        // Each text view stays visible only when its text is non-empty. A null or "" text hides
        // the line, so a dialog with only a first text shows one line.
        ViewUtils.setVisible(firstTextView, !TextUtils.isEmpty(firstText));

        ViewUtils.setText(secondTextView, secondText);
        ViewUtils.setVisible(secondTextView, !TextUtils.isEmpty(secondText));

        ViewUtils.setText(thirdTextView, thirdText);
        ViewUtils.setVisible(thirdTextView, !TextUtils.isEmpty(thirdText));
        // Runs last, after texts and visibility are set, so changes the callback makes are not
        // overwritten by this method.
        if (onViewsReady != null) {
            onViewsReady.invoke(mRootView, thirdTextView, negativeButton);
        }
    }

    @Override
    public int getContentLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24377, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return layoutId;
    }

    @Override
    public boolean enableRealShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24377, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return true;
    }

    @Override
    public void addListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24377, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        thirdTextView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24374, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TipStyleDialog1.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24374, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The onViewClickedBefore and onViewClicked calls bracket the handler, so the
                // dismissal and the listener callback happen between the two collector events.
                EventCollector.getInstance().onViewClickedBefore(v);
                // The dialog is dismissed before the listener hears of it, so the listener sees a
                // dialog that is already closing.
                dismissDialog();
                if (mDialogClickListener != null) {
                    // A click on the third text view is reported through onDialogDismiss.
                    mDialogClickListener.onDialogDismiss(TipStyleDialog1.this);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24375, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, TipStyleDialog1.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24375, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // As with the third text view, the dialog is dismissed first and the listener is
                // told afterwards.
                dismissDialog();
                if (mDialogClickListener != null) {
                    // A click on the negative button is reported through onDialogShow, not
                    // onDialogDismiss.
                    mDialogClickListener.onDialogShow(TipStyleDialog1.this);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void onPauseByItem(PopDialogItem curr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24377, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, curr);
            return;
        }
        super.onPauseByItem(curr);
        // Needs both the new item and this dialog's own popItem, and exits early unless the dialog
        // is on screen.
        if (curr != null && popItem != null) {
            if (!isDialogShowing()) {
                return;
            }
            // 对比tag，并且要求以 suffix_for_dismiss_by_new_pop 为后缀
            if (StringUtil.isEqualNonEmpty(curr.getTag(), popItem.getTag())
                    && !StringUtil.isEqualNonEmpty(curr.getTag(), getClass().getSimpleName())
                    && curr.getTag().endsWith("suffix_for_dismiss_by_new_pop")) {
                // 只有不是自己，而且tag相等，才关闭
                dismissDialog();
            }
        }
    }


    /**
     * Creates the dialog in its constructor, so every setter changes that one instance and build
     * hands back the same object each time. Setters called after build therefore still change the
     * dialog already returned.
     */
    public static class Builder {
        public TipStyleDialog1 dialog;

        public Builder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24376, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            dialog = new TipStyleDialog1();
        }

        public TipStyleDialog1.Builder setDialogClickListener(DialogClickListener listener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24376, (short) 8);
            if (redirector != null) {
                return (TipStyleDialog1.Builder) redirector.redirect((short) 8, this, listener);
            }
            dialog.setDialogClickListener(listener);
            return this;
        }

        // 仅当传入2时切换为另一套布局
        public TipStyleDialog1.Builder setLayoutId(int layoutId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24376, (short) 2);
            if (redirector != null) {
                return (TipStyleDialog1.Builder) redirector.redirect((short) 2, this, layoutId);
            }
            // The argument is a selector, not a resource id: 2 switches to the alternative layout.
            // Any other value leaves the current layout as it is, so the default cannot be
            // restored once switched.
            if (layoutId == 2) {
                dialog.layoutId = BaseBizIdsTwo.resId15;
            }
            return this;
        }

        public TipStyleDialog1.Builder setCancelable(boolean cancelable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24376, (short) 9);
            if (redirector != null) {
                return (TipStyleDialog1.Builder) redirector.redirect((short) 9, this, cancelable);
            }
            // Passed straight to the dialog, with no field kept on the Builder.
            dialog.setCancelable(cancelable);
            return this;
        }

        public TipStyleDialog1.Builder setImageUrls(String imageUrl, String nightImageUrl) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24376, (short) 3);
            if (redirector != null) {
                return (TipStyleDialog1.Builder) redirector.redirect((short) 3, this, imageUrl, nightImageUrl);
            }
            // Both URLs are only stored here; loading waits until initViews, which hands them to
            // SkinHelper.
            dialog.imageUrl = imageUrl;
            dialog.nightImageUrl = nightImageUrl;
            return this;
        }

        /**
         * Stored on the dialog and read in initViews, so it has to be set before the views are
         * created. The default is 1.5.
         */
        public TipStyleDialog1.Builder setAspectRatio(float aspectRatio) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24376, (short) 4);
            if (redirector != null) {
                // Here the arguments reach the redirector packed in an Object array, with the
                // float boxed, instead of as separate arguments.
                return (TipStyleDialog1.Builder) redirector.redirect((short) 4, new Object[]{this, Float.valueOf(aspectRatio)});
            }
            dialog.aspectRatio = aspectRatio;
            return this;
        }

        public TipStyleDialog1.Builder setFirstText(CharSequence firstText) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24376, (short) 5);
            if (redirector != null) {
                return (TipStyleDialog1.Builder) redirector.redirect((short) 5, this, firstText);
            }
            // A null or empty text hides the first line when the views are set up.
            dialog.firstText = firstText;
            return this;
        }

        public TipStyleDialog1.Builder setSecondText(CharSequence secondText) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24376, (short) 6);
            if (redirector != null) {
                return (TipStyleDialog1.Builder) redirector.redirect((short) 6, this, secondText);
            }
            dialog.secondText = secondText;
            return this;
        }

        public TipStyleDialog1.Builder setThirdText(CharSequence thirdText) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24376, (short) 7);
            if (redirector != null) {
                return (TipStyleDialog1.Builder) redirector.redirect((short) 7, this, thirdText);
            }
            // The third text view also takes the click that dismisses the dialog and reports
            // onDialogDismiss, so leaving this empty hides that action.
            dialog.thirdText = thirdText;
            return this;
        }

        public TipStyleDialog1.Builder setOnViewsReady(Function3<View, View, View, Unit> onViewsReady) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24376, (short) 10);
            if (redirector != null) {
                return (TipStyleDialog1.Builder) redirector.redirect((short) 10, this, onViewsReady);
            }
            // Stored as given; null means initViews makes no callback.
            dialog.onViewsReady = onViewsReady;
            return this;
        }

        public TipStyleDialog1 build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24376, (short) 11);
            if (redirector != null) {
                return (TipStyleDialog1) redirector.redirect((short) 11, this);
            }
            // Returns the instance made in the constructor rather than a new one.
            return dialog;
        }
    }
}
