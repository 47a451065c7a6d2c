package com.airbnb.lottie.ext;

import android.content.res.Resources;

import com.airbnb.lottie.ZipComposition;
import com.airbnb.lottie.CancellableAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DiskCacheLoadTask extends CancellableAsyncTask<String, LottieResult<Map<String, ZipComposition>>> {

  /**
   * Synchronized set, so callbacks can be added from any thread; LinkedHashSet keeps them in add
   * order and drops duplicates.
   */
  public final Set<CompositionsResultCallback> callbackSet = Collections.synchronizedSet(new LinkedHashSet<CompositionsResultCallback>(1));

  public final Resources resources;

  public DiskCacheLoadTask(Resources resources) {
    this.resources = resources;
  }

  public void addCallback(CompositionsResultCallback callback) {
    if (callback != null) {
      callbackSet.add(callback);
    }
  }

  @Override
  public LottieResult<Map<String, ZipComposition>> doInBackground(String... params) {
    try {
      // Needs at least two params; an exception, including a missing param, becomes a LottieResult
      // built from it.
      return com.airbnb.lottie.ext.diskcache.DiskCacheFetcher.startFetch(resources, params[0], params[1]);
    } catch (Exception ex) {
      return new LottieResult<>(ex);
    }
  }

  @Override
  public void onPostExecute(LottieResult<Map<String, ZipComposition>> result) {
    // Iterates over a copy so callbacks added during delivery don't break the loop.
    List<CompositionsResultCallback> callbacks = new ArrayList<>(callbackSet);
    for (CompositionsResultCallback callback : callbacks) {
      callback.onResult(result);
    }
  }
}
