/*
 * Integer codes for ad events: one marks a start, two a finish.
 */
package com.tencent.news.topic.recommend.event;

public @interface AdEventAction {
    int adStart = 1;
    int adFinish = 2;
}
