/*
 * Holds where one course block sits in the timetable view and which course it shows. left, right
 * and id have setters but no getters, while top and bottom can be read back. Only the block's
 * vertical extent can therefore be read from an instance.
 */
package com.ixtevex.bodyawakening.model;

/**
 * 课程表里一块课程的位置（像素）、日期、起止时间和课程数据。
 * id 为日期加开始时间。
 */
public class CurriculumViewModel {

    private String id;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private String date;
    private String startTime;
    private String endTime;
    /**
     * Links the block to its full course data. The block's date and time strings are stored
     * separately, and nothing keeps them in step with this object.
     */
    private CurriculumDetailsModel curriculumModel;

    public void setId(String id) {
        this.id = id;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public CurriculumDetailsModel getCurriculumModel() {
        return curriculumModel;
    }

    public void setCurriculumModel(CurriculumDetailsModel curriculumModel) {
        this.curriculumModel = curriculumModel;
    }
}
