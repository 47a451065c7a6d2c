/*
 * Subclass of DanmuContent adding nothing; it inherits the content field and getter.
 */
package com.tencent.news.live.danmu.model;

public class DanmuModel2 extends DanmuContent {
}
