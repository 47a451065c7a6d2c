/*
 * Declares an empty interface, used as the nullable callback type of openMiniProgram.
 */
package com.tencent.news.tad.qqmini.api

interface QqMiniApiMarker
