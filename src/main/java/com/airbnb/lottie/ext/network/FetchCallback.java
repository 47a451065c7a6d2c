package com.airbnb.lottie.ext.network;

import com.airbnb.lottie.ext.StreamWrapper;

public interface FetchCallback {

  /**
   * The receiver owns the stream and must close it.
   */
  void onResponse(StreamWrapper streamMap);

  void onFailure(Throwable e);

  void onCancel();

}
