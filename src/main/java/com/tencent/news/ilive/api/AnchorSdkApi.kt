/*
 * Declares an empty Api-annotated interface with no members.
 */
package com.tencent.news.ilive.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AnchorSdkApi
