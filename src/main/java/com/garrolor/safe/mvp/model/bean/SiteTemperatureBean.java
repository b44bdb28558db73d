/*
 * Mirrors a nested structure: an int showapi_res_code beside a Showapi_res_bodyBean, which in turn
 * holds a NowBean with temperature and weather strings and a CityInfoBean with a single c3 string.
 * Reading the temperature means calling getShowapi_res_body, then getNow, then getTemperature, and
 * each step returns null until its object is set, so callers must check every level.
 */
package com.garrolor.safe.mvp.model.bean;

public class SiteTemperatureBean {

    /**
     * Starts at 0 and is stored separately from the body, so a code value does not by itself
     * guarantee the body is present.
     */
    private int showapi_res_code;
    private Showapi_res_bodyBean showapi_res_body;

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public void setShowapi_res_code(int showapi_res_code) {
        this.showapi_res_code = showapi_res_code;
    }

    public Showapi_res_bodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public void setShowapi_res_body(Showapi_res_bodyBean showapi_res_body) {
        this.showapi_res_body = showapi_res_body;
    }

    public static class Showapi_res_bodyBean {

        private NowBean now;
        private CityInfoBean cityInfo;

        public NowBean getNow() {
            return now;
        }

        public void setNow(NowBean now) {
            this.now = now;
        }

        public CityInfoBean getCityInfo() {
            return cityInfo;
        }

        public void setCityInfo(CityInfoBean cityInfo) {
            this.cityInfo = cityInfo;
        }

        public static class NowBean {

            /**
             * Kept as a string, so numeric use requires parsing first.
             */
            private String temperature;
            private String weather;

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }
        }

        public static class CityInfoBean {

            private String c3;

            public String getC3() {
                return c3;
            }

            public void setC3(String c3) {
                this.c3 = c3;
            }
        }
    }
}
