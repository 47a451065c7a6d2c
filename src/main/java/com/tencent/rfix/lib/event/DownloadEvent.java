package com.tencent.rfix.lib.event;

/**
 * The record of the download of a patch, handed to RFixListener with the stage's result.
 */
public class DownloadEvent {
}
