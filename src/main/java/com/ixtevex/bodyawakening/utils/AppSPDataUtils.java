/*
 * Reads the course-type list that MeFragment's getUserInfo caches as JSON text and looks up a
 * type's name by id; each call re-reads and re-parses the cache.
 */
package com.ixtevex.bodyawakening.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.bodyawakening.model.CurriculumTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取缓存里的课程类型（ACache "curriculumType"，CurriculumTypeModel 列表的 JSON）
 */
public class AppSPDataUtils {

    /**
     * 缓存的课程类型列表，没有时返回空列表
     */
    public static List<CurriculumTypeModel> getCourseTypeList() {
        String json = ACache.getInstance().getAsString("curriculumType");
        List<CurriculumTypeModel> list = null;
        try {
            // Malformed JSON is logged and ends, like a missing entry, as an empty list.
            list = new Gson().fromJson(json, new TypeToken<List<CurriculumTypeModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list == null ? new ArrayList<CurriculumTypeModel>() : list;
    }

    /**
     * 课程类型 id 对应的名称，找不到返回 ""
     */
    public static String getCourseName(String courseTypeId) {
        for (CurriculumTypeModel model : getCourseTypeList()) {
            // Ids are compared as text, so a numeric id 3 matches "3".
            if (String.valueOf(model.getId()).equals(courseTypeId)) {
                return model.getContent();
            }
        }
        return "";
    }
}
