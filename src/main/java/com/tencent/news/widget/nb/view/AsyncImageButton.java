/*
 * A LinearLayout that inflates its own child layout into itself and keeps the image view and text
 * view found in it. Each constructor ends in init unless a redirector is registered for that
 * constructor, in which case the call goes to it and init does not run here.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;

public class AsyncImageButton extends LinearLayout {
    private AsyncImageView mImageView;
    private TextView       mTextView;

    public AsyncImageButton(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28368, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    public AsyncImageButton(Context context, @Nullable AttributeSet atrrs) {
        super(context, atrrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28368, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, atrrs);
            return;
        }
        init();
    }

    public AsyncImageButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28368, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28368, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // attachToRoot is true, so the inflated views become children of this layout; the
        // findViewById lookups below rely on that and must come after it.
        LayoutInflater.from(getContext()).inflate(NewsListResourceIds.view_asyn_image_btn, this, true);
        // The casts assume these ids name an AsyncImageView and a TextView in the inflated layout;
        // a lookup that finds nothing leaves the field null.
        mImageView = (AsyncImageView) findViewById(ListResourceIds.image_view);
        mTextView = (TextView) findViewById(ListResourceIds.text_view);
    }
}
