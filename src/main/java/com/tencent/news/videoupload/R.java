package com.tencent.news.videoupload;

public final class R {
    private R() {
    }
}
