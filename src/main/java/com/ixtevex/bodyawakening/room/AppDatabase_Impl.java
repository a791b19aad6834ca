/*
 * Implements the Room database for one table, memberModel, at schema version 1. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, opens and validates that table, then hands
 * the callback to the helper factory from the DatabaseConfiguration. The invalidation tracker
 * watches memberModel, clearAllTables empties it, and getDataDao lazily builds one DAO bound to
 * this database. The identity hash written into room_master_table must match the one given to
 * RoomOpenHelper, or opening fails.
 */
package com.ixtevex.bodyawakening.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO; volatile so the unsynchronized first read in getDataDao sees a fully built
   * instance published by another thread.
   */
  private volatile MemberDataBeanDao _memberDataBeanDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's 1 is the schema version; the two strings after the delegate are the identity
    // hash and legacy hash that RoomOpenHelper compares with the stored hash when the database
    // opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // position is the sole primary key and AUTOINCREMENT, so rows are unique only by position
        // while id, though NOT NULL, may repeat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `memberModel` (`coachId` TEXT, `groupName` TEXT, `id` INTEGER NOT NULL, `position` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `coach_id` INTEGER NOT NULL, `wechat_openid` TEXT, `name` TEXT, `name_pinyin` TEXT, `name_remarks` TEXT, `name_remarks_pinyin` TEXT, `avatar` TEXT, `phone` TEXT, `phone2` TEXT, `phone3` TEXT, `communication` TEXT, `gender` INTEGER NOT NULL, `birthday` TEXT, `address` TEXT, `height` TEXT, `weight` TEXT, `comment` TEXT, `course_count` INTEGER NOT NULL, `closed_course_count` INTEGER NOT NULL, `remaining_course_count` INTEGER NOT NULL, `is_potential` INTEGER NOT NULL, `hobby` TEXT, `family_and_relatives` TEXT, `payday` TEXT, `willingness_to_buy` TEXT, `intention_to_each_class_price` TEXT, `intentional_class_hours` TEXT, `free_class_hours` TEXT, `course_type` TEXT, `name_pinyin_first_letter` TEXT, `plan` INTEGER NOT NULL, `display_name` TEXT, `display_name_pinyin` TEXT, `display_name_pinyin_first_letter` TEXT, `wechat_bound` INTEGER NOT NULL, `wechat_nickname` TEXT, `complete` INTEGER NOT NULL, `surplus` INTEGER NOT NULL, `like_number` INTEGER NOT NULL, `communication_number` TEXT, `current_month_complete` INTEGER NOT NULL, `current_month_plan` INTEGER NOT NULL)");
        // Room's bookkeeping table; the row with id 42 stores the identity hash checked on each
        // open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one hash row at id 42 instead of failing if that row already
        // exists.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0ef2b0816ab9d603e5de22e175b3a3d2\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only memberModel and leaves room_master_table in place, whose hash row
        // createAllTables then replaces.
        _db.execSQL("DROP TABLE IF EXISTS `memberModel`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables only when the database is first created; mCallbacks is null
        // when no user callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised, and user onOpen callbacks run
        // last so they see a ready database and tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 46 matches the 46 expected columns; each Column gives name, type affinity, NOT
        // NULL flag and primary-key position, where 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsMemberModel = new HashMap<String, TableInfo.Column>(46);
        _columnsMemberModel.put("coachId", new TableInfo.Column("coachId", "TEXT", false, 0));
        _columnsMemberModel.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0));
        _columnsMemberModel.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        // Primary-key position 1 marks position as the first and only key column.
        _columnsMemberModel.put("position", new TableInfo.Column("position", "INTEGER", true, 1));
        _columnsMemberModel.put("coach_id", new TableInfo.Column("coach_id", "INTEGER", true, 0));
        _columnsMemberModel.put("wechat_openid", new TableInfo.Column("wechat_openid", "TEXT", false, 0));
        _columnsMemberModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsMemberModel.put("name_pinyin", new TableInfo.Column("name_pinyin", "TEXT", false, 0));
        _columnsMemberModel.put("name_remarks", new TableInfo.Column("name_remarks", "TEXT", false, 0));
        _columnsMemberModel.put("name_remarks_pinyin", new TableInfo.Column("name_remarks_pinyin", "TEXT", false, 0));
        _columnsMemberModel.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
        _columnsMemberModel.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsMemberModel.put("phone2", new TableInfo.Column("phone2", "TEXT", false, 0));
        _columnsMemberModel.put("phone3", new TableInfo.Column("phone3", "TEXT", false, 0));
        _columnsMemberModel.put("communication", new TableInfo.Column("communication", "TEXT", false, 0));
        _columnsMemberModel.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0));
        _columnsMemberModel.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0));
        _columnsMemberModel.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsMemberModel.put("height", new TableInfo.Column("height", "TEXT", false, 0));
        _columnsMemberModel.put("weight", new TableInfo.Column("weight", "TEXT", false, 0));
        _columnsMemberModel.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsMemberModel.put("course_count", new TableInfo.Column("course_count", "INTEGER", true, 0));
        _columnsMemberModel.put("closed_course_count", new TableInfo.Column("closed_course_count", "INTEGER", true, 0));
        _columnsMemberModel.put("remaining_course_count", new TableInfo.Column("remaining_course_count", "INTEGER", true, 0));
        _columnsMemberModel.put("is_potential", new TableInfo.Column("is_potential", "INTEGER", true, 0));
        _columnsMemberModel.put("hobby", new TableInfo.Column("hobby", "TEXT", false, 0));
        _columnsMemberModel.put("family_and_relatives", new TableInfo.Column("family_and_relatives", "TEXT", false, 0));
        _columnsMemberModel.put("payday", new TableInfo.Column("payday", "TEXT", false, 0));
        _columnsMemberModel.put("willingness_to_buy", new TableInfo.Column("willingness_to_buy", "TEXT", false, 0));
        _columnsMemberModel.put("intention_to_each_class_price", new TableInfo.Column("intention_to_each_class_price", "TEXT", false, 0));
        _columnsMemberModel.put("intentional_class_hours", new TableInfo.Column("intentional_class_hours", "TEXT", false, 0));
        _columnsMemberModel.put("free_class_hours", new TableInfo.Column("free_class_hours", "TEXT", false, 0));
        _columnsMemberModel.put("course_type", new TableInfo.Column("course_type", "TEXT", false, 0));
        _columnsMemberModel.put("name_pinyin_first_letter", new TableInfo.Column("name_pinyin_first_letter", "TEXT", false, 0));
        _columnsMemberModel.put("plan", new TableInfo.Column("plan", "INTEGER", true, 0));
        _columnsMemberModel.put("display_name", new TableInfo.Column("display_name", "TEXT", false, 0));
        _columnsMemberModel.put("display_name_pinyin", new TableInfo.Column("display_name_pinyin", "TEXT", false, 0));
        _columnsMemberModel.put("display_name_pinyin_first_letter", new TableInfo.Column("display_name_pinyin_first_letter", "TEXT", false, 0));
        _columnsMemberModel.put("wechat_bound", new TableInfo.Column("wechat_bound", "INTEGER", true, 0));
        _columnsMemberModel.put("wechat_nickname", new TableInfo.Column("wechat_nickname", "TEXT", false, 0));
        _columnsMemberModel.put("complete", new TableInfo.Column("complete", "INTEGER", true, 0));
        _columnsMemberModel.put("surplus", new TableInfo.Column("surplus", "INTEGER", true, 0));
        _columnsMemberModel.put("like_number", new TableInfo.Column("like_number", "INTEGER", true, 0));
        _columnsMemberModel.put("communication_number", new TableInfo.Column("communication_number", "TEXT", false, 0));
        _columnsMemberModel.put("current_month_complete", new TableInfo.Column("current_month_complete", "INTEGER", true, 0));
        _columnsMemberModel.put("current_month_plan", new TableInfo.Column("current_month_plan", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemberModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemberModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemberModel = new TableInfo("memberModel", _columnsMemberModel, _foreignKeysMemberModel, _indicesMemberModel);
        // Reads the real schema of memberModel after a migration; any difference in columns,
        // types, nullability, keys, foreign keys or indices fails equals and throws with both
        // descriptions, for example a migration that leaves out phone3.
        final TableInfo _existingMemberModel = TableInfo.read(_db, "memberModel");
        if (! _infoMemberModel.equals(_existingMemberModel)) {
          throw new IllegalStateException("Migration didn't properly handle memberModel(com.ixtevex.bodyawakening.model.MemberModel.DataBean).\n"
                  + " Expected:\n" + _infoMemberModel + "\n"
                  + " Found:\n" + _existingMemberModel);
        }
      }
    }, "0ef2b0816ab9d603e5de22e175b3a3d2", "03eed1330bd9dbeba91686942d42a3d1");
    // configuration.name is the database file name; the callback carries the delegate above, so
    // creation, opening and validation all run through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration chooses the concrete helper that the Room base class then
    // opens databases through.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks memberModel by name; this must list every table the schema creates so change
    // observers are notified.
    return new InvalidationTracker(this, "memberModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, since the
    // delete, checkpoint and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction so it commits atomically; without
      // setTransactionSuccessful, endTransaction rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `memberModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletion into the main file
      // so VACUUM can shrink it; the cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped if the caller still holds an outer
      // one, in which case endTransaction only closed the nested level.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MemberDataBeanDao getDataDao() {
    // Double-checked locking: the fast path skips synchronization once built, and the second check
    // inside the lock stops two threads from each creating a DAO.
    if (_memberDataBeanDao != null) {
      return _memberDataBeanDao;
    } else {
      synchronized(this) {
        if(_memberDataBeanDao == null) {
          _memberDataBeanDao = new MemberDataBeanDao_Impl(this);
        }
        return _memberDataBeanDao;
      }
    }
  }
}
