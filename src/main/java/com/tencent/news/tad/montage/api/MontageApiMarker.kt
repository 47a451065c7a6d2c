/*
 * Declares an empty interface with no members, marked with the Api annotation.
 */
package com.tencent.news.tad.montage.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface MontageApiMarker
