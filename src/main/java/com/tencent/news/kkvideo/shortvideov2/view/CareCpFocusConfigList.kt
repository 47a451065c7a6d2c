package com.tencent.news.kkvideo.shortvideov2.view

// Kotlin 泛型擦除问题，现在暂不支持配置 array<object: xxx> 类型，所以需要把 array 包一层
internal class CareCpFocusConfigList : ArrayList<CareCpFocusConfig>()
