/*
 * Empty class with no members, state or behaviour of its own.
 */
package com.tencent.news.audio.tingting.pojo

class TingTingPlaceholder
