package com.tencent.news.core.tads.model
