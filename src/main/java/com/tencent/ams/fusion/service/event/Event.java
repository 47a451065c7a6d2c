package com.tencent.ams.fusion.service.event;

/**
 * What the event service posts to its subscribers; each event carries its id.
 */
public interface Event {

    int getEventId();
}
