package com.tencent.news.webview.jsapi
