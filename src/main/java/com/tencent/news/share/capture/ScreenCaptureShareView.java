package com.tencent.news.share.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.biz.share.R;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.qrcode.QrCodeHelper;

import rx.functions.Action0;

/**
 * 截屏分享图：the captured screen with a strip under it holding the QR code of the shared page and
 * its two captions. {@link #setData} lays the picture out off screen, draws it and saves it as
 * the share image ({@link StoragePaths#SHARE_IMAGE_PATH}), which the share callbacks hand to the
 * channel; then it runs the success action. Theme 0 is the light strip, other themes (the card
 * shares) get the dark one.
 */
public class ScreenCaptureShareView extends LinearLayout {

    private final int theme;
    private final ImageView captureImage;
    private final TextView titleView;
    private final TextView descView;
    private final ImageView qrView;

    public ScreenCaptureShareView(Context context, int theme) {
        super(context);
        this.theme = theme;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.screen_capture_share_view, this);
        captureImage = findViewById(R.id.screen_capture_share_image);
        titleView = findViewById(R.id.screen_capture_share_title);
        descView = findViewById(R.id.screen_capture_share_desc);
        qrView = findViewById(R.id.screen_capture_share_qr);
        boolean light = theme == 0;
        setBackgroundColor(light ? Color.WHITE : Color.parseColor("#FF222222"));
        titleView.setTextColor(light ? Color.parseColor("#FF222222") : Color.WHITE);
        descView.setTextColor(light ? Color.parseColor("#FF888888") : Color.parseColor("#FFBBBBBB"));
    }

    public void setData(ScreenCaptureDoodleView.ShareCallback callback, Bitmap bitmap, String qrUrl, String qrTitle,
            String qrDesc, String shareTo, Action0 successCall) {
        captureImage.setImageBitmap(bitmap);
        titleView.setText(qrTitle);
        descView.setText(qrDesc);
        if (TextUtils.isEmpty(qrUrl)) {
            compose(callback, bitmap, successCall);
            return;
        }
        int qrSize = getResources().getDimensionPixelSize(R.dimen.screen_capture_share_qr_size);
        QrCodeHelper.createQrCodeDefault(qrUrl, qrSize, true, new QrCodeHelper.BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap qrBitmap) {
                qrView.setImageBitmap(qrBitmap);
                qrView.setVisibility(qrBitmap != null ? View.VISIBLE : View.GONE);
                compose(callback, bitmap, successCall);
            }

            @Override
            public void onFailed() {
                // Without a QR code the picture still goes out, captions only.
                qrView.setVisibility(View.GONE);
                compose(callback, bitmap, successCall);
            }
        });
    }

    private void compose(ScreenCaptureDoodleView.ShareCallback callback, Bitmap capture, Action0 successCall) {
        Bitmap shareBitmap = null;
        try {
            int width = capture.getWidth();
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
            if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
                shareBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                draw(new Canvas(shareBitmap));
            }
        } catch (OutOfMemoryError | RuntimeException e) {
            shareBitmap = null;
        }
        if (shareBitmap == null || !ImageUtil.saveBitmap(shareBitmap, StoragePaths.SHARE_IMAGE_PATH, 90)) {
            if (callback != null) {
                callback.onError(ScreenCaptureDoodleView.ERROR_CANNOT_GENERATE_BITMAP);
            }
            return;
        }
        if (successCall != null) {
            successCall.call();
        }
    }
}
