/*
 * Pairs a course type's numeric id with its editable text label.
 */
package com.ixtevex.bodyawakening.model;

/**
 * 课程类型（销课设置），以 JSON 列表 [{"id":1,"content":".."}] 保存在 "curriculumType"
 */
public class CurriculumTypeModel {

    private int id;
    private String content;

    /**
     * id is fixed here; only content can change later, through setContent.
     */
    public CurriculumTypeModel(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
