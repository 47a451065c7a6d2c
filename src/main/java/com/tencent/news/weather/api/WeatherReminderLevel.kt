package com.tencent.news.weather.api

/**
 * Weather alarm levels by their level code (blue 1 to red 4), and the "more alarms" entry the
 * reminder list appends after the real ones.
 */
enum class WeatherReminderLevel(val level: Int) {
    BlueLevel(1),
    YellowLevel(2),
    OrangeLevel(3),
    RedLevel(4),
    More(999),
}
