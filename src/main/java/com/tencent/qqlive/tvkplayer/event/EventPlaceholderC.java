/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.qqlive.tvkplayer.event;

public class EventPlaceholderC {

}
