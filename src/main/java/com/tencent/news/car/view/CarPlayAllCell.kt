/*
 * Declares a car audio cell factory with id 80611 that pairs the disabled car drawable with
 * CarAudioItem and CarAudioViewHolder.
 */
package com.tencent.news.car.view

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.car.CarDrawableRes
import com.tencent.news.list.framework.RegListItemRegister

@RegListItemRegister(priority = 3800)
class CarPlayAllCell : PicShowTypeFactory(
    80611,
    CarDrawableRes.drawableCarDisabled,
    { item -> CarAudioItem(item) },
    { view -> CarAudioViewHolder(view) },
    { true }
)
