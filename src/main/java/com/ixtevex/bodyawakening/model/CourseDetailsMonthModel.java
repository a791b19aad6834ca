/*
 * Holds one month of course statistics: a DataBean with totals for the whole month and per-course
 * breakdowns, plus the list of months that can be chosen. Every class here exposes getters only.
 * No constructor or setter assigns any field, so values come from whatever fills the fields
 * reflectively, and callers treat instances as read-only.
 */
package com.ixtevex.bodyawakening.model;

import java.util.List;

/**
 * 某月的课程记录统计，month 为可选的月份列表
 */
public class CourseDetailsMonthModel {

    /**
     * Stays null when nothing fills it, because no constructor or setter assigns it, so code
     * reading the totals has to allow for a missing data object.
     */
    private DataBean data;
    private List<String> month;

    public DataBean getData() {
        return data;
    }

    public List<String> getMonth() {
        return month;
    }

    public static class DataBean {

        private int current_month_complete;
        private int current_month_plan;
        private int surplus;
        /**
         * All three lists share one element type. Each entry carries complete, plan and surplus
         * counts for one course name, whichever list holds it.
         */
        private List<CurrentMonthCompleteDataBean> current_month_complete_data;
        private List<CurrentMonthCompleteDataBean> current_month_plan_data;
        private List<CurrentMonthCompleteDataBean> surplus_data;

        public int getCurrent_month_complete() {
            return current_month_complete;
        }

        public int getCurrent_month_plan() {
            return current_month_plan;
        }

        public int getSurplus() {
            return surplus;
        }

        public List<CurrentMonthCompleteDataBean> getCurrent_month_complete_data() {
            return current_month_complete_data;
        }

        public List<CurrentMonthCompleteDataBean> getCurrent_month_plan_data() {
            return current_month_plan_data;
        }

        public List<CurrentMonthCompleteDataBean> getSurplus_data() {
            return surplus_data;
        }

        /**
         * 每种课程的完成、安排、剩余节数
         */
        public static class CurrentMonthCompleteDataBean {

            private String name;
            private int current_month_complete;
            private int current_month_plan;
            private int current_month_surplus;

            public String getName() {
                return name;
            }

            public int getCurrent_month_complete() {
                return current_month_complete;
            }

            public int getCurrent_month_plan() {
                return current_month_plan;
            }

            public int getCurrent_month_surplus() {
                return current_month_surplus;
            }
        }
    }
}
