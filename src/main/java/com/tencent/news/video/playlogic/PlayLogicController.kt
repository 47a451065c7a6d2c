/*
 * Adds no members to VideoPlayLogic; it only gives that contract another name.
 */
package com.tencent.news.video.playlogic

interface PlayLogicController : VideoPlayLogic
