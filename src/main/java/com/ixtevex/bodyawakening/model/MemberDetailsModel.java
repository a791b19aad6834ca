/*
 * Holds one member's profile, purchase intentions, course counts and communication records. The
 * outer class is read through getters only. The nested CourseStatisticsBean.DataBeanBean is the
 * one part with setters, so statistics entries can be assembled field by field.
 */
package com.ixtevex.bodyawakening.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员详情（GET trainer/{id} 的 data）。course_statistics 由界面手动解析，这里不声明
 */
public class MemberDetailsModel {

    /**
     * The int and float fields default to 0 when nothing fills them, so a value of 0 cannot be
     * told apart from a missing one.
     */
    private int id;
    private String name;
    private String avatar;
    private String birthday;
    private String phone;
    private String hobby;
    private String family_and_relatives;
    private String wechat_nickname;
    private String comment;
    private int payday;
    private int gender;
    private int height;
    private float weight;
    private float intention_to_each_class_price;
    private int intentional_class_hours;
    private int free_class_hours;
    private int course_type;
    private int willingness_to_buy;
    private boolean wechat_bound;
    private int complete;
    private int surplus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public String getHobby() {
        return hobby;
    }

    public String getFamily_and_relatives() {
        return family_and_relatives;
    }

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public String getComment() {
        return comment;
    }

    public int getPayday() {
        return payday;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public float getIntention_to_each_class_price() {
        return intention_to_each_class_price;
    }

    public int getIntentional_class_hours() {
        return intentional_class_hours;
    }

    public int getFree_class_hours() {
        return free_class_hours;
    }

    public int getCourse_type() {
        return course_type;
    }

    public int getWillingness_to_buy() {
        return willingness_to_buy;
    }

    public boolean isWechat_bound() {
        return wechat_bound;
    }

    public int getComplete() {
        return complete;
    }

    public int getSurplus() {
        return surplus;
    }

    /**
     * 沟通记录
     */
    private List<CurriculumDetailsModel> communications = new ArrayList<>();

    /**
     * Returns the communications list, which starts empty rather than null. Callers can iterate it
     * without a null check, unless the field is replaced with null when the object is filled.
     */
    public List<CurriculumDetailsModel> getCommunicationsBeans() {
        return communications;
    }

    /**
     * Serves only as a namespace for DataBeanBean; it declares no fields or methods of its own.
     */
    public static class CourseStatisticsBean {

        /**
         * 一种课程的完成统计，name 为课程名
         */
        public static class DataBeanBean {

            private String id;
            private String name;
            /**
             * id has a setter but no getter, so only name and dataChildBeans can be read back once
             * an entry is built.
             */
            private List<DataChildBean> dataChildBeans;

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<DataChildBean> getDataChildBeans() {
                return dataChildBeans;
            }

            public void setDataChildBeans(List<DataChildBean> dataChildBeans) {
                this.dataChildBeans = dataChildBeans;
            }
        }
    }
}
