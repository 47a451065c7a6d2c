/*
 * Adds no members to PlayLogicExtension; it only gives that contract this name.
 */
package com.tencent.news.video.playlogic

interface PlayLogicAdapter : PlayLogicExtension
