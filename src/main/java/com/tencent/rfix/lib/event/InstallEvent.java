package com.tencent.rfix.lib.event;

/**
 * The record of the install of a downloaded patch, handed to RFixListener with the stage's result.
 */
public class InstallEvent {
}
