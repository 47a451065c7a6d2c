/*
 * Declares an empty @Api-annotated marker interface with no members to implement.
 */
package com.tencent.news.ui.debug

import com.tencent.news.qnrouter.annotation.Api

@Api
interface DebugMarker
