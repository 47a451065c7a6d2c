/*
 * Shows an image thumbnail with a cancel button, inflated once from chatThumbnailLayout and added
 * as this layout's single child. Callers attach click listeners to the image and to the cancel
 * button, and set the bitmap. Methods first ask PatchRedirectCenter for a redirector and hand the
 * call to it when one exists, skipping the rest of the body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.msg.MsgViewIds;
import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class ChatThumnailView extends RelativeLayout {

    private Context mContext;
    private View mCancelBtn;
    public ThemeSettingsHelper themeSettingsHelper;
    private ImageView mImageView;

    public ChatThumnailView(Context context) {
        this(context, (AttributeSet) null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(288, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ChatThumnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(288, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * Only this constructor inflates the layout; the shorter ones chain into it, so initView runs
     * once per instance.
     */
    public ChatThumnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(288, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        themeSettingsHelper = null;
        initView(context);
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(288, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        mContext = context;
        themeSettingsHelper = ThemeSettingsHelper.getInstance();

        View relativeLayout = LayoutInflater.from(mContext).inflate(MsgStyleIds.chatThumbnailLayout, this, false);
        mImageView = relativeLayout.findViewById(ResIds.thumbnailImage);
        mCancelBtn = relativeLayout.findViewById(MsgViewIds.cancelButton);
        addView(relativeLayout);
    }

    /**
     * A null listener is passed through and clears the image's click listener. The lookup is
     * null-checked, so a layout without the thumbnail id leaves the call without effect.
     */
    public void setImageClickListener(OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(288, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        if (mImageView != null) {
            mImageView.setOnClickListener(listener);
        }
    }

    public void setCancelClickListener(OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(288, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        // Relies on the inflated layout holding the cancel button, which is looked up once in
        // initView.
        mCancelBtn.setOnClickListener(listener);
    }

    public void setImageBitmap(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(288, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, bitmap);
            return;
        }
        // A null bitmap is ignored, so the previous image stays instead of being cleared.
        if (mImageView != null && bitmap != null) {
            mImageView.setImageBitmap(bitmap);
        }
    }
}
