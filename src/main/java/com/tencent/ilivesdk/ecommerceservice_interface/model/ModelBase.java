/*
 * An empty class with no fields, methods or declared supertype.
 */
package com.tencent.ilivesdk.ecommerceservice_interface.model;

public class ModelBase {
}
