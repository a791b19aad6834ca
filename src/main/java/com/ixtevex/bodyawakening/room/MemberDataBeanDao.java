/*
 * Declares Room operations on memberModel: insert replaces a row on primary-key conflict,
 * deleteFirst removes the row matching the given bean's primary key, and both reads select rows
 * whose coachId matches the argument as a LIKE pattern.
 */
package com.ixtevex.bodyawakening.room;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.database.Cursor;

import com.ixtevex.bodyawakening.model.MemberModel;

import java.util.List;

/**
 * LIKE treats % and _ in coachId as wildcards; the returned Cursor must be closed by the caller.
 */
@Dao
public interface MemberDataBeanDao  {
    /**
     * 插入
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MemberModel.DataBean data);
    /**
     * 删除第一条数据
     */
    @Delete
    void deleteFirst(MemberModel.DataBean data);
    /**
     * 根据Code获取所有的学员
     */
    @Query("SELECT * FROM memberModel WHERE coachId LIKE :coachId")
    List<MemberModel.DataBean> getMemberDataList(String coachId);
    /**
     * 根据界面传入的Id所有的学员
     */
    @Query("SELECT * FROM memberModel WHERE coachId LIKE :coachId")
    Cursor getMemberModelCursor(String coachId);
}
