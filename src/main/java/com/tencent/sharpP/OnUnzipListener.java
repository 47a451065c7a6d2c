/*
 * Callbacks that decide whether to unzip a file and report the outcome.
 */
package com.tencent.sharpP;

import java.io.File;

public interface OnUnzipListener {
  boolean needUnzip(File path, File targetPath);
  void onUnzipFinish();
  void onUnzipSuccess(File targetPath);
  void onUnzipFailed();
}
