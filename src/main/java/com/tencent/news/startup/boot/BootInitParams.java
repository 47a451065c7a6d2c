package com.tencent.news.startup.boot;

/**
 * Parameters handed to the boot manager when it is created; the manager reads none of them yet.
 */
public final class BootInitParams {
}
