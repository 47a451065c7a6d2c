/*
 * Declares a service type that has no members of its own.
 */
package com.tencent.ilivesdk.newssmallwindowserviceinterface

interface NewsSmallWindowService
