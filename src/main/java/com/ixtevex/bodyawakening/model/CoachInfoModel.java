/*
 * Holds a coach's profile as Gson fills it from API replies such as putAddress and
 * postCertificate, with nested lists of case and certificate entries. The top-level fields have
 * getters only, so their values come from deserialization; case entries also have setters. Every
 * class here is Serializable, so the whole object graph can be written with Java serialization,
 * and any new nested field type must also be Serializable or writing fails. StatisticsBean only
 * nests CourseProgress, a constructor-built triple of name, completed count and planned count.
 */
package com.ixtevex.bodyawakening.model;

import java.io.Serializable;
import java.util.List;

/**
 * 私教信息（资料、简历、证书、案例）
 */
public class CoachInfoModel implements Serializable {

    private int id;
    private String name;
    private int gender;
    private String phone;
    private int height;
    /**
     * Weight is a float while height is an int, the same types changeCoach sends for these form
     * fields.
     */
    private float weight;
    private int avatar_number;
    private int like_number;
    private int change_avatar_number;
    private int month_plan;
    private String month;
    /**
     * These two are int flags, the same type putCoach and changeCoach send, so they stay ints
     * rather than booleans.
     */
    private int notify_before_course;
    private int course_time_publicly;
    /**
     * Start and end times are kept in the same string form that changeCoach sends as
     * course_start_time and course_end_time.
     */
    private String course_start_time;
    private String course_end_time;
    private String address;
    private String good_at;
    /**
     * Price is a String, the same type putAddress sends it as.
     */
    private String price;
    private String situation;
    private String introduction;
    /**
     * Null when the reply omits the key, since Gson leaves unset fields at their defaults; callers
     * must check before iterating.
     */
    private List<CasesBean> cases;
    private List<CertificatesBean> certificates;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public int getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public int getAvatar_number() {
        return avatar_number;
    }

    public int getLike_number() {
        return like_number;
    }

    public int getChange_avatar_number() {
        return change_avatar_number;
    }

    public int getMonth_plan() {
        return month_plan;
    }

    public String getMonth() {
        return month;
    }

    public int getNotify_before_course() {
        return notify_before_course;
    }

    public int getCourse_time_publicly() {
        return course_time_publicly;
    }

    public String getCourse_start_time() {
        return course_start_time;
    }

    public String getCourse_end_time() {
        return course_end_time;
    }

    public String getAddress() {
        return address;
    }

    public String getGood_at() {
        return good_at;
    }

    public String getPrice() {
        return price;
    }

    public String getSituation() {
        return situation;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this object.
     */
    public List<CasesBean> getCases() {
        return cases;
    }

    public List<CertificatesBean> getCertificates() {
        return certificates;
    }

    /**
     * 会员案例
     */
    public static class CasesBean implements Serializable {
        private int id;
        /**
         * Id that saveCase sends as trainer_id.
         */
        private int trainer_id;
        private String name;
        private String avatar;
        private String comment;
        /**
         * 多张图片用逗号分隔
         */
        private String case_photo;
        private int number;
        private int like_number;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTrainer_id() {
            return trainer_id;
        }

        public void setTrainer_id(int trainer_id) {
            this.trainer_id = trainer_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCase_photo() {
            return case_photo;
        }

        public void setCase_photo(String case_photo) {
            this.case_photo = case_photo;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getLike_number() {
            return like_number;
        }

        public void setLike_number(int like_number) {
            this.like_number = like_number;
        }
    }

    /**
     * 证书
     */
    public static class CertificatesBean implements Serializable {
        private int id;
        private String certificate;
        /**
         * Photo reference matching the certificate_photo form field that postCertificate sends.
         */
        private String certificate_photo;

        public int getId() {
            return id;
        }

        public String getCertificate() {
            return certificate;
        }

        public String getCertificate_photo() {
            return certificate_photo;
        }
    }

    /**
     * 课程统计
     */
    public static class StatisticsBean implements Serializable {

        /**
         * 每种课程的完成数 / 安排数
         */
        public static class CourseProgress implements Serializable {
            private String curriculumName;
            private int complete;
            private int plan;

            /**
             * Values are stored as given with no range check, so complete may exceed plan; for
             * example ("X", 3, 4) means 3 of 4 scheduled sessions done, and a percentage from
             * these needs plan > 0.
             */
            public CourseProgress(String curriculumName, int complete, int plan) {
                this.curriculumName = curriculumName;
                this.complete = complete;
                this.plan = plan;
            }

            public String getCurriculumName() {
                return curriculumName;
            }

            public int getComplete() {
                return complete;
            }

            public int getPlan() {
                return plan;
            }
        }
    }
}
