package com.tencent.news.webview.api

//double click listener
interface OnDoubleClickListener {
    //the position of ( coordinateX,coordinateY) in android window
    fun onClick(coordinateX: Float, coordinateY: Float)
}
