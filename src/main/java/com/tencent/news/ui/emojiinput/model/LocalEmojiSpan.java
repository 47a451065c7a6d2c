/*
 * Displays an emoji read from a local image file named by its key, placing the shared
 * EmojiBitmapCache in front of UriEmojiSpan's loader. getDrawable returns the cached bitmap when
 * EmojiBitmapCache holds one under cacheKey; otherwise it falls through to the parent, which shows
 * the placeholder and decodes the file. onBitmapLoaded then stores the decoded bitmap under the
 * same key, so later spans for that emoji skip the file read.
 */
package com.tencent.news.ui.emojiinput.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.component.LayoutIds;
import com.tencent.news.ui.emojiinput.controller.EmojiBitmapCache;
import com.tencent.news.ui.emojiinput.store.EmojiStore;
import com.tencent.news.utils.AppUtil;

import java.io.File;

public class LocalEmojiSpan extends UriEmojiSpan {
    public String cacheKey;

    public LocalEmojiSpan(Context context, String key, int size, OnUpdateListener onUpdateListener) {
        // The resource passed up only satisfies ImageSpan's constructor; drawing relies on the
        // fields set below, which stay unset when the redirector takes the call.
        super(context, LayoutIds.emojiPlaceholder);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31589, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, key, size, onUpdateListener);
            return;
        }
        this.context = context;
        this.size = size;
        this.cacheKey = key;
        // The file path comes from EmojiStore for this key and is wrapped as a file Uri, so the
        // parent's ContentResolver load can open it.
        this.uri = Uri.fromFile(new File(EmojiStore.getImgPath(key)));
        this.updateListener = onUpdateListener;
    }

    @Override
    public Drawable getDrawable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31589, (short) 2);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 2, this);
        }
        // A cache hit bypasses the parent entirely: no load starts and the drawable field is
        // untouched. A new BitmapDrawable sized size by size is built on each call.
        Bitmap cachedBitmap = EmojiBitmapCache.getInstance().getCachedBitmap(this.cacheKey);
        if (cachedBitmap == null) {
            return super.getDrawable();
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(AppUtil.getGlobalApplication().getResources(), cachedBitmap);
        bitmapDrawable.setBounds(0, 0, this.size, this.size);
        return bitmapDrawable;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31589, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, bitmap);
            return;
        }
        // Runs on the parent's io thread before the bitmap reaches the main thread, so the cache
        // entry exists before the update listener fires.
        super.onBitmapLoaded(bitmap);
        EmojiBitmapCache.getInstance().putBitmap(this.cacheKey, bitmap);
    }
}
