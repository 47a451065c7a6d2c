/*
 * Three ad animation states, declared in the order START, UPDATE, END.
 */
package com.tencent.news.core.tads.constants

internal enum class AdAnimState {
    START,
    UPDATE,
    END
}
