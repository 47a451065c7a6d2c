package com.tencent.news.superbutton.operator.verticalvideo
