/*
 * Supplies the menu database's schema and DAOs to Room. The open delegate creates the tables for a
 * new database file and drops them when Room recreates the schema destructively. On each open it
 * starts the invalidation tracker over the same four table names, so observers learn of writes.
 * Each DAO getter builds its DAO on first use and returns that same instance afterwards.
 */
package ru.quaretia.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Creates the four tables with the columns, in the order, that the DAO implementations bind and
 * read; each row id is an INTEGER PRIMARY KEY, so a NULL dbId on insert takes a fresh one.
 */
public final class MenuDatabase_Impl extends MenuDatabase {
  /**
   * Shared by basket, favorite and OrderedItem, so these tables keep identical item columns.
   * AUTOINCREMENT stops SQLite from reusing a deleted row's id. isModificator and ordersCount are
   * NOT NULL, so every insert must supply them.
   */
  private static final String MENU_ITEM_COLUMNS = "`dbId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `imgBig` TEXT, `title` TEXT, `sort` TEXT, `description` TEXT, `weight` TEXT, `cost` TEXT, `sectionTitle` TEXT, `sectionName` TEXT, `sectionId` TEXT, `isModificator` INTEGER NOT NULL, `externalId` TEXT, `label_path` TEXT, `ordersCount` INTEGER NOT NULL, `arguments` TEXT, `mods` TEXT";

  /**
   * volatile, so a DAO written inside the lock is seen fully built by threads that read it without
   * locking.
   */
  private volatile BasketItemDao _basketItemDao;

  private volatile FavoriteItemDao _favoriteItemDao;

  private volatile OrderHistoryItemDao _orderHistoryItemDao;

  private volatile OrderedItemDao _orderedItemDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Schema version 1, plus the identity string Room records in the file and compares on later
    // opens.
    return new RoomOpenDelegate(1, "menu-database-1", "menu-database-1") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `basket` (" + MENU_ITEM_COLUMNS + ")");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorite` (" + MENU_ITEM_COLUMNS + ")");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `OrdersHistory` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT, `id` TEXT, `number` TEXT, `dateTime` INTEGER, `sum` REAL, `state` TEXT, `timer` INTEGER)");
        // orderHistoryItemDbId is a plain nullable INTEGER with no FOREIGN KEY clause, so SQLite
        // does not check it against OrdersHistory rows.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `OrderedItem` (`orderHistoryItemDbId` INTEGER, " + MENU_ITEM_COLUMNS + ")");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `basket`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorite`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `OrdersHistory`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `OrderedItem`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above for change notifications to reach observers.
    return new InvalidationTracker(this, "basket", "favorite", "OrdersHistory", "OrderedItem");
  }

  @Override
  public void clearAllTables() {
    // False tells Room the tables have no foreign keys, as the CREATE statements show.
    super.performClear(false, "basket", "favorite", "OrdersHistory", "OrderedItem");
  }

  @Override
  public BasketItemDao basketItemDao() {
    // The first check skips the lock once the DAO exists; the second, inside the lock, stops two
    // threads from each building one. The other getters follow the same pattern.
    if (_basketItemDao == null) {
      synchronized (this) {
        if (_basketItemDao == null) {
          _basketItemDao = new BasketItemDao_Impl(this);
        }
      }
    }
    return _basketItemDao;
  }

  @Override
  public FavoriteItemDao favoriteItemDao() {
    if (_favoriteItemDao == null) {
      synchronized (this) {
        if (_favoriteItemDao == null) {
          _favoriteItemDao = new FavoriteItemDao_Impl(this);
        }
      }
    }
    return _favoriteItemDao;
  }

  @Override
  public OrderHistoryItemDao orderHistoryItemDao() {
    if (_orderHistoryItemDao == null) {
      synchronized (this) {
        if (_orderHistoryItemDao == null) {
          _orderHistoryItemDao = new OrderHistoryItemDao_Impl(this);
        }
      }
    }
    return _orderHistoryItemDao;
  }

  @Override
  public OrderedItemDao orderedItemDao() {
    if (_orderedItemDao == null) {
      synchronized (this) {
        if (_orderedItemDao == null) {
          _orderedItemDao = new OrderedItemDao_Impl(this);
        }
      }
    }
    return _orderedItemDao;
  }
}
