package com.tencent.news.videoupload.api;

public final class R {
    private R() {
    }
}
