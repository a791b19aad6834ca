/*
 * Holds one lesson record: ids for the record, coach and trainer, the class time as two strings, a
 * double price per class, class hours, free class hours, an int is_initial flag, a comment, a
 * course type and an int total price. It has the same twelve fields as LessonRecordModel. The
 * difference is that getComment and getCourse_type here turn null into an empty string.
 */
package com.ixtevex.bodyawakening.model;

public class LessonRecordDetailsModel {

    private int id;
    private int coach_id;
    private int trainer_id;
    private String class_time;
    /**
     * A double, while total_price is an int; nothing in the class computes one from the other or
     * keeps them consistent.
     */
    private double each_class_price;
    private int class_hours;
    private int free_class_hours;
    private int is_initial;
    private String comment;
    private String course_type;
    private int total_price;
    private String class_time_format;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(int coach_id) {
        this.coach_id = coach_id;
    }

    public int getTrainer_id() {
        return trainer_id;
    }

    public void setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
    }

    public String getClass_time() {
        return class_time;
    }

    public void setClass_time(String class_time) {
        this.class_time = class_time;
    }

    public double getEach_class_price() {
        return each_class_price;
    }

    public void setEach_class_price(double each_class_price) {
        this.each_class_price = each_class_price;
    }

    public int getClass_hours() {
        return class_hours;
    }

    public void setClass_hours(int class_hours) {
        this.class_hours = class_hours;
    }

    public int getFree_class_hours() {
        return free_class_hours;
    }

    public void setFree_class_hours(int free_class_hours) {
        this.free_class_hours = free_class_hours;
    }

    public int getIs_initial() {
        return is_initial;
    }

    public void setIs_initial(int is_initial) {
        this.is_initial = is_initial;
    }

    public String getComment() {
        // Returns "" when no comment is stored, so callers can use string methods on it without a
        // null check; setComment(null) still stores null.
        return comment == null ? "" : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCourse_type() {
        return course_type == null ? "" : course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    /**
     * Like getClass_time, this passes null through, unlike the comment and course-type getters.
     */
    public String getClass_time_format() {
        return class_time_format;
    }

    public void setClass_time_format(String class_time_format) {
        this.class_time_format = class_time_format;
    }
}
