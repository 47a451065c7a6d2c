/*
 * Marks another like-button variant that adds no members to the shared contract.
 */
package com.tencent.ilive.roomlikebuttoncomponentinterface

interface RoomLikeButtonVariantC : RoomLikeButtonComponent
