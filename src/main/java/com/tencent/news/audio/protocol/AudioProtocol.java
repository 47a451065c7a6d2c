/*
 * Declares AudioProtocol, an interface with no members to implement.
 */
package com.tencent.news.audio.protocol;

public interface AudioProtocol {
}
