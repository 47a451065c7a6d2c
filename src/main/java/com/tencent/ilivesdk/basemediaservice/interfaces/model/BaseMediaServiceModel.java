package com.tencent.ilivesdk.basemediaservice.interfaces.model;

/**
 * Base of the media services' stream models (TRTCServiceModel), handed to a service with its
 * stream listener. No caller in the tree sets or reads a field of it yet.
 */
public class BaseMediaServiceModel {
}
