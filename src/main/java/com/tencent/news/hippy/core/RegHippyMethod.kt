/*
 * Marker annotation under which bridge handlers are registered for HippyMethodRegistry.
 */
package com.tencent.news.hippy.core

annotation class RegHippyMethod
