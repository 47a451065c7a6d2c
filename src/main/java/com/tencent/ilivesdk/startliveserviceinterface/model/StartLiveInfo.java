/*
 * Declares a model class with no fields or methods.
 */
package com.tencent.ilivesdk.startliveserviceinterface.model;

public class StartLiveInfo {

}
