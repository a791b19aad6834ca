/*
 * Holds one month of records as a list of read-only entries. Each entry ties a trainer id, name
 * and avatar to class hours, free class hours, a per-class price, times, a date and a comment.
 */
package com.ixtevex.bodyawakening.model;

import java.util.List;

/**
 * 某月的销售记录（btype 区分购课记录与课程记录）
 */
public class LessonDetailsMonthModel {

    /**
     * Null unless something fills it from outside, because no constructor or setter assigns it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int trainer_id;
        private String name;
        private String avatar;
        private int class_hours;
        private int free_class_hours;
        /**
         * The per-class price is a float, so sums over many entries can pick up rounding error.
         */
        private float each_class_price;
        private String class_time;
        private String date;
        private String comment;
        private String course_type;

        public int getId() {
            return id;
        }

        public int getTrainer_id() {
            return trainer_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getClass_hours() {
            return class_hours;
        }

        public int getFree_class_hours() {
            return free_class_hours;
        }

        public float getEach_class_price() {
            return each_class_price;
        }

        public String getClass_time() {
            return class_time;
        }

        public String getDate() {
            return date;
        }

        public String getComment() {
            return comment;
        }

        public String getCourse_type() {
            return course_type;
        }
    }
}
