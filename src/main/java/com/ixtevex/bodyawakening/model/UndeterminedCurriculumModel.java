/*
 * Pairs a curriculum name and a set-up flag with a list of CurriculumDetailsModel entries.
 */
package com.ixtevex.bodyawakening.model;

import java.util.ArrayList;
import java.util.List;

public class UndeterminedCurriculumModel {
    String name;
    boolean isSetUp;
    /**
     * Starts as an empty list, so the two-argument constructor gives a non-null list. The
     * three-argument constructor and setDataBeanList store the given reference as it is, and that
     * reference may be null.
     */
    List<CurriculumDetailsModel> mDataBeanList=new ArrayList<>();

    public UndeterminedCurriculumModel(String name, boolean isSetUp) {
        this.name = name;
        this.isSetUp = isSetUp;
    }

    public UndeterminedCurriculumModel(String name, boolean isSetUp, List<CurriculumDetailsModel> mDataBeanList) {
        this.name = name;
        this.isSetUp = isSetUp;
        this.mDataBeanList = mDataBeanList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSetUp() {
        return isSetUp;
    }

    public void setSetUp(boolean setUp) {
        isSetUp = setUp;
    }

    public List<CurriculumDetailsModel> getDataBeanList() {
        return mDataBeanList;
    }

    public void setDataBeanList(List<CurriculumDetailsModel> dataBeanList) {
        mDataBeanList = dataBeanList;
    }
}
