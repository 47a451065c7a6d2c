package com.tencent.news.pip

/**
 * RxBus 事件：页面已进入画中画，弹窗等应随之关闭
 */
class PipSetup
