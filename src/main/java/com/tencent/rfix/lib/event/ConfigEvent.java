package com.tencent.rfix.lib.event;

/**
 * The record of the fetch of the patch config, handed to RFixListener with the stage's result.
 */
public class ConfigEvent {
}
