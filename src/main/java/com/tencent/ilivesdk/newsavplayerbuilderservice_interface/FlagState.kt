/*
 * Holds one read-only boolean flag that is set once at construction.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

class FlagState(val flag: Boolean)
