/*
 * A plain FrameLayout that NewsSearchTabFrameLayout looks up and whose visibility it reads to
 * decide whether the front page is showing. It adds no layout or drawing logic of its own. Each of
 * its four constructors calls the matching FrameLayout constructor first, then offers the call to
 * a redirector under this class's id, using the constructor indexes 1 to 4.
 */
package com.tencent.news.ui.search.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class NegativeScreenContainer extends FrameLayout {
    public NegativeScreenContainer(@NonNull Context context) {
        super(context);
        IPatchRedirector params = PatchRedirectCenter.getRedirector(10564, (short) 1);
        if (params != null) {
            params.redirect((short) 1, this, context);
        }
    }

    public NegativeScreenContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector params = PatchRedirectCenter.getRedirector(10564, (short) 2);
        if (params != null) {
            params.redirect((short) 2, this, context, attrs);
        }
    }

    public NegativeScreenContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector params = PatchRedirectCenter.getRedirector(10564, (short) 3);
        if (params != null) {
            // This form packs its arguments into an explicit Object array, with defStyleAttr
            // boxed.
            params.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    public NegativeScreenContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This four-argument FrameLayout constructor exists only from Android API level 21.
        super(context, attrs, defStyleAttr, defStyleRes);
        IPatchRedirector params = PatchRedirectCenter.getRedirector(10564, (short) 4);
        if (params != null) {
            params.redirect((short) 4, this, context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes));
        }
    }
}
