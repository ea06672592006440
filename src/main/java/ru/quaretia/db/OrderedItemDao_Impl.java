/*
 * Writes OrderedItem rows into the OrderedItem table, one row per item, each holding the
 * orderHistoryItemDbId that OrderHistoryItemDao_Impl later groups items by. A single insertion
 * adapter, built once in the constructor, serves both the single insert and the varargs insert,
 * and each call runs in its own transaction on __db.
 */
package ru.quaretia.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.quaretia.db.converters.ImgPreviewConverter;
import ru.quaretia.model.OrderedItem;

@SuppressWarnings("unchecked")
public final class OrderedItemDao_Impl implements OrderedItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OrderedItem> __insertionAdapterOfOrderedItem;

  public OrderedItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 18 follow the column list in the INSERT text, and this order is the same
    // one the relation query in OrderHistoryItemDao_Impl selects.
    this.__insertionAdapterOfOrderedItem = new EntityInsertionAdapter<OrderedItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `OrderedItem` (`orderHistoryItemDbId`,`dbId`,`id`,`imgBig`,`title`,`sort`,`description`,`weight`,`cost`,`sectionTitle`,`sectionName`,`sectionId`,`isModificator`,`externalId`,`label_path`,`ordersCount`,`arguments`,`mods`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderedItem value) {
        if (value.getOrderHistoryItemDbId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getOrderHistoryItemDbId());
        }
        if (value.getDbId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDbId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        final String _tmp;
        // imgBig is stored as the String that ImgPreviewConverter.toString produces; a null result
        // is bound as SQL NULL.
        _tmp = ImgPreviewConverter.toString(value.getImgBig());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getSort() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSort());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWeight());
        }
        if (value.getCost() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCost());
        }
        if (value.getSectionTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSectionTitle());
        }
        if (value.getSectionName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSectionName());
        }
        if (value.getSectionId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSectionId());
        }
        final int _tmp_1;
        // Stored as 1 or 0 because the getter returns a primitive, so this column never receives
        // NULL from this adapter.
        _tmp_1 = value.isModificator() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        if (value.getExternalId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExternalId());
        }
        if (value.getLabelPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLabelPath());
        }
        // getOrdersCount is bound directly, with no null branch.
        stmt.bindLong(16, value.getOrdersCount());
        if (value.getArguments() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getArguments());
        }
        if (value.getMods() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMods());
        }
      }
    };
  }

  @Override
  public long insert(final OrderedItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row. A conflict under OR ABORT throws before
      // setTransactionSuccessful, so nothing is kept.
      final long _result = __insertionAdapterOfOrderedItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final OrderedItem... users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in under one transaction, so an exception on any item skips
      // setTransactionSuccessful and endTransaction rolls back every row of this call. An empty
      // array commits an empty transaction.
      __insertionAdapterOfOrderedItem.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
