/*
 * Lists two platform values, Android and iOS, as a package-private enum.
 */
package com.tencent.ilivesdk.startliveserviceinterface.model;

enum MachineInfo$Platform {
		/**
		 * Android系统
		 */
		Android,
		/**
		 * IOS系统
		 */
		iOS
	}
