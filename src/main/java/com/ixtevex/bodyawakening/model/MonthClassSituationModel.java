/*
 * Holds one month's class figures: a plan count, a trainer count and a like count as ints, plus
 * three percentage strings. Each *_percentage_int getter derives its int from the matching string
 * on every call: it drops the last character and passes the rest to StringUtils.StringToInt. The
 * string setters must therefore be called before those getters. The getters read the string field,
 * not the int field of the same name.
 */
package com.ixtevex.bodyawakening.model;

import com.ixtevex.bodyawakening.utils.StringUtils;

public class MonthClassSituationModel {

    private int current_month_plan;
    private int current_month_trainer_number;
    private int current_month_interactive_like_number;
    /**
     * Kept as received text; only the matching *_int getter parses it, and it repeats the parse on
     * every call.
     */
    private String current_month_plan_percentage;
    private String current_month_interactive_like_number_percentage;
    private String current_month_service_member_number_percentage;
    private int current_month_plan_percentage_int;
    private int current_month_interactive_like_number_percentage_int;
    private int current_month_service_member_number_percentage_int;

    public int getCurrent_month_plan() {
        return current_month_plan;
    }

    public void setCurrent_month_plan(int current_month_plan) {
        this.current_month_plan = current_month_plan;
    }

    public int getCurrent_month_trainer_number() {
        return current_month_trainer_number;
    }

    public void setCurrent_month_trainer_number(int current_month_trainer_number) {
        this.current_month_trainer_number = current_month_trainer_number;
    }

    public int getCurrent_month_interactive_like_number() {
        return current_month_interactive_like_number;
    }

    public void setCurrent_month_interactive_like_number(int current_month_interactive_like_number) {
        this.current_month_interactive_like_number = current_month_interactive_like_number;
    }

    public String getCurrent_month_plan_percentage() {
        return current_month_plan_percentage;
    }

    public void setCurrent_month_plan_percentage(String current_month_plan_percentage) {
        this.current_month_plan_percentage = current_month_plan_percentage;
    }

    public String getCurrent_month_interactive_like_number_percentage() {
        return current_month_interactive_like_number_percentage;
    }

    public void setCurrent_month_interactive_like_number_percentage(String current_month_interactive_like_number_percentage) {
        this.current_month_interactive_like_number_percentage = current_month_interactive_like_number_percentage;
    }

    public String getCurrent_month_service_member_number_percentage() {
        return current_month_service_member_number_percentage;
    }

    public void setCurrent_month_service_member_number_percentage(String current_month_service_member_number_percentage) {
        this.current_month_service_member_number_percentage = current_month_service_member_number_percentage;
    }

    // Percentages arrive as text ending in '%', which is stripped before parsing
    public int getCurrent_month_plan_percentage_int() {
        // The last character is dropped whatever it is: "85%" passes "85" to StringToInt, but "85"
        // would pass "8". A null string throws NullPointerException, and an empty one throws
        // StringIndexOutOfBoundsException because substring(0, -1) is invalid.
        return StringUtils.StringToInt(current_month_plan_percentage.substring(0,current_month_plan_percentage.length()-1));
    }

    public void setCurrent_month_plan_percentage_int(int current_month_plan_percentage_int) {
        this.current_month_plan_percentage_int = current_month_plan_percentage_int;
    }

    public int getCurrent_month_interactive_like_number_percentage_int() {
        // Same derivation from the like-number percentage string, with the same non-null,
        // non-empty precondition; "12%" passes "12".
        return StringUtils.StringToInt(current_month_interactive_like_number_percentage.substring(0,current_month_interactive_like_number_percentage.length()-1));
    }

    public void setCurrent_month_interactive_like_number_percentage_int(int current_month_interactive_like_number_percentage_int) {
        this.current_month_interactive_like_number_percentage_int = current_month_interactive_like_number_percentage_int;
    }

    public int getCurrent_month_service_member_number_percentage_int() {
        // Same derivation for the service-member percentage: "7%" passes "7", and a one-character
        // string such as "%" passes an empty string to StringToInt.
        return StringUtils.StringToInt(current_month_service_member_number_percentage.substring(0,current_month_service_member_number_percentage.length()-1));
    }

    public void setCurrent_month_service_member_number_percentage_int(int current_month_service_member_number_percentage_int) {
        this.current_month_service_member_number_percentage_int = current_month_service_member_number_percentage_int;
    }
}
