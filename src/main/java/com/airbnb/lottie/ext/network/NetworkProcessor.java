/*
 * Network backend: fetch starts a request, and the other methods receive stream, completion and
 * error events.
 */
package com.airbnb.lottie.ext.network;

public interface NetworkProcessor {

  void fetch(FetchState fetchState, FetchCallback fetchCallback);

  void onProcessStream();

  void onReadFinish();

  void onException(Exception e);

  void onFailure(Throwable e);

  boolean isNetAvailable();
}
