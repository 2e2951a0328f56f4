/*
 * Holds check-in JSON with a nested Data object. The private fields are read only through getters,
 * while isRepair and repairDate are public and read directly.
 */
package com.eldevan.smarthomelearn.model.bean;

/**
 * The check-in a web page hands to the publish screen as JSON. type 1 clock, 2 small target,
 * 3 and 4 shares; data is the clock or target being checked in.
 */
public class ClockJsBean {
    private int type;
    private String title;
    private Data data;
    /**
     * Plain public fields with no getters, unlike the rest of the class.
     */
    public int isRepair;
    public String repairDate;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Integer rather than int, so a missing value stays null; unboxing a null from these
         * getters throws NullPointerException.
         */
        private Integer id;
        private Integer clockId;
        private String name;
        private String content;
        /**
         * Start and end times are kept as raw strings, and nothing here parses them.
         */
        private String startTime;
        private String endTime;
        private String createUser;
        private String updateUser;

        public Integer getId() {
            return id;
        }

        public Integer getClockId() {
            return clockId;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getUpdateUser() {
            return updateUser;
        }
    }
}
