/*
 * Builds the observable body for CaptureBitmapFunc. It creates a ScreenCaptureShareView with the
 * owner's theme, gives it the bitmap, callback, share target and QR code text, and passes an
 * action that emits true.
 */
package com.tencent.news.share.capture;

import android.graphics.Bitmap;

import com.tencent.news.share.model.pojo.ShareResouce;

import rx.Emitter;
import rx.functions.Action0;
import rx.functions.Action1;

class ShareBitmapEmitter implements Action1<Emitter<Boolean>> {
    public final Bitmap bitmap;
    public final CaptureBitmapFunc parent;

    ShareBitmapEmitter(CaptureBitmapFunc parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void call(Emitter<Boolean> emitter) {
        emitShareView(emitter);
    }

    private void emitShareView(final Emitter<Boolean> emitter) {
        ScreenCaptureShareView screenCaptureShareView = new ScreenCaptureShareView(parent.owner.getContext(), parent.owner.mTheme);
        // The emitter receives true only when the share view runs this action; onSuccess is then
        // called on the main thread.
        Action0 successCall = new Action0() {
            @Override
            public void call() {
                if (emitter != null) {
                    emitter.onNext(true);
                }
            }
        };
        // Without a share resource, the QR code links to the owner's share URL and uses built-in
        // title and description strings.
        ShareResouce shareData = parent.resouce;
        if (shareData != null) {
            screenCaptureShareView.setData(parent.callback, bitmap, shareData.qrcode_url, shareData.qrcode_title, shareData.qrcode_desc, parent.shareTo, successCall);
        } else {
            screenCaptureShareView.setData(parent.callback, bitmap, parent.owner.mShareUrl, "长按识别二维码打开示例应用", "查看更多精彩内容", parent.shareTo, successCall);
        }
    }
}
