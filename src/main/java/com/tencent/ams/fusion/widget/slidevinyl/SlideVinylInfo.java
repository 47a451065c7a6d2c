package com.tencent.ams.fusion.widget.slidevinyl;

//滑动创意具体信息
public class SlideVinylInfo {
}
