/*
 * Carries one tab of a member's monthly course list between Android components as a Parcelable: a
 * tab name and the lessons under it. At both levels, writeToParcel writes fields in the same order
 * that the Parcel constructor reads them back. CREATOR is the static field the Android runtime
 * looks up by name to rebuild each type.
 */
package com.ixtevex.bodyawakening.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员某月课程列表的一页（一个标签）：tabName 为标签名，dataBean 为该标签下的课程
 */
public class CourseListModel implements Parcelable {

    private String tabName;
    private ArrayList<DataBean> dataBean;

    public CourseListModel() {
    }

    /**
     * Reads in the order writeToParcel writes: tabName first, then the typed list. A list written
     * as null comes back as null; otherwise it comes back as a new ArrayList built through
     * DataBean.CREATOR.
     */
    protected CourseListModel(Parcel in) {
        tabName = in.readString();
        dataBean = in.createTypedArrayList(DataBean.CREATOR);
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public List<DataBean> getDataBean() {
        return dataBean;
    }

    /**
     * Takes an ArrayList rather than a List because the field is an ArrayList, which is also what
     * createTypedArrayList produces.
     */
    public void setDataBean(ArrayList<DataBean> dataBean) {
        this.dataBean = dataBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabName);
        dest.writeTypedList(dataBean);
    }

    public static final Creator<CourseListModel> CREATOR = new Creator<CourseListModel>() {
        @Override
        public CourseListModel createFromParcel(Parcel in) {
            return new CourseListModel(in);
        }

        @Override
        public CourseListModel[] newArray(int size) {
            return new CourseListModel[size];
        }
    };

    /**
     * 一节课：日期、开始时间、课程类型 id
     */
    public static class DataBean implements Parcelable {

        private String date;
        private String start_time;
        private String course_type;

        /**
         * The only constructor is protected and takes a Parcel. Outside this package and its
         * subclasses, a DataBean therefore comes from CREATOR or from reflective creation.
         */
        protected DataBean(Parcel in) {
            date = in.readString();
            start_time = in.readString();
            course_type = in.readString();
        }

        public String getDate() {
            return date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getCourse_type() {
            return course_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            dest.writeString(start_time);
            dest.writeString(course_type);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
