/*
 * Stores the arguments of one calendar-event request in public final fields so that
 * CalendarJsApiHelper.addCalendarEventAndReminders can be called later by whatever thread or
 * executor runs this Runnable.
 */
package com.tencent.news.webview.jsapi.helper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Runnable that defers one add-calendar-event call. It captures every argument up front and
 * passes them unchanged to CalendarJsApiHelper.addCalendarEventAndReminders.
 */
public final class CalendarEventTask implements Runnable {

    public CalendarEventTask(JSONArray jsonArray,
                      CalendarJsApiHelper helper,
                      String memo,
                      String location,
                      long startTime,
                      long endTime,
                      String title,
                      JSONObject jsonObject) {
        this.jsonArray = jsonArray;
        this.helper = helper;
        // The memo and location arguments are kept as firstText and secondText, and run passes
        // them back in the same positions, so memo must stay before location.
        firstText = memo;
        secondText = location;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        object = jsonObject;
    }

    @Override
    public final void run() {
        // Each call to run repeats the static call with the same captured values.
        CalendarJsApiHelper.addCalendarEventAndReminders(jsonArray, helper, firstText, secondText, startTime, endTime, title, object);
    }

    public final JSONArray jsonArray;
    public final CalendarJsApiHelper helper;
    public final String firstText;
    public final String secondText;
    public final long startTime;
    public final long endTime;
    public final String title;
    public final JSONObject object;
}
