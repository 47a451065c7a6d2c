package com.tencent.news.weather.api;

/**
 * Where a weather request comes from; {@link #getScene()} is the value sent as "from_scene".
 */
public enum WeatherScene {
    TOPIC("topic"),
    Post724("post724"),
    Generic("generic");

    private final String scene;

    WeatherScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
