/*
 * Holds a day and a night air temperature as text, so any unit or number format comes from whoever
 * sets them. The underscored accessor names give bean-based JSON mappers the property names
 * day_air_temperature and night_air_temperature.
 */
package com.garrolor.safe.model;

public class TemperatureBean {
    private String day_air_temperature;
    private String night_air_temperature;

    public String getDay_air_temperature() {
        return day_air_temperature;
    }

    public void setDay_air_temperature(String day_air_temperature) {
        this.day_air_temperature = day_air_temperature;
    }

    public String getNight_air_temperature() {
        return night_air_temperature;
    }

    public void setNight_air_temperature(String night_air_temperature) {
        this.night_air_temperature = night_air_temperature;
    }
}
