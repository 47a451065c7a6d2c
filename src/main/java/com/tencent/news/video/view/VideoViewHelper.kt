/*
 * Declares a class with no members, constructor parameters or behavior.
 */
package com.tencent.news.video.view

class VideoViewHelper
