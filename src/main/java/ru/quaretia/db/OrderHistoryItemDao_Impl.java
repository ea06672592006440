/*
 * Stores and reads order-history rows in the OrdersHistory table through the single RoomDatabase
 * held in __db. Single-row insert and delete, and the full wipe, each run in their own transaction
 * using adapters and a statement built once in the constructor and reused on every call. Two
 * Flowables re-run their query whenever a watched table changes. loadOrdersWithItems reads every
 * order, then fills one OrderedItem list per order dbId with batched IN queries, all inside one
 * transaction, and pairs each order with its list.
 */
package ru.quaretia.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.quaretia.db.converters.ImgPreviewConverter;
import ru.quaretia.model.OrderHistoryItem;
import ru.quaretia.model.OrderWithItems;
import ru.quaretia.model.OrderedItem;

@SuppressWarnings("unchecked")
public final class OrderHistoryItemDao_Impl implements OrderHistoryItemDao {
  /**
   * Every transaction in this class begins and ends on this one database, so calls made inside a
   * caller's open transaction join it.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused by each insert call; the SQL and the bind order are fixed by the
   * anonymous subclass below.
   */
  private final EntityInsertionAdapter<OrderHistoryItem> __insertionAdapterOfOrderHistoryItem;

  private final EntityDeletionOrUpdateAdapter<OrderHistoryItem> __deletionAdapterOfOrderHistoryItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrderHistoryItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder indexes 1 to 7 follow the column order in the INSERT text, so a column added to
    // one must be added to the other at the same position. Each boxed getter is null-checked so a
    // null field is bound as SQL NULL instead of being unboxed into a NullPointerException.
    this.__insertionAdapterOfOrderHistoryItem = new EntityInsertionAdapter<OrderHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception, which skips
        // setTransactionSuccessful in insert and so leaves no row behind.
        return "INSERT OR ABORT INTO `OrdersHistory` (`dbId`,`id`,`number`,`dateTime`,`sum`,`state`,`timer`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderHistoryItem value) {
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
        if (value.getNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNumber());
        }
        if (value.getDateTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDateTime());
        }
        if (value.getSum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getSum());
        }
        if (value.getState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getState());
        }
        if (value.getTimer() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTimer());
        }
      }
    };
    // Deletes match on dbId alone, so the other fields of the passed item do not affect which row
    // goes. With a null dbId the bound NULL makes the condition dbId = NULL, which matches no row,
    // so nothing is deleted.
    this.__deletionAdapterOfOrderHistoryItem = new EntityDeletionOrUpdateAdapter<OrderHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `OrdersHistory` WHERE `dbId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderHistoryItem value) {
        if (value.getDbId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDbId());
        }
      }
    };
    // One shared compiled statement for deleteAll; each use must pair acquire with release so the
    // statement returns to the shared slot.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OrdersHistory";
        return _query;
      }
    };
  }

  @Override
  public long insert(final OrderHistoryItem item) {
    // Room's guard runs before any transaction is opened, so a failed check leaves no transaction
    // to end.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row. If the insert throws, setTransactionSuccessful
      // is never reached and endTransaction rolls the transaction back.
      final long _result = __insertionAdapterOfOrderHistoryItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OrderHistoryItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the item's dbId and runs the DELETE; a row count of zero is not treated as an error.
      __deletionAdapterOfOrderHistoryItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the shared statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<OrderWithItems>> loadOrdersWithItems() {
    // The statement is acquired once per Flowable and reused on every re-run of call; it is
    // released only in finalize, when the callable itself is collected.
    final String _sql = "SELECT * FROM OrdersHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching both OrderedItem and OrdersHistory makes a change in either table re-emit the
    // joined list, and the true flag goes with the transaction that call opens itself.
    return RxRoom.createFlowable(__db, true, new String[]{"OrderedItem","OrdersHistory"}, new Callable<List<OrderWithItems>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<OrderWithItems> call() throws Exception {
        // The order rows and the item rows fetched by the relation helper are read in one
        // transaction, so they come from the same database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
            final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
            // First pass: each distinct non-null dbId gets one empty list. Two rows with the same
            // dbId share a single list, and rows with a null dbId get no entry here.
            final LongSparseArray<ArrayList<OrderedItem>> _collectionItems = new LongSparseArray<ArrayList<OrderedItem>>();
            while(_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfDbId)) {
                final long _key = _cursor.getLong(_cursorIndexOfDbId);
                ArrayList<OrderedItem> _tmpOrderedItemsCollection = _collectionItems.get(_key);
                if (_tmpOrderedItemsCollection == null) {
                  _tmpOrderedItemsCollection = new ArrayList<OrderedItem>();
                  _collectionItems.put(_key, _tmpOrderedItemsCollection);
                }
              }
            }
            // Rewinds to before the first row so the second pass, which starts with moveToNext,
            // sees every row again.
            _cursor.moveToPosition(-1);
            // Fills the lists already stored in _collectionItems in place; nothing is returned, so
            // the second pass reads them back by key.
            __fetchRelationshipOrderedItemAsruMenuModelOrderedItem(_collectionItems);
            final List<OrderWithItems> _result = new ArrayList<OrderWithItems>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final OrderHistoryItem _item;
              // An order is built only if at least one of its seven columns is non-null. A row
              // with every column NULL still adds an OrderWithItems to the result, with a null
              // order and an empty item list.
              if (! (_cursor.isNull(_cursorIndexOfDbId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfDateTime) && _cursor.isNull(_cursorIndexOfSum) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfTimer))) {
                _item = new OrderHistoryItem();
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
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _item.setNumber(_tmpNumber);
                final Long _tmpDateTime;
                if (_cursor.isNull(_cursorIndexOfDateTime)) {
                  _tmpDateTime = null;
                } else {
                  _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
                }
                _item.setDateTime(_tmpDateTime);
                final Double _tmpSum;
                if (_cursor.isNull(_cursorIndexOfSum)) {
                  _tmpSum = null;
                } else {
                  _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
                }
                _item.setSum(_tmpSum);
                final String _tmpState;
                _tmpState = _cursor.getString(_cursorIndexOfState);
                _item.setState(_tmpState);
                final Long _tmpTimer;
                if (_cursor.isNull(_cursorIndexOfTimer)) {
                  _tmpTimer = null;
                } else {
                  _tmpTimer = _cursor.getLong(_cursorIndexOfTimer);
                }
                _item.setTimer(_tmpTimer);
              }  else  {
                _item = null;
              }
              ArrayList<OrderedItem> _tmpItemsCollection = null;
              // Rows with a null dbId, or a key the fetch left unfilled, fall through to a fresh
              // empty list, so items is never null. For example, two rows both with dbId 5 get the
              // same list instance.
              if (!_cursor.isNull(_cursorIndexOfDbId)) {
                final long _key = _cursor.getLong(_cursorIndexOfDbId);
                _tmpItemsCollection = _collectionItems.get(_key);
              }
              if (_tmpItemsCollection == null) {
                _tmpItemsCollection = new ArrayList<OrderedItem>();
              }
              final OrderWithItems _tmp = new OrderWithItems();
              _tmp.order = _item;
              _tmp.items = _tmpItemsCollection;
              _result.add(_tmp);
            }
            // Marked successful only after the whole result is built; the transaction only reads,
            // so ending it unmarked rolls back nothing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed in the inner finally before the outer one ends the transaction.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<List<OrderHistoryItem>> getAllFlowable() {
    final String _sql = "SELECT * FROM OrdersHistory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // False means no transaction around call, and only changes to OrdersHistory re-run the query;
    // item rows are not read here.
    return RxRoom.createFlowable(__db, false, new String[]{"OrdersHistory"}, new Callable<List<OrderHistoryItem>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<OrderHistoryItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sum");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "timer");
          // Sized to the row count. Unlike loadOrdersWithItems, every row here becomes a non-null
          // OrderHistoryItem, even one whose columns are all NULL.
          final List<OrderHistoryItem> _result = new ArrayList<OrderHistoryItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OrderHistoryItem _item;
            _item = new OrderHistoryItem();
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
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final Long _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            }
            _item.setDateTime(_tmpDateTime);
            final Double _tmpSum;
            if (_cursor.isNull(_cursorIndexOfSum)) {
              _tmpSum = null;
            } else {
              _tmpSum = _cursor.getDouble(_cursorIndexOfSum);
            }
            _item.setSum(_tmpSum);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            _item.setState(_tmpState);
            final Long _tmpTimer;
            if (_cursor.isNull(_cursorIndexOfTimer)) {
              _tmpTimer = null;
            } else {
              _tmpTimer = _cursor.getLong(_cursorIndexOfTimer);
            }
            _item.setTimer(_tmpTimer);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Appends to each list in _map the OrderedItem rows whose orderHistoryItemDbId equals that
   * list's key. It opens no transaction of its own and relies on the caller's. A map larger than
   * the bind limit is split and handled by calling itself once per batch.
   */
  private void __fetchRelationshipOrderedItemAsruMenuModelOrderedItem(
      final LongSparseArray<ArrayList<OrderedItem>> _map) {
    // An empty map would produce the SQL fragment IN (), so the query is skipped.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into batches that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With a limit of N and 2N+5 keys, two full batches of N are flushed inside the loop and the
      // remaining 5 are flushed after it.
      LongSparseArray<ArrayList<OrderedItem>> _tmpInnerMap = new LongSparseArray<ArrayList<OrderedItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Batch maps hold the same list objects as _map, so filling a batch fills the caller's
        // lists directly.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOrderedItemAsruMenuModelOrderedItem(_tmpInnerMap);
          _tmpIndex = 0;
          // A new map is built after each flush rather than clearing the old one.
          _tmpInnerMap = new LongSparseArray<ArrayList<OrderedItem>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        }
      }
      // Flushes the final partial batch; _tmpIndex is zero only when the key count is an exact
      // multiple of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipOrderedItemAsruMenuModelOrderedItem(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `orderHistoryItemDbId`,`dbId`,`id`,`imgBig`,`title`,`sort`,`description`,`weight`,`cost`,`sectionTitle`,`sectionName`,`sectionId`,`isModificator`,`externalId`,`label_path`,`ordersCount`,`arguments`,`mods` FROM `OrderedItem` WHERE `orderHistoryItemDbId` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, so _argCount equals the key count; for keys 3, 7 and 9 the clause
    // reads IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1; keys are bound in the map's key order, matching the
    // placeholders one to one.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column no row can be matched to a list, so the method returns early; the
      // finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "orderHistoryItemDbId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // getColumnIndex returns -1 for an absent column, and each field below is set only when its
      // column is present, otherwise it keeps the value new OrderedItem left it.
      final int _cursorIndexOfOrderHistoryItemDbId = CursorUtil.getColumnIndex(_cursor, "orderHistoryItemDbId");
      final int _cursorIndexOfDbId = CursorUtil.getColumnIndex(_cursor, "dbId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfImgBig = CursorUtil.getColumnIndex(_cursor, "imgBig");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndex(_cursor, "sort");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfCost = CursorUtil.getColumnIndex(_cursor, "cost");
      final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndex(_cursor, "sectionTitle");
      final int _cursorIndexOfSectionName = CursorUtil.getColumnIndex(_cursor, "sectionName");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndex(_cursor, "sectionId");
      final int _cursorIndexOfIsModificator = CursorUtil.getColumnIndex(_cursor, "isModificator");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndex(_cursor, "externalId");
      final int _cursorIndexOfLabelPath = CursorUtil.getColumnIndex(_cursor, "label_path");
      final int _cursorIndexOfOrdersCount = CursorUtil.getColumnIndex(_cursor, "ordersCount");
      final int _cursorIndexOfArguments = CursorUtil.getColumnIndex(_cursor, "arguments");
      final int _cursorIndexOfMods = CursorUtil.getColumnIndex(_cursor, "mods");
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // A row whose key has no list in this map is skipped.
          final ArrayList<OrderedItem> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final OrderedItem _item_1;
            _item_1 = new OrderedItem();
            if (_cursorIndexOfOrderHistoryItemDbId != -1) {
              final Long _tmpOrderHistoryItemDbId;
              if (_cursor.isNull(_cursorIndexOfOrderHistoryItemDbId)) {
                _tmpOrderHistoryItemDbId = null;
              } else {
                _tmpOrderHistoryItemDbId = _cursor.getLong(_cursorIndexOfOrderHistoryItemDbId);
              }
              _item_1.setOrderHistoryItemDbId(_tmpOrderHistoryItemDbId);
            }
            if (_cursorIndexOfDbId != -1) {
              final Long _tmpDbId;
              if (_cursor.isNull(_cursorIndexOfDbId)) {
                _tmpDbId = null;
              } else {
                _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
              }
              _item_1.setDbId(_tmpDbId);
            }
            if (_cursorIndexOfId != -1) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              _item_1.setId(_tmpId);
            }
            if (_cursorIndexOfImgBig != -1) {
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfImgBig);
              // The column holds the String form that OrderedItemDao_Impl writes with
              // ImgPreviewConverter.toString, and it is turned back into the model type here.
              _item_1.setImgBig(ImgPreviewConverter.toImgPreview(_tmp));
            }
            if (_cursorIndexOfTitle != -1) {
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              _item_1.setTitle(_tmpTitle);
            }
            if (_cursorIndexOfSort != -1) {
              final String _tmpSort;
              _tmpSort = _cursor.getString(_cursorIndexOfSort);
              _item_1.setSort(_tmpSort);
            }
            if (_cursorIndexOfDescription != -1) {
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              _item_1.setDescription(_tmpDescription);
            }
            if (_cursorIndexOfWeight != -1) {
              final String _tmpWeight;
              _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
              _item_1.setWeight(_tmpWeight);
            }
            if (_cursorIndexOfCost != -1) {
              final String _tmpCost;
              _tmpCost = _cursor.getString(_cursorIndexOfCost);
              _item_1.setCost(_tmpCost);
            }
            if (_cursorIndexOfSectionTitle != -1) {
              final String _tmpSectionTitle;
              _tmpSectionTitle = _cursor.getString(_cursorIndexOfSectionTitle);
              _item_1.setSectionTitle(_tmpSectionTitle);
            }
            if (_cursorIndexOfSectionName != -1) {
              final String _tmpSectionName;
              _tmpSectionName = _cursor.getString(_cursorIndexOfSectionName);
              _item_1.setSectionName(_tmpSectionName);
            }
            if (_cursorIndexOfSectionId != -1) {
              final String _tmpSectionId;
              _tmpSectionId = _cursor.getString(_cursorIndexOfSectionId);
              _item_1.setSectionId(_tmpSectionId);
            }
            if (_cursorIndexOfIsModificator != -1) {
              final boolean _tmpIsModificator;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsModificator);
              // Stored as an integer, so any non-zero value reads as true: 1 gives true and 0
              // gives false.
              _tmpIsModificator = _tmp_1 != 0;
              _item_1.setModificator(_tmpIsModificator);
            }
            if (_cursorIndexOfExternalId != -1) {
              final String _tmpExternalId;
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
              _item_1.setExternalId(_tmpExternalId);
            }
            if (_cursorIndexOfLabelPath != -1) {
              final String _tmpLabelPath;
              _tmpLabelPath = _cursor.getString(_cursorIndexOfLabelPath);
              _item_1.setLabelPath(_tmpLabelPath);
            }
            if (_cursorIndexOfOrdersCount != -1) {
              final int _tmpOrdersCount;
              _tmpOrdersCount = _cursor.getInt(_cursorIndexOfOrdersCount);
              _item_1.setOrdersCount(_tmpOrdersCount);
            }
            if (_cursorIndexOfArguments != -1) {
              final String _tmpArguments;
              _tmpArguments = _cursor.getString(_cursorIndexOfArguments);
              _item_1.setArguments(_tmpArguments);
            }
            if (_cursorIndexOfMods != -1) {
              final String _tmpMods;
              _tmpMods = _cursor.getString(_cursorIndexOfMods);
              _item_1.setMods(_tmpMods);
            }
            // Items are appended in cursor order; the query has no ORDER BY, so list order follows
            // whatever order SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
