package com.tencent.news.utils

import com.tencent.news.qnrouter.annotation.Service

// The api it is registered under declares no members, so there is nothing to serve yet.
@Service
class UiPrefetchService : NewsUtilsApi
