/*
 * Groups the avatar records of one day under that day's date. The date and the list are set after
 * construction by whoever builds the group. Each DataBean entry is read-only and carries an avatar
 * string with its like count and change count.
 */
package com.ixtevex.bodyawakening.model;

import java.util.List;

/**
 * 某一天的历史头像（date 为日期，由 "data" 的键得到）
 */
public class HistoryImageModel {

    private String date;
    private List<DataBean> dataBeanList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public void setDataBeanList(List<DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    public static class DataBean {

        private int id;
        private String avatar;
        private int like_number;
        private int change_avatar_number;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLike_number() {
            return like_number;
        }

        public int getChange_avatar_number() {
            return change_avatar_number;
        }
    }
}
