/*
 * Empty type returned by VideoFullScreenFactory.createController; it declares no members.
 */
package com.tencent.news.video.api

interface VideoRenderer
