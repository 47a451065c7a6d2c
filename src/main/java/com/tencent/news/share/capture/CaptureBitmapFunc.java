/*
 * Turns the bitmap from the capture step into the share step. If no extended view was set, it
 * calls saveCapture and decodes the image from the PNG storage path instead. If no bitmap results,
 * it reports the failure and emits false. Otherwise ShareBitmapEmitter drives the result.
 */
package com.tencent.news.share.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.news.share.model.pojo.ShareResouce;
import com.tencent.news.utils.io.StoragePaths;

import rx.Emitter;
import rx.Observable;
import rx.functions.Func1;

class CaptureBitmapFunc implements Func1<Bitmap, Observable<Boolean>> {
    final ScreenCaptureDoodleView.ShareCallback callback;
    final ShareResouce resouce;
    final ScreenCaptureDoodleView owner;
    final String shareTo;

    CaptureBitmapFunc(ScreenCaptureDoodleView owner, ScreenCaptureDoodleView.ShareCallback callback, ShareResouce resouce, String shareTo) {
        this.owner = owner;
        this.callback = callback;
        this.resouce = resouce;
        this.shareTo = shareTo;
    }

    @Override
    public Observable<Boolean> call(Bitmap bitmap) {
        return prepareCapture(bitmap);
    }

    /**
     * 整理所需要的bitmap后作为分享策略的输入
     *
     * @param bitmap ouput  bitmap for share function
     * @return result
     */
    private Observable<Boolean> prepareCapture(Bitmap bitmap) {
        // The upstream callable returns null whenever mExtendView is null, so this branch supplies
        // the only bitmap in that case. An OutOfMemoryError while decoding leaves the bitmap null,
        // which the next check reports.
        if (owner.mExtendView == null) {
            owner.mCaptureView.saveCapture();
            try {
                bitmap = BitmapFactory.decodeFile(StoragePaths.doPngPath);
            } catch (OutOfMemoryError e) {
            }
        }

        if (bitmap == null) {
            if (callback != null) {
                callback.onError(ScreenCaptureDoodleView.ERROR_CANNOT_GENERATE_BITMAP);
            }
            return Observable.just(false);
        }

        // BUFFER mode keeps any true value the share view emits until downstream takes it.
        return Observable.create(new ShareBitmapEmitter(this, bitmap), Emitter.BackpressureMode.BUFFER);
    }
}
