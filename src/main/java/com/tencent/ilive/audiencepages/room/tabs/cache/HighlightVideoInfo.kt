/*
 * Gives highlight videos the episode video fields and pay-status VIP check, unchanged.
 */
package com.tencent.ilive.audiencepages.room.tabs.cache

class HighlightVideoInfo : EpisodeVideoInfo()
