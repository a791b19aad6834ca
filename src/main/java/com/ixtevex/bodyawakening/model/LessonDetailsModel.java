/*
 * Holds a lesson summary: a date string, an int total price, two expand counters and a
 * TrainersBean wrapping a list of members, each with id, name and avatar strings. Getters return
 * the stored fields directly, so unset objects and strings come back null and unset numbers come
 * back 0. The nested classes are static, so they can be created without an outer instance.
 */
package com.ixtevex.bodyawakening.model;

import java.util.List;

public class LessonDetailsModel {

    private String date;
    private int total_price;
    private int expand_frequency;
    private int expand_number;
    private TrainersBean trainers;

    public int getExpand_number() {
        return expand_number;
    }

    public void setExpand_number(int expand_number) {
        this.expand_number = expand_number;
    }

    public int getExpand_frequency() {
        return expand_frequency;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExpand_frequency(int expand_frequency) {
        this.expand_frequency = expand_frequency;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public TrainersBean getTrainers() {
        return trainers;
    }

    public void setTrainers(TrainersBean trainers) {
        this.trainers = trainers;
    }

    public static class TrainersBean {

        /**
         * Package-private and null until setMemberBeanList is called; the getter returns this same
         * list object, so changes made through it show here.
         */
        List<MemberBean> mMemberBeanList;

        public List<MemberBean> getMemberBeanList() {
            return mMemberBeanList;
        }

        public void setMemberBeanList(List<MemberBean> memberBeanList) {
            mMemberBeanList = memberBeanList;
        }

        /**
         * Member ids are strings here, unlike the int ids of the lesson record models.
         */
        public static class MemberBean {

            private String id;
            private String name;
            private String avatar;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
