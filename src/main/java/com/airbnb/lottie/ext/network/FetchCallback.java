/*
 * Channel through which a NetworkProcessor reports a response, a failure or a cancellation.
 */
package com.airbnb.lottie.ext.network;

import com.airbnb.lottie.ext.FetchResponse;

public interface FetchCallback {

  void onResponse(FetchResponse streamMap);

  void onFailure(Throwable e);

  void onCancel();

}
