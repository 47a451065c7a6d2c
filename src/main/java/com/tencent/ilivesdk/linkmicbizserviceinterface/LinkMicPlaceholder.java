/*
 * Declares an empty class with no fields or behavior.
 */
package com.tencent.ilivesdk.linkmicbizserviceinterface;

public class LinkMicPlaceholder {

}
