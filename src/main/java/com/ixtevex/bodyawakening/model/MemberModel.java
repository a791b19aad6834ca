/*
 * Groups members under an index heading and moves those groups between Android components as
 * Parcelables. Each DataBean is also a row of a local Room table, so its fields are shared by
 * three paths: the getters and setters, the Parcel form and the database columns. In both classes,
 * the Parcel constructor and writeToParcel must keep the same field order. compareTo orders rows
 * so that the highest position comes first.
 */
package com.ixtevex.bodyawakening.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * 会员分组：groupName 为索引字母（或 "#"），dataBeans 为该组的会员
 */
public class MemberModel implements Parcelable {

    /**
     * groupName is the heading for every member in dataBeans; nothing here checks that each
     * DataBean's own groupName matches it.
     */
    private String groupName;
    private List<DataBean> dataBeans;

    /**
     * Empty constructor for building a group and then setting its heading and members.
     */
    public MemberModel() {
    }

    /**
     * Reads groupName and then the typed list, the same order writeToParcel uses. A list written
     * as null reads back as null; otherwise it becomes a new ArrayList of DataBean built through
     * DataBean.CREATOR.
     */
    protected MemberModel(Parcel in) {
        groupName = in.readString();
        dataBeans = in.createTypedArrayList(DataBean.CREATOR);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns the stored list itself, so changes made through it change this group.
     */
    public List<DataBean> getDataBeans() {
        return dataBeans;
    }

    /**
     * Stores the given list as it is, so later changes the caller makes to it show up in this
     * group. Passing null makes writeToParcel write a null list.
     */
    public void setDataBeans(List<DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    /**
     * 0 means the parcel holds no file descriptors, which holds here because only strings, numbers
     * and a byte are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each DataBean through its own writeToParcel. Reordering these two writes without the
     * same change in the Parcel constructor shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeTypedList(dataBeans);
    }

    /**
     * The Android runtime finds this public static CREATOR by name to rebuild MemberModel objects,
     * and arrays of them, from a Parcel.
     */
    public static final Creator<MemberModel> CREATOR = new Creator<MemberModel>() {
        @Override
        public MemberModel createFromParcel(Parcel in) {
            return new MemberModel(in);
        }

        @Override
        public MemberModel[] newArray(int size) {
            return new MemberModel[size];
        }
    };

    /**
     * 一个会员。也是本地表 memberModel（最近安排过课程的会员）的一行：
     * coachId、groupName、position 为本地字段，position 为自增主键
     */
    @Entity(tableName = "memberModel")
    public static class DataBean implements Parcelable, Comparable<DataBean> {

        /**
         * coachId is a String column, separate from the int coach_id below. Nothing keeps the two
         * in step, so code that matches rows by coach has to use the one it stored.
         */
        private String coachId;
        private String groupName;
        /**
         * id is a plain column, not the key, and the table declares no unique index. Several rows
         * can therefore share one id, for example the same member saved twice.
         */
        private int id;
        /**
         * Room generates this key on insert when position is 0, and the values increase, so a
         * later insert gets a larger position. A row that already has a nonzero position is
         * inserted with that value instead.
         */
        @PrimaryKey(autoGenerate = true)
        private int position;
        private int coach_id;
        private String wechat_openid;
        private String name;
        private String name_pinyin;
        private String name_remarks;
        private String name_remarks_pinyin;
        private String avatar;
        private String phone;
        private String phone2;
        private String phone3;
        private String communication;
        private int gender;
        private String birthday;
        private String address;
        /**
         * height, weight and the purchase-related fields below are kept as strings, not numbers.
         * Callers parse them and have to handle null or non-numeric text.
         */
        private String height;
        private String weight;
        private String comment;
        /**
         * The three course counts are independent ints; nothing here keeps remaining equal to
         * total minus closed.
         */
        private int course_count;
        private int closed_course_count;
        private int remaining_course_count;
        private int is_potential;
        private String hobby;
        private String family_and_relatives;
        private String payday;
        private String willingness_to_buy;
        private String intention_to_each_class_price;
        private String intentional_class_hours;
        private String free_class_hours;
        private String course_type;
        /**
         * The first-letter and pinyin fields are stored as given. This class never derives them
         * from name or display_name, so setting a name leaves its pinyin fields unchanged.
         */
        private String name_pinyin_first_letter;
        private int plan;
        private String display_name;
        private String display_name_pinyin;
        private String display_name_pinyin_first_letter;
        /**
         * Room stores this boolean as an integer column, while the Parcel form uses a single byte.
         */
        private boolean wechat_bound;
        private String wechat_nickname;
        /**
         * complete, surplus and the current_month counts are separate ints, stored and copied as
         * given; the class never computes one from another.
         */
        private int complete;
        private int surplus;
        private int like_number;
        /**
         * communication_number is a String, unlike the int counters around it.
         */
        private String communication_number;
        private int current_month_complete;
        private int current_month_plan;

        /**
         * Lets a DataBean be created empty and filled through setters; the other constructor only
         * takes a Parcel.
         */
        public DataBean() {
        }

        /**
         * Reads every field in exactly the order writeToParcel writes them, using readInt for int
         * fields and readString for strings, which may be null. A field added to only one side
         * gives every later field the wrong value.
         */
        protected DataBean(Parcel in) {
            coachId = in.readString();
            groupName = in.readString();
            id = in.readInt();
            // position travels in the Parcel too, so a row passed to another component keeps its
            // database key and its place in compareTo ordering.
            position = in.readInt();
            coach_id = in.readInt();
            wechat_openid = in.readString();
            name = in.readString();
            name_pinyin = in.readString();
            name_remarks = in.readString();
            name_remarks_pinyin = in.readString();
            avatar = in.readString();
            phone = in.readString();
            phone2 = in.readString();
            phone3 = in.readString();
            communication = in.readString();
            gender = in.readInt();
            birthday = in.readString();
            address = in.readString();
            height = in.readString();
            weight = in.readString();
            comment = in.readString();
            course_count = in.readInt();
            closed_course_count = in.readInt();
            remaining_course_count = in.readInt();
            is_potential = in.readInt();
            hobby = in.readString();
            family_and_relatives = in.readString();
            payday = in.readString();
            willingness_to_buy = in.readString();
            intention_to_each_class_price = in.readString();
            intentional_class_hours = in.readString();
            free_class_hours = in.readString();
            course_type = in.readString();
            name_pinyin_first_letter = in.readString();
            plan = in.readInt();
            display_name = in.readString();
            display_name_pinyin = in.readString();
            display_name_pinyin_first_letter = in.readString();
            // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
            wechat_bound = in.readByte() != 0;
            wechat_nickname = in.readString();
            complete = in.readInt();
            surplus = in.readInt();
            like_number = in.readInt();
            communication_number = in.readString();
            current_month_complete = in.readInt();
            current_month_plan = in.readInt();
        }

        /**
         * Room reads and writes each private field through its getter and setter pair, so every
         * field needs both. Renaming a field renames its column in memberModel.
         */
        public String getCoachId() {
            return coachId;
        }

        public void setCoachId(String coachId) {
            this.coachId = coachId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Setting position to 0 before an insert lets Room assign a fresh key. Setting an existing
         * key makes the row refer to that stored row, for example in an update or delete.
         */
        public void setPosition(int position) {
            this.position = position;
        }

        public int getCoach_id() {
            return coach_id;
        }

        public void setCoach_id(int coach_id) {
            this.coach_id = coach_id;
        }

        public String getWechat_openid() {
            return wechat_openid;
        }

        public void setWechat_openid(String wechat_openid) {
            this.wechat_openid = wechat_openid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName_pinyin() {
            return name_pinyin;
        }

        public void setName_pinyin(String name_pinyin) {
            this.name_pinyin = name_pinyin;
        }

        public String getName_remarks() {
            return name_remarks;
        }

        public void setName_remarks(String name_remarks) {
            this.name_remarks = name_remarks;
        }

        public String getName_remarks_pinyin() {
            return name_remarks_pinyin;
        }

        public void setName_remarks_pinyin(String name_remarks_pinyin) {
            this.name_remarks_pinyin = name_remarks_pinyin;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone2() {
            return phone2;
        }

        public void setPhone2(String phone2) {
            this.phone2 = phone2;
        }

        public String getPhone3() {
            return phone3;
        }

        public void setPhone3(String phone3) {
            this.phone3 = phone3;
        }

        public String getCommunication() {
            return communication;
        }

        public void setCommunication(String communication) {
            this.communication = communication;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public int getCourse_count() {
            return course_count;
        }

        public void setCourse_count(int course_count) {
            this.course_count = course_count;
        }

        public int getClosed_course_count() {
            return closed_course_count;
        }

        public void setClosed_course_count(int closed_course_count) {
            this.closed_course_count = closed_course_count;
        }

        public int getRemaining_course_count() {
            return remaining_course_count;
        }

        public void setRemaining_course_count(int remaining_course_count) {
            this.remaining_course_count = remaining_course_count;
        }

        public int getIs_potential() {
            return is_potential;
        }

        public void setIs_potential(int is_potential) {
            this.is_potential = is_potential;
        }

        public String getHobby() {
            return hobby;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public String getFamily_and_relatives() {
            return family_and_relatives;
        }

        public void setFamily_and_relatives(String family_and_relatives) {
            this.family_and_relatives = family_and_relatives;
        }

        public String getPayday() {
            return payday;
        }

        public void setPayday(String payday) {
            this.payday = payday;
        }

        public String getWillingness_to_buy() {
            return willingness_to_buy;
        }

        public void setWillingness_to_buy(String willingness_to_buy) {
            this.willingness_to_buy = willingness_to_buy;
        }

        public String getIntention_to_each_class_price() {
            return intention_to_each_class_price;
        }

        public void setIntention_to_each_class_price(String intention_to_each_class_price) {
            this.intention_to_each_class_price = intention_to_each_class_price;
        }

        public String getIntentional_class_hours() {
            return intentional_class_hours;
        }

        public void setIntentional_class_hours(String intentional_class_hours) {
            this.intentional_class_hours = intentional_class_hours;
        }

        public String getFree_class_hours() {
            return free_class_hours;
        }

        public void setFree_class_hours(String free_class_hours) {
            this.free_class_hours = free_class_hours;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getName_pinyin_first_letter() {
            return name_pinyin_first_letter;
        }

        public void setName_pinyin_first_letter(String name_pinyin_first_letter) {
            this.name_pinyin_first_letter = name_pinyin_first_letter;
        }

        public int getPlan() {
            return plan;
        }

        public void setPlan(int plan) {
            this.plan = plan;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getDisplay_name_pinyin() {
            return display_name_pinyin;
        }

        public void setDisplay_name_pinyin(String display_name_pinyin) {
            this.display_name_pinyin = display_name_pinyin;
        }

        public String getDisplay_name_pinyin_first_letter() {
            return display_name_pinyin_first_letter;
        }

        public void setDisplay_name_pinyin_first_letter(String display_name_pinyin_first_letter) {
            this.display_name_pinyin_first_letter = display_name_pinyin_first_letter;
        }

        public boolean isWechat_bound() {
            return wechat_bound;
        }

        public void setWechat_bound(boolean wechat_bound) {
            this.wechat_bound = wechat_bound;
        }

        public String getWechat_nickname() {
            return wechat_nickname;
        }

        public void setWechat_nickname(String wechat_nickname) {
            this.wechat_nickname = wechat_nickname;
        }

        public int getComplete() {
            return complete;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public int getSurplus() {
            return surplus;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public int getLike_number() {
            return like_number;
        }

        public void setLike_number(int like_number) {
            this.like_number = like_number;
        }

        public String getCommunication_number() {
            return communication_number;
        }

        public void setCommunication_number(String communication_number) {
            this.communication_number = communication_number;
        }

        public int getCurrent_month_complete() {
            return current_month_complete;
        }

        public void setCurrent_month_complete(int current_month_complete) {
            this.current_month_complete = current_month_complete;
        }

        public int getCurrent_month_plan() {
            return current_month_plan;
        }

        public void setCurrent_month_plan(int current_month_plan) {
            this.current_month_plan = current_month_plan;
        }

        /**
         * Writes every field in the order the Parcel constructor reads them, with wechat_bound as
         * one byte. Strings may be null, and writeString and readString carry null through
         * unchanged.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(coachId);
            dest.writeString(groupName);
            dest.writeInt(id);
            dest.writeInt(position);
            dest.writeInt(coach_id);
            dest.writeString(wechat_openid);
            dest.writeString(name);
            dest.writeString(name_pinyin);
            dest.writeString(name_remarks);
            dest.writeString(name_remarks_pinyin);
            dest.writeString(avatar);
            dest.writeString(phone);
            dest.writeString(phone2);
            dest.writeString(phone3);
            dest.writeString(communication);
            dest.writeInt(gender);
            dest.writeString(birthday);
            dest.writeString(address);
            dest.writeString(height);
            dest.writeString(weight);
            dest.writeString(comment);
            dest.writeInt(course_count);
            dest.writeInt(closed_course_count);
            dest.writeInt(remaining_course_count);
            dest.writeInt(is_potential);
            dest.writeString(hobby);
            dest.writeString(family_and_relatives);
            dest.writeString(payday);
            dest.writeString(willingness_to_buy);
            dest.writeString(intention_to_each_class_price);
            dest.writeString(intentional_class_hours);
            dest.writeString(free_class_hours);
            dest.writeString(course_type);
            dest.writeString(name_pinyin_first_letter);
            dest.writeInt(plan);
            dest.writeString(display_name);
            dest.writeString(display_name_pinyin);
            dest.writeString(display_name_pinyin_first_letter);
            dest.writeByte((byte) (wechat_bound ? 1 : 0));
            dest.writeString(wechat_nickname);
            dest.writeInt(complete);
            dest.writeInt(surplus);
            dest.writeInt(like_number);
            dest.writeString(communication_number);
            dest.writeInt(current_month_complete);
            dest.writeInt(current_month_plan);
        }

        /**
         * 0 because the fields hold no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The runtime looks up this CREATOR by name. MemberModel's Parcel constructor also passes
         * it to createTypedArrayList to rebuild each member of a group.
         */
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

        /**
         * 最近安排的排在前面（position 大的在前）
         */
        @Override
        public int compareTo(@NonNull DataBean o) {
            // Compares the other row's position against this one, the reverse of natural order, so
            // sorting puts larger positions first: positions 3, 9 and 5 sort as 9, 5, 3.
            // Integer.compare cannot overflow the way a subtraction could with extreme values.
            // Equal positions, such as 0 on rows never saved, return 0, so they keep their
            // existing order under a stable sort such as Collections.sort.
            return Integer.compare(o.position, position);
        }
    }
}
