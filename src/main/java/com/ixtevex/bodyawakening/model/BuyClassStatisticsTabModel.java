/*
 * Pairs a tab title with one course-statistics entry from MemberDetailsModel, plus a position that
 * the constructor does not set.
 */
package com.ixtevex.bodyawakening.model;

public class BuyClassStatisticsTabModel {
    /**
     * Stays 0 until setPosition is called after construction.
     */
    private int position;
    private String tabName;
    private MemberDetailsModel.CourseStatisticsBean.DataBeanBean mDataBeanBean;
    public BuyClassStatisticsTabModel(String tabName, MemberDetailsModel.CourseStatisticsBean.DataBeanBean dataBeanBean) {
        this.tabName = tabName;
        mDataBeanBean = dataBeanBean;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public MemberDetailsModel.CourseStatisticsBean.DataBeanBean getDataBeanBean() {
        return mDataBeanBean;
    }

    public void setDataBeanBean(MemberDetailsModel.CourseStatisticsBean.DataBeanBean dataBeanBean) {
        mDataBeanBean = dataBeanBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
