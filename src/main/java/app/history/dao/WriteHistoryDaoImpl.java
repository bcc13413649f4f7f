/*
 * Stores, lists and deletes rows of the writeHistory table through a Room RoomDatabase, mapping
 * each WriteHistoryModel to eleven columns: recordId, seven data columns recordFirst to
 * recordSevan, then recordType, recordDate and recordTime. The constructor builds an INSERT OR
 * REPLACE adapter used by insert and a delete-by-recordId adapter used by delete; both writes run
 * in a transaction on the shared database. getAll selects the whole table and rebuilds one model
 * per row, finding each column by name. Every method first has Room check that it is not running
 * inside a suspending transaction.
 */
package app.history.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorronia.nfcreaderplus.datalayers.entities.WriteHistoryModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class WriteHistoryDaoImpl implements WriteHistoryDao {
  /**
   * Serves both adapters and all three methods, and supplies the transaction calls.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WriteHistoryModel> __insertionAdapterOfWriteHistoryModel;

  private final EntityDeletionOrUpdateAdapter<WriteHistoryModel> __deletionAdapterOfWriteHistoryModel;

  public WriteHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions mirror the column list in the SQL: 1 is the id, 2 to 8 carry getData1 to
    // getData7, 9 type, 10 date, 11 time. So getData5 binds at 6 into recordFifth.
    this.__insertionAdapterOfWriteHistoryModel = new EntityInsertionAdapter<WriteHistoryModel>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE turns a clash with an existing key or unique value into an overwrite of the
        // old row, so inserting a model with an existing id replaces that record instead of
        // failing.
        return "INSERT OR REPLACE INTO `writeHistory` (`recordId`,`recordFirst`,`recordSecond`,`recordThird`,`recordFourth`,`recordFifth`,`recordSix`,`recordSevan`,`recordType`,`recordDate`,`recordTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WriteHistoryModel value) {
        // A null field binds SQL NULL since bindLong and bindString need a value; a present
        // Integer id is unboxed and widened to long.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getData1() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getData1());
        }
        if (value.getData2() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getData2());
        }
        if (value.getData3() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getData3());
        }
        if (value.getData4() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getData4());
        }
        if (value.getData5() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getData5());
        }
        if (value.getData6() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getData6());
        }
        if (value.getData7() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getData7());
        }
        if (value.getRecordType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getRecordType());
        }
        if (value.getDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDate());
        }
        if (value.getTime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getTime());
        }
      }
    };
    // The delete statement uses only recordId, so two models with the same id delete the same row.
    this.__deletionAdapterOfWriteHistoryModel = new EntityDeletionOrUpdateAdapter<WriteHistoryModel>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `writeHistory` WHERE `recordId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, WriteHistoryModel value) {
        // A null id binds NULL, and recordId = NULL never matches in SQL, so that model deletes
        // nothing.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
      }
    };
  }

  /**
   * Empty because the columns are only Integer and String values, which Room stores without type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<WriteHistoryModel> getAll() {
    final String _sql = "select * from writeHistory";
    // Borrowed from Room's statement pool with zero bind arguments; it is handed back in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads outside any transaction; the false flag means the cursor is used directly, not copied
    // first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking columns up by name makes the mapping independent of column order in select *,
      // while a missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
      final int _cursorIndexOfData1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recordFirst");
      final int _cursorIndexOfData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSecond");
      final int _cursorIndexOfData3 = CursorUtil.getColumnIndexOrThrow(_cursor, "recordThird");
      final int _cursorIndexOfData4 = CursorUtil.getColumnIndexOrThrow(_cursor, "recordFourth");
      final int _cursorIndexOfData5 = CursorUtil.getColumnIndexOrThrow(_cursor, "recordFifth");
      final int _cursorIndexOfData6 = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSix");
      final int _cursorIndexOfData7 = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSevan");
      final int _cursorIndexOfRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "recordType");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "recordDate");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
      // Presized from the row count; an empty table returns an empty list, never null.
      final List<WriteHistoryModel> _result = new ArrayList<WriteHistoryModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WriteHistoryModel _item;
        final Integer _tmpId;
        // NULL is tested for each column before reading, because getInt and getString cannot
        // return null and the model accepts nullable values.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpData1;
        if (_cursor.isNull(_cursorIndexOfData1)) {
          _tmpData1 = null;
        } else {
          _tmpData1 = _cursor.getString(_cursorIndexOfData1);
        }
        final String _tmpData2;
        if (_cursor.isNull(_cursorIndexOfData2)) {
          _tmpData2 = null;
        } else {
          _tmpData2 = _cursor.getString(_cursorIndexOfData2);
        }
        final String _tmpData3;
        if (_cursor.isNull(_cursorIndexOfData3)) {
          _tmpData3 = null;
        } else {
          _tmpData3 = _cursor.getString(_cursorIndexOfData3);
        }
        final String _tmpData4;
        if (_cursor.isNull(_cursorIndexOfData4)) {
          _tmpData4 = null;
        } else {
          _tmpData4 = _cursor.getString(_cursorIndexOfData4);
        }
        final String _tmpData5;
        if (_cursor.isNull(_cursorIndexOfData5)) {
          _tmpData5 = null;
        } else {
          _tmpData5 = _cursor.getString(_cursorIndexOfData5);
        }
        final String _tmpData6;
        if (_cursor.isNull(_cursorIndexOfData6)) {
          _tmpData6 = null;
        } else {
          _tmpData6 = _cursor.getString(_cursorIndexOfData6);
        }
        final String _tmpData7;
        if (_cursor.isNull(_cursorIndexOfData7)) {
          _tmpData7 = null;
        } else {
          _tmpData7 = _cursor.getString(_cursorIndexOfData7);
        }
        final String _tmpRecordType;
        if (_cursor.isNull(_cursorIndexOfRecordType)) {
          _tmpRecordType = null;
        } else {
          _tmpRecordType = _cursor.getString(_cursorIndexOfRecordType);
        }
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        // Arguments must stay in constructor order: id, the seven data values, then type, date and
        // time.
        _item = new WriteHistoryModel(_tmpId,_tmpData1,_tmpData2,_tmpData3,_tmpData4,_tmpData5,_tmpData6,_tmpData7,_tmpRecordType,_tmpDate,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both normal and exceptional exit, so the cursor is closed and the statement
      // returned even if mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final WriteHistoryModel writeHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the model through the adapter and runs a single insert; inside the transaction a
      // failure leaves the table unchanged.
      __insertionAdapterOfWriteHistoryModel.insert(writeHistory);
      // Commit happens only because success is marked before endTransaction; an exception above
      // skips this and rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<WriteHistoryModel> histories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple executes the delete once per element. Under one transaction a failure on
      // any element undoes the earlier ones, and an empty list commits with no change.
      __deletionAdapterOfWriteHistoryModel.handleMultiple(histories);
      // Without this call endTransaction would roll the deletions back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
