/*
 * Marker interface that places action callbacks under Component2 without adding members.
 */
package com.tencent.ilivesdk.commondialogservice_interface

import com.tencent.falco.base.libapi.Component2

interface ActionCallback : Component2
