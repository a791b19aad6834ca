/*
 * Represents one scheduled course: its time slot, type flags, trainer, program choices and the
 * comments and photos attached to it. Most fields are read-only. Date, the start and end strings,
 * is_like, groupName and merged have setters, so callers can move, re-label or mark a course
 * locally. The class and its nested types implement Serializable, so a whole course, including its
 * trainer and interactive entries, can go through Java serialization.
 */
package com.ixtevex.bodyawakening.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 一节课程。type：0/1/3 自己的安排，2 私教课，4 其他；draft：0 已安排，1 会员申请
 */
public class CurriculumDetailsModel implements Serializable {

    private int id;
    private String date;
    private String start_time;
    private String end_time;
    /**
     * Float forms of the start and end times. Nothing here keeps them in step with the string
     * fields, so setStart_time and setEnd_time leave these values unchanged.
     */
    private float start_time_float;
    private float end_time_float;
    private int type;
    private int draft;
    private int is_like;
    private String complete_at;
    private String notified_at;
    private String comment;
    private String course_type;
    private String buy_class_photo;
    private String buy_class_comment;
    /**
     * Declared as ArrayList, and as a Map with ArrayList values. Java serialization of a course
     * also needs the map instance actually stored here to be serializable.
     */
    private ArrayList<Integer> weekdays;
    private ArrayList<Integer> programs;
    private Map<String, ArrayList<Integer>> program_options;
    private TrainerBean trainer;
    private List<Interactives> interactives;
    /**
     * groupName and merged are plain fields with setters. Nothing in this class derives them from
     * the other fields.
     */
    private String groupName;
    private boolean merged;

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public float getStart_time_float() {
        return start_time_float;
    }

    public float getEnd_time_float() {
        return end_time_float;
    }

    public int getType() {
        return type;
    }

    public int getDraft() {
        return draft;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getComplete_at() {
        return complete_at;
    }

    public String getNotified_at() {
        return notified_at;
    }

    public String getComment() {
        return comment;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getBuy_class_photo() {
        return buy_class_photo;
    }

    public String getBuy_class_comment() {
        return buy_class_comment;
    }

    public ArrayList<Integer> getWeekdays() {
        return weekdays;
    }

    public ArrayList<Integer> getPrograms() {
        return programs;
    }

    public Map<String, ArrayList<Integer>> getProgram_options() {
        return program_options;
    }

    public TrainerBean getTrainer() {
        return trainer;
    }

    public List<Interactives> getInteractives() {
        return interactives;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isMerged() {
        return merged;
    }

    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    /**
     * 上课的会员
     */
    public static class TrainerBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 课程的评论与照片，photo_src 为逗号分隔的图片地址
     */
    public static class Interactives implements Serializable {

        private String type;
        private int coach_id;
        private String coach_name;
        private int trainer_id;
        private String trainer_name;
        private String comment;
        private String photo_src;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCoach_id() {
            return coach_id;
        }

        public void setCoach_id(int coach_id) {
            this.coach_id = coach_id;
        }

        public String getCoach_name() {
            return coach_name;
        }

        public void setCoach_name(String coach_name) {
            this.coach_name = coach_name;
        }

        /**
         * trainer_id and photo_src have setters but no getters, and photo_src is read back only
         * through getImageUrls.
         */
        public void setTrainer_id(int trainer_id) {
            this.trainer_id = trainer_id;
        }

        public String getTrainer_name() {
            return trainer_name;
        }

        public void setTrainer_name(String trainer_name) {
            this.trainer_name = trainer_name;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setPhoto_src(String photo_src) {
            this.photo_src = photo_src;
        }

        /**
         * Returns null, not an empty list, when photo_src is null or empty. Otherwise it splits on
         * commas and copies the result into a new modifiable ArrayList, because Arrays.asList
         * alone gives a fixed-size list. split drops trailing empty parts, so "a,b," gives two
         * items, "a,,b" gives three with an empty middle one, and "," gives an empty list.
         */
        public List<String> getImageUrls() {
            if (TextUtils.isEmpty(photo_src)) {
                return null;
            }
            return new ArrayList<>(Arrays.asList(photo_src.split(",")));
        }
    }
}
