/*
 * Inflates a share card layout into this FrameLayout and fills it with a title, a description and
 * a QR code image generated from a text. Every constructor chains to the three-argument one, which
 * inflates getLayoutId() and looks up the three child views. setData then either hides all three
 * views or shows them and asks QrCodeHelper for a bitmap of getQRSize() pixels. getLayoutId,
 * getQRSize, deleteWhiteEdge and isUseNewType are public overridable hooks that feed the layout
 * and the QR generation.
 */
package com.tencent.news.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.share.ShareLayoutIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.view.DimenUtils;

public class WeiBoShareQrView extends FrameLayout {

    /**
     * 二维码的像素尺寸
     */
    private static final int QR_SIZE;

    /**
     * Public so that callers can restyle the labels; both stay null until initView has run.
     */
    public TextView titleText;
    public TextView descriptionText;
    private ImageView qrCode;

    static {
        QR_SIZE = DimenUtils.getDimensionPixelSize(ResourceIds.qr_code_size);
    }

    public WeiBoShareQrView(@NonNull Context context) {
        this(context, null);
        // This check runs only after the full constructor chain has already inflated the view.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23489, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public WeiBoShareQrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23489, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public WeiBoShareQrView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When redirected, init is skipped and no layout is inflated, so all view fields stay
        // null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23489, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23489, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23489, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The layout must contain views with the ids QR_CODE, TITLE and DESCRIPTION; a missing one
        // leaves its field null, and setData or applyTheme then throws NullPointerException.
        // getLayoutId is called from the constructor, so a subclass override runs before that
        // subclass's own fields are initialised.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        qrCode = findViewById(ResIds.QR_CODE);
        titleText = findViewById(ResIds.TITLE);
        descriptionText = findViewById(ResIds.DESCRIPTION);

    }

    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23489, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Both labels take the skin color attribute qr_text_color; the QR image is not restyled.
        SkinHelper.setTextColorRes(titleText, AttrRes2.qr_text_color);
        SkinHelper.setTextColorRes(descriptionText, AttrRes2.qr_text_color);
    }

    @LayoutRes
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23489, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return ShareLayoutIds.WEIBO_SHARE_QR;
    }

    public int getQRSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23489, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Returns the class-wide cached size unless a subclass overrides it.
        return QR_SIZE;
    }

    /**
     * 图片二维码是否压缩空白区域
     */
    public boolean deleteWhiteEdge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23489, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return false;
    }

    /**
     * 是否使用新的二维码图片
     */
    public boolean isUseNewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23489, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return false;
    }

    /**
     * text is the QR payload, and title and desc are the labels shown beside it.
     */
    public void setData(String text, String title, String desc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23489, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, text, title, desc);
            return;
        }
        // All three inputs must be non-empty. For example, setData("abc", "Title", "") hides the
        // title, description and QR image and skips QR generation.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(desc) || TextUtils.isEmpty(text)) {
            titleText.setVisibility(GONE);
            descriptionText.setVisibility(GONE);
            qrCode.setVisibility(GONE);
            return;
        }
        // Views are made visible again because an earlier call or a failed generation may have
        // hidden them.
        titleText.setVisibility(VISIBLE);
        descriptionText.setVisibility(VISIBLE);
        qrCode.setVisibility(VISIBLE);
        titleText.setText(title);
        descriptionText.setText(desc);
        // The bitmap arrives through the callback, and the new texts are already showing by then.
        // On failure all three views are hidden again, so the labels never stay on screen without
        // a code.
        QrCodeHelper.createQrCodeWithNewType(text, getQRSize(), deleteWhiteEdge(), isUseNewType(),
                new QrCodeHelper.BitmapCallback() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23488, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this, WeiBoShareQrView.this);
                        }
                    }

                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23488, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, bitmap);
                            return;
                        }
                        qrCode.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFailed() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23488, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this);
                            return;
                        }
                        titleText.setVisibility(GONE);
                        descriptionText.setVisibility(GONE);
                        qrCode.setVisibility(GONE);
                    }
                });

    }

}
