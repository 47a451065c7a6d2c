/*
 * Shows a QR code as a bitmap that a helper builds asynchronously from a text value.
 * setData(content) uses one size shared by all instances; it starts at 50 dp and any instance's
 * width change replaces it.
 */
package com.tencent.news.ui.medal.view.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.view.DimenUtils;

public class QRCodeView extends androidx.appcompat.widget.AppCompatImageView {

    private static final String TAG = "QRCodeView";

    /**
     * This value is static, so a resize of one QR view changes the size that every other instance
     * uses in setData(content).
     */
    private static int QR_SIZE_SIZE = DimenUtils.dpToPx(50);

    public QRCodeView(Context context) {
        super(context);
        init();
    }

    public QRCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QRCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width of zero is ignored, so the last known size is kept.
        if (w > 0) {
            QR_SIZE_SIZE = w;
        }
    }

    public void setData(String content) {
        setData(content, QR_SIZE_SIZE, true);
    }

    public void setData(String content, int size, boolean isDayTheme) {
        // The bitmap is set only on success; on failure the previous image stays as it was.
        QrCodeHelper.createQrCodeDefault(content, size, isDayTheme, new QrCodeHelper.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                setImageBitmap(bitmap);
            }

            @Override
            public void onFailed() {

            }
        });
    }
}
