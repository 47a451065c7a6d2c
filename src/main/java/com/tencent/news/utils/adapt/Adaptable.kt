/*
 * Sealed marker interface whose direct implementations must share this package and module.
 */
package com.tencent.news.utils.adapt

sealed interface Adaptable
