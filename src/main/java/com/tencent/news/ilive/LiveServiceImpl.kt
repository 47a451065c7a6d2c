/*
 * Registers an AnchorSdkApi service through @Service, with an empty class body.
 */
package com.tencent.news.ilive

import com.tencent.news.ilive.api.AnchorSdkApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class LiveServiceImpl : AnchorSdkApi {}
