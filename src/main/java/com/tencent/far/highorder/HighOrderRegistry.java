/*
 * A generic Registry over values of type T, adding no members of its own.
 */
package com.tencent.far.highorder;

import com.tencent.far.highorder.internal.Registry;

public interface HighOrderRegistry<T> extends Registry<T> {
}
