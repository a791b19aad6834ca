/*
 * Holds three lists of contact entries and flattens them for display. getAllList builds a fresh
 * list on each call. It appends contact_to_me, then view_me, then contact_to_other, and stamps
 * each entry with a fixed group label and type 0, 1 or 2 in that order. The stamping writes into
 * the entries themselves, so the beans in the source lists keep these values afterwards.
 * ContactToMeBean.getName uses the static isNumeric check to mask an all-digit name.
 */
package com.ixtevex.bodyawakening.model;

import java.util.ArrayList;
import java.util.List;

public class PeripheryModel {
    private List<ContactToMeBean> contact_to_me;
    private List<ContactToMeBean> contact_to_other;
    private List<ContactToMeBean> view_me;
    List<ContactToMeBean> allList = new ArrayList<>();

    public List<ContactToMeBean> getContact_to_me() {
        return contact_to_me;
    }

    public void setContact_to_me(List<ContactToMeBean> contact_to_me) {
        this.contact_to_me = contact_to_me;
    }

    public List<ContactToMeBean> getContact_to_other() {
        return contact_to_other;
    }

    public void setContact_to_other(List<ContactToMeBean> contact_to_other) {
        this.contact_to_other = contact_to_other;
    }

    public List<ContactToMeBean> getView_me() {
        return view_me;
    }

    public void setView_me(List<ContactToMeBean> view_me) {
        this.view_me = view_me;
    }

    /**
     * All three lists must be set before this call, because a null list makes its for-each throw
     * NullPointerException. An entry present in two lists is appended twice and keeps the label of
     * the last loop that touched it: an entry in both contact_to_me and contact_to_other shows
     * type 2 at both positions.
     */
    public List<ContactToMeBean> getAllList() {
        List<ContactToMeBean> list = new ArrayList<>();
        // The order of these three loops fixes both where each group sits in the result and which
        // type number it gets.
        for (ContactToMeBean contactToMeBean: contact_to_me){
            contactToMeBean.setGroupName("和你沟通的人");
            contactToMeBean.setType(0);
            list.add(contactToMeBean);
        }
        for (ContactToMeBean contactToMeBean: view_me){
            contactToMeBean.setGroupName("访问过我资料的人");
            contactToMeBean.setType(1);
            list.add(contactToMeBean);
        }
        for (ContactToMeBean contactToMeBean: contact_to_other){
            contactToMeBean.setGroupName("和其他教练沟通的人");
            contactToMeBean.setType(2);
            list.add(contactToMeBean);
        }
        return list;
    }

    /**
     * Scans from the last character to the first and returns false at the first non-digit. An
     * empty string returns true because the loop never runs, and null throws NullPointerException
     * on length(). Character.isDigit also accepts non-ASCII digits, such as Arabic-Indic ones.
     */
    public static boolean isNumeric(String string){
        int i = string.length();
        while(--i >= 0){
            if (!Character.isDigit(string.charAt(i))){
                return false;
            }
        }
        return true;
    }

    /**
     * groupName and type are set by getAllList from the list that holds the entry; distance and
     * phone are plain strings with no formatting applied.
     */
    public static class ContactToMeBean {

        private String groupName;
        private int type;
        private String content;
        private String avatar;
        private String name;
        private String phone;
        private String distance;
        private int id;
        private int read_number;
        private int chat_number;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        // An all-digit name is treated as a phone number and masked in place
        public String getName() {
            if(name != null && name.length() >= 4 && isNumeric(name)){
                // Keeps the first 3 and last 4 characters, e.g. "12345678901" becomes
                // "123****8901". With 4 to 6 digits the two parts overlap: "12345" gives
                // "123****2345". A null name, or one shorter than 4 characters (an empty name
                // too), is returned as it is.
                // The masked text replaces the field, so later calls return it as is. It contains
                // '*', so it is never masked twice.
                name = name.substring(0,3) + "****" +name.substring(name.length()-4,name.length());
            }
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

        /**
         * Returned unmasked, unlike an all-digit name in getName.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRead_number() {
            return read_number;
        }

        public void setRead_number(int read_number) {
            this.read_number = read_number;
        }

        public int getChat_number() {
            return chat_number;
        }

        public void setChat_number(int chat_number) {
            this.chat_number = chat_number;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
