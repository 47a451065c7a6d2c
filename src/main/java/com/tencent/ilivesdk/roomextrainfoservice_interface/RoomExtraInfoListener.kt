/*
 * Declares a memberless listener interface, accepted as a nullable parameter by addListener.
 */
package com.tencent.ilivesdk.roomextrainfoservice_interface

interface RoomExtraInfoListener
