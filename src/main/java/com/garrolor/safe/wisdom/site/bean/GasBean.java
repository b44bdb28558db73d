/*
 * Models a gas reading result: a count and a time, both strings, and a gas_dev list of per-device
 * GasDevBean records that SiteGasAdapter renders row by row. GasBean and GasDevBean are both
 * Serializable, so a GasBean and its device list can be serialized as long as the list
 * implementation is too. Every device field is a String, including values, alarm bounds and
 * ranges, so the shown consumers treat them as text and never as numbers.
 */
package com.garrolor.safe.wisdom.site.bean;

import java.io.Serializable;
import java.util.List;

public class GasBean implements Serializable {

    private String count;
    private String time;
    /**
     * Stays null until set. SiteGasAdapter calls size on the list it is given, so the list handed
     * to it must not be null.
     */
    private List<GasDevBean> gas_dev;

    public List<GasDevBean> getGas_dev() {
        return gas_dev;
    }

    public void setGas_dev(List<GasDevBean> gas_dev) {
        this.gas_dev = gas_dev;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "GasBean{" +
                "count='" + count + '\'' +
                ", time='" + time + '\'' +
                ", gas_dev=" + gas_dev +
                '}';
    }

    public static class GasRtBean {
    }

    /**
     * One device row. type decides how the adapter shows value: with type "1" the unit is appended
     * to value, and with any other type the codes "0", "1" and "2" map to fixed labels. state is
     * compared with an alarm label to choose the row's highlight.
     */
    public static class GasDevBean implements Serializable {
        private String typecode;
        private String unit;
        private String workcode;
        private String complexValue;
        /**
         * upperAlarm and lowerAlarm are shown by the adapter as lower-upper, so "5" and "25" give
         * "5-25". Nothing checks that the lower bound is below the upper one.
         */
        private String upperAlarm;
        private String name;
        private String lowerAlarm;
        private String type;
        private String powerValue;
        /**
         * lowerRange, upperRange, powerValue, complexValue, typecode and workcode are not read by
         * SiteGasAdapter.
         */
        private String lowerRange;
        private String upperRange;
        private String state;
        private String value;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getTypecode() {
            return typecode;
        }

        public void setTypecode(String typecode) {
            this.typecode = typecode;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getWorkcode() {
            return workcode;
        }

        public void setWorkcode(String workcode) {
            this.workcode = workcode;
        }

        public String getComplexValue() {
            return complexValue;
        }

        public void setComplexValue(String complexValue) {
            this.complexValue = complexValue;
        }

        public String getUpperAlarm() {
            return upperAlarm;
        }

        public void setUpperAlarm(String upperAlarm) {
            this.upperAlarm = upperAlarm;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLowerAlarm() {
            return lowerAlarm;
        }

        public void setLowerAlarm(String lowerAlarm) {
            this.lowerAlarm = lowerAlarm;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPowerValue() {
            return powerValue;
        }

        public void setPowerValue(String powerValue) {
            this.powerValue = powerValue;
        }

        public String getLowerRange() {
            return lowerRange;
        }

        public void setLowerRange(String lowerRange) {
            this.lowerRange = lowerRange;
        }

        public String getUpperRange() {
            return upperRange;
        }

        public void setUpperRange(String upperRange) {
            this.upperRange = upperRange;
        }

        /**
         * Prints every field in declaration order, each value in quotes, so a null field appears
         * as 'null'.
         */
        @Override
        public String toString() {
            return "GasDevBean{" +
                    "typecode='" + typecode + '\'' +
                    ", unit='" + unit + '\'' +
                    ", workcode='" + workcode + '\'' +
                    ", complexValue='" + complexValue + '\'' +
                    ", upperAlarm='" + upperAlarm + '\'' +
                    ", name='" + name + '\'' +
                    ", lowerAlarm='" + lowerAlarm + '\'' +
                    ", type='" + type + '\'' +
                    ", powerValue='" + powerValue + '\'' +
                    ", lowerRange='" + lowerRange + '\'' +
                    ", upperRange='" + upperRange + '\'' +
                    ", state='" + state + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
