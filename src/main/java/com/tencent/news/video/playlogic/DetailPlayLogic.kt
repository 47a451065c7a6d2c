/*
 * Adds no members to VideoControl; it only gives that contract this name.
 */
package com.tencent.news.video.playlogic

interface DetailPlayLogic : VideoControl
