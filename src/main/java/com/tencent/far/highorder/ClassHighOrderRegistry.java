/*
 * A Registry whose registered values are classes, adding no members of its own.
 */
package com.tencent.far.highorder;

import com.tencent.far.highorder.internal.Registry;

public interface ClassHighOrderRegistry extends Registry<Class<?>> {
}
