/*
 * Room database backing three history tables: writeHistory, readHistory and qrHistory.
 * createOpenHelper wraps a schema-version-2 delegate in a RoomOpenHelper, which creates, drops,
 * migrates and checks the tables against the expected column layout. The configuration's SQLite
 * helper factory then builds the real helper. On open, the database handle is stored and the
 * invalidation tracker for the three tables is started before user callbacks run. clearAllTables
 * empties all three tables in one transaction, and each DAO accessor creates its DAO once and
 * returns that same instance afterwards.
 */
package com.lorronia.nfcreaderplus.datalayers.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Volatile so that a DAO published under the lock in WriteHistoryDao() is seen fully built by
  // threads that read it without taking the lock; the two fields below work the same way.
  private volatile WriteHistoryDao _writeHistoryDao;

  private volatile ReadHistoryDao _readHistoryDao;

  private volatile QrHistoryDao _qRHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version. The first hash passed after the delegate must equal the one
    // written into room_master_table in createAllTables, or Room treats the stored schema as
    // different from this one.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // recordId is an auto-incrementing integer key and every other column is TEXT NOT NULL.
        // writeHistory and readHistory have the same 11 columns, while qrHistory has 8, with no
        // recordFifth, recordSix or recordSevan.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `writeHistory` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT, `recordFirst` TEXT NOT NULL, `recordSecond` TEXT NOT NULL, `recordThird` TEXT NOT NULL, `recordFourth` TEXT NOT NULL, `recordFifth` TEXT NOT NULL, `recordSix` TEXT NOT NULL, `recordSevan` TEXT NOT NULL, `recordType` TEXT NOT NULL, `recordDate` TEXT NOT NULL, `recordTime` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `readHistory` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT, `recordFirst` TEXT NOT NULL, `recordSecond` TEXT NOT NULL, `recordThird` TEXT NOT NULL, `recordFourth` TEXT NOT NULL, `recordFifth` TEXT NOT NULL, `recordSix` TEXT NOT NULL, `recordSevan` TEXT NOT NULL, `recordType` TEXT NOT NULL, `recordDate` TEXT NOT NULL, `recordTime` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qrHistory` (`recordId` INTEGER PRIMARY KEY AUTOINCREMENT, `recordFirst` TEXT NOT NULL, `recordSecond` TEXT NOT NULL, `recordThird` TEXT NOT NULL, `recordFourth` TEXT NOT NULL, `recordType` TEXT NOT NULL, `recordDate` TEXT NOT NULL, `recordTime` TEXT NOT NULL)");
        // room_master_table holds one row, id 42, with the schema's identity hash; INSERT OR
        // REPLACE keeps it at a single row if the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e2a52d560fa0b0196b8f0e593e8378bf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three data tables are dropped, not room_master_table. The callbacks are then
        // told that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `writeHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `readHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `qrHistory`");
        // mCallbacks may be null when no callbacks were registered, so it is read once into a
        // local and null-checked before looping.
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up before user onOpen callbacks
        // run, so those callbacks already see a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any full-text-search sync triggers before migrations alter tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are name, type, notNull, primary-key position, default value and
        // how it was declared. For example, recordId is (INTEGER, nullable, key position 1), while
        // recordFirst is (TEXT, not null, 0 = not part of the key).
        final HashMap<String, TableInfo.Column> _columnsWriteHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsWriteHistory.put("recordId", new TableInfo.Column("recordId", "INTEGER", false, 1, null, 1));
        _columnsWriteHistory.put("recordFirst", new TableInfo.Column("recordFirst", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordSecond", new TableInfo.Column("recordSecond", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordThird", new TableInfo.Column("recordThird", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordFourth", new TableInfo.Column("recordFourth", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordFifth", new TableInfo.Column("recordFifth", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordSix", new TableInfo.Column("recordSix", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordSevan", new TableInfo.Column("recordSevan", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordType", new TableInfo.Column("recordType", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordDate", new TableInfo.Column("recordDate", "TEXT", true, 0, null, 1));
        _columnsWriteHistory.put("recordTime", new TableInfo.Column("recordTime", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWriteHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWriteHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWriteHistory = new TableInfo("writeHistory", _columnsWriteHistory, _foreignKeysWriteHistory, _indicesWriteHistory);
        // TableInfo.read loads the table as it exists on disk. The first table whose layout
        // differs stops validation with a message showing expected versus found, so tables are
        // checked in the order writeHistory, readHistory, qrHistory.
        final TableInfo _existingWriteHistory = TableInfo.read(_db, "writeHistory");
        if (!_infoWriteHistory.equals(_existingWriteHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "writeHistory(com.lorronia.nfcreaderplus.datalayers.entities.WriteHistoryModel).\n"
                  + " Expected:\n" + _infoWriteHistory + "\n"
                  + " Found:\n" + _existingWriteHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsReadHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsReadHistory.put("recordId", new TableInfo.Column("recordId", "INTEGER", false, 1, null, 1));
        _columnsReadHistory.put("recordFirst", new TableInfo.Column("recordFirst", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordSecond", new TableInfo.Column("recordSecond", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordThird", new TableInfo.Column("recordThird", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordFourth", new TableInfo.Column("recordFourth", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordFifth", new TableInfo.Column("recordFifth", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordSix", new TableInfo.Column("recordSix", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordSevan", new TableInfo.Column("recordSevan", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordType", new TableInfo.Column("recordType", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordDate", new TableInfo.Column("recordDate", "TEXT", true, 0, null, 1));
        _columnsReadHistory.put("recordTime", new TableInfo.Column("recordTime", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadHistory = new TableInfo("readHistory", _columnsReadHistory, _foreignKeysReadHistory, _indicesReadHistory);
        final TableInfo _existingReadHistory = TableInfo.read(_db, "readHistory");
        if (!_infoReadHistory.equals(_existingReadHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "readHistory(com.lorronia.nfcreaderplus.datalayers.entities.ReadHistoryModel).\n"
                  + " Expected:\n" + _infoReadHistory + "\n"
                  + " Found:\n" + _existingReadHistory);
        }
        // Capacity 8 matches the eight qrHistory columns put below.
        final HashMap<String, TableInfo.Column> _columnsQrHistory = new HashMap<String, TableInfo.Column>(8);
        _columnsQrHistory.put("recordId", new TableInfo.Column("recordId", "INTEGER", false, 1, null, 1));
        _columnsQrHistory.put("recordFirst", new TableInfo.Column("recordFirst", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordSecond", new TableInfo.Column("recordSecond", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordThird", new TableInfo.Column("recordThird", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordFourth", new TableInfo.Column("recordFourth", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordType", new TableInfo.Column("recordType", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordDate", new TableInfo.Column("recordDate", "TEXT", true, 0, null, 1));
        _columnsQrHistory.put("recordTime", new TableInfo.Column("recordTime", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQrHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQrHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQrHistory = new TableInfo("qrHistory", _columnsQrHistory, _foreignKeysQrHistory, _indicesQrHistory);
        final TableInfo _existingQrHistory = TableInfo.read(_db, "qrHistory");
        if (!_infoQrHistory.equals(_existingQrHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "qrHistory(com.lorronia.nfcreaderplus.datalayers.entities.QRHistoryModel).\n"
                  + " Expected:\n" + _infoQrHistory + "\n"
                  + " Found:\n" + _existingQrHistory);
        }
        // Reached only when all three tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e2a52d560fa0b0196b8f0e593e8378bf", "63d53ffed31e4c855cec53f11ec8af4f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The helper implementation comes from the factory in the configuration, so this class only
    // describes the file name and callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because there are no FTS shadow tables and no views; the three names
    // listed are the tables whose changes the tracker observes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "writeHistory","readHistory","qrHistory");
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless main-thread queries are allowed, because
    // deleting and vacuuming can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // all three deletions together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `writeHistory`");
      _db.execSQL("DELETE FROM `readHistory`");
      _db.execSQL("DELETE FROM `qrHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs after the transaction ends, and the returned cursor is closed
      // at once. VACUUM runs only when no outer transaction is still open, since SQLite rejects
      // VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface is mapped to the converter classes its implementation reports needing, so
    // Room can check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WriteHistoryDao.class, WriteHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReadHistoryDao.class, ReadHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QrHistoryDao.class, QrHistoryDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set: this database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list: no auto-migrations are defined, so upgrades depend on migrations
    // supplied in the configuration or on destructive fallback.
    ArrayList<Migration> _listOfAutoMigrations = new ArrayList<Migration>();
    return _listOfAutoMigrations;
  }

  @Override
  public WriteHistoryDao WriteHistoryDao() {
    // Double-checked locking. The fast path reads the volatile field without a lock, and the
    // re-check inside synchronized(this) ensures that two racing threads create only one
    // WriteHistoryDaoImpl.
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
    // Same double-checked pattern as WriteHistoryDao(): one ReadHistoryDaoImpl per database
    // instance.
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
    // Same double-checked pattern, locking on this database: one QrHistoryDaoImpl per instance.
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
