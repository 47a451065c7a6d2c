package com.tencent.ams.mosaic;

/**
 * Receives the dynamic ad engine's events (see {@link MosaicEvent}) once registered with a
 * {@link MosaicEventCenter}.
 */
public interface MosaicEventHandler {

    void onEvent(MosaicEvent event);
}
