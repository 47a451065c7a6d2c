/*
 * A text view that makes ClickableSpan links tappable and decides, per touch, whether the view
 * claims the event. A single shared ClickableLinkMovement maps each touch point to a character
 * offset, runs the span's onClick on release and sets linkHit on the view. The view's onTouchEvent
 * clears linkHit before handing the event to super, so the flag reflects only the current event.
 * Until a non-null click listener is set, only touches on a link are claimed; after that the
 * superclass result is returned. The view also tracks movement beyond touch slop, keeps an
 * optional day/night pair of span texts chosen by skin state, and runs emoji formatting on every
 * setText.
 */
package com.tencent.news.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.widget.SkinUpdateTextView;

@SuppressLint({"ClickableViewAccessibility"})
public class ContentClickableTextView extends SkinUpdateTextView {
    // Day variant of the span text; getSpanText uses it only when it and mNightText are both
    // non-empty.
    private SpannableStringBuilder mDayText;
    // Starts true in every constructor and becomes false once a non-null click listener is set;
    // while true, onTouchEvent returns linkHit instead of the superclass result.
    public boolean dontConsumeNonUrlClicks;
    private boolean hasMove;
    private Context mContext;
    private Object forOnClickData;
    // Cleared at the start of each onTouchEvent and set to true by ClickableLinkMovement when the
    // touch lands on a span.
    public boolean linkHit;
    // Position of the most recent ACTION_DOWN; move distances are measured from here, not from the
    // previous move event.
    public float mLastX;
    public float mLastY;
    private int mPosition;
    // Movement threshold in pixels, read once in init from the application context.
    private int mTouchSlop;

    private SpannableStringBuilder mNightText;

    // Link movement method that claims only touches landing on a ClickableSpan and leaves all
    // other movement handling to Touch.
    public static class ClickableLinkMovement extends LinkMovementMethod {
        public static ClickableLinkMovement instance;

        public ClickableLinkMovement() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15697, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Created lazily on the first call and then reused, so each view in this file shares one
         * instance.
         */
        public static ClickableLinkMovement sharedInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15697, (short) 2);
            if (redirector != null) {
                return (ClickableLinkMovement) redirector.redirect((short) 2);
            }
            if (instance == null) {
                instance = new ClickableLinkMovement();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15697, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, this, textView, spannable, motionEvent);
            }
            int action = motionEvent.getAction();
            // Action 1 is ACTION_UP and 0 is ACTION_DOWN; both go through hit testing so that the
            // down on a link is claimed and the up fires it.
            if (action == 1 || action == 0) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll, e.g. x=120, total left padding 20, scrollX 0 gives 100.
                int totalPaddingLeft = x - textView.getTotalPaddingLeft();
                int totalPaddingTop = y - textView.getTotalPaddingTop();
                int scrollX = totalPaddingLeft + textView.getScrollX();
                int scrollY = totalPaddingTop + textView.getScrollY();
                Layout layout = textView.getLayout();
                int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
                // A zero-length range at the offset returns the spans that cover that character.
                ClickableSpan[] clickableSpanArr = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
                if (clickableSpanArr.length != 0) {
                    // The click fires only on release; on down the span is just claimed so that
                    // the later up reaches this method.
                    if (action == 1) {
                        clickableSpanArr[0].onClick(textView);
                    }
                    if (textView instanceof ContentClickableTextView) {
                        ((ContentClickableTextView) textView).linkHit = true;
                    }
                    return true;
                }
                // No span under the finger: Touch still gets the event, but false is returned so
                // the view does not count it as a link hit.
                Touch.onTouchEvent(textView, spannable, motionEvent);
                return false;
            } else if (action == 2) {
                return false;
            } else {
                return Touch.onTouchEvent(textView, spannable, motionEvent);
            }
        }
    }

    public Object getForOnClickData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 6);
        if (redirector != null) {
            return redirector.redirect((short) 6, this);
        }
        return this.forOnClickData;
    }

    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return this.mPosition;
    }

    @Override
    public SpannableStringBuilder getSpanText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 16);
        if (redirector != null) {
            return (SpannableStringBuilder) redirector.redirect((short) 16, this);
        }
        // With both variants present, the night text is used when the skin is changed; otherwise
        // the superclass span text is returned.
        if (!TextUtils.isEmpty(this.mDayText) && !TextUtils.isEmpty(this.mNightText)) {
            return SkinHelper.isSkinChanged(getContext()) ? this.mNightText : this.mDayText;
        }
        return super.getSpanText();
    }

    public boolean isHasMove() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        return this.hasMove;
    }

    public void setForOnClickData(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, obj);
            return;
        }
        this.forOnClickData = obj;
    }

    public void setPosition(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, i);
            return;
        }
        this.mPosition = i;
    }

    public void setSpanText(@NonNull SpannableStringBuilder spannableStringBuilder, @NonNull SpannableStringBuilder spannableStringBuilder2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, spannableStringBuilder, spannableStringBuilder2);
            return;
        }
        this.mDayText = spannableStringBuilder;
        this.mNightText = spannableStringBuilder2;
    }

    public void useSetMovementMethod(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, z);
            return;
        }
        // True installs the shared link movement method; false removes it, so spans no longer
        // receive taps through it.
        if (z) {
            setMovementMethod(ClickableLinkMovement.sharedInstance());
        } else {
            setMovementMethod(null);
        }
    }

    public ContentClickableTextView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.dontConsumeNonUrlClicks = true;
        this.hasMove = false;
        this.mContext = context;
        // The link movement method is installed here, before init reads touch slop.
        setMovementMethod(ClickableLinkMovement.sharedInstance());
        setFocusable(false);
        init(context);
    }

    public ContentClickableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.dontConsumeNonUrlClicks = true;
        this.hasMove = false;
        this.mContext = context;
        setMovementMethod(ClickableLinkMovement.sharedInstance());
        setFocusable(false);
        init(context);
    }

    public ContentClickableTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.dontConsumeNonUrlClicks = true;
        this.hasMove = false;
        this.mContext = context;
        setMovementMethod(ClickableLinkMovement.sharedInstance());
        setFocusable(false);
        init(context);
    }

    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mTouchSlop = ViewConfiguration.get(AppUtil.getAppContext()).getScaledTouchSlop();
    }

    // Tracks whether the finger has moved beyond the touch slop since the last ACTION_DOWN.
    private void calculateIsHasMove(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, motionEvent);
            return;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int action = motionEvent.getAction();
        if (action == 0) {
            this.hasMove = false;
            this.mLastX = x;
            this.mLastY = y;
        } else if (action != 2) {
        } else {
            // The cast truncates toward zero: a move of 8.9 px becomes 8, which with a slop of 8
            // does not count as movement because the test is strictly greater.
            int i = (int) (x - this.mLastX);
            int i2 = (int) (y - this.mLastY);
            if (Math.abs(i) > this.mTouchSlop || Math.abs(i2) > this.mTouchSlop) {
                this.hasMove = true;
            }
        }
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.applyTextFont(this);
    }

    @Override
    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, onClickListener);
            return;
        }
        // A null listener leaves the flag unchanged, so once a real listener has been set,
        // non-link clicks stay consumed.
        if (onClickListener != null) {
            this.dontConsumeNonUrlClicks = false;
        }
        super.setOnClickListener(onClickListener);
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, charSequence, bufferType);
            return;
        }
        // The first set stores the raw text so that formatEmojiText can read it from this view; the
        // second set shows the converted result.
        super.setText(charSequence, bufferType);
        super.setText(EmojiUtil.formatEmojiText(this, true), bufferType);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15698, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this, motionEvent);
        }
        // Movement is recorded before dispatch so that listeners reacting to this event can read
        // isHasMove.
        calculateIsHasMove(motionEvent);
        this.linkHit = false;
        // This call reaches ClickableLinkMovement, which may set linkHit before the check below.
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        // Without a click listener, only touches on a link are consumed.
        if (this.dontConsumeNonUrlClicks) {
            return this.linkHit;
        }
        return onTouchEvent;
    }
}
