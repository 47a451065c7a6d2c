package com.airbnb.lottie.ext.network;

import com.airbnb.lottie.ext.d;

public interface FetchCallback {

  /**
   * The receiver owns the stream and must close it.
   */
  void onResponse(d streamMap);

  void onFailure(Throwable e);

  void onCancel();

}
