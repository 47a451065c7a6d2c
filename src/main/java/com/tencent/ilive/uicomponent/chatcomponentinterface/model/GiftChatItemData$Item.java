/*
 * Empty interface; it declares no methods for implementers to provide.
 */
package com.tencent.ilive.uicomponent.chatcomponentinterface.model;

public interface GiftChatItemData$Item {
}
