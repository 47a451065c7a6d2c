/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.tencent.ilivesdk.newsroomservice_interface;

public interface NewsRoomServiceMarker {
}
