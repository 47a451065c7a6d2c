/*
 * Serves JS bridge calls that add, look up and remove system calendar events through the Android
 * calendar content provider, and that check or request the calendar write permission. Each public
 * entry first checks the permission, and may request it and call itself again once it is granted.
 * It then validates the JSON params and, for add and remove, does the provider work on a
 * background thread before answering the page through callBack. Event ids are recorded per key
 * (game id or a cms id) in CalendarSp. A companion-wide addingKeys set marks keys whose add is
 * still running, so concurrent adds for one key are refused.
 */
package com.tencent.news.webview.jsapi.helper

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isTrue
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.permission.PermissionConfig
import com.tencent.news.utils.permission.PermissionHelper
import com.tencent.news.utils.permission.PermissionRequest2
import com.tencent.news.utils.permission.PermissionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.webview.jsapi.IJsApiScriptInterface
import com.tencent.news.webview.jsbridge.JsCallback
import org.json.JSONArray
import org.json.JSONObject
import java.util.TimeZone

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
 * Code 6 extends the ret list above and covers a failed removal.
 */
const val REMOVE_CALENDAR_EVENT_FAIL = 6

const val HANDLE_FAILED = -1

const val KEY_SUCCESS = "isSuccess"

const val KEY_ADDED_CALENDAR = "hasAdded"

/**
 * These are the "1"/"0" strings the JS callbacks write as result values.
 */
const val RESULT_SUCCESS = "1"

const val RESULT_FAIL = "0"

const val EVENT_ID = "eventId"

const val GAME_ID = "gameId"

const val DEFAULT_VALUE_LONG = -1L

private const val TAG = "CalendarJsApiHelper"

/**
 * 供 JS 调用的系统日历事件增删查及日历权限请求
 */
class CalendarJsApiHelper constructor(jsApi: IJsApiScriptInterface) : BaseJsApiHelper(jsApi) {

    /**
     * 判断对应权限是否已经授权，如果已经授权回调后 没有授权回调false，异常情况下回调false
     */
    fun checkCalendarAuthority(context: Context, params: JSONObject) {
        // The page receives isGranted as "1" or "0".
        jsCallbackOnlyBoolean(params, IS_GRANTED, isCalenderPermissionGranted(context))
    }

    /**
     * 在进行增删改操作前,最好先通过checkCalendarAuthority()查询是否有权限
     *
     * @param context
     * @param params
     */
    fun tryAddCalendarEvent(context: Context, params: JSONObject) {
        // 检查日历权限
        if (!isCalenderPermissionGranted(context)) {
            // 没有日历权限, 尝试获取权限
            this.requestCalendarAuthorityInner(context, params) {
                // On grant the method runs again, and this time it passes the permission check. On
                // denial the page gets sub error 1.
                if (it) {
                    // 再次调用
                    tryAddCalendarEvent(context, params)
                } else {
                    jsCallbackError(params, DEFAULT_ERROR)
                }
            }
            return
        }
        val title = params.optString(PARAM_TITLE)
        val desc = params.optString(PARAM_DESC)
        // A missing value becomes -1 seconds, which is -1000 ms, so the validity check below
        // rejects it.
        val startTime = params.optLong(PARAM_START_TIME_SEC,
                DEAFULT_EVENT_TIME) * 1000 // 转换成毫秒
        val endTime = params.optLong(PARAM_END_TIME_SEC,
                DEAFULT_EVENT_TIME) * 1000 // 转换成毫秒

        // 通知时间，可以为空
        val reminders = params.optJSONArray(PARAM_REMINDERS)
        // A blank title or a negative start or end time ends the call with sub error 2.
        if (!checkCalendarEventParamValid(title, startTime, endTime)) {
            LogUtils.logWarn(TAG, "addCalendarEventInner invalid param")
            jsCallbackError(params, INVALID_PARAM_ERROR)
            return
        }
        val key = getCalendarEventKey(params)
        // A stored id of 0 or more, or an add still running for the same key, means this key was
        // already added, so a second add is refused instead of creating a duplicate event. A blank
        // key is never treated as already added.
        val alreadyAdded = synchronized(addingKeys) {
            // The add on a HashSet returns false when the key is already present, so testing and
            // claiming the key happen in one locked step and two overlapping calls cannot both
            // pass. A blank key never enters addingKeys.
            key.isNotBlank() && (CalendarSp.getEventId(key) >= 0 || !addingKeys.add(key))
        }
        if (alreadyAdded) {
            LogUtils.logInfo(TAG, "addCalendarEventInner event already added")
            jsCallbackError(params, ALREADY_ADDED_EVENT_ERROR)
            return
        }
        // 往sp中添加一行eventId以及gameId的键值对, 用以在之后的相关任务的查找
        TaskBridge.getDispatcher().postToBackground(Runnable {
            // The insert and the JS callback both run on the background thread. The stored id is
            // written only after the insert succeeds; until then the key is held as in progress.
            try {
                // This call answers the page itself, with the new event id or sub error 5.
                addCalendarEventAndReminders(reminders, this, title, desc, startTime,
                    endTime, key, params)
            } finally {
                // The key is released even if the insert throws, so later adds for it are not
                // refused for good. The stored id, if written, still blocks duplicates.
                synchronized(addingKeys) {
                    addingKeys.remove(key)
                }
            }
        })
    }

    /**
     * Reports under hasAdded whether an event id given by the page is among the ids recorded by
     * CalendarSp.
     */
    fun getCalendarEvent(context: Context, params: JSONObject) {
        // 检查日历权限
        if (!isCalenderPermissionGranted(context)) {
            // 没有日历权限, 尝试获取权限
            this.requestCalendarAuthorityInner(context, params) {
                if (it) {
                    // 再次调用
                    getCalendarEvent(context, params)
                } else {
                    jsCallbackError(params, DEFAULT_ERROR, HAS_ADDED)
                }
            }
            return
        }
        // A missing eventId reads as -1 and is answered as sub error 2.
        val eventId = params.optLong(PARAM_EVENT_ID, INVALID_EVENT)
        if (eventId < 0) {
            LogUtils.logWarn(TAG, "getCalendarEvent invalid param")
            jsCallbackError(params, INVALID_PARAM_ERROR, HAS_ADDED)
            return
        }
        // Only the recorded id set is consulted; the calendar provider is not queried here.
        val result = CalendarSp.hasEventId(eventId)
        LogUtils.logInfo(TAG, "getCalendarEvent event : $result")
        jsCallbackOnlyBoolean(params, HAS_ADDED, result)
    }

    /**
     * Deletes the event recorded for the request's key, along with its reminders, and clears the
     * record when the delete does not throw.
     */
    fun tryRemoveCalendarEvent(context: Context, params: JSONObject) {
        // 检查日历权限
        if (!isCalenderPermissionGranted(context)) {
            // 没有日历权限, 尝试获取权限
            if (RDConfig.getSwitch("need_request_calendar_permission_when_remove_event", false)) {
                this.requestCalendarAuthorityInner(context, params) {
                    if (it) {
                        // 再次调用
                        tryRemoveCalendarEvent(context, params)
                    } else {
                        jsCallbackError(params, DEFAULT_ERROR)
                    }
                }
            } else {
                jsCallbackError(params, DEFAULT_ERROR)
            }
            return
        }
        val key = getCalendarEventKey(params)
        if (key.isBlank()) {
            LogUtils.logWarn(TAG, "tryRemoveCalendarEvent invalid param, no gameId or cmsid")
            jsCallbackError(params, INVALID_PARAM_ERROR)
            return
        }
        val eventId: Long = CalendarSp.getEventId(key)
        // No recorded id for the key gives sub error 4 without touching the provider.
        if (eventId < 0) {
            LogUtils.logInfo(TAG, "tryRemoveCalendarEvent event doesn't exist")
            jsCallbackError(params, NO_EVENT_ERROR)
            return
        }
        TaskBridge.getDispatcher().postToBackground(Runnable {
            val rows = removeCalendarEventInner(eventId)
            // The reminder delete's result is not checked; only the event delete decides the
            // answer.
            removeCalendarReminderInner(eventId)
            // Rows is -1 only when the delete threw. A delete of 0 rows still counts as success
            // and clears the stored key.
            if (rows != -1) {
                // 删除行
                CalendarSp.removeEventId(key)
                jsCallbackOnlyBoolean(params, IS_SUCCESS, true)
            } else {
                // This failure answers with sub error 6.
                jsCallbackError(params, NO_EVENT)
            }
        })
    }

    /**
     * Looks up only by gameId, not by the cms ids, and does no permission check, since it reads
     * stored data only.
     */
    fun getEventIdFromGameId(context: Context, params: JSONObject) {
        val gameId = params.optString(PARAM_GAME_ID, "")
        if (gameId.isNullOrEmpty()) {
            jsCallbackError(params, INVALID_PARAM_ERROR)
            return
        }
        val eventId = CalendarSp.getEventId(gameId)
        if (eventId < 0) {
            jsCallbackError(params, NO_EVENT_ERROR)
            return
        }
        // Replies isSuccess "1" with the eventId, which is always 0 or more here.
        jsCallbackWithEvent(params, eventId)
    }

    /**
     * Answers "1" at once when the permission is already held; otherwise it answers with the
     * outcome of the user prompt.
     */
    fun requestCalendarAuthority(context: Context, params: JSONObject) {
        // 检查日历权限
        if (isCalenderPermissionGranted(context)) {
            // 已经有权限
            jsCallbackOnlyBoolean(params, IS_GRANTED, true)
            return
        }
        this.requestCalendarAuthorityInner(context, params) {
            jsCallbackOnlyBoolean(params, IS_GRANTED, it)
        }
    }

    private fun isCalenderPermissionGranted(context: Context): Boolean {
        // Only WRITE_CALENDAR is checked; it decides every permission gate in this class.
        return PermissionUtils.hasPermissions(context, Manifest.permission.WRITE_CALENDAR)
    }

    private fun isLiveCalendar(params: JSONObject): Boolean {
        return params.optString(CALENDAR_FROM) == CALENDAR_FROM_LIVE
    }

    private fun isGameCalendar(params: JSONObject): Boolean {
        return !params.optString(PARAM_GAME_ID).isNullOrEmpty()
    }

    private fun isLongVideoCalendar(params: JSONObject): Boolean {
        return params.optString(CALENDAR_FROM) == CALENDAR_FROM_LONG_VIDEO
    }

    private fun isIpVideoCalendar(params: JSONObject): Boolean {
        return params.optString(CALENDAR_FROM) == CALENDAR_FROM_IP_VIDEO
    }

    /**
     * Returns the first non-blank value among gameId, live_cmsid, long_video_cmsid and
     * ip_video_cms_id, or "" when all are blank. For example, gameId "g1" together with live_cmsid
     * "c1" gives "g1".
     */
    private fun getCalendarEventKey(params: JSONObject): String {
        var key = params.optString(PARAM_GAME_ID)
        if (!key.isNullOrBlank()) {
            return key
        }
        key = params.optString(PARAM_LIVE_CMS_ID)
        if (!key.isNullOrBlank()) {
            return key
        }
        key = params.optString(PARAM_LONG_VIDEO_CMS_ID)
        if (!key.isNullOrBlank()) {
            return key
        }
        key = params.optString(PARAM_IP_VIDEO_CMS_ID)
        if (!key.isNullOrBlank()) {
            return key
        }
        return ""
    }

    /**
     * 请求用户日历权限
     */
    private fun requestCalendarAuthorityInner(context: Context, params: JSONObject, callback: (Boolean) -> Unit) {
        // The first branch that matches picks the prompt config. calendar_from "live" wins over a
        // gameId, and ip_video uses the long-video config.
        PermissionHelper.requestPermissionsWithListener(context,
            when {
                isLiveCalendar(params) -> PermissionConfig.liveCalendar
                isGameCalendar(params) -> PermissionConfig.gameCalendar
                isLongVideoCalendar(params) -> PermissionConfig.longVideoCalendar
                isIpVideoCalendar(params) -> PermissionConfig.longVideoCalendar
                else -> PermissionConfig.userCalendar
            },
            object : PermissionRequest2.PermissionCallback() {
                override fun onPermissionGrant(context: Context?, requestCode: Int) {
                    callback.invoke(true)
                }

                override fun onPermissionDenied(context: Context?, requestCode: Int) {
                    callback.invoke(false)
                }

                // A permanent denial also reports false to the caller.
                override fun onPermissionDeniedForever(requestCode: Int): Boolean {
                    callback.invoke(false)
                    return false
                }
            })
    }

    /**
     * 向Google Calendar添加一项日历，其中开始、结束时间参数单位为毫秒，时间为GMT时区时间
     *
     * @param title     日历标题
     * @param desc      日历描述
     * @param startTime 从格林尼治时间1970年1月1日到开始时间的毫秒数
     * @param endTime   从格林尼治时间1970年1月1日到结束时间的毫秒数
     * @return eventId小于0表示添加失败
     */
    private fun addCalendarEventInner(title: String?, desc: String?, startTime: Long, endTime: Long, hasAlarm: Boolean): Long {
        val values = ContentValues()
        values.put(Events.TITLE, StringUtil.nullToEmpty(title))
        values.put(Events.DESCRIPTION, StringUtil.nullToEmpty(desc))
        values.put(Events.DTSTART, startTime)
        values.put(Events.DTEND, endTime)
        // The calendar id is always 1 here, taken from getCalendarDefaultAccountID.
        values.put(Events.CALENDAR_ID, getCalendarDefaultAccountID())
        // The event is tagged with the device's current default time zone id.
        values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        if (hasAlarm) {
            values.put(Events.HAS_ALARM, 1)
        }
        // The id stays -1 when the insert returns no URI or throws.
        var eventId: Long = -1
        try {
            val cr = AppUtil.getGlobalApplication().contentResolver
            val uri = cr.insert(Events.CONTENT_URI, values)
            if (uri != null) {
                // parseId reads the new row id from the last path segment of the returned URI.
                eventId = ContentUris.parseId(uri)
            }
        } catch (e: Throwable) {
            LogUtils.logError(TAG, "addCalendarEventInner" + e.message, e)
        }
        return eventId
    }

    /**
     * 提醒,先调用addCalendarEventInner
     *
     * @param reminderTimeInMin 单位分钟
     */
    private fun addCalendarReminderInner(eventId: String, reminderTimeInMin: Long): Boolean {
        // Called once per valid reminder entry, after the event row exists; the event id is passed
        // as a string.
        try {
            val values = ContentValues()
            values.put(Reminders.MINUTES, reminderTimeInMin)
            values.put(Reminders.EVENT_ID, eventId)
            values.put(Reminders.METHOD, Reminders.METHOD_ALERT)
            val cr = AppUtil.getGlobalApplication().contentResolver
            val uri = cr.insert(Reminders.CONTENT_URI, values)
            // Success means the provider returned a row URI for the reminder.
            return uri != null
        } catch (e: Throwable) {
            LogUtils.logError(TAG, "addCalendarReminderInner" + e.message, e)
        }
        return false
    }

    /**
     * 删除一项日历事件
     *
     * @return -1表示删除日历失败
     */
    private fun removeCalendarEventInner(eventId: Long): Int {
        var rows = -1
        try {
            val deleteUri = ContentUris.withAppendedId(Events.CONTENT_URI, eventId)
            val cr = AppUtil.getGlobalApplication().contentResolver
            // Deletes by the event's own URI and returns the number of rows removed; that count is
            // not checked further.
            rows = cr.delete(deleteUri, null, null)
        } catch (e: Throwable) {
            LogUtils.logError(TAG, "removeCalendarEventInner" + e.message, e)
        }
        return rows
    }

    /**
     * 删除日历事件的提醒服务
     *
     * @return -1表示删除失败
     */
    private fun removeCalendarReminderInner(eventId: Long): Int {
        var rows = -1
        try {
            // Reminders are matched by their event id column.
            val cr = AppUtil.getGlobalApplication().contentResolver
            // The event id is bound as a selection argument rather than joined into the where
            // clause.
            rows = cr.delete(Reminders.CONTENT_URI, "${Reminders.EVENT_ID}=?",
                arrayOf(eventId.toString()))
        } catch (e: Throwable) {
            LogUtils.logError(TAG, "addCalendarReminderInner" + e.message, e)
        }
        return rows
    }

    /**
     * 传进来的参数应该都是在毫秒级的范围内、并不是转化为秒后的范围
     */
    private fun checkCalendarEventParamValid(title: String?, startTimeMillis: Long, endTimeMillis: Long): Boolean {
        // For example, title "Match" with a start of -1000 ms returns false.
        return !(title == null || title.isBlank() || startTimeMillis < 0 || endTimeMillis < 0)
    }

    /**
     * The bridge errCode stays 0; failure is reported by resultKey set to "0" plus subErrorCode.
     * For example, code 2 gives isSuccess "0" and subErrorCode 2.
     */
    private fun jsCallbackError(params: JSONObject, errCode: Int, resultKey: String = IS_SUCCESS) {
        callBack(JsCallback.Builder(params)
            .errCode(0)
            .response(resultKey, "0")
            .response(SUB_ERROR_CODE, errCode)
            .build())
    }

    private fun jsCallbackOnlyBoolean(params: JSONObject, resultKey: String, result: Boolean) {
        // isTrue maps the Boolean result to "1" or "0" under the given key.
        callBack(JsCallback.Builder(params)
            .errCode(0)
            .response(resultKey, if (result.isTrue()) "1" else "0")
            .build())
    }

    private fun jsCallbackWithEvent(params: JSONObject, eventId: Long) {
        val builder = JsCallback.Builder(params)
            .errCode(0)
            .response(IS_SUCCESS, "1")
        // Every caller in this class passes an id of 0 or more, so the eventId field is always
        // included.
        if (eventId >= 0) {
            builder.response(PARAM_EVENT_ID, eventId)
        }
        callBack(builder.build())
    }

    /**
     * Always 1; this is the calendar that each new event is inserted into.
     */
    private fun getCalendarDefaultAccountID(): Long {
        return 1
    }

    companion object {

        /**
         * Runs on the background thread: it inserts the event, then one reminder per usable entry,
         * records the key and id in CalendarSp, and answers the page. Reminder failures do not
         * affect the answer.
         */
        @JvmStatic
        fun addCalendarEventAndReminders(
            reminders: JSONArray?,
            helper: CalendarJsApiHelper,
            title: String?,
            desc: String?,
            startTimeMillis: Long,
            endTimeMillis: Long,
            key: String?,
            params: JSONObject) {
            var hasAlarm = false
            // The event is flagged as having an alarm only when the reminders array has at least
            // one entry.
            if (reminders != null && reminders.length() > 0) {
                hasAlarm = true
            }
            val addEventResult: Long = helper.addCalendarEventInner(title,
                desc, startTimeMillis, endTimeMillis, hasAlarm)

            // 添加日历事件的提醒服务
            if (addEventResult >= 0 && reminders != null && hasAlarm) {
                for (i in 0 until reminders.length()) {
                    // 单位是分钟
                    var time = reminders.optLong(i, 10)

                    // time 是提前的时间
                    if (time > -1) {
                        helper.addCalendarReminderInner(addEventResult.toString(), time)
                    } else {
                        LogUtils.logInfo(TAG, "addCalendarEventInner invalid reminderTime")
                    }
                }
            }
            if (addEventResult >= 0) {
                // 如果成功，需要记录
                CalendarSp.addEventId(key, addEventResult)
                helper.jsCallbackWithEvent(params, addEventResult)
            } else {
                helper.jsCallbackError(params, ADD_EVENT_FAIL)
            }
        }

        private const val TAG = "CalendarJsApiHelper"
        /**
         * This set is shared by every helper instance; all access to it is synchronized on the set
         * itself.
         */
        private val addingKeys = HashSet<String>()
        private const val CALENDAR_FROM = "calendar_from"
        private const val CALENDAR_FROM_LIVE = "live"
        private const val CALENDAR_FROM_LONG_VIDEO = "long_video"
        private const val CALENDAR_FROM_IP_VIDEO = "ip_video"
        private const val PARAM_EVENT_ID = "eventId"
        private const val PARAM_GAME_ID = "gameId" // in sp
        private const val PARAM_LIVE_CMS_ID = "live_cmsid" // 直播时cmsid
        private const val PARAM_LONG_VIDEO_CMS_ID = "long_video_cmsid" // 长视频cmsid
        private const val PARAM_IP_VIDEO_CMS_ID = "ip_video_cms_id" // IP视频cmsid
        private const val PARAM_TITLE = "title"
        private const val PARAM_DESC = "desc"
        private const val PARAM_START_TIME_SEC = "startTimeInSeconds"
        private const val PARAM_END_TIME_SEC = "endTimeInSeconds"
        private const val PARAM_REMINDERS = "reminders"
        private const val IS_SUCCESS = "isSuccess" // js 回调字段
        private const val IS_GRANTED = "isGranted" // js 回调字段
        private const val HAS_ADDED = "hasAdded" // js 回调字段

        // js 回调字段
        private const val SUB_ERROR_CODE = "subErrorCode"
        /**
         * Missing start or end times default to -1 seconds, which validation rejects.
         */
        private const val DEAFULT_EVENT_TIME: Long = -1
        /**
         * These codes are sent as subErrorCode and follow the ret meanings listed at the top of
         * the file.
         */
        private const val DEFAULT_ERROR = 1
        private const val INVALID_PARAM_ERROR = 2
        private const val ALREADY_ADDED_EVENT_ERROR = 3
        private const val NO_EVENT_ERROR = 4
        private const val ADD_EVENT_FAIL = 5
        private const val NO_EVENT = 6
        /**
         * Marks a missing eventId in getCalendarEvent.
         */
        private const val INVALID_EVENT = -1L
    }

}
