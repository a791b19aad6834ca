/*
 * Room database with one entity, MemberModel.DataBean, reached through getDataDao and kept as one
 * process-wide instance that is built on demand.
 */
package com.ixtevex.bodyawakening.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.ixtevex.bodyawakening.model.MemberModel;

/**
 * 本地数据库：最近选择的会员（memberModel 表）。实现类是已生成的 AppDatabase_Impl。
 * 调用方在主线程读写，所以允许主线程查询。
 */
@Database(entities = {MemberModel.DataBean.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DB_NAME = "bodyawakening.db";
    private static AppDatabase sInstance;
    private static Context sContext;

    public abstract MemberDataBeanDao getDataDao();

    // Synchronized, so concurrent first calls build a single instance. A new instance is built
    // only when none exists or the application context differs from the cached one.
    public static synchronized AppDatabase getInstance(Context context) {
        // Using the application context keeps no Activity alive through the static fields.
        Context app = context.getApplicationContext();
        if (sInstance == null || sContext != app) {
            sContext = app;
            sInstance = Room.databaseBuilder(app, AppDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .build();
        }
        return sInstance;
    }
}
