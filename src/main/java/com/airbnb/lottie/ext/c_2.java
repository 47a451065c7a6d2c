package com.airbnb.lottie.ext;

import android.content.res.Resources;

import com.airbnb.lottie.e1;
import com.airbnb.lottie.y;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class c_2 extends y<String, LottieResult<Map<String, e1>>> {

  /**
   * Synchronized set, so callbacks can be added from any thread; LinkedHashSet keeps them in add
   * order and drops duplicates.
   */
  public final Set<g> ˏ = Collections.synchronizedSet(new LinkedHashSet<g>(1));

  public final Resources ˎ;

  public c_2(Resources resources) {
    this.ˎ = resources;
  }

  public void ʻ(g callback) {
    if (callback != null) {
      ˏ.add(callback);
    }
  }

  @Override
  public LottieResult<Map<String, e1>> doInBackground(String... params) {
    try {
      // Needs at least two params; an exception, including a missing param, becomes a LottieResult
      // built from it.
      return com.airbnb.lottie.ext.diskcache.DiskCacheFetcher.startFetch(ˎ, params[0], params[1]);
    } catch (Exception ex) {
      return new LottieResult<>(ex);
    }
  }

  @Override
  public void onPostExecute(LottieResult<Map<String, e1>> result) {
    // Iterates over a copy so callbacks added during delivery don't break the loop.
    List<g> callbacks = new ArrayList<>(ˏ);
    for (g callback : callbacks) {
      callback.ʻ(result);
    }
  }
}
