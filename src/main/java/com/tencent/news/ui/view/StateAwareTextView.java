/*
 * Extends the app's custom text view so one registered listener learns when the view has been
 * measured and when its visibility changes. Each onMeasure posts a shared Runnable through
 * TaskBridge. When that Runnable runs, it reports whether this is the first report since the flag
 * was last cleared, then sets the flag. setText clears the flag only when the new text differs in
 * content, and resetState clears it unconditionally. Most methods first ask PatchRedirectCenter
 * for a redirector; if one is returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.utils.lang.ReflectUtils;
import com.tencent.news.utils.platform.AndroidVersions;

public class StateAwareTextView extends CustomTextView {
    /**
     * False until a posted measure report has run; cleared by the constructors, by resetState and
     * by setText with different text. The listener receives its negation as firstMeasure.
     */
    private boolean hasMeasured;
    /**
     * Holds a single listener that is replaced on each set; while it is null both callbacks are
     * skipped.
     */
    private UiStateListener listener;
    /**
     * One Runnable instance per view is reused for every post from onMeasure, so a report reads
     * the flag as it is when it runs, not as it was at post time.
     */
    private Runnable mMeasureCallbackRunnable;

    /**
     * onMeasureStateChanged fires later from the posted Runnable after measuring, while
     * onVisibilityChanged2 fires synchronously from onVisibilityChanged with the same visibility
     * value.
     */
    public interface UiStateListener {
        void onMeasureStateChanged(TextView textView, boolean firstMeasure);

        void onVisibilityChanged2(TextView textView, int visibility);
    }

    public StateAwareTextView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31747, (short) 1);
        // When a redirector is returned, it receives the arguments and the constructor returns
        // before the flag and Runnable are set up, so mMeasureCallbackRunnable stays null.
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.hasMeasured = false;
        // Reports to the listener after measuring; true for the first measure since the text changed.
        this.mMeasureCallbackRunnable = new Runnable() {
            {
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(31745, (short) 1);
                // An instance initializer cannot return early, so the Runnable is built whether or
                // not this redirector exists.
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 1, this, StateAwareTextView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(31745, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                // Example: after construction, the first run reports true; if onMeasure posts
                // twice before either run executes, the first run reports true and the second
                // false, because the first sets the flag.
                if (StateAwareTextView.this.listener != null) {
                    StateAwareTextView.this.listener.onMeasureStateChanged(StateAwareTextView.this, !StateAwareTextView.this.hasMeasured);
                }
                StateAwareTextView.this.hasMeasured = true;
            }
        };
    }

    /**
     * Used when inflating from XML; the setup after the redirector check and the Runnable body are
     * identical to the one-argument form.
     */
    public StateAwareTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31747, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.hasMeasured = false;
        this.mMeasureCallbackRunnable = new Runnable() {
            {
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(31745, (short) 1);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 1, this, StateAwareTextView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(31745, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                if (StateAwareTextView.this.listener != null) {
                    StateAwareTextView.this.listener.onMeasureStateChanged(StateAwareTextView.this, !StateAwareTextView.this.hasMeasured);
                }
                StateAwareTextView.this.hasMeasured = true;
            }
        };
    }

    /**
     * The redirector gets its arguments boxed in an Object array; otherwise this matches the other
     * constructors.
     */
    public StateAwareTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31747, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.hasMeasured = false;
        this.mMeasureCallbackRunnable = new Runnable() {
            {
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(31745, (short) 1);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 1, this, StateAwareTextView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(31745, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                if (StateAwareTextView.this.listener != null) {
                    StateAwareTextView.this.listener.onMeasureStateChanged(StateAwareTextView.this, !StateAwareTextView.this.hasMeasured);
                }
                StateAwareTextView.this.hasMeasured = true;
            }
        };
    }

    /**
     * Adds a default style resource; the rest of the setup is the same as the other constructors.
     */
    @TargetApi(23)
    public StateAwareTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31747, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes));
            return;
        }
        this.hasMeasured = false;
        this.mMeasureCallbackRunnable = new Runnable() {
            {
                IPatchRedirector runnableRedirector = PatchRedirectCenter.getRedirector(31745, (short) 1);
                if (runnableRedirector != null) {
                    runnableRedirector.redirect((short) 1, this, StateAwareTextView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(31745, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                if (StateAwareTextView.this.listener != null) {
                    StateAwareTextView.this.listener.onMeasureStateChanged(StateAwareTextView.this, !StateAwareTextView.this.hasMeasured);
                }
                StateAwareTextView.this.hasMeasured = true;
            }
        };
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31747, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, charSequence, bufferType);
            return;
        }
        // The old text is read before super.setText replaces it; swapping these steps would
        // compare the new text with itself and never clear the flag. Example: setting "abc" over
        // "abc" keeps hasMeasured, while setting "abd" clears it, so the next report says
        // firstMeasure true.
        if (!TextUtils.equals(getText(), charSequence)) {
            this.hasMeasured = false;
        }
        super.setText(charSequence, bufferType);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31747, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)});
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The post comes after super.onMeasure has stored the measured size, so the listener sees
        // it. The report is asynchronous: a setText or resetState between the post and the run
        // changes what it reports.
        TaskBridge.getInstance().post(this.mMeasureCallbackRunnable);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31747, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, changedView, visibility);
            return;
        }
        // The listener is called directly for every visibility change of this view or an ancestor
        // (changedView), but it receives only this view and the new visibility.
        super.onVisibilityChanged(changedView, visibility);
        UiStateListener uiStateListener = this.listener;
        if (uiStateListener != null) {
            uiStateListener.onVisibilityChanged2(this, visibility);
        }
    }

    /**
     * Passing null stops both callbacks; hasMeasured is left as it is.
     */
    public void setOnUiStateChangedListener(UiStateListener uiStateListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31747, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, uiStateListener);
            return;
        }
        this.listener = uiStateListener;
    }

    /**
     * Only registers this view with SkinNotifier and, unlike most overrides here, has no
     * redirector check.
     */
    @Override
    public void applySkin() {
        SkinNotifier.addListener(this);
    }

    /**
     * Makes the next measure report say firstMeasure true even when the text is unchanged.
     */
    public void resetState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31747, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        this.hasMeasured = false;
    }

    /**
     * Forwards to SkinNotifier.notifyListener for this view, again without a redirector check.
     */
    @Override
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    @Override
    public float getLineSpacingExtra() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31747, (short) 10);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 10, this);
        }
        // TextView offers this getter from API 16 on, so only older platforms take the reflective
        // path below.
        if (AndroidVersions.isJellyBeanOrLater()) {
            return super.getLineSpacingExtra();
        }
        // Older platforms: read the spacing field by reflection.
        return ReflectUtils.getFloatField(this, "mSpacingAdd");
    }

    @Override
    public float getLineSpacingMultiplier() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31747, (short) 9);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 9, this);
        }
        if (AndroidVersions.isJellyBeanOrLater()) {
            return super.getLineSpacingMultiplier();
        }
        // On older platforms the value is read reflectively from mSpacingMult; a result of 0.0 is
        // returned as 1.2, and any other value, for example 1.0, is returned unchanged.
        float floatField = ReflectUtils.getFloatField(this, "mSpacingMult");
        return floatField == 0.0f ? 1.2f : floatField;
    }
}
