/*
 * A RelativeLayout that fills itself with the TOPIC_LAYOUT_09 layout; the guests screen adds it as
 * the list footer. Each of the three constructors stores the context and runs init, which calls
 * initView to inflate the content and center it. A redirected constructor returns before either
 * step, so the view stays empty unless the redirector does that work.
 */
package com.tencent.news.topic.topic.guests;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.TopicLayouts;

public class QATopicGuestsTipsView extends RelativeLayout {
    /**
     * Kept for the LayoutInflater in initView, so it must be assigned before init runs, as every
     * constructor does.
     */
    private Context mContext;

    public QATopicGuestsTipsView(@NonNull Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8971, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context);
            return;
        }
        this.mContext = context;
        init();
    }

    private void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8971, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
        } else {
            initView();
        }
    }

    private void initView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8971, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this);
            return;
        }
        // attachToRoot true adds the inflated children directly under this layout instead of
        // returning a detached view.
        LayoutInflater.from(this.mContext).inflate(TopicLayouts.TOPIC_LAYOUT_09, this, true);
        // Gravity 1 is Gravity.CENTER_HORIZONTAL, so the inflated content is centered across the
        // width.
        setGravity(1);
    }

    public QATopicGuestsTipsView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8971, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mContext = context;
        init();
    }

    /**
     * The three-argument form passes a default style attribute on to RelativeLayout. After super,
     * the setup is the same as in the other two constructors.
     */
    public QATopicGuestsTipsView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i11) {
        super(context, attributeSet, i11);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(8971, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, context, attributeSet, Integer.valueOf(i11));
            return;
        }
        this.mContext = context;
        init();
    }
}
