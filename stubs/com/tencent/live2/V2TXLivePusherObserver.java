package com.tencent.live2;

/**
 * Stands in for the LiteAV V2 live pusher's observer (events of the native push engine). No
 * engine runs, so no event is sent; subclasses override what they want to hear.
 */
public abstract class V2TXLivePusherObserver {
}
