package com.tencent.fresco.datasource;

import com.tencent.fresco.common.internal.Preconditions;

/**
 * Simple implementation of {@link DataSource} that holds a result in memory.
 */
public class SimpleDataSource<T> extends AbstractDataSource<T> {

  /**
   * Private so instances come only from create().
   */
  private SimpleDataSource() {}

  /**
   * Creates a new instance of {@link SimpleDataSource}.
   */
  public static <T> SimpleDataSource<T> create() {
    return new SimpleDataSource<T>();
  }

  @Override
  public boolean setFailure(Throwable throwable) {
    // A null throwable is rejected here, so a failed source always carries a cause.
    return super.setFailure(Preconditions.checkNotNull(throwable));
  }

  @Override
  public boolean setProgress(float progress, int urlId, int contentLength) {
    return super.setProgress(progress, urlId, contentLength);
  }

  @Override
  public boolean setResult(T value, boolean isLast) {
    // Null results are rejected
    return super.setResult(Preconditions.checkNotNull(value), isLast);
  }

  public boolean setResult(T value) {
    // Single-argument form marks the value as final (isLast is true); like the two-argument form
    // it throws on a null value instead of storing it.
    return super.setResult(Preconditions.checkNotNull(value), true);
  }
}
