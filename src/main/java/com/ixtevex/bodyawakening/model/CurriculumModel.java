/*
 * Wraps a list of courses together with the status code and error text of the response.
 */
package com.ixtevex.bodyawakening.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表（一周的课程 / 新建的课程），接口直接返回 {"status":200,"error":"","data":[..]}
 */
public class CurriculumModel implements Serializable {

    public int status;
    public String error;
    /**
     * Starts as an empty list, so getData returns null only if the field is replaced with null.
     */
    private List<CurriculumDetailsModel> data = new ArrayList<>();

    public List<CurriculumDetailsModel> getData() {
        return data;
    }
}
