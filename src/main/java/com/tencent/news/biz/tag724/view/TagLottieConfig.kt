/*
 * Holds the remote address of a Lottie animation file as a top-level value.
 */
package com.tencent.news.biz.tag724.view

val lottieUrl = "https://cdn.example/reshub/android/commonfile/20231227141510/group_volume.lottie"
