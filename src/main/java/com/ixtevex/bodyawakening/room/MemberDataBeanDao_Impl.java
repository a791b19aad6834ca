/*
 * Reads and writes member records in the memberModel table through Room. The constructor builds
 * two adapters over the shared database: one writes 46 columns of a MemberModel.DataBean as an
 * INSERT OR REPLACE, the other deletes a row by its position value. insert and deleteFirst each
 * run their adapter inside a transaction of their own. Both read methods run the same SELECT
 * filtered on the text coachId column. One copies each row into a new DataBean and closes the
 * cursor, and the other hands the open cursor to the caller.
 */
package com.ixtevex.bodyawakening.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.ixtevex.bodyawakening.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class MemberDataBeanDao_Impl implements MemberDataBeanDao {
  // Shared database handle. Both adapters are built over it, and every method here either runs a
  // transaction on it or queries it directly.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert. It takes its SQL from createQuery
  // and binds a fresh bean into it on every call.
  private final EntityInsertionAdapter __insertionAdapterOfDataBean;

  // Used only for deletion, and it binds just the position of the bean it is handed, so the other
  // fields of that bean play no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDataBean;

  // Only builds the two adapters against the given database; no SQL runs until insert, deleteFirst
  // or a read method is called.
  public MemberDataBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataBean = new EntityInsertionAdapter<MemberModel.DataBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `memberModel`(`coachId`,`groupName`,`id`,`position`,`coach_id`,`wechat_openid`,`name`,`name_pinyin`,`name_remarks`,`name_remarks_pinyin`,`avatar`,`phone`,`phone2`,`phone3`,`communication`,`gender`,`birthday`,`address`,`height`,`weight`,`comment`,`course_count`,`closed_course_count`,`remaining_course_count`,`is_potential`,`hobby`,`family_and_relatives`,`payday`,`willingness_to_buy`,`intention_to_each_class_price`,`intentional_class_hours`,`free_class_hours`,`course_type`,`name_pinyin_first_letter`,`plan`,`display_name`,`display_name_pinyin`,`display_name_pinyin_first_letter`,`wechat_bound`,`wechat_nickname`,`complete`,`surplus`,`like_number`,`communication_number`,`current_month_complete`,`current_month_plan`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberModel.DataBean value) {
        // Each nullable String is tested before binding: null becomes SQL NULL through bindNull,
        // otherwise the text is bound as is. The numeric getters are bound directly with bindLong,
        // so those columns are always written with a value, 0 included.
        if (value.getCoachId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCoachId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
        // id, position and coach_id are widened to long for bindLong. position fills the fourth
        // placeholder, the one wrapped in nullif, so a 0 here is stored as NULL.
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.getPosition());
        // coach_id is a numeric column separate from the text coachId bound at index 1; the read
        // methods below filter only on coachId.
        stmt.bindLong(5, value.getCoach_id());
        if (value.getWechat_openid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWechat_openid());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getName_pinyin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName_pinyin());
        }
        if (value.getName_remarks() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName_remarks());
        }
        if (value.getName_remarks_pinyin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName_remarks_pinyin());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhone());
        }
        if (value.getPhone2() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhone2());
        }
        if (value.getPhone3() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhone3());
        }
        if (value.getCommunication() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCommunication());
        }
        stmt.bindLong(16, value.getGender());
        if (value.getBirthday() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBirthday());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAddress());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHeight());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getWeight());
        }
        if (value.getComment() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getComment());
        }
        // These four counters are plain numbers, so unlike the text fields around them they can
        // never be stored as NULL by this insert.
        stmt.bindLong(22, value.getCourse_count());
        stmt.bindLong(23, value.getClosed_course_count());
        stmt.bindLong(24, value.getRemaining_course_count());
        stmt.bindLong(25, value.getIs_potential());
        if (value.getHobby() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getHobby());
        }
        if (value.getFamily_and_relatives() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getFamily_and_relatives());
        }
        if (value.getPayday() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPayday());
        }
        if (value.getWillingness_to_buy() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getWillingness_to_buy());
        }
        if (value.getIntention_to_each_class_price() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getIntention_to_each_class_price());
        }
        if (value.getIntentional_class_hours() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getIntentional_class_hours());
        }
        if (value.getFree_class_hours() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getFree_class_hours());
        }
        if (value.getCourse_type() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCourse_type());
        }
        if (value.getName_pinyin_first_letter() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getName_pinyin_first_letter());
        }
        stmt.bindLong(35, value.getPlan());
        if (value.getDisplay_name() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getDisplay_name());
        }
        if (value.getDisplay_name_pinyin() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getDisplay_name_pinyin());
        }
        if (value.getDisplay_name_pinyin_first_letter() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getDisplay_name_pinyin_first_letter());
        }
        // SQLite has no boolean type, so wechat_bound is stored as 1 for true and 0 for false; the
        // read side turns it back with a nonzero test.
        final int _tmp;
        _tmp = value.isWechat_bound() ? 1 : 0;
        stmt.bindLong(39, _tmp);
        if (value.getWechat_nickname() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getWechat_nickname());
        }
        // complete, surplus and like_number are numeric, while communication_number right after
        // them is text and may be NULL.
        stmt.bindLong(41, value.getComplete());
        stmt.bindLong(42, value.getSurplus());
        stmt.bindLong(43, value.getLike_number());
        if (value.getCommunication_number() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getCommunication_number());
        }
        // Index 46 ends the bindings, matching current_month_plan, the last column named in
        // createQuery.
        stmt.bindLong(45, value.getCurrent_month_complete());
        stmt.bindLong(46, value.getCurrent_month_plan());
      }
    };
    // Each handle call runs this DELETE once for the bean given.
    this.__deletionAdapterOfDataBean = new EntityDeletionOrUpdateAdapter<MemberModel.DataBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on position alone; if no row has that position, nothing is deleted and no error
        // is raised.
        return "DELETE FROM `memberModel` WHERE `position` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberModel.DataBean value) {
        // Because inserts store a position of 0 as NULL, a bean whose position is still 0 matches
        // no row written by this class and deletes nothing. Pass a bean read back from the table,
        // which carries its stored position.
        stmt.bindLong(1, value.getPosition());
      }
    };
  }

  @Override
  public void insert(MemberModel.DataBean dataBean) {
    // The write runs in its own transaction. setTransactionSuccessful is reached only if the
    // insert did not throw, and endTransaction in finally then commits, or rolls back when an
    // exception skipped that call.
    __db.beginTransaction();
    try {
      // The key SQLite assigns is not written back into dataBean; read the row again to learn its
      // position.
      __insertionAdapterOfDataBean.insert(dataBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFirst(MemberModel.DataBean dataBean) {
    // Same transaction pattern as insert. The row count from handle is dropped, so callers cannot
    // tell whether a row was actually removed.
    __db.beginTransaction();
    try {
      __deletionAdapterOfDataBean.handle(dataBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MemberModel.DataBean> getMemberDataList(String coachId) {
    // There is no ORDER BY, so the rows come back in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM memberModel WHERE coachId = ?";
    // The query object comes from Room's shared pool, sized for one argument, and must be
    // released; the finally block below does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null coachId is bound as NULL, and coachId = NULL is never true in SQL. The result is then
    // an empty list, not the rows whose coachId is NULL.
    if (coachId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coachId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if any of these 46 names is missing from the result, so a schema
      // change must keep them all.
      final int _cursorIndexOfCoachId = _cursor.getColumnIndexOrThrow("coachId");
      final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPosition = _cursor.getColumnIndexOrThrow("position");
      final int _cursorIndexOfCoachId_1 = _cursor.getColumnIndexOrThrow("coach_id");
      final int _cursorIndexOfWechatOpenid = _cursor.getColumnIndexOrThrow("wechat_openid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNamePinyin = _cursor.getColumnIndexOrThrow("name_pinyin");
      final int _cursorIndexOfNameRemarks = _cursor.getColumnIndexOrThrow("name_remarks");
      final int _cursorIndexOfNameRemarksPinyin = _cursor.getColumnIndexOrThrow("name_remarks_pinyin");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfPhone2 = _cursor.getColumnIndexOrThrow("phone2");
      final int _cursorIndexOfPhone3 = _cursor.getColumnIndexOrThrow("phone3");
      final int _cursorIndexOfCommunication = _cursor.getColumnIndexOrThrow("communication");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfComment = _cursor.getColumnIndexOrThrow("comment");
      final int _cursorIndexOfCourseCount = _cursor.getColumnIndexOrThrow("course_count");
      final int _cursorIndexOfClosedCourseCount = _cursor.getColumnIndexOrThrow("closed_course_count");
      final int _cursorIndexOfRemainingCourseCount = _cursor.getColumnIndexOrThrow("remaining_course_count");
      final int _cursorIndexOfIsPotential = _cursor.getColumnIndexOrThrow("is_potential");
      final int _cursorIndexOfHobby = _cursor.getColumnIndexOrThrow("hobby");
      final int _cursorIndexOfFamilyAndRelatives = _cursor.getColumnIndexOrThrow("family_and_relatives");
      final int _cursorIndexOfPayday = _cursor.getColumnIndexOrThrow("payday");
      final int _cursorIndexOfWillingnessToBuy = _cursor.getColumnIndexOrThrow("willingness_to_buy");
      final int _cursorIndexOfIntentionToEachClassPrice = _cursor.getColumnIndexOrThrow("intention_to_each_class_price");
      final int _cursorIndexOfIntentionalClassHours = _cursor.getColumnIndexOrThrow("intentional_class_hours");
      final int _cursorIndexOfFreeClassHours = _cursor.getColumnIndexOrThrow("free_class_hours");
      final int _cursorIndexOfCourseType = _cursor.getColumnIndexOrThrow("course_type");
      final int _cursorIndexOfNamePinyinFirstLetter = _cursor.getColumnIndexOrThrow("name_pinyin_first_letter");
      final int _cursorIndexOfPlan = _cursor.getColumnIndexOrThrow("plan");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("display_name");
      final int _cursorIndexOfDisplayNamePinyin = _cursor.getColumnIndexOrThrow("display_name_pinyin");
      final int _cursorIndexOfDisplayNamePinyinFirstLetter = _cursor.getColumnIndexOrThrow("display_name_pinyin_first_letter");
      final int _cursorIndexOfWechatBound = _cursor.getColumnIndexOrThrow("wechat_bound");
      final int _cursorIndexOfWechatNickname = _cursor.getColumnIndexOrThrow("wechat_nickname");
      final int _cursorIndexOfComplete = _cursor.getColumnIndexOrThrow("complete");
      final int _cursorIndexOfSurplus = _cursor.getColumnIndexOrThrow("surplus");
      final int _cursorIndexOfLikeNumber = _cursor.getColumnIndexOrThrow("like_number");
      final int _cursorIndexOfCommunicationNumber = _cursor.getColumnIndexOrThrow("communication_number");
      final int _cursorIndexOfCurrentMonthComplete = _cursor.getColumnIndexOrThrow("current_month_complete");
      final int _cursorIndexOfCurrentMonthPlan = _cursor.getColumnIndexOrThrow("current_month_plan");
      // Pre-sized to the row count, so a query with no matches still returns an empty, non-null
      // list.
      final List<MemberModel.DataBean> _result = new ArrayList<MemberModel.DataBean>(_cursor.getCount());
      // Each row becomes a new DataBean, filled through its setters in column order.
      while(_cursor.moveToNext()) {
        final MemberModel.DataBean _item;
        _item = new MemberModel.DataBean();
        final String _tmpCoachId;
        // getString returns null for a NULL text column, so nulls written by bind come back as
        // null.
        _tmpCoachId = _cursor.getString(_cursorIndexOfCoachId);
        _item.setCoachId(_tmpCoachId);
        final String _tmpGroupName;
        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
        _item.setGroupName(_tmpGroupName);
        final int _tmpId;
        // Numeric columns are read with getInt, and a NULL stored there reads back as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpCoach_id;
        _tmpCoach_id = _cursor.getInt(_cursorIndexOfCoachId_1);
        _item.setCoach_id(_tmpCoach_id);
        final String _tmpWechat_openid;
        _tmpWechat_openid = _cursor.getString(_cursorIndexOfWechatOpenid);
        _item.setWechat_openid(_tmpWechat_openid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpName_pinyin;
        _tmpName_pinyin = _cursor.getString(_cursorIndexOfNamePinyin);
        _item.setName_pinyin(_tmpName_pinyin);
        final String _tmpName_remarks;
        _tmpName_remarks = _cursor.getString(_cursorIndexOfNameRemarks);
        _item.setName_remarks(_tmpName_remarks);
        final String _tmpName_remarks_pinyin;
        _tmpName_remarks_pinyin = _cursor.getString(_cursorIndexOfNameRemarksPinyin);
        _item.setName_remarks_pinyin(_tmpName_remarks_pinyin);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpPhone2;
        _tmpPhone2 = _cursor.getString(_cursorIndexOfPhone2);
        _item.setPhone2(_tmpPhone2);
        final String _tmpPhone3;
        _tmpPhone3 = _cursor.getString(_cursorIndexOfPhone3);
        _item.setPhone3(_tmpPhone3);
        final String _tmpCommunication;
        _tmpCommunication = _cursor.getString(_cursorIndexOfCommunication);
        _item.setCommunication(_tmpCommunication);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        _item.setGender(_tmpGender);
        final String _tmpBirthday;
        _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
        _item.setBirthday(_tmpBirthday);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpHeight;
        _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpCourse_count;
        _tmpCourse_count = _cursor.getInt(_cursorIndexOfCourseCount);
        _item.setCourse_count(_tmpCourse_count);
        final int _tmpClosed_course_count;
        _tmpClosed_course_count = _cursor.getInt(_cursorIndexOfClosedCourseCount);
        _item.setClosed_course_count(_tmpClosed_course_count);
        final int _tmpRemaining_course_count;
        _tmpRemaining_course_count = _cursor.getInt(_cursorIndexOfRemainingCourseCount);
        _item.setRemaining_course_count(_tmpRemaining_course_count);
        final int _tmpIs_potential;
        _tmpIs_potential = _cursor.getInt(_cursorIndexOfIsPotential);
        _item.setIs_potential(_tmpIs_potential);
        final String _tmpHobby;
        _tmpHobby = _cursor.getString(_cursorIndexOfHobby);
        _item.setHobby(_tmpHobby);
        final String _tmpFamily_and_relatives;
        _tmpFamily_and_relatives = _cursor.getString(_cursorIndexOfFamilyAndRelatives);
        _item.setFamily_and_relatives(_tmpFamily_and_relatives);
        final String _tmpPayday;
        _tmpPayday = _cursor.getString(_cursorIndexOfPayday);
        _item.setPayday(_tmpPayday);
        final String _tmpWillingness_to_buy;
        _tmpWillingness_to_buy = _cursor.getString(_cursorIndexOfWillingnessToBuy);
        _item.setWillingness_to_buy(_tmpWillingness_to_buy);
        final String _tmpIntention_to_each_class_price;
        _tmpIntention_to_each_class_price = _cursor.getString(_cursorIndexOfIntentionToEachClassPrice);
        _item.setIntention_to_each_class_price(_tmpIntention_to_each_class_price);
        final String _tmpIntentional_class_hours;
        _tmpIntentional_class_hours = _cursor.getString(_cursorIndexOfIntentionalClassHours);
        _item.setIntentional_class_hours(_tmpIntentional_class_hours);
        final String _tmpFree_class_hours;
        _tmpFree_class_hours = _cursor.getString(_cursorIndexOfFreeClassHours);
        _item.setFree_class_hours(_tmpFree_class_hours);
        final String _tmpCourse_type;
        _tmpCourse_type = _cursor.getString(_cursorIndexOfCourseType);
        _item.setCourse_type(_tmpCourse_type);
        final String _tmpName_pinyin_first_letter;
        _tmpName_pinyin_first_letter = _cursor.getString(_cursorIndexOfNamePinyinFirstLetter);
        _item.setName_pinyin_first_letter(_tmpName_pinyin_first_letter);
        final int _tmpPlan;
        _tmpPlan = _cursor.getInt(_cursorIndexOfPlan);
        _item.setPlan(_tmpPlan);
        final String _tmpDisplay_name;
        _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        _item.setDisplay_name(_tmpDisplay_name);
        final String _tmpDisplay_name_pinyin;
        _tmpDisplay_name_pinyin = _cursor.getString(_cursorIndexOfDisplayNamePinyin);
        _item.setDisplay_name_pinyin(_tmpDisplay_name_pinyin);
        final String _tmpDisplay_name_pinyin_first_letter;
        _tmpDisplay_name_pinyin_first_letter = _cursor.getString(_cursorIndexOfDisplayNamePinyinFirstLetter);
        _item.setDisplay_name_pinyin_first_letter(_tmpDisplay_name_pinyin_first_letter);
        final boolean _tmpWechat_bound;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWechatBound);
        // Any nonzero stored value reads back as true, not only 1.
        _tmpWechat_bound = _tmp != 0;
        _item.setWechat_bound(_tmpWechat_bound);
        final String _tmpWechat_nickname;
        _tmpWechat_nickname = _cursor.getString(_cursorIndexOfWechatNickname);
        _item.setWechat_nickname(_tmpWechat_nickname);
        final int _tmpComplete;
        _tmpComplete = _cursor.getInt(_cursorIndexOfComplete);
        _item.setComplete(_tmpComplete);
        final int _tmpSurplus;
        _tmpSurplus = _cursor.getInt(_cursorIndexOfSurplus);
        _item.setSurplus(_tmpSurplus);
        final int _tmpLike_number;
        _tmpLike_number = _cursor.getInt(_cursorIndexOfLikeNumber);
        _item.setLike_number(_tmpLike_number);
        final String _tmpCommunication_number;
        _tmpCommunication_number = _cursor.getString(_cursorIndexOfCommunicationNumber);
        _item.setCommunication_number(_tmpCommunication_number);
        final int _tmpCurrent_month_complete;
        _tmpCurrent_month_complete = _cursor.getInt(_cursorIndexOfCurrentMonthComplete);
        _item.setCurrent_month_complete(_tmpCurrent_month_complete);
        final int _tmpCurrent_month_plan;
        _tmpCurrent_month_plan = _cursor.getInt(_cursorIndexOfCurrentMonthPlan);
        _item.setCurrent_month_plan(_tmpCurrent_month_plan);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even if reading a row throws: the cursor is closed and the pooled query is
      // returned to Room, and the list already built holds no reference to either.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getMemberModelCursor(String coachId) {
    // Same query and null handling as getMemberDataList, but the rows are not copied. The open
    // cursor is handed back, and the caller must close it.
    final String _sql = "SELECT * FROM memberModel WHERE coachId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (coachId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coachId);
    }
    final Cursor _result = __db.query(_statement);
    return _result;
  }
}
