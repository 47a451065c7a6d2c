/*
 * Keeps bitmaps by string key behind soft references, so the garbage collector may reclaim them
 * under memory pressure while their keys stay in the map. All three accessors synchronize on the
 * instance. Each accessor first hands the call to a PatchRedirectCenter redirector when one
 * exists. getBitmap returns null both for an unknown key and for a reclaimed bitmap. putBitmap
 * enforces maxSize by sweeping reclaimed entries, then dropping one more entry if the map is still
 * over the limit.
 */
package com.tencent.news.utils.image;

import android.graphics.Bitmap;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 基于SoftReference的Bitmap缓存
 */
public class SoftBitmapCache {

  public int maxSize;
  public HashMap<String, SoftReference<Bitmap>> cache;

  public SoftBitmapCache(int max) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37298, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this, max);
      return;
    }
    maxSize = max;
    // A negative max makes the HashMap constructor throw IllegalArgumentException.
    cache = new HashMap<String, SoftReference<Bitmap>>(maxSize);
  }

  public synchronized void removeBitmap(String srcKey) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37298, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, this, srcKey);
      return;
    }
    cache.remove(srcKey);
  }

  public synchronized Bitmap getBitmap(String srcKey) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37298, (short) 3);
    if (redirector != null) {
      return (Bitmap) redirector.redirect((short) 3, this, srcKey);
    }
    Bitmap retVal = null;
    SoftReference<Bitmap> srf = cache.get(srcKey);
    if (srf != null) {
      retVal = srf.get();
    }
    return retVal;
  }

  public synchronized void putBitmap(String srcKey, Bitmap bm) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37298, (short) 4);
    if (redirector != null) {
      redirector.redirect((short) 4, this, srcKey, bm);
      return;
    }
    SoftReference<Bitmap> srf = new SoftReference<Bitmap>(bm);
    cache.put(srcKey, srf);
    if (cache.size() > maxSize) {
      // 先清理已被回收的条目，仍超出上限时移除一个条目
      Object[] objs = cache.keySet().toArray();
      int len = objs.length;
      for (int i = 0; i < len; i++) {
        String key = (String) objs[i];
        SoftReference<Bitmap> srf2 = cache.get(key);
        Bitmap bm2 = srf2.get();
        if (bm2 == null) {
          cache.remove(key);
        }
      }
      if (cache.size() > maxSize) {
        if (len > 0) {
          // objs[0] is the first key in HashMap iteration order, not the oldest key. For example,
          // with maxSize 2 and three live bitmaps, one arbitrary entry, possibly the one just
          // added, is dropped to leave two.
          cache.remove((String) objs[0]);
        }
      }
    }
  }
}
