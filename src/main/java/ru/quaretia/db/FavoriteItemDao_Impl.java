/*
 * Stores and reads favorite menu entries in a SQLite table named favorite through Room. Each
 * FavoriteItem is written by binding its seventeen fields to numbered placeholders. Every read
 * maps the same seventeen columns back into BarMenuItem objects, so the column order in the
 * insert, update and select paths must stay in step. Writes run inside a transaction on the shared
 * RoomDatabase, so a failed statement is rolled back, while the two Flowable queries re-run their
 * select whenever Room sees the favorite table change. Delete and update find rows by dbId, while
 * deleteById and both getById variants match the separate id text column.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.quaretia.db.converters.ImgPreviewConverter;
import ru.quaretia.model.BarMenuItem;
import ru.quaretia.model.FavoriteItem;

/**
 * Holds only the database handle and statement adapters built once in the constructor, so one
 * instance can serve repeated calls without rebuilding SQL text; it implements FavoriteItemDao
 * against that single database.
 */
@SuppressWarnings("unchecked")
public final class FavoriteItemDao_Impl implements FavoriteItemDao {
    /**
     * Database that every method runs against, both for its transactions and for the
     * assertNotSuspendingTransaction guard.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT for one FavoriteItem; only insert uses it.
     */
    private final EntityInsertionAdapter<FavoriteItem> __insertionAdapterOfFavoriteItem;

    /**
     * Removes a row by its dbId alone; only delete uses it.
     */
    private final EntityDeletionOrUpdateAdapter<FavoriteItem> __deletionAdapterOfFavoriteItem;

    /**
     * Rewrites all seventeen columns of the row whose current dbId matches; only update uses it.
     */
    private final EntityDeletionOrUpdateAdapter<FavoriteItem> __updateAdapterOfFavoriteItem;

    /**
     * Reusable compiled DELETE keyed on the id column, borrowed with acquire and handed back with
     * release inside deleteById.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Each adapter is given the database so it can compile its SQL against it when first used and
     * reuse that compiled statement on later calls.
     */
    public FavoriteItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavoriteItem = new EntityInsertionAdapter<FavoriteItem>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR ABORT makes any constraint the table declares fail this one statement
                // with an exception, which insert lets escape before marking its transaction
                // successful.
                return "INSERT OR ABORT INTO `favorite` (`dbId`,`id`,`imgBig`,`title`,`sort`,`description`,`weight`,`cost`,`sectionTitle`,`sectionName`,`sectionId`,`isModificator`,`externalId`,`label_path`,`ordersCount`,`arguments`,`mods`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteItem value) {
                // Placeholders are numbered from 1 in the order of the column list above, so dbId
                // is 1 and mods is 17; a null getter value is bound as SQL NULL rather than passed
                // to bindLong or bindString.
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
                final String _tmp;
                // The image preview is stored as text: the converter produces the string, and a
                // null result from it is written as NULL in column 3.
                _tmp = ImgPreviewConverter.toString(value.getImgBig());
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
                // SQLite has no boolean type, so isModificator is stored as 1 for true and 0 for
                // false; the read paths turn any nonzero value back into true.
                final int _tmp_1;
                _tmp_1 = value.isModificator() ? 1 : 0;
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
                // ordersCount is bound with no null check, so the getter's value is used directly
                // as a number; an int such as 5 is widened to the long 5.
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
            }
        };
        this.__deletionAdapterOfFavoriteItem = new EntityDeletionOrUpdateAdapter<FavoriteItem>(__db) {
            @Override
            public String createQuery() {
                // Only the key is bound, so other field values do not matter; with a null dbId the
                // condition dbId = NULL is never true in SQL, and nothing is deleted.
                return "DELETE FROM `favorite` WHERE `dbId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteItem value) {
                if (value.getDbId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getDbId());
                }
            }
        };
        this.__updateAdapterOfFavoriteItem = new EntityDeletionOrUpdateAdapter<FavoriteItem>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 17 carry the new values and placeholder 18 feeds the WHERE
                // clause, so the row is located by the dbId the item already holds; OR ABORT stops
                // only this statement on a constraint failure and raises an exception.
                return "UPDATE OR ABORT `favorite` SET `dbId` = ?,`id` = ?,`imgBig` = ?,`title` = ?,`sort` = ?,`description` = ?,`weight` = ?,`cost` = ?,`sectionTitle` = ?,`sectionName` = ?,`sectionId` = ?,`isModificator` = ?,`externalId` = ?,`label_path` = ?,`ordersCount` = ?,`arguments` = ?,`mods` = ? WHERE `dbId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteItem value) {
                // Binding order for 1 to 17 repeats the insert adapter; editing one column list
                // without the other would shift every later value into the wrong column.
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
                final String _tmp;
                _tmp = ImgPreviewConverter.toString(value.getImgBig());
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
                final int _tmp_1;
                _tmp_1 = value.isModificator() ? 1 : 0;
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
                // The same dbId is bound a second time as the WHERE key; a null here matches no
                // row, so the update changes nothing.
                if (value.getDbId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getDbId());
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches the id text column, not dbId, so every row whose id equals the argument
                // is removed, whether that is none, one or several.
                final String _query = "DELETE FROM favorite WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Runs the single insert in its own transaction and returns the row id SQLite reports for the
     * new row; if a constraint aborts the statement the exception propagates and no id is
     * returned.
     */
    @Override
    public long insert(final FavoriteItem menuItem) {
        // Room's guard against running this blocking call from inside a coroutine-based
        // transaction; it throws rather than risk a deadlock.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfFavoriteItem.insertAndReturnId(menuItem);
            // Marking success is what makes endTransaction commit; if insertAndReturnId throws,
            // this line is skipped and the endTransaction in finally rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The row count that handle returns is discarded, so deleting an item whose dbId is absent or
     * null completes silently with no rows removed.
     */
    @Override
    public void delete(final FavoriteItem menuItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfFavoriteItem.handle(menuItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * As with delete, the affected-row count is discarded, so updating an item whose dbId matches
     * no row finishes without error and changes nothing.
     */
    @Override
    public void update(final FavoriteItem menuItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfFavoriteItem.handle(menuItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Borrows the shared compiled DELETE, binds the id, runs it in a transaction, and returns the
     * statement in finally so later calls can reuse it even after a failure.
     */
    @Override
    public void deleteById(final String idItem) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A null id is bound as NULL; because id = NULL is never true in SQL, such a call deletes
        // nothing.
        if (idItem == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, idItem);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after the statement has run and the transaction has ended, so no other
            // caller can rebind the same compiled statement while this one is still using it.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * One-shot blocking query on the caller's thread that maps every row of favorite into a new
     * BarMenuItem; an empty table yields an empty list, never null.
     */
    @Override
    public List<BarMenuItem> getAll() {
        final String _sql = "SELECT * FROM favorite";
        // Zero bind arguments; acquire takes a query object from Room's shared pool, and the
        // finally block hands it back with release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory, and null means no cancellation
        // signal; the cursor stays open until the finally block closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, so a missing column
            // throws IllegalArgumentException here instead of misreading each row.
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
            // Presized to the row count so the list does not grow while it is filled.
            final List<BarMenuItem> _result = new ArrayList<BarMenuItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BarMenuItem _item;
                _item = new BarMenuItem();
                final Long _tmpDbId;
                // dbId is read as a nullable Long: isNull is checked first because getLong on NULL
                // would return 0 and make an absent key look like key 0.
                if (_cursor.isNull(_cursorIndexOfDbId)) {
                    _tmpDbId = null;
                } else {
                    _tmpDbId = _cursor.getLong(_cursorIndexOfDbId);
                }
                _item.setDbId(_tmpDbId);
                final String _tmpId;
                // getString returns null for a NULL column, so the text fields carry NULL through
                // as null without extra checks.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfImgBig);
                // Turns the stored text back into the preview object, reversing
                // ImgPreviewConverter.toString used when binding.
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
                // getInt yields 0 for NULL, so a NULL isModificator reads as false, while a stored
                // 1 gives 1 != 0, which is true.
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
                // A NULL ordersCount also reads as 0 here, since getInt has no null result.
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
            // The cursor is closed before the pooled statement is released, and both happen even
            // if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Wraps the same select and mapping in a Callable that RxRoom runs when subscribed and again
     * each time Room marks the favorite table changed, emitting a fresh list on each run. The
     * statement is acquired once here and reused by every run, so it is not released after each
     * query.
     */
    @Override
    public Flowable<List<BarMenuItem>> getAllFlowable() {
        final String _sql = "SELECT * FROM favorite";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means the query is not wrapped in a transaction; the table array names what Room
        // watches, so commits through insert, update, delete or deleteById on favorite cause a
        // re-query.
        return RxRoom.createFlowable(__db, false, new String[]{"favorite"}, new Callable<List<BarMenuItem>>() {
            @Override
            public List<BarMenuItem> call() throws Exception {
                // Runs on each emission; the cursor is closed after every run, but the statement
                // stays bound and held for the next one.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
                        // Same null check as in getAll, so a NULL key arrives as null rather than
                        // 0.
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
                        // A NULL isModificator is read by getInt as 0 and so becomes false.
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
                    // Only the cursor is closed per run; the statement must survive for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            // The statement goes back to the pool only when the Callable is finalized by garbage
            // collection, since until then any re-query still needs it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Binds the id once when the Flowable is built, so every emission uses that same value; it
     * emits a list because any number of rows may share the id, and an empty list when none do.
     */
    @Override
    public Flowable<List<BarMenuItem>> getByIdFlowable(final String idItem) {
        final String _sql = "SELECT * FROM favorite WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as NULL, and id = NULL matches no row, so each emission is an empty
        // list.
        if (idItem == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, idItem);
        }
        // Room watches the whole favorite table, so a change to any row, not only rows with this
        // id, re-runs the query and emits again.
        return RxRoom.createFlowable(__db, false, new String[]{"favorite"}, new Callable<List<BarMenuItem>>() {
            @Override
            public List<BarMenuItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
                        // isNull is checked before getLong so an absent dbId stays null instead of
                        // becoming 0.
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
                    // The cursor is closed per run while the statement bound to this id stays held
                    // for re-queries.
                    _cursor.close();
                }
            }

            // Released only on finalization, because every re-query reuses the same bound
            // statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking counterpart of getByIdFlowable: queries once on the caller's thread and returns
     * every row whose id matches, or an empty list if none does.
     */
    @Override
    public List<BarMenuItem> getById(final String idItem) {
        final String _sql = "SELECT * FROM favorite WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which no id equals, so the result is an empty list.
        if (idItem == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, idItem);
        }
        // Checked after binding but before the query runs, so a call from inside a suspending
        // transaction fails before any cursor is opened.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
            // Presized from the cursor's row count; for a single matching row this is a list of
            // capacity 1.
            final List<BarMenuItem> _result = new ArrayList<BarMenuItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final BarMenuItem _item;
                _item = new BarMenuItem();
                final Long _tmpDbId;
                // Reading isNull first keeps a NULL dbId as null; getLong alone would turn it into
                // 0.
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
                // NULL reads as 0 and so as false; any nonzero stored value reads as true.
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
            // Returns the pooled query after the cursor closes, whether mapping succeeded or
            // threw.
            _statement.release();
        }
    }
}
