/*
 * Holds a user's membership flags and derives from them, in a chain, whether the user is on free
 * admission, a contract VIP, an inducement target or near the start of the schedule, and which
 * advertisement type applies. isFreeAdmission feeds isVip, isVip feeds isInducement and
 * isOnSchedule, and getAdvertisementType combines these with is_force. used_at is the one date
 * input: DateUtil reads it with the full date-time pattern, both to compare it with today and as
 * the start date for counting days. lastShowOnScheduleDialog stores a day string that limits the
 * schedule dialog check to days not yet recorded. A nested ConfigModel carries paired durations
 * and intervals, display texts, price strings and image strings.
 */
package com.ixtevex.bodyawakening.model;

import android.text.TextUtils;

import com.ixtevex.bodyawakening.utils.DateUtil;

import java.io.Serializable;

/**
 * @description  会员模型
 */

public class RoleModel implements Serializable {
    /**
     * 2 means free admission outright; 1 means free admission only while used_at is null or empty;
     * any other value never gives free admission.
     */
    private int is_free;
    /**
     * 0 makes isVip false; any other value makes the result depend on whether used_at is later
     * than today.
     */
    private int is_vip;
    /**
     * Any nonzero value marks a non-VIP user as an inducement target; for a VIP it has no effect.
     */
    private int is_inducement;
    /**
     * Read by getAdvertisementType, where 2 or 3 remove ads for inducement users;
     * getMandatoryLevel and setMandatoryLevel also read and write this field.
     */
    private int is_force;
    private int mandatoryLevel;
    /**
     * Expected in DateUtil.YEAR_MONTH_DAY_HOUR_MINUTE_SECOND format; isVip compares it with today,
     * and getOnScheduleDay uses its date part as the first date of the difference.
     */
    private String used_at;
    /**
     * Starts as an empty string, which can never equal today's formatted date, so before anything
     * is recorded isShowOnScheduleDialog depends only on isOnSchedule.
     */
    private String lastShowOnScheduleDialog="";
    private boolean isFreeAdmission;//免费入驻
    private boolean isNewOrEditMember;//新增或修改会员信息
    private boolean isNewOrEditCurriculum;//修改课程设置
    private boolean isShowOnScheduleDialog;

    /**
     * 广告类型：
     * 0.不显示广告
     * 1.普通用户广告
     * 2.活动用户广告
     */
    public static final int FREE_ADMISSION_USER_ADVERTISEMENT=0;
    public static final int ORDINARY_USER_ADVERTISEMENT =1;
    public static final int GUIDE_USER_ADVERTISEMENT =2;
    /**
     * ConfigModel is a non-static inner class, so each instance holds a reference to a RoleModel,
     * and serializing it also serializes that object.
     */
    private ConfigModel mConfigModel;

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_inducement() {
        return is_inducement;
    }

    public boolean isFreeAdmission(){
        // TextUtils.isEmpty is true for both null and "", so is_free 1 with used_at unset counts;
        // is_free 1 with any date set does not.
        return is_free==2||(is_free==1&& TextUtils.isEmpty(used_at));
    }

    //是否是会员用户（合同会员）
    public boolean isVip() {
        // A free-admission user is never a VIP, even when is_vip is nonzero.
        if(!isFreeAdmission()){
            if(is_vip==0){
                return false;
            }else {
                // Example: is_vip 1 with used_at earlier than today gives false, so a lapsed VIP
                // falls through to the inducement and ordinary-ad branches.
                return DateUtil.isGreaterThanToday(used_at, DateUtil.YEAR_MONTH_DAY_HOUR_MINUTE_SECOND);
            }
        }
        return false;
    }

    public void setIs_inducement(int is_inducement) {
        this.is_inducement = is_inducement;
    }

    public String getUsed_at() {
        return used_at;
    }

    public boolean isInducement() {
        // Only non-VIP users can be inducement targets; free-admission users also pass this check,
        // but getAdvertisementType tests free admission first.
        if(!isVip()){
            return is_inducement!=0;
        }
        return false;
    }

    public void setUsed_at(String used_at) {
        this.used_at = used_at;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    //是否在线上
    public boolean isOnSchedule() {
       // Both conditions are needed: a VIP whose day count is 6 or more is not on schedule. For
       // example, if timeDifferenceDay returns 4, the day count is 5 and the result is true.
       return isVip()&&getOnScheduleDay()<=5;
    }

    public boolean isShowOnScheduleDialog() {
        if(isOnSchedule()){
            // Stays true for the whole day unless the caller stores today's YEAR_MONTH_DAY string
            // through setLastShowOnScheduleDialog; once that is stored, the result is false until
            // the date changes.
            return !DateUtil.getSystemTime(DateUtil.YEAR_MONTH_DAY).equals(lastShowOnScheduleDialog);
        }
        return false;
    }

    public String getLastShowOnScheduleDialog() {
        return lastShowOnScheduleDialog;
    }

    public void setLastShowOnScheduleDialog(String lastShowOnScheduleDialog) {
        this.lastShowOnScheduleDialog = lastShowOnScheduleDialog;
    }

    //获取在线天数
    public int getOnScheduleDay() {
        // Cuts used_at down to its date part, takes the day difference from it to the current
        // system time with both read as YEAR_MONTH_DAY, and adds 1, so a difference of 0 counts as
        // day 1.
        return DateUtil.timeDifferenceDay(DateUtil.dateFormatTransformation(used_at, DateUtil.YEAR_MONTH_DAY_HOUR_MINUTE_SECOND, DateUtil.YEAR_MONTH_DAY),
                DateUtil.getSystemTime(), DateUtil.YEAR_MONTH_DAY, DateUtil.YEAR_MONTH_DAY)+1;
    }

    //获取广告类型
    public int getAdvertisementType(){
        // The order of the checks decides the result: free admission or VIP gives 0,
        // non-inducement gives 1, inducement with is_force 2 or 3 gives 0, and any other
        // inducement gives 2. Example: is_free 0, is_vip 0, is_inducement 1 and is_force 1 give 2.
        if(isFreeAdmission()||isVip()){
            return FREE_ADMISSION_USER_ADVERTISEMENT;
        }else if(!isInducement()){
            return ORDINARY_USER_ADVERTISEMENT;
        }else if(is_force==2||is_force==3){
            return FREE_ADMISSION_USER_ADVERTISEMENT;
        }else {
            return GUIDE_USER_ADVERTISEMENT;
        }
    }

    /**
     * Returns is_force, so mandatory level and is_force are the same value through these
     * accessors.
     */
    public int getMandatoryLevel() {
        return is_force;
    }

    /**
     * Writes is_force, which changes getAdvertisementType for inducement users.
     */
    public void setMandatoryLevel(int is_force) {
        this.is_force = is_force;
    }

    public boolean isNewOrEditMember() {
        return isNewOrEditMember;
    }

    public void setNewOrEditMember(boolean newOrEditMember) {
        isNewOrEditMember = newOrEditMember;
    }

    public boolean isNewOrEditCurriculum() {
        return isNewOrEditCurriculum;
    }

    public void setNewOrEditCurriculum(boolean newOrEditCurriculum) {
        isNewOrEditCurriculum = newOrEditCurriculum;
    }

    public ConfigModel getConfigModel() {
        return mConfigModel;
    }

    public void setConfigModel(ConfigModel configModel) {
        mConfigModel = configModel;
    }

    /**
     * A plain holder of getter and setter pairs with no logic; it can only be created through an
     * existing RoleModel instance.
     */
    public class ConfigModel implements Serializable {
        /**
         * Guide and normal values come in pairs, each a long duration with an int interval; no
         * units are set here.
         */
        private long guideDuration;
        private int guideInterval;
        private long normalDuration;
        private int normalInterval;
        private String unlimitedDescription;
        private String unlimitedButtonDescription;
        private String firstLevelUnlimitedDescription;
        private String firstLevelUnlimitedButtonDescription;
        private String twoLevelUnlimitedDescription;
        private String twoLevelUnlimitedButtonDescription;
        private String unlimitedUserDescription;
        private String unlimitedUserButtonDescription;
        private String unlimitedUserExplain;
        private String unlimitedUserName;
        private String vipExpireDescription;
        private String vipUserDescription;
        private String vipUserButtonDescription;
        private String vipUserName;
        private String activityUserDescription;
        private String activityUserButtonDescription;
        /**
         * Prices are kept as strings and are never parsed in this class.
         */
        private String chargePriceOneMonth;
        private String chargePriceThreeMonth;
        private String chargePriceOneYear;
        private String skipImage;
        private String clickImage;

        public long getGuideDuration() {
            return guideDuration;
        }

        public void setGuideDuration(long guideDuration) {
            this.guideDuration = guideDuration;
        }

        public int getGuideInterval() {
            return guideInterval;
        }

        public void setGuideInterval(int guideInterval) {
            this.guideInterval = guideInterval;
        }

        public long getNormalDuration() {
            return normalDuration;
        }

        public void setNormalDuration(long normalDuration) {
            this.normalDuration = normalDuration;
        }

        public int getNormalInterval() {
            return normalInterval;
        }

        public void setNormalInterval(int normalInterval) {
            this.normalInterval = normalInterval;
        }

        public String getUnlimitedDescription() {
            return unlimitedDescription;
        }

        public void setUnlimitedDescription(String unlimitedDescription) {
            this.unlimitedDescription = unlimitedDescription;
        }

        public String getUnlimitedButtonDescription() {
            return unlimitedButtonDescription;
        }

        public void setUnlimitedButtonDescription(String unlimitedButtonDescription) {
            this.unlimitedButtonDescription = unlimitedButtonDescription;
        }

        public String getFirstLevelUnlimitedDescription() {
            return firstLevelUnlimitedDescription;
        }

        public void setFirstLevelUnlimitedDescription(String firstLevelUnlimitedDescription) {
            this.firstLevelUnlimitedDescription = firstLevelUnlimitedDescription;
        }

        public String getFirstLevelUnlimitedButtonDescription() {
            return firstLevelUnlimitedButtonDescription;
        }

        public void setFirstLevelUnlimitedButtonDescription(String firstLevelUnlimitedButtonDescription) {
            this.firstLevelUnlimitedButtonDescription = firstLevelUnlimitedButtonDescription;
        }

        public String getTwoLevelUnlimitedDescription() {
            return twoLevelUnlimitedDescription;
        }

        public void setTwoLevelUnlimitedDescription(String twoLevelUnlimitedDescription) {
            this.twoLevelUnlimitedDescription = twoLevelUnlimitedDescription;
        }

        public String getTwoLevelUnlimitedButtonDescription() {
            return twoLevelUnlimitedButtonDescription;
        }

        public void setTwoLevelUnlimitedButtonDescription(String twoLevelUnlimitedButtonDescription) {
            this.twoLevelUnlimitedButtonDescription = twoLevelUnlimitedButtonDescription;
        }

        public String getUnlimitedUserButtonDescription() {
            return unlimitedUserButtonDescription;
        }

        public void setUnlimitedUserButtonDescription(String unlimitedUserButtonDescription) {
            this.unlimitedUserButtonDescription = unlimitedUserButtonDescription;
        }

        public String getUnlimitedUserExplain() {
            return unlimitedUserExplain;
        }

        public void setUnlimitedUserExplain(String unlimitedUserExplain) {
            this.unlimitedUserExplain = unlimitedUserExplain;
        }

        public String getUnlimitedUserDescription() {
            return unlimitedUserDescription;
        }

        public void setUnlimitedUserDescription(String unlimitedUserDescription) {
            this.unlimitedUserDescription = unlimitedUserDescription;
        }

        public String getUnlimitedUserName() {
            return unlimitedUserName;
        }

        public void setUnlimitedUserName(String unlimitedUserName) {
            this.unlimitedUserName = unlimitedUserName;
        }

        public String getVipExpireDescription() {
            return vipExpireDescription;
        }

        public void setVipExpireDescription(String vipExpireDescription) {
            this.vipExpireDescription = vipExpireDescription;
        }

        public String getVipUserButtonDescription() {
            return vipUserButtonDescription;
        }

        public void setVipUserButtonDescription(String vipUserButtonDescription) {
            this.vipUserButtonDescription = vipUserButtonDescription;
        }

        public String getVipUserDescription() {
            return vipUserDescription;
        }

        public void setVipUserDescription(String vipUserDescription) {
            this.vipUserDescription = vipUserDescription;
        }

        public String getVipUserName() {
            return vipUserName;
        }

        public void setVipUserName(String vipUserName) {
            this.vipUserName = vipUserName;
        }

        public String getActivityUserDescription() {
            return activityUserDescription;
        }

        public void setActivityUserDescription(String activityUserDescription) {
            this.activityUserDescription = activityUserDescription;
        }

        public String getActivityUserButtonDescription() {
            return activityUserButtonDescription;
        }

        public void setActivityUserButtonDescription(String activityUserButtonDescription) {
            this.activityUserButtonDescription = activityUserButtonDescription;
        }

        public String getChargePriceOneMonth() {
            return chargePriceOneMonth;
        }

        public void setChargePriceOneMonth(String chargePriceOneMonth) {
            this.chargePriceOneMonth = chargePriceOneMonth;
        }

        public String getChargePriceThreeMonth() {
            return chargePriceThreeMonth;
        }

        public void setChargePriceThreeMonth(String chargePriceThreeMonth) {
            this.chargePriceThreeMonth = chargePriceThreeMonth;
        }

        public String getChargePriceOneYear() {
            return chargePriceOneYear;
        }

        public void setChargePriceOneYear(String chargePriceOneYear) {
            this.chargePriceOneYear = chargePriceOneYear;
        }

        public String getSkipImage() {
            return skipImage;
        }

        public void setSkipImage(String skipImage) {
            this.skipImage = skipImage;
        }

        public String getClickImage() {
            return clickImage;
        }

        public void setClickImage(String clickImage) {
            this.clickImage = clickImage;
        }
    }
}
