package com.tencent.fresco.common.internal;

/**
 * Marks a member whose visibility is wider than its use needs, so that tests can reach or
 * override it.
 */
public @interface VisibleForTesting {
}
