/*
 * Minimal contract that exposes only whether the counsel data is valid.
 */
package com.tencent.news.core.tads.model

interface IKmmAdAnyCounselDto {
    val isDataValid: Boolean
}
