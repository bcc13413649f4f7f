package com.lorronia.nfcreaderplus.datalayers.database;

import Y.b_2;
import Y.e_2;

import a0.g_2;
import a0.h_2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import app.history.dao.QrHistoryDao;
import app.history.dao.QrHistoryDaoImpl;
import app.history.dao.ReadHistoryDao;
import app.history.dao.ReadHistoryDaoImpl;
import app.history.dao.WriteHistoryDao;
import app.history.dao.WriteHistoryDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding three history tables. Each DAO is created lazily, at most once per
 * database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // volatile so that a DAO assigned inside the synchronized block is visible to threads doing the
  // unlocked null check.
  private volatile WriteHistoryDao _writeHistoryDao;

  private volatile ReadHistoryDao _readHistoryDao;

  private volatile QrHistoryDao _qRHistoryDao;

  @Override
  protected h_2 createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. The first hash passed at the end of this call must equal the value
    // stored in room_master_table below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(g_2 _db) {
        // writeHistory and readHistory share one 11-column layout. qrHistory has 8 columns and no
        // recordFifth, recordSix or recordSevan. Names here, including the spelling recordSevan,
        // must match onValidateSchema exactly, or opening the database fails validation.
        _db.r("CREATE TABLE IF NOT EXISTS `writeHistory` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT, `recordFirst` TEXT NOT NULL, `recordSecond` TEXT NOT NULL, `recordThird` TEXT NOT NULL, `recordFourth` TEXT NOT NULL, `recordFifth` TEXT NOT NULL, `recordSix` TEXT NOT NULL, `recordSevan` TEXT NOT NULL, `recordType` TEXT NOT NULL, `recordDate` TEXT NOT NULL, `recordTime` TEXT NOT NULL)");
        _db.r("CREATE TABLE IF NOT EXISTS `readHistory` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT, `recordFirst` TEXT NOT NULL, `recordSecond` TEXT NOT NULL, `recordThird` TEXT NOT NULL, `recordFourth` TEXT NOT NULL, `recordFifth` TEXT NOT NULL, `recordSix` TEXT NOT NULL, `recordSevan` TEXT NOT NULL, `recordType` TEXT NOT NULL, `recordDate` TEXT NOT NULL, `recordTime` TEXT NOT NULL)");
        _db.r("CREATE TABLE IF NOT EXISTS `qrHistory` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT, `recordFirst` TEXT NOT NULL, `recordSecond` TEXT NOT NULL, `recordThird` TEXT NOT NULL, `recordFourth` TEXT NOT NULL, `recordType` TEXT NOT NULL, `recordDate` TEXT NOT NULL, `recordTime` TEXT NOT NULL)");
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema hash. If it differs from the hash given to RoomOpenHelper, the
        // stored schema is treated as changed.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e2a52d560fa0b0196b8f0e593e8378bf')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        // room_master_table is not dropped. The callbacks run only after all three tables are
        // gone.
        _db.r("DROP TABLE IF EXISTS `writeHistory`");
        _db.r("DROP TABLE IF EXISTS `readHistory`");
        _db.r("DROP TABLE IF EXISTS `qrHistory`");
        // mCallbacks can be null. It is read once into a local so the null check and the loop use
        // the same list.
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.b(_db);
          }
        }
      }

      @Override
      public void onCreate(g_2 _db) {
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.a(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        // mDatabase is set before the invalidation tracker is initialised and before any callback
        // runs, so both see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
        b_2.a(_db);
      }

      @Override
      public void onPostMigrate(g_2 _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(g_2 _db) {
        // Every entry must mirror the CREATE TABLE text above. recordId is the only column without
        // NOT NULL, hence false, and the only one with primary key position 1.
        final HashMap<String, e_2.a_2> _columnsWriteHistory = new HashMap<String, e_2.a_2>(11);
        _columnsWriteHistory.put("recordId", new e_2.a_2("recordId", "INTEGER", false, 1, null, 1));
        _columnsWriteHistory.put("recordFirst", new e_2.a_2("recordFirst", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordSecond", new e_2.a_2("recordSecond", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordThird", new e_2.a_2("recordThird", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordFourth", new e_2.a_2("recordFourth", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordFifth", new e_2.a_2("recordFifth", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordSix", new e_2.a_2("recordSix", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordSevan", new e_2.a_2("recordSevan", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordType", new e_2.a_2("recordType", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordDate", new e_2.a_2("recordDate", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordTime", new e_2.a_2("recordTime", "TEXT", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysWriteHistory = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesWriteHistory = new HashSet<e_2.e_3>(0);
        final e_2 _infoWriteHistory = new e_2("writeHistory", _columnsWriteHistory, _foreignKeysWriteHistory, _indicesWriteHistory);
        final e_2 _existingWriteHistory = e_2.a(_db, "writeHistory");
        // Tables are checked in order: writeHistory, readHistory, then qrHistory. The first
        // mismatch returns at once with the expected and found descriptions, and later tables are
        // not checked.
        if (!_infoWriteHistory.equals(_existingWriteHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "writeHistory(com.lorronia.nfcreaderplus.datalayers.entities.WriteHistoryModel).\n"
                  + " Expected:\n" + _infoWriteHistory + "\n"
                  + " Found:\n" + _existingWriteHistory);
        }
        final HashMap<String, e_2.a_2> _columnsReadHistory = new HashMap<String, e_2.a_2>(11);
        _columnsReadHistory.put("recordId", new e_2.a_2("recordId", "INTEGER", false, 1, null, 1));
        _columnsReadHistory.put("recordFirst", new e_2.a_2("recordFirst", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordSecond", new e_2.a_2("recordSecond", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordThird", new e_2.a_2("recordThird", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordFourth", new e_2.a_2("recordFourth", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordFifth", new e_2.a_2("recordFifth", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordSix", new e_2.a_2("recordSix", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordSevan", new e_2.a_2("recordSevan", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordType", new e_2.a_2("recordType", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordDate", new e_2.a_2("recordDate", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordTime", new e_2.a_2("recordTime", "TEXT", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysReadHistory = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesReadHistory = new HashSet<e_2.e_3>(0);
        final e_2 _infoReadHistory = new e_2("readHistory", _columnsReadHistory, _foreignKeysReadHistory, _indicesReadHistory);
        final e_2 _existingReadHistory = e_2.a(_db, "readHistory");
        if (!_infoReadHistory.equals(_existingReadHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "readHistory(com.lorronia.nfcreaderplus.datalayers.entities.ReadHistoryModel).\n"
                  + " Expected:\n" + _infoReadHistory + "\n"
                  + " Found:\n" + _existingReadHistory);
        }
        final HashMap<String, e_2.a_2> _columnsQrHistory = new HashMap<String, e_2.a_2>(8);
        _columnsQrHistory.put("recordId", new e_2.a_2("recordId", "INTEGER", false, 1, null, 1));
        _columnsQrHistory.put("recordFirst", new e_2.a_2("recordFirst", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordSecond", new e_2.a_2("recordSecond", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordThird", new e_2.a_2("recordThird", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordFourth", new e_2.a_2("recordFourth", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordType", new e_2.a_2("recordType", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordDate", new e_2.a_2("recordDate", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordTime", new e_2.a_2("recordTime", "TEXT", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysQrHistory = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesQrHistory = new HashSet<e_2.e_3>(0);
        final e_2 _infoQrHistory = new e_2("qrHistory", _columnsQrHistory, _foreignKeysQrHistory, _indicesQrHistory);
        final e_2 _existingQrHistory = e_2.a(_db, "qrHistory");
        if (!_infoQrHistory.equals(_existingQrHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "qrHistory(com.lorronia.nfcreaderplus.datalayers.entities.QRHistoryModel).\n"
                  + " Expected:\n" + _infoQrHistory + "\n"
                  + " Found:\n" + _existingQrHistory);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e2a52d560fa0b0196b8f0e593e8378bf", "63d53ffed31e4c855cec53f11ec8af4f");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
            .d(configuration.b)
            .c(_openCallback)
            .b();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these table names are observed. A new table must be added here, or queries that depend
    // on it will never be invalidated.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "writeHistory","readHistory","qrHistory");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or none are.
      super.beginTransaction();
      _db.r("DELETE FROM `writeHistory`");
      _db.r("DELETE FROM `readHistory`");
      _db.r("DELETE FROM `qrHistory`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws. Without setTransactionSuccessful the transaction is rolled
      // back, and the checkpoint and VACUUM still run.
      super.endTransaction();
      _db.m0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.s0()) {
        _db.r("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is keyed to the converters its implementation requires.
    _typeConvertersMap.put(WriteHistoryDao.class, WriteHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReadHistoryDao.class, ReadHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QrHistoryDao.class, QrHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends X.a_2>> getRequiredAutoMigrationSpecs() {
    // This database has no auto-migrations, so this set and the list below are always empty.
    final HashSet<Class<? extends X.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends X.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<X.b_2> getAutoMigrations(
      Map<Class<? extends X.a_2>, X.a_2> autoMigrationSpecsMap) {
    ArrayList<X.b_2> _listOfAutoMigrations = new ArrayList<X.b_2>();
    return _listOfAutoMigrations;
  }

  @Override
  public WriteHistoryDao WriteHistoryDao() {
    // The fast path skips the lock. The second null check inside the lock stops two racing threads
    // from each creating an instance.
    if (_writeHistoryDao != null) {
      return _writeHistoryDao;
    } else {
      synchronized(this) {
        if(_writeHistoryDao == null) {
          _writeHistoryDao = new WriteHistoryDaoImpl(this);
        }
        return _writeHistoryDao;
      }
    }
  }

  @Override
  public ReadHistoryDao ReadHistoryDao() {
    if (_readHistoryDao != null) {
      return _readHistoryDao;
    } else {
      synchronized(this) {
        if(_readHistoryDao == null) {
          _readHistoryDao = new ReadHistoryDaoImpl(this);
        }
        return _readHistoryDao;
      }
    }
  }

  @Override
  public QrHistoryDao QRHistoryDao() {
    if (_qRHistoryDao != null) {
      return _qRHistoryDao;
    } else {
      synchronized(this) {
        if(_qRHistoryDao == null) {
          _qRHistoryDao = new QrHistoryDaoImpl(this);
        }
        return _qRHistoryDao;
      }
    }
  }
}
