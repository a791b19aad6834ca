/*
 * Holds two int counts, like_nums and change_nums, beside two strings, likes and changes. There is
 * no checking or conversion between a count and its string.
 */
package com.ixtevex.bodyawakening.model;

public class HistoryDetailsModel {

    private int like_nums;
    private int change_nums;
    private String likes;
    private String changes;

    public int getLike_nums() {
        return like_nums;
    }

    public void setLike_nums(int like_nums) {
        this.like_nums = like_nums;
    }

    public int getChange_nums() {
        return change_nums;
    }

    public void setChange_nums(int change_nums) {
        this.change_nums = change_nums;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getChanges() {
        return changes;
    }

    public void setChanges(String changes) {
        this.changes = changes;
    }
}
