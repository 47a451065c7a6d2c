/*
 * Request passed to the processor: the URL plus a progress flag; isStopped always returns false.
 */
package com.airbnb.lottie.ext.network;

public class FetchState {

  public String url;
  public boolean progressEnabled;

  public FetchState(String url) {
    this.url = url;
  }

  public String getUrl() {
    return url;
  }

  public boolean isStopped() {
    return false;
  }

  public boolean isProgressEnabled() {
    return progressEnabled;
  }
}
