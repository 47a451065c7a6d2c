package com.tencent.news.core.tads.model.ai

/**
 * Sentinel kept outside the non-negative range used by the codes in this package, so it never
 * matches a real value.
 */
private const val IGNORE = -1
