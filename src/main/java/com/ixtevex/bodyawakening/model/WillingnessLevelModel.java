/*
 * One willingness level made of id, level and content strings; only content can change after
 * construction.
 */
package com.ixtevex.bodyawakening.model;

/**
 * 购买意愿度等级，以 JSON 列表 [{"id":"1","level":"1级","content":".."}] 保存在 "WillingnessLevel"；
 * level 为 "待定" 的一项表示待定
 */
public class WillingnessLevelModel {

    private String id;
    private String level;
    private String content;

    public WillingnessLevelModel(String id, String level, String content) {
        this.id = id;
        this.level = level;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 等级数值，即 id
     */
    public int getLevelValue() {
        // Integer.parseInt throws NumberFormatException when id is null or not a plain integer:
        // "1" gives 1, but "1级" throws.
        return Integer.parseInt(id);
    }

    public boolean isUndetermined() {
        // Calling equals on the constant returns false for a null level instead of throwing.
        return "待定".equals(level);
    }

    /**
     * 待定一项不可删除
     */
    public boolean isCanDelete() {
        return !isUndetermined();
    }
}
