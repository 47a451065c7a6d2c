package com.tencent.news.webview.jsapi.helper

// ret=1表示没有日历权限
// ret=2表示参数无效
// ret=3表示当前赛程已经添加过无需再添加了
// ret=4表示当前赛程日历已不存在，无法取消
// ret=5表示添加失败
const val NO_CALENDAR_PERMISSION = 1

const val INVALID_PARAM = 2

const val CALENDAR_EVENT_EXISTED = 3

const val NO_CALENDAR_EVENT = 4

const val ADD_CALENDAR_EVENT_FAIL = 5

/**
 * Code 6 has no entry in the ret list above.
 */
const val REMOVE_CALENDAR_EVENT_FAIL = 6

const val HANDLE_FAILED = -1

const val KEY_SUCCESS = "isSuccess"

const val KEY_ADDED_CALENDAR = "hasAdded"

const val RESULT_SUCCESS = "1"

const val RESULT_FAIL = "0"

const val EVENT_ID = "eventId"

const val GAME_ID = "gameId"

/**
 * Returned by CalendarSp.getEventId when no event is stored under the key.
 */
const val DEFAULT_VALUE_LONG = -1L

private const val TAG = "CalendarJsApiHelper"
