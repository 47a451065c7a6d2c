/*
 * Wraps a nullable string passed to the constructor without keeping it as a property.
 */
package com.tencent.news.superbutton.operator.video

class VideoZanKey(value: String?)
