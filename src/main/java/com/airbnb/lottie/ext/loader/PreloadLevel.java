package com.airbnb.lottie.ext.loader;

/**
 * PreloadLevel.
 * Preload level.
 */
public @interface PreloadLevel {

  /**
   * preload to disk.
   */
  int TO_DISK = 0;

  /**
   * preload to memory.
   */
  int TO_MEMORY = 1;
}
