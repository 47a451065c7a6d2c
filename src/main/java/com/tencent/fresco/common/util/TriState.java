package com.tencent.fresco.common.util;

/**
 * An answer that may not be known yet.
 */
public enum TriState {
    YES,
    NO,
    UNSET
}
