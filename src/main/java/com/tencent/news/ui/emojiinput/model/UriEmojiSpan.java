/*
 * Shows an emoji as an ImageSpan that starts with a placeholder and swaps in a bitmap decoded from
 * a content Uri. getSize and draw both call getDrawable, so the first measure or draw sets
 * loadStarted and starts a one-shot RxJava load. The load opens uri through the context's
 * ContentResolver and decodes it on the io scheduler, calling onBitmapLoaded there. Back on the
 * main thread, a non-null bitmap becomes a size-by-size BitmapDrawable stored in drawable, and
 * updateListener is called. Subclasses fill context, uri, size and updateListener; the constructor
 * only passes the resource id to ImageSpan.
 */
package com.tencent.news.ui.emojiinput.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ImageSpan;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.component.LayoutIds;

import java.io.InputStream;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UriEmojiSpan extends ImageSpan {
    public Context context;
    public Drawable drawable;
    /**
     * Set before the load is subscribed and never cleared, so each span loads at most once; after
     * a failed load the placeholder stays.
     */
    public boolean loadStarted;
    /**
     * Side length in pixels for both the placeholder and the loaded image bounds, and so also the
     * width getSize reports.
     */
    public int size;
    public Uri uri;
    public OnUpdateListener updateListener;

    /**
     * Called on the main thread after a loaded image has replaced the placeholder, so the host can
     * relayout or redraw the text.
     */
    public interface OnUpdateListener {
        void update();
    }

    public UriEmojiSpan(Context context, int resourceId) {
        super(context, resourceId);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31588, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, resourceId);
        }
    }

    @Override
    public Drawable getDrawable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31588, (short) 3);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 3, this);
        }
        boolean started = this.loadStarted;
        if (!started) {
            this.loadStarted = true;
            // fromCallable defers the work until subscription. subscribeOn(Schedulers.io()) runs
            // the decode off the main thread, and observeOn(AndroidSchedulers.mainThread())
            // delivers the result back on it, where the drawable field is written.
            Observable.fromCallable(new Callable<Bitmap>() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(31586, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, UriEmojiSpan.this);
                    }
                }

                @Override
                public Bitmap call() throws Exception {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31586, (short) 3);
                    if (redirector != null) {
                        return (Bitmap) redirector.redirect((short) 3, this);
                    }
                    return loadBitmap();
                }

                public Bitmap loadBitmap() throws Exception {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31586, (short) 2);
                    if (redirector != null) {
                        return (Bitmap) redirector.redirect((short) 2, this);
                    }
                    InputStream inputStream = null;
                    Bitmap bitmap = null;
                    try {
                        // If openInputStream throws, bitmap stays null and the callable returns
                        // null; decodeStream itself returns null for data it cannot decode.
                        inputStream = context.getContentResolver().openInputStream(uri);
                        bitmap = BitmapFactory.decodeStream(inputStream);
                        // Subclass hook invoked on the io thread with the decode result, which may
                        // be null, before the main-thread handler receives it.
                        onBitmapLoaded(bitmap);
                    } catch (Exception e) {
                        // Failures are ignored; whatever was decoded so far is returned.
                    } finally {
                        // An IOException from close is not caught here. It leaves call() and
                        // reaches the error handler below instead of the result handler.
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                    return bitmap;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Bitmap>() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(31583, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, UriEmojiSpan.this);
                    }
                }

                @Override
                public void call(Bitmap bitmap) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31583, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, bitmap);
                        return;
                    }
                    applyBitmap(bitmap);
                }

                public void applyBitmap(Bitmap bitmap) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31583, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, bitmap);
                        return;
                    }
                    // A null result is ignored: the placeholder stays and the listener is not
                    // called.
                    if (bitmap != null) {
                        // Replacing the drawable field is what makes later getDrawable, getSize
                        // and draw calls use the loaded image.
                        drawable = new BitmapDrawable(context.getResources(), bitmap);
                        drawable.setBounds(0, 0, size, size);
                        OnUpdateListener onUpdateListener = updateListener;
                        if (onUpdateListener != null) {
                            onUpdateListener.update();
                        }
                    }
                }
            }, new Action1<Throwable>() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(31584, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, UriEmojiSpan.this);
                    }
                }

                @Override
                public void call(Throwable error) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31584, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, error);
                        return;
                    }
                    onError(error);
                }

                // Does nothing locally, so a failed load leaves no trace beyond the placeholder.
                public void onError(Throwable error) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31584, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, error);
                    }
                }
            }, new Action0() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(31585, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, UriEmojiSpan.this);
                    }
                }

                // Completion needs no action, since the result handler has already applied the
                // image.
                @Override
                public void call() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31585, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                    }
                }
            });
        }
        // Returns the loaded image once applyBitmap has set it, or else the placeholder cached by
        // an earlier call.
        Drawable current = this.drawable;
        if (current != null) {
            return current;
        }
        // Placeholder shown until the emoji image has been loaded
        try {
            // The placeholder is stored in drawable so later calls reuse it until applyBitmap
            // replaces it. If the lookup throws, drawable remains null; getSize then falls back to
            // size and draw skips.
            this.drawable = this.context.getResources().getDrawable(LayoutIds.emojiPlaceholder);
            this.drawable.setBounds(0, 0, this.size, this.size);
            return this.drawable;
        } catch (Exception unused) {
            return this.drawable;
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31588, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, paint, text, start, end, fm);
        }
        // Calling getDrawable here means measuring the text is enough to start the load. The width
        // is the drawable's right bound, normally size, e.g. 48 for size 48. fm is left unchanged,
        // so the span does not raise the line height.
        Drawable current = getDrawable();
        return current == null ? this.size : current.getBounds().right;
    }

    public void onBitmapLoaded(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31588, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, bitmap);
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31588, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        int transY;
        Drawable current = getDrawable();
        if (current != null) {
            // save and restore bracket the translate, so later drawing on the canvas keeps the
            // original origin.
            canvas.save();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // When the baseline y coincides with the line bottom, the drawable is bottom-aligned.
            // An mVerticalAlignment of 1, ImageSpan's ALIGN_BASELINE, lifts it further by the
            // descent.
            if (y == bottom) {
                transY = bottom - current.getBounds().bottom;
                if (this.mVerticalAlignment == 1) {
                    transY -= paint.getFontMetricsInt().descent;
                }
            } else {
                // Center the drawable on the text line
                transY = (((y + y) + fontMetricsInt.descent) + fontMetricsInt.ascent) / 2 - current.getBounds().bottom / 2;
            }
            canvas.translate(x, (float) transY);
            current.draw(canvas);
            canvas.restore();
        }
    }
}
