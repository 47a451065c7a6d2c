/*
 * Shared string constants naming a preference store and one key within it.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

val spName = "live_heart_guide_sp"
val showKey = "key_heart_guide_show"
