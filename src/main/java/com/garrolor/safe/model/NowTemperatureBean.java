/*
 * Holds two Strings, weather and weather_pic; the accessor names keep the underscore, so the bean
 * property is weather_pic, not weatherPic.
 */
package com.garrolor.safe.model;

public class NowTemperatureBean {
    private String weather;
    private String weather_pic;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWeather_pic() {
        return weather_pic;
    }

    public void setWeather_pic(String weather_pic) {
        this.weather_pic = weather_pic;
    }
}
