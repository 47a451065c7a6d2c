package com.tencent.rfix.loader.entity;

/**
 * The outcome of loading the hot-fix patch at start, as the safe-mode crash maker takes it.
 */
public class RFixLoadResult {
}
