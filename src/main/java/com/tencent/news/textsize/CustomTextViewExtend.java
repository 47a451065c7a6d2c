/*
 * A CustomTextView whose setText runs text through EmojiUtil while emoji is enabled: the text is
 * formatted with the view and the autoplay flag, and pure-emoji text also switches on link
 * movement. Otherwise, text passes through unchanged. The constructors rely on the superclass to
 * read the flags, then call a redirect hook under class id 31524.
 */
package com.tencent.news.textsize;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil;

public class CustomTextViewExtend extends CustomTextView {
    private static final String TAG = "CustomTextViewExtend";

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31524, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, text, type);
            return;
        }
        // The flag is read at call time, so a call arriving before CustomTextView.init has set it
        // sees false and takes the plain branch, and setEnableEmoji affects only later calls.
        if (mEnableEmoji) {
            if (EmojiUtil.isPureEmoji(text)) {
                // Link movement is switched on for pure-emoji text and is not switched off here
                // for later text.
                setMovementMethod(LinkMovementMethod.getInstance());
            }
            super.setText(EmojiUtil.formatEmojiTextWithSource(this, mAutoPlayEmoji, text), type);
        } else {
            super.setText(text, type);
        }
    }

    /**
     * The redirect hook runs after the superclass constructor has finished, so unlike the parent's
     * hook it cannot skip field initialization.
     */
    public CustomTextViewExtend(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31524, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public CustomTextViewExtend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31524, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    public CustomTextViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31524, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs);
        }
    }

    @Override
    public void applySkin() {
        SkinNotifier.addListener(this);
    }

    @Override
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }
}
