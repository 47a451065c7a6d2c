/*
 * A single public top-level mutable integer that starts at 0.
 */
package com.tencent.news.kkvideo.shortvideo.performance

var currentPage = 0
