/*
 * Declares no methods and serves only as a marker type.
 */
package com.tencent.news.video;

public interface VideoListener {
}
