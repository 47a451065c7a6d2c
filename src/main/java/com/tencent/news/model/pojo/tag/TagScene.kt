/*
 * String codes for the scene a tag belongs to, the same String type as the tag_scene field that
 * TagInfoItemBaseDto forwards.
 */
package com.tencent.news.model.pojo.tag

/**
 * 标签所属的场景
 * 默认是 0
 * 724是 1
 */
const val TAG_SCENE_DEFAULT = "0"
const val TAG_SCENE_724 = "1"
const val TAG_SCENE_POETRY = "2"
const val TAG_H5 = "3"
const val TAG_SCENE_MORNING_POST = "5"
const val TAG_SCENE_VIDEO_ALBUM = "6"
const val TAG_SCENE_EVENING_POST = "7"
const val TAG_SCENE_COLUMN_DETAIL = "9"//栏目合集详情页详情页
