/*
 * Pairs one play stream's info with a mutable flag marking it selected.
 */
package com.tencent.ilive.roomviewpagercomponent.multistream

import com.tencent.ilive.base.model.PlayStreamInfo
import java.io.Serializable

data class MultiStreamItem(val streamInfo : PlayStreamInfo, var isSelected : Boolean) : Serializable
