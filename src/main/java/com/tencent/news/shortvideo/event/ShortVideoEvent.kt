/*
 * Class with no fields or methods, so its instances carry no data.
 */
package com.tencent.news.shortvideo.event

class ShortVideoEvent
