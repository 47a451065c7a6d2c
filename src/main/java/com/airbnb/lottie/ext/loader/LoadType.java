package com.airbnb.lottie.ext.loader;

/**
 * LoadType.
 */

public @interface LoadType {

  /**
   * load from url via net.
   */
  int NORMAL_LOAD_FROM_URL = 0;

  /**
   * preload from url via net.
   */
  int PRE_LOAD_FROM_URL = 1;


  /**
   * load from local disk cache.
   */
  int NORMAL_LOAD_FROM_LOCAL = 2;
}
