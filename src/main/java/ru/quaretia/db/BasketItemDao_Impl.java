/*
 * Persists basket entries in the SQLite table `basket` through Room and reads them back as menu
 * items. Writes take a BasketItem and bind its 17 fields, in one fixed column order, to reusable
 * compiled statements held in the constructor's adapters. Every read runs a `SELECT *`, finds each
 * column's index by name, and copies each row into a new BarMenuItem with the same field-by-field
 * mapping. Blocking calls run on the caller's thread inside explicit transactions. The RxJava
 * variants hand a Callable to RxRoom: the Flowables rerun it whenever the `basket` table changes,
 * and the Single runs it once per subscription.
 */
package ru.quaretia.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.quaretia.db.converters.ImgPreviewConverter;
import ru.quaretia.model.BarMenuItem;
import ru.quaretia.model.BasketItem;

/**
 * Implements BasketItemDao on one RoomDatabase. Its fields are all final and are set once in the
 * constructor. Writes accept BasketItem, but every query returns BarMenuItem objects built from
 * the same columns, so the two model classes must keep setters and getters for the same 17 fields.
 */
public final class BasketItemDao_Impl implements BasketItemDao {
  /**
   * Database used by every method: the write methods open and close transactions on it, and the
   * read methods run their queries through it.
   */
  private final RoomDatabase db;

  /**
   * Holds the compiled INSERT statement and the binder that fills its 17 placeholders from a
   * BasketItem. Both insert and insertAll use it.
   */
  private final EntityInsertionAdapter<BasketItem> __insertionAdapterOfBasketItem;

  /**
   * Binds only the dbId of a BasketItem, so deletion matches on that one column whatever the other
   * fields hold.
   */
  private final EntityDeletionOrUpdateAdapter<BasketItem> __deletionAdapterOfBasketItem;

  /**
   * Rewrites every column of the row whose dbId matches the item's, using the item's current
   * values.
   */
  private final EntityDeletionOrUpdateAdapter<BasketItem> __updateAdapterOfBasketItem;

  /**
   * Reusable statement for deleteAll. It is acquired and released around each use rather than
   * compiled on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the four statement holders and runs no SQL. The holders do not depend on each
   * other, so their order here does not matter.
   */
  public BasketItemDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfBasketItem = new EntityInsertionAdapter<BasketItem>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a second row with an existing key, abort
        // this statement and throw. The 17 placeholders line up with bind indexes 1 to 17 in the
        // order the columns are listed, so adding or moving a column means changing this string,
        // both bind methods and every read loop together.
        return "INSERT OR ABORT INTO `basket` (`dbId`,`id`,`imgBig`,`title`,`sort`,`description`,`weight`,`cost`,`sectionTitle`,`sectionName`,`sectionId`,`isModificator`,`externalId`,`label_path`,`ordersCount`,`arguments`,`mods`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketItem value) {
        // dbId is a Long, so it may be absent. A present value goes to slot 1 as a 64-bit integer.
        if (value.getDbId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        // The image preview object is stored as text produced by ImgPreviewConverter.toString. If
        // the converter returns null, the column gets NULL, and reads pass that stored text back
        // through ImgPreviewConverter.toImgPreview.
        final String _tmp = ImgPreviewConverter.toString(value.getImgBig());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSort() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSort());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWeight());
        }
        if (value.getCost() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCost());
        }
        if (value.getSectionTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSectionTitle());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSectionName());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSectionId());
        }
        // The boolean is stored as an integer, for example true becomes 1 and false becomes 0. The
        // reads treat any nonzero value as true.
        final int _tmp_1 = value.isModificator() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getExternalId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExternalId());
        }
        // The property labelPath is written to the column named `label_path`, the only column
        // whose name differs from its field.
        if (value.getLabelPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLabelPath());
        }
        // ordersCount is a primitive int with no null branch, so this column always gets a number,
        // 0 at minimum when the field was never set.
        stmt.bindLong(15, value.getOrdersCount());
        if (value.getArguments() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getArguments());
        }
        // mods fills slot 17, the last placeholder of the INSERT. A binder that skipped a slot
        // would leave that placeholder without a bound value.
        if (value.getMods() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMods());
        }
      }
    };
    // Deletion adapter: the entity's key, not its content, selects the row to remove.
    this.__deletionAdapterOfBasketItem = new EntityDeletionOrUpdateAdapter<BasketItem>(db) {
      @Override
      public String createQuery() {
        // Only `dbId` is compared, so two items that differ in every other field still delete the
        // same row if their dbId is equal.
        return "DELETE FROM `basket` WHERE `dbId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketItem value) {
        // Binding NULL here makes `dbId = NULL` true for no row, so deleting an item whose dbId is
        // null removes nothing and raises no error.
        if (value.getDbId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbId());
        }
      }
    };
    // Update adapter: the item's dbId is both one of the written values and the key that picks the
    // row.
    this.__updateAdapterOfBasketItem = new EntityDeletionOrUpdateAdapter<BasketItem>(db) {
      @Override
      public String createQuery() {
        // There are 18 placeholders: slots 1 to 17 hold the new values in INSERT order and slot 18
        // is the WHERE key. OR ABORT stops the statement and throws on a constraint violation.
        return "UPDATE OR ABORT `basket` SET `dbId` = ?,`id` = ?,`imgBig` = ?,`title` = ?,`sort` = ?,`description` = ?,`weight` = ?,`cost` = ?,`sectionTitle` = ?,`sectionName` = ?,`sectionId` = ?,`isModificator` = ?,`externalId` = ?,`label_path` = ?,`ordersCount` = ?,`arguments` = ?,`mods` = ? WHERE `dbId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BasketItem value) {
        // Slots 1 to 17 are bound exactly as in the insertion binder, including the converter for
        // imgBig and the 1/0 encoding of isModificator.
        if (value.getDbId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        final String _tmp = ImgPreviewConverter.toString(value.getImgBig());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getSort() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSort());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWeight());
        }
        if (value.getCost() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCost());
        }
        if (value.getSectionTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSectionTitle());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSectionName());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSectionId());
        }
        final int _tmp_1 = value.isModificator() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getExternalId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExternalId());
        }
        if (value.getLabelPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLabelPath());
        }
        stmt.bindLong(15, value.getOrdersCount());
        if (value.getArguments() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getArguments());
        }
        if (value.getMods() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMods());
        }
        // The key goes last into slot 18. For an item with dbId 5, both slot 1 and slot 18 receive
        // 5, so the statement reads `... SET dbId = 5, ... WHERE dbId = 5` and the row keeps its
        // key. A null dbId matches no row, so nothing is updated.
        if (value.getDbId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getDbId());
        }
      }
    };
    // Statement holder for deleteAll, which carries no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of `basket` is removed.
        final String _query = "DELETE FROM basket";
        return _query;
      }
    };
  }

  @Override
  public long insert(final BasketItem item) {
    // Throws if called from inside a suspending Room transaction, where a blocking call like this
    // one is not allowed.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Binds the item, executes the INSERT, and returns the SQLite rowid of the row just added.
      long _result = __insertionAdapterOfBasketItem.insertAndReturnId(item);
      // The result is captured before the transaction is marked successful. The actual commit
      // happens in endTransaction, which runs after this return value is computed.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise. It runs on
      // every path out of the try block.
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final BasketItem... item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Reuses the single compiled INSERT for each element, rebinding all 17 slots every time. No
      // row ids are returned from this path.
      __insertionAdapterOfBasketItem.insert(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final BasketItem item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of rows removed, and that count is not passed on to the caller.
      __deletionAdapterOfBasketItem.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final BasketItem item) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The affected-row count returned by handle is not passed on to the caller.
      __updateAdapterOfBasketItem.handle(item);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and given back in the finally
    // block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // Runs the DELETE. The number of rows removed is discarded.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Release happens after endTransaction, so the statement is held until the commit or
      // rollback finishes and is then free for the next deleteAll.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BarMenuItem> getAll() {
    final String _sql = "SELECT * FROM basket";
    // Takes a pooled query object for this SQL with zero bound arguments. It must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Runs the query and returns an open cursor positioned before the first row. No cancellation
    // signal is passed (the final null).
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, rather than for every row.
      // If a column were renamed or missing, this throws before any row is read.
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imgBig");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfIsModificator = CursorUtil.getColumnIndexOrThrow(_cursor, "isModificator");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      // The stored column `label_path` feeds the labelPath property, the same pairing the write
      // binders use.
      final int _cursorIndexOfLabelPath = CursorUtil.getColumnIndexOrThrow(_cursor, "label_path");
      final int _cursorIndexOfOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ordersCount");
      final int _cursorIndexOfArguments = CursorUtil.getColumnIndexOrThrow(_cursor, "arguments");
      final int _cursorIndexOfMods = CursorUtil.getColumnIndexOrThrow(_cursor, "mods");
      // The list is sized to the row count up front, so there is no regrowth while it fills. With
      // zero rows, the loop below never runs.
      final List<BarMenuItem> _result = new ArrayList<BarMenuItem>(_cursor.getCount());
      // moveToNext returns false after the last row, which ends the loop. Each pass builds one
      // item from the current row.
      while(_cursor.moveToNext()) {
        final BarMenuItem _item;
        _item = new BarMenuItem();
        final Long _tmpDbId;
        // dbId is read into a Long, and isNull is checked first so that a NULL column stays null
        // rather than becoming a primitive number.
        if (_cursor.isNull(_cursorIndexOfDbId)) {
          _tmpDbId = null;
        } else {
          _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
        }
        _item.setDbId(_tmpDbId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImgBig);
        // The stored text, which may be null, is turned back into the image preview type by the
        // converter, reversing the conversion applied on write.
        _item.setImgBig(ImgPreviewConverter.toImgPreview(_tmp));
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSort;
        _tmpSort = _cursor.getString(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpCost;
        _tmpCost = _cursor.getString(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final String _tmpSectionTitle;
        _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
        _item.setSectionTitle(_tmpSectionTitle);
        final String _tmpSectionName;
        _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
        _item.setSectionName(_tmpSectionName);
        final String _tmpSectionId;
        _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        _item.setSectionId(_tmpSectionId);
        final boolean _tmpIsModificator;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsModificator);
        // Any nonzero integer counts as true. For example, a stored 1 reads as true and a stored 0
        // reads as false.
        _tmpIsModificator = _tmp_1 != 0;
        _item.setModificator(_tmpIsModificator);
        final String _tmpExternalId;
        _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final String _tmpLabelPath;
        _tmpLabelPath = _cursor.getString(_cursorIndexOfLabelPath);
        _item.setLabelPath(_tmpLabelPath);
        final int _tmpOrdersCount;
        _tmpOrdersCount = _cursor.getInt(_cursorIndexOfOrdersCount);
        _item.setOrdersCount(_tmpOrdersCount);
        final String _tmpArguments;
        _tmpArguments = _cursor.getString(_cursorIndexOfArguments);
        _item.setArguments(_tmpArguments);
        final String _tmpMods;
        _tmpMods = _cursor.getString(_cursorIndexOfMods);
        _item.setMods(_tmpMods);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the normal and the
      // exception paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<BarMenuItem>> getAllFlowable() {
    final String _sql = "SELECT * FROM basket";
    // The query object is acquired once here and shared by every rerun of the Callable, so it is
    // not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom watches the tables named in this array. Any insert, update or delete on `basket`
    // invalidates it and makes the Callable run again. The false argument means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(db, false, new String[]{"basket"}, new Callable<List<BarMenuItem>>() {
      @Override
      public List<BarMenuItem> call() throws Exception {
        // Each rerun opens a new cursor on the same bound statement, so every emission reflects
        // the table as it is at that moment.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImgBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imgBig");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfIsModificator = CursorUtil.getColumnIndexOrThrow(_cursor, "isModificator");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfLabelPath = CursorUtil.getColumnIndexOrThrow(_cursor, "label_path");
          final int _cursorIndexOfOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ordersCount");
          final int _cursorIndexOfArguments = CursorUtil.getColumnIndexOrThrow(_cursor, "arguments");
          final int _cursorIndexOfMods = CursorUtil.getColumnIndexOrThrow(_cursor, "mods");
          // Each emission gets its own new list, so a list already handed downstream is never
          // modified by a later run.
          final List<BarMenuItem> _result = new ArrayList<BarMenuItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BarMenuItem _item;
            _item = new BarMenuItem();
            final Long _tmpDbId;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDbId = null;
            } else {
              _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
            }
            _item.setDbId(_tmpDbId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImgBig);
            // The same converter mapping as the blocking reads, so preview objects from this
            // stream and from getAll come from identical stored text.
            _item.setImgBig(ImgPreviewConverter.toImgPreview(_tmp));
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpSort;
            _tmpSort = _cursor.getString(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            _item.setWeight(_tmpWeight);
            final String _tmpCost;
            _tmpCost = _cursor.getString(_cursorIndexOfCost);
            _item.setCost(_tmpCost);
            final String _tmpSectionTitle;
            _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
            _item.setSectionTitle(_tmpSectionTitle);
            final String _tmpSectionName;
            _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            _item.setSectionName(_tmpSectionName);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            _item.setSectionId(_tmpSectionId);
            final boolean _tmpIsModificator;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsModificator);
            _tmpIsModificator = _tmp_1 != 0;
            _item.setModificator(_tmpIsModificator);
            final String _tmpExternalId;
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            _item.setExternalId(_tmpExternalId);
            final String _tmpLabelPath;
            _tmpLabelPath = _cursor.getString(_cursorIndexOfLabelPath);
            _item.setLabelPath(_tmpLabelPath);
            final int _tmpOrdersCount;
            _tmpOrdersCount = _cursor.getInt(_cursorIndexOfOrdersCount);
            // ordersCount is read as an int, matching the int field that the write binders store
            // through bindLong.
            _item.setOrdersCount(_tmpOrdersCount);
            final String _tmpArguments;
            _tmpArguments = _cursor.getString(_cursorIndexOfArguments);
            _item.setArguments(_tmpArguments);
            final String _tmpMods;
            _tmpMods = _cursor.getString(_cursorIndexOfMods);
            _item.setMods(_tmpMods);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay acquired because the next
          // invalidation reruns this Callable with it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<BarMenuItem>> getAllSingle() {
    final String _sql = "SELECT * FROM basket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the Callable when a subscriber arrives, with no table watching.
    return RxRoom.createSingle(new Callable<List<BarMenuItem>>() {
      @Override
      public List<BarMenuItem> call() throws Exception {
        // A subscriber that arrives later runs the query again on the same bound statement, so
        // each subscription gets the data current at that moment.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImgBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imgBig");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfIsModificator = CursorUtil.getColumnIndexOrThrow(_cursor, "isModificator");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfLabelPath = CursorUtil.getColumnIndexOrThrow(_cursor, "label_path");
          final int _cursorIndexOfOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ordersCount");
          final int _cursorIndexOfArguments = CursorUtil.getColumnIndexOrThrow(_cursor, "arguments");
          final int _cursorIndexOfMods = CursorUtil.getColumnIndexOrThrow(_cursor, "mods");
          // The result list is built fresh on every call, and an empty table gives an empty list
          // rather than an error.
          final List<BarMenuItem> _result = new ArrayList<BarMenuItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BarMenuItem _item;
            _item = new BarMenuItem();
            final Long _tmpDbId;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDbId = null;
            } else {
              _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
            }
            _item.setDbId(_tmpDbId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImgBig);
            _item.setImgBig(ImgPreviewConverter.toImgPreview(_tmp));
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpSort;
            _tmpSort = _cursor.getString(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            _item.setWeight(_tmpWeight);
            final String _tmpCost;
            _tmpCost = _cursor.getString(_cursorIndexOfCost);
            _item.setCost(_tmpCost);
            final String _tmpSectionTitle;
            _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
            _item.setSectionTitle(_tmpSectionTitle);
            final String _tmpSectionName;
            _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            _item.setSectionName(_tmpSectionName);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            _item.setSectionId(_tmpSectionId);
            final boolean _tmpIsModificator;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsModificator);
            _tmpIsModificator = _tmp_1 != 0;
            _item.setModificator(_tmpIsModificator);
            final String _tmpExternalId;
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            _item.setExternalId(_tmpExternalId);
            final String _tmpLabelPath;
            _tmpLabelPath = _cursor.getString(_cursorIndexOfLabelPath);
            _item.setLabelPath(_tmpLabelPath);
            final int _tmpOrdersCount;
            _tmpOrdersCount = _cursor.getInt(_cursorIndexOfOrdersCount);
            _item.setOrdersCount(_tmpOrdersCount);
            final String _tmpArguments;
            _tmpArguments = _cursor.getString(_cursorIndexOfArguments);
            _item.setArguments(_tmpArguments);
            final String _tmpMods;
            _tmpMods = _cursor.getString(_cursorIndexOfMods);
            _item.setMods(_tmpMods);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run. The statement is kept, because re-subscribing to
          // the same Single runs this Callable again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<BarMenuItem>> getByIdFlowable(final String id) {
    final String _sql = "SELECT * FROM basket WHERE id = ?";
    // One argument slot, filled below at index 1 before the Flowable is built, so the value is
    // fixed for the life of the stream.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Because `id = NULL` is never true in SQL, the stream then emits
    // only empty lists.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Invalidation is tracked for the whole `basket` table. A write to any row, even one with
    // another id, makes this query rerun and emit a list that may be unchanged.
    return RxRoom.createFlowable(db, false, new String[]{"basket"}, new Callable<List<BarMenuItem>>() {
      @Override
      public List<BarMenuItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImgBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imgBig");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfIsModificator = CursorUtil.getColumnIndexOrThrow(_cursor, "isModificator");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfLabelPath = CursorUtil.getColumnIndexOrThrow(_cursor, "label_path");
          final int _cursorIndexOfOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ordersCount");
          final int _cursorIndexOfArguments = CursorUtil.getColumnIndexOrThrow(_cursor, "arguments");
          final int _cursorIndexOfMods = CursorUtil.getColumnIndexOrThrow(_cursor, "mods");
          final List<BarMenuItem> _result = new ArrayList<BarMenuItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BarMenuItem _item;
            _item = new BarMenuItem();
            final Long _tmpDbId;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDbId = null;
            } else {
              _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
            }
            _item.setDbId(_tmpDbId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImgBig);
            _item.setImgBig(ImgPreviewConverter.toImgPreview(_tmp));
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpSort;
            _tmpSort = _cursor.getString(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            _item.setWeight(_tmpWeight);
            final String _tmpCost;
            _tmpCost = _cursor.getString(_cursorIndexOfCost);
            _item.setCost(_tmpCost);
            final String _tmpSectionTitle;
            _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
            _item.setSectionTitle(_tmpSectionTitle);
            final String _tmpSectionName;
            _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            _item.setSectionName(_tmpSectionName);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            _item.setSectionId(_tmpSectionId);
            final boolean _tmpIsModificator;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsModificator);
            _tmpIsModificator = _tmp_1 != 0;
            _item.setModificator(_tmpIsModificator);
            final String _tmpExternalId;
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            _item.setExternalId(_tmpExternalId);
            final String _tmpLabelPath;
            _tmpLabelPath = _cursor.getString(_cursorIndexOfLabelPath);
            _item.setLabelPath(_tmpLabelPath);
            final int _tmpOrdersCount;
            _tmpOrdersCount = _cursor.getInt(_cursorIndexOfOrdersCount);
            _item.setOrdersCount(_tmpOrdersCount);
            final String _tmpArguments;
            _tmpArguments = _cursor.getString(_cursorIndexOfArguments);
            _item.setArguments(_tmpArguments);
            final String _tmpMods;
            _tmpMods = _cursor.getString(_cursorIndexOfMods);
            _item.setMods(_tmpMods);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing per run releases the cursor's memory. The bound statement with its id survives
          // for the next emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // This releases the statement that still holds the bound id. It is the only place that
        // statement is returned.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<BarMenuItem>> getByIdFlowable(final String id, final String externalId) {
    final String _sql = "SELECT * FROM basket WHERE id = ? and externalId = ?";
    // Two slots, filled in the order the placeholders appear in the SQL: index 1 for id and index
    // 2 for externalId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Index 2 pairs with the second `?`, the externalId test. Swapping the two indexes would
    // compare each value against the wrong column.
    _argIndex = 2;
    if (externalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, externalId);
    }
    // As with the other Flowables, any write to `basket` triggers a rerun, whatever ids it
    // touches.
    return RxRoom.createFlowable(db, false, new String[]{"basket"}, new Callable<List<BarMenuItem>>() {
      @Override
      public List<BarMenuItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImgBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imgBig");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
          final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
          final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
          final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
          final int _cursorIndexOfIsModificator = CursorUtil.getColumnIndexOrThrow(_cursor, "isModificator");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfLabelPath = CursorUtil.getColumnIndexOrThrow(_cursor, "label_path");
          final int _cursorIndexOfOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ordersCount");
          final int _cursorIndexOfArguments = CursorUtil.getColumnIndexOrThrow(_cursor, "arguments");
          final int _cursorIndexOfMods = CursorUtil.getColumnIndexOrThrow(_cursor, "mods");
          final List<BarMenuItem> _result = new ArrayList<BarMenuItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BarMenuItem _item;
            _item = new BarMenuItem();
            final Long _tmpDbId;
            if (_cursor.isNull(_cursorIndexOfDbId)) {
              _tmpDbId = null;
            } else {
              _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
            }
            _item.setDbId(_tmpDbId);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImgBig);
            _item.setImgBig(ImgPreviewConverter.toImgPreview(_tmp));
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpSort;
            _tmpSort = _cursor.getString(_cursorIndexOfSort);
            _item.setSort(_tmpSort);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            _item.setWeight(_tmpWeight);
            final String _tmpCost;
            _tmpCost = _cursor.getString(_cursorIndexOfCost);
            _item.setCost(_tmpCost);
            final String _tmpSectionTitle;
            _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
            _item.setSectionTitle(_tmpSectionTitle);
            final String _tmpSectionName;
            _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
            _item.setSectionName(_tmpSectionName);
            final String _tmpSectionId;
            _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
            _item.setSectionId(_tmpSectionId);
            final boolean _tmpIsModificator;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsModificator);
            _tmpIsModificator = _tmp_1 != 0;
            _item.setModificator(_tmpIsModificator);
            final String _tmpExternalId;
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            _item.setExternalId(_tmpExternalId);
            final String _tmpLabelPath;
            _tmpLabelPath = _cursor.getString(_cursorIndexOfLabelPath);
            _item.setLabelPath(_tmpLabelPath);
            final int _tmpOrdersCount;
            _tmpOrdersCount = _cursor.getInt(_cursorIndexOfOrdersCount);
            _item.setOrdersCount(_tmpOrdersCount);
            final String _tmpArguments;
            _tmpArguments = _cursor.getString(_cursorIndexOfArguments);
            _item.setArguments(_tmpArguments);
            final String _tmpMods;
            _tmpMods = _cursor.getString(_cursorIndexOfMods);
            _item.setMods(_tmpMods);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only this run's cursor. Both bound arguments stay on the statement for later
          // runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the two-argument statement once this Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public List<BarMenuItem> getById(final String id) {
    final String _sql = "SELECT * FROM basket WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check runs after binding but before the query touches the database, so the pooled
    // statement is already acquired if it throws here.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imgBig");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfIsModificator = CursorUtil.getColumnIndexOrThrow(_cursor, "isModificator");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfLabelPath = CursorUtil.getColumnIndexOrThrow(_cursor, "label_path");
      final int _cursorIndexOfOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ordersCount");
      final int _cursorIndexOfArguments = CursorUtil.getColumnIndexOrThrow(_cursor, "arguments");
      final int _cursorIndexOfMods = CursorUtil.getColumnIndexOrThrow(_cursor, "mods");
      final List<BarMenuItem> _result = new ArrayList<BarMenuItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BarMenuItem _item;
        _item = new BarMenuItem();
        final Long _tmpDbId;
        if (_cursor.isNull(_cursorIndexOfDbId)) {
          _tmpDbId = null;
        } else {
          _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
        }
        _item.setDbId(_tmpDbId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImgBig);
        _item.setImgBig(ImgPreviewConverter.toImgPreview(_tmp));
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSort;
        _tmpSort = _cursor.getString(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpCost;
        _tmpCost = _cursor.getString(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final String _tmpSectionTitle;
        _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
        _item.setSectionTitle(_tmpSectionTitle);
        final String _tmpSectionName;
        _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
        _item.setSectionName(_tmpSectionName);
        final String _tmpSectionId;
        _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        _item.setSectionId(_tmpSectionId);
        final boolean _tmpIsModificator;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsModificator);
        _tmpIsModificator = _tmp_1 != 0;
        _item.setModificator(_tmpIsModificator);
        final String _tmpExternalId;
        _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final String _tmpLabelPath;
        _tmpLabelPath = _cursor.getString(_cursorIndexOfLabelPath);
        _item.setLabelPath(_tmpLabelPath);
        final int _tmpOrdersCount;
        _tmpOrdersCount = _cursor.getInt(_cursorIndexOfOrdersCount);
        _item.setOrdersCount(_tmpOrdersCount);
        final String _tmpArguments;
        _tmpArguments = _cursor.getString(_cursorIndexOfArguments);
        _item.setArguments(_tmpArguments);
        final String _tmpMods;
        _tmpMods = _cursor.getString(_cursorIndexOfMods);
        _item.setMods(_tmpMods);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing in finally returns the pooled statement even when the mapping above throws, for
      // example on a missing column.
      _statement.release();
    }
  }

  @Override
  public List<BarMenuItem> getByDbId(final long dbId) {
    final String _sql = "SELECT * FROM basket WHERE dbId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is bound as a 64-bit integer, the same type the write binders use for slot 1.
    _statement.bindLong(_argIndex, dbId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imgBig");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfIsModificator = CursorUtil.getColumnIndexOrThrow(_cursor, "isModificator");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfLabelPath = CursorUtil.getColumnIndexOrThrow(_cursor, "label_path");
      final int _cursorIndexOfOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ordersCount");
      final int _cursorIndexOfArguments = CursorUtil.getColumnIndexOrThrow(_cursor, "arguments");
      final int _cursorIndexOfMods = CursorUtil.getColumnIndexOrThrow(_cursor, "mods");
      final List<BarMenuItem> _result = new ArrayList<BarMenuItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BarMenuItem _item;
        _item = new BarMenuItem();
        final Long _tmpDbId;
        if (_cursor.isNull(_cursorIndexOfDbId)) {
          _tmpDbId = null;
        } else {
          _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
        }
        _item.setDbId(_tmpDbId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImgBig);
        _item.setImgBig(ImgPreviewConverter.toImgPreview(_tmp));
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSort;
        _tmpSort = _cursor.getString(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpCost;
        _tmpCost = _cursor.getString(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final String _tmpSectionTitle;
        _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
        _item.setSectionTitle(_tmpSectionTitle);
        final String _tmpSectionName;
        _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
        _item.setSectionName(_tmpSectionName);
        final String _tmpSectionId;
        _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        _item.setSectionId(_tmpSectionId);
        final boolean _tmpIsModificator;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsModificator);
        _tmpIsModificator = _tmp_1 != 0;
        _item.setModificator(_tmpIsModificator);
        final String _tmpExternalId;
        _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final String _tmpLabelPath;
        _tmpLabelPath = _cursor.getString(_cursorIndexOfLabelPath);
        _item.setLabelPath(_tmpLabelPath);
        final int _tmpOrdersCount;
        _tmpOrdersCount = _cursor.getInt(_cursorIndexOfOrdersCount);
        _item.setOrdersCount(_tmpOrdersCount);
        final String _tmpArguments;
        _tmpArguments = _cursor.getString(_cursorIndexOfArguments);
        _item.setArguments(_tmpArguments);
        final String _tmpMods;
        _tmpMods = _cursor.getString(_cursorIndexOfMods);
        _item.setMods(_tmpMods);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled statement goes back to Room after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public List<BarMenuItem> getById(final String id, final String externalId) {
    final String _sql = "SELECT * FROM basket WHERE id = ? and externalId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The second slot takes externalId, matching the second placeholder in the SQL.
    _argIndex = 2;
    if (externalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, externalId);
    }
    // The database is touched only after both arguments are bound, so the query always runs with a
    // complete set of parameters.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImgBig = CursorUtil.getColumnIndexOrThrow(_cursor, "imgBig");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
      final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionTitle");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionName");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfIsModificator = CursorUtil.getColumnIndexOrThrow(_cursor, "isModificator");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfLabelPath = CursorUtil.getColumnIndexOrThrow(_cursor, "label_path");
      final int _cursorIndexOfOrdersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ordersCount");
      final int _cursorIndexOfArguments = CursorUtil.getColumnIndexOrThrow(_cursor, "arguments");
      final int _cursorIndexOfMods = CursorUtil.getColumnIndexOrThrow(_cursor, "mods");
      // The list is presized from the cursor count and is empty when no row satisfies both
      // conditions.
      final List<BarMenuItem> _result = new ArrayList<BarMenuItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BarMenuItem _item;
        _item = new BarMenuItem();
        final Long _tmpDbId;
        if (_cursor.isNull(_cursorIndexOfDbId)) {
          _tmpDbId = null;
        } else {
          _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
        }
        _item.setDbId(_tmpDbId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImgBig);
        _item.setImgBig(ImgPreviewConverter.toImgPreview(_tmp));
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpSort;
        _tmpSort = _cursor.getString(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpWeight;
        _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final String _tmpCost;
        _tmpCost = _cursor.getString(_cursorIndexOfCost);
        _item.setCost(_tmpCost);
        final String _tmpSectionTitle;
        _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
        _item.setSectionTitle(_tmpSectionTitle);
        final String _tmpSectionName;
        _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
        _item.setSectionName(_tmpSectionName);
        final String _tmpSectionId;
        _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
        _item.setSectionId(_tmpSectionId);
        final boolean _tmpIsModificator;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsModificator);
        _tmpIsModificator = _tmp_1 != 0;
        _item.setModificator(_tmpIsModificator);
        final String _tmpExternalId;
        _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
        _item.setExternalId(_tmpExternalId);
        final String _tmpLabelPath;
        _tmpLabelPath = _cursor.getString(_cursorIndexOfLabelPath);
        _item.setLabelPath(_tmpLabelPath);
        final int _tmpOrdersCount;
        _tmpOrdersCount = _cursor.getInt(_cursorIndexOfOrdersCount);
        _item.setOrdersCount(_tmpOrdersCount);
        final String _tmpArguments;
        _tmpArguments = _cursor.getString(_cursorIndexOfArguments);
        _item.setArguments(_tmpArguments);
        final String _tmpMods;
        _tmpMods = _cursor.getString(_cursorIndexOfMods);
        _item.setMods(_tmpMods);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the statement here, after closing the cursor, finishes this call's use of the
      // pooled query object.
      _statement.release();
    }
  }
}
