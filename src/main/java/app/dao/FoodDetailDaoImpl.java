/*
 * Stores FoodDetail objects in one SQLite table through Room and loads them back. On write each
 * object is flattened into 27 column values, and on read each row is rebuilt column by column. The
 * constructor prepares four statement adapters on the shared RoomDatabase: a REPLACE insert for
 * single objects, an ABORT insert for lists, a delete by key and a full-row update by key. Each
 * write method runs its adapter inside its own transaction. Reads either return a LiveData of the
 * whole table that re-queries when the table changes, or run a blocking LIKE match on the tag,
 * isfavorite or date column.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.jalrorex.healthydiet.db.ResponseTypeConverters;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.TotalNutrients;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

    /**
     * Every field is set once in the constructor and then only read, so the same four adapters
     * serve every call made on one instance. Each write method follows the same steps: thread
     * checks, beginTransaction, one adapter call, setTransactionSuccessful, then endTransaction in
     * finally. The three blocking lookups differ only in their SQL text and in how their single
     * argument is bound. Their row-mapping loops are the same column for column as the one inside
     * getAllFoodDetails. So a column added to the table needs a new binding in three binders and a
     * new read in four loops.
     */
    public final class FoodDetailDaoImpl implements FoodDetailDao {
        /**
         * Every adapter, transaction, thread assertion, cursor and the invalidation tracker behind
         * getAllFoodDetails go through this one database. Each adapter receives it in its
         * constructor, so all four stay tied to this database for as long as this object lives.
         */
        public final RoomDatabase __db;
        /**
         * Insert adapter whose SQL uses INSERT OR REPLACE; insertFoodDetail is the only method
         * that calls it.
         */
        public final androidx.room.EntityInsertionAdapter<FoodDetail> __insertionAdapterOfFoodDetail;

        /**
         * Insert adapter whose SQL uses INSERT OR ABORT and whose binder matches the one above;
         * insertFoodDetails is its only caller. The _1 suffix is all that tells the two insert
         * fields apart, so check each createQuery before calling either from new code.
         */
        public final androidx.room.EntityInsertionAdapter<FoodDetail> __insertionAdapterOfFoodDetail_1;

        /**
         * Adapter that deletes the row matching an object's key; deleteFoodDetail is its only
         * caller.
         */
        public final EntityDeletionOrUpdateAdapter<FoodDetail> __deletionAdapterOfFoodDetail;

        /**
         * Adapter that rewrites every column of the row matching an object's key; updateFoodDetail
         * is its only caller.
         */
        public final EntityDeletionOrUpdateAdapter<FoodDetail> __updateAdapterOfFoodDetail;

        /**
         * Runs no SQL. It stores the database and builds four anonymous adapters, each supplying
         * its SQL text and a binder. The binders read an object's fields only when a write method
         * later passes one in, so nothing built here depends on any FoodDetail value.
         */
        public FoodDetailDaoImpl(RoomDatabase __db) {
            this.__db = __db;
            this.__insertionAdapterOfFoodDetail =
                    new EntityInsertionAdapter<FoodDetail>(__db) {
                        @Override
                        public String createQuery() {
                            // With OR REPLACE, a new row that clashes with a unique constraint,
                            // such as an existing key, makes SQLite delete the old row before
                            // inserting. The old row's columns are lost rather than merged.
                            // nullif(?, 0) sends NULL for a bound key of 0 and passes any other
                            // key unchanged. For example, key 0 is inserted as NULL, so the
                            // database fills in the key value. Key 12 is written as 12 and
                            // replaces any row already stored under 12.
                            return "INSERT OR REPLACE INTO `FoodDetail` (`key`,`uri`,`yield`,`calories`,`healthLabels`,`totalNutrients`,`food`,`tag`,`hits`,`date`,`week`,`month`,`ingredients`,`ratioFactor`,`customFood`,`measure`,`image`,`hints`,`totalWeight`,`newdata`,`cautions`,`isfavorite`,`fatsecretfood`,`meal`,`dietLabels`,`createdOn`,`logged_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        public void bind(SupportSQLiteStatement statement, FoodDetail value) {
                            // Bind indexes 1 to 27 follow the column list in createQuery() one for
                            // one. Adding, removing or reordering a column means changing the SQL
                            // string and every index below, in all three binders. key, yield and
                            // calories are primitives, so they have no null branch and are always
                            // bound.
                            statement.bindLong(1, value.key);
                            if (value.uri == null) {
                                statement.bindNull(2);
                            } else {
                                statement.bindString(2, value.uri);
                            }
                            // Only key passes through nullif in the SQL, so a yield or calories of
                            // 0 is stored as 0, not NULL. Both are later read back with getInt and
                            // no isNull check.
                            statement.bindLong(3, value.yield);
                            statement.bindLong(4, value.calories);
                            // A null converter result takes the same branch as a null plain field,
                            // so an absent list and a stored value stay apart. healthLabels,
                            // cautions and dietLabels all use convertListOfStringIntoString, so
                            // they share one stored format.
                            final String _tmp2 = ResponseTypeConverters.convertListOfStringIntoString(value.healthLabels);
                            if (_tmp2 == null) {
                                statement.bindNull(5);
                            } else {
                                statement.bindString(5, _tmp2);
                            }
                            // totalNutrients is read back through convertStringIntoTotalNutrients
                            // and handed to the FoodDetail constructor, together with uri, yield,
                            // calories and healthLabels. The read loops must therefore decode
                            // these five columns before they can create the object and set the
                            // remaining fields.
                            final String _tmp3 = ResponseTypeConverters.convertTotalNutrientsIntoString(value.totalNutrients);
                            if (_tmp3 == null) {
                                statement.bindNull(6);
                            } else {
                                statement.bindString(6, _tmp3);
                            }
                            if (value.food == null) {
                                statement.bindNull(7);
                            } else {
                                statement.bindString(7, value.food);
                            }
                            // tag is stored exactly as given. getFoodDetailsByName matches its
                            // pattern against this column, so whatever text is written here is
                            // what name lookups compare with.
                            if (value.tag == null) {
                                statement.bindNull(8);
                            } else {
                                statement.bindString(8, value.tag);
                            }
                            // hits is written through convertHitsIntoString and read back through
                            // convertStringIntoHits.
                            final String _tmp4 = ResponseTypeConverters.convertHitsIntoString(value.hits);
                            if (_tmp4 == null) {
                                statement.bindNull(9);
                            } else {
                                statement.bindString(9, _tmp4);
                            }
                            // date, week and month are plain strings with no parsing on either
                            // side. getFoodDetailsByMeal filters on the date column with LIKE, so
                            // the text format written here decides which patterns match it.
                            if (value.date == null) {
                                statement.bindNull(10);
                            } else {
                                statement.bindString(10, value.date);
                            }
                            if (value.week == null) {
                                statement.bindNull(11);
                            } else {
                                statement.bindString(11, value.week);
                            }
                            if (value.month == null) {
                                statement.bindNull(12);
                            } else {
                                statement.bindString(12, value.month);
                            }
                            // ingredients is written through convertListOfIngredIntoString and read
                            // through convertStringIntoListINgred.
                            final String _tmp5 = ResponseTypeConverters.convertListOfIngredIntoString(value.ingredients);
                            if (_tmp5 == null) {
                                statement.bindNull(13);
                            } else {
                                statement.bindString(13, _tmp5);
                            }
                            // ratioFactor comes through the getter rather than the field and is
                            // bound as a double. The read loops fetch it with getFloat and pass it
                            // to setRatioFactor, so any value is kept only to float precision when
                            // it is loaded back. Unlike totalWeight it is never NULL, because no
                            // null branch exists on either side.
                            statement.bindDouble(14, value.getRatioFactor());
                            final String _tmp6 = ResponseTypeConverters.convertCustomFoodIntoString(value.customFood);
                            if (_tmp6 == null) {
                                statement.bindNull(15);
                            } else {
                                statement.bindString(15, _tmp6);
                            }
                            if (value.measure == null) {
                                statement.bindNull(16);
                            } else {
                                statement.bindString(16, value.measure);
                            }
                            if (value.image == null) {
                                statement.bindNull(17);
                            } else {
                                statement.bindString(17, value.image);
                            }
                            if (value.hints == null) {
                                statement.bindNull(18);
                            } else {
                                statement.bindString(18, value.hints);
                            }
                            // totalWeight is a boxed Double: a null object writes NULL, and
                            // anything else is unboxed for bindDouble. The read loops check isNull
                            // and restore null, so an absent weight survives the round trip as
                            // null rather than turning into 0.
                            if (value.totalWeight == null) {
                                statement.bindNull(19);
                            } else {
                                statement.bindDouble(19, value.totalWeight);
                            }
                            if (value.newdata == null) {
                                statement.bindNull(20);
                            } else {
                                statement.bindString(20, value.newdata);
                            }
                            final String _tmp7 = ResponseTypeConverters.convertListOfStringIntoString(value.cautions);
                            if (_tmp7 == null) {
                                statement.bindNull(21);
                            } else {
                                statement.bindString(21, _tmp7);
                            }
                            // isfavorite is kept as a plain string, not a boolean.
                            // getFoodDetailsByCategory compares its argument with this column
                            // using LIKE, so the exact text stored here decides which rows that
                            // lookup returns.
                            if (value.isfavorite == null) {
                                statement.bindNull(22);
                            } else {
                                statement.bindString(22, value.isfavorite);
                            }
                            // fatsecretfood is written through convertFatSecretFoodIntoString and
                            // read through convertStringIntoFatSecretFood; meal below uses
                            // convertMealIntoString and convertStringIntoMeal.
                            final String _tmp8 = ResponseTypeConverters.convertFatSecretFoodIntoString(value.fatsecretfood);
                            if (_tmp8 == null) {
                                statement.bindNull(23);
                            } else {
                                statement.bindString(23, _tmp8);
                            }
                            final String _tmp9 = ResponseTypeConverters.convertMealIntoString(value.meal);
                            if (_tmp9 == null) {
                                statement.bindNull(24);
                            } else {
                                statement.bindString(24, _tmp9);
                            }
                            final String _tmp10 = ResponseTypeConverters.convertListOfStringIntoString(value.dietLabels);
                            if (_tmp10 == null) {
                                statement.bindNull(25);
                            } else {
                                statement.bindString(25, _tmp10);
                            }
                            // createdOn has no null branch: whatever fromDate returns goes
                            // straight to bindLong. The read loops pass the stored long to new
                            // Date(long), which reads it as milliseconds since the epoch. For a
                            // stored date to come back unchanged, fromDate must produce that same
                            // unit.
                            statement.bindLong(26, ResponseTypeConverters.fromDate(value.createdOn));
                            if (value.logged_time == null) {
                                statement.bindNull(27);
                            } else {
                                statement.bindString(27, value.logged_time);
                            }
                        }
                    };
            this.__insertionAdapterOfFoodDetail_1 =
                    new EntityInsertionAdapter<FoodDetail>(__db) {
                        @Override
                        public String createQuery() {
                            // With OR ABORT, a row that clashes with a unique constraint makes the
                            // statement throw and leaves the existing row as it was. SQLite undoes
                            // only that one statement. However, insertFoodDetails then leaves its
                            // transaction without calling setTransactionSuccessful, so the rows
                            // inserted earlier from the same list are rolled back too. A list is
                            // therefore stored whole or not at all. The nullif on key behaves as
                            // it does in the REPLACE adapter.
                            return "INSERT OR ABORT INTO `FoodDetail` (`key`,`uri`,`yield`,`calories`,`healthLabels`,`totalNutrients`,`food`,`tag`,`hits`,`date`,`week`,`month`,`ingredients`,`ratioFactor`,`customFood`,`measure`,`image`,`hints`,`totalWeight`,`newdata`,`cautions`,`isfavorite`,`fatsecretfood`,`meal`,`dietLabels`,`createdOn`,`logged_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                        }

                        @Override
                        public void bind(SupportSQLiteStatement statement, FoodDetail value) {
                            // This binder matches the REPLACE adapter's binder line for line. Only
                            // the conflict clause in createQuery() differs between the two
                            // adapters, so an edit to one binder has to be made in the other.
                            statement.bindLong(1, value.key);
                            if (value.uri == null) {
                                statement.bindNull(2);
                            } else {
                                statement.bindString(2, value.uri);
                            }
                            // As in the REPLACE binder, a list element with key 0 reaches nullif
                            // in the SQL and is inserted with NULL for key. The object's key field
                            // is not changed by this code, so the id the database assigns is
                            // visible only in the array insertFoodDetails returns.
                            statement.bindLong(3, value.yield);
                            statement.bindLong(4, value.calories);
                            final String _tmp2 = ResponseTypeConverters.convertListOfStringIntoString(value.healthLabels);
                            if (_tmp2 == null) {
                                statement.bindNull(5);
                            } else {
                                statement.bindString(5, _tmp2);
                            }
                            final String _tmp3 = ResponseTypeConverters.convertTotalNutrientsIntoString(value.totalNutrients);
                            if (_tmp3 == null) {
                                statement.bindNull(6);
                            } else {
                                statement.bindString(6, _tmp3);
                            }
                            if (value.food == null) {
                                statement.bindNull(7);
                            } else {
                                statement.bindString(7, value.food);
                            }
                            if (value.tag == null) {
                                statement.bindNull(8);
                            } else {
                                statement.bindString(8, value.tag);
                            }
                            final String _tmp4 = ResponseTypeConverters.convertHitsIntoString(value.hits);
                            if (_tmp4 == null) {
                                statement.bindNull(9);
                            } else {
                                statement.bindString(9, _tmp4);
                            }
                            if (value.date == null) {
                                statement.bindNull(10);
                            } else {
                                statement.bindString(10, value.date);
                            }
                            if (value.week == null) {
                                statement.bindNull(11);
                            } else {
                                statement.bindString(11, value.week);
                            }
                            if (value.month == null) {
                                statement.bindNull(12);
                            } else {
                                statement.bindString(12, value.month);
                            }
                            final String _tmp5 = ResponseTypeConverters.convertListOfIngredIntoString(value.ingredients);
                            if (_tmp5 == null) {
                                statement.bindNull(13);
                            } else {
                                statement.bindString(13, _tmp5);
                            }
                            statement.bindDouble(14, value.getRatioFactor());
                            final String _tmp6 = ResponseTypeConverters.convertCustomFoodIntoString(value.customFood);
                            if (_tmp6 == null) {
                                statement.bindNull(15);
                            } else {
                                statement.bindString(15, _tmp6);
                            }
                            if (value.measure == null) {
                                statement.bindNull(16);
                            } else {
                                statement.bindString(16, value.measure);
                            }
                            if (value.image == null) {
                                statement.bindNull(17);
                            } else {
                                statement.bindString(17, value.image);
                            }
                            if (value.hints == null) {
                                statement.bindNull(18);
                            } else {
                                statement.bindString(18, value.hints);
                            }
                            if (value.totalWeight == null) {
                                statement.bindNull(19);
                            } else {
                                statement.bindDouble(19, value.totalWeight);
                            }
                            if (value.newdata == null) {
                                statement.bindNull(20);
                            } else {
                                statement.bindString(20, value.newdata);
                            }
                            final String _tmp7 = ResponseTypeConverters.convertListOfStringIntoString(value.cautions);
                            if (_tmp7 == null) {
                                statement.bindNull(21);
                            } else {
                                statement.bindString(21, _tmp7);
                            }
                            if (value.isfavorite == null) {
                                statement.bindNull(22);
                            } else {
                                statement.bindString(22, value.isfavorite);
                            }
                            final String _tmp8 = ResponseTypeConverters.convertFatSecretFoodIntoString(value.fatsecretfood);
                            if (_tmp8 == null) {
                                statement.bindNull(23);
                            } else {
                                statement.bindString(23, _tmp8);
                            }
                            final String _tmp9 = ResponseTypeConverters.convertMealIntoString(value.meal);
                            if (_tmp9 == null) {
                                statement.bindNull(24);
                            } else {
                                statement.bindString(24, _tmp9);
                            }
                            final String _tmp10 = ResponseTypeConverters.convertListOfStringIntoString(value.dietLabels);
                            if (_tmp10 == null) {
                                statement.bindNull(25);
                            } else {
                                statement.bindString(25, _tmp10);
                            }
                            statement.bindLong(26, ResponseTypeConverters.fromDate(value.createdOn));
                            if (value.logged_time == null) {
                                statement.bindNull(27);
                            } else {
                                statement.bindString(27, value.logged_time);
                            }
                        }
                    };
            this.__deletionAdapterOfFoodDetail =
                    new EntityDeletionOrUpdateAdapter<FoodDetail>(__db) {
                        @Override
                        public String createQuery() {
                            // Only the key column selects the row. A missing key removes nothing
                            // and raises no error; handle just reports zero rows affected.
                            return "DELETE FROM `FoodDetail` WHERE `key` = ?";
                        }

                        @Override
                        public void bind(SupportSQLiteStatement statement, FoodDetail value) {
                            // key is the only value read from the object. A copy whose other
                            // fields are out of date still deletes the stored row, as long as its
                            // key matches.
                            statement.bindLong(1, value.key);
                        }
                    };
            this.__updateAdapterOfFoodDetail =
                    new EntityDeletionOrUpdateAdapter<FoodDetail>(__db) {
                        @Override
                        public String createQuery() {
                            // OR ABORT makes a constraint failure throw instead of silently
                            // skipping the row. All 27 columns are written every time, so there is
                            // no partial update. A field that is null on the object becomes NULL
                            // in the table, even if the stored row had a value. key appears both
                            // in SET and in WHERE, bound to the same value, so this path never
                            // changes a row's key.
                            return "UPDATE OR ABORT `FoodDetail` SET `key` = ?,`uri` = ?,`yield` = ?,`calories` = ?,`healthLabels` = ?,`totalNutrients` = ?,`food` = ?,`tag` = ?,`hits` = ?,`date` = ?,`week` = ?,`month` = ?,`ingredients` = ?,`ratioFactor` = ?,`customFood` = ?,`measure` = ?,`image` = ?,`hints` = ?,`totalWeight` = ?,`newdata` = ?,`cautions` = ?,`isfavorite` = ?,`fatsecretfood` = ?,`meal` = ?,`dietLabels` = ?,`createdOn` = ?,`logged_time` = ? WHERE `key` = ?";
                        }

                        @Override
                        public void bind(SupportSQLiteStatement statement, FoodDetail value) {
                            // Indexes 1 to 27 here bind exactly as the two insert binders do, so
                            // an updated row holds the same column values an insert of the same
                            // object would. Index 28 is the only binding not found in the insert
                            // binders.
                            statement.bindLong(1, value.key);
                            if (value.uri == null) {
                                statement.bindNull(2);
                            } else {
                                statement.bindString(2, value.uri);
                            }
                            statement.bindLong(3, value.yield);
                            statement.bindLong(4, value.calories);
                            final String _tmp2 = ResponseTypeConverters.convertListOfStringIntoString(value.healthLabels);
                            if (_tmp2 == null) {
                                statement.bindNull(5);
                            } else {
                                statement.bindString(5, _tmp2);
                            }
                            final String _tmp3 = ResponseTypeConverters.convertTotalNutrientsIntoString(value.totalNutrients);
                            if (_tmp3 == null) {
                                statement.bindNull(6);
                            } else {
                                statement.bindString(6, _tmp3);
                            }
                            if (value.food == null) {
                                statement.bindNull(7);
                            } else {
                                statement.bindString(7, value.food);
                            }
                            if (value.tag == null) {
                                statement.bindNull(8);
                            } else {
                                statement.bindString(8, value.tag);
                            }
                            final String _tmp4 = ResponseTypeConverters.convertHitsIntoString(value.hits);
                            if (_tmp4 == null) {
                                statement.bindNull(9);
                            } else {
                                statement.bindString(9, _tmp4);
                            }
                            if (value.date == null) {
                                statement.bindNull(10);
                            } else {
                                statement.bindString(10, value.date);
                            }
                            if (value.week == null) {
                                statement.bindNull(11);
                            } else {
                                statement.bindString(11, value.week);
                            }
                            if (value.month == null) {
                                statement.bindNull(12);
                            } else {
                                statement.bindString(12, value.month);
                            }
                            final String _tmp5 = ResponseTypeConverters.convertListOfIngredIntoString(value.ingredients);
                            if (_tmp5 == null) {
                                statement.bindNull(13);
                            } else {
                                statement.bindString(13, _tmp5);
                            }
                            statement.bindDouble(14, value.getRatioFactor());
                            final String _tmp6 = ResponseTypeConverters.convertCustomFoodIntoString(value.customFood);
                            if (_tmp6 == null) {
                                statement.bindNull(15);
                            } else {
                                statement.bindString(15, _tmp6);
                            }
                            if (value.measure == null) {
                                statement.bindNull(16);
                            } else {
                                statement.bindString(16, value.measure);
                            }
                            if (value.image == null) {
                                statement.bindNull(17);
                            } else {
                                statement.bindString(17, value.image);
                            }
                            if (value.hints == null) {
                                statement.bindNull(18);
                            } else {
                                statement.bindString(18, value.hints);
                            }
                            if (value.totalWeight == null) {
                                statement.bindNull(19);
                            } else {
                                statement.bindDouble(19, value.totalWeight);
                            }
                            if (value.newdata == null) {
                                statement.bindNull(20);
                            } else {
                                statement.bindString(20, value.newdata);
                            }
                            final String _tmp7 = ResponseTypeConverters.convertListOfStringIntoString(value.cautions);
                            if (_tmp7 == null) {
                                statement.bindNull(21);
                            } else {
                                statement.bindString(21, _tmp7);
                            }
                            if (value.isfavorite == null) {
                                statement.bindNull(22);
                            } else {
                                statement.bindString(22, value.isfavorite);
                            }
                            final String _tmp8 = ResponseTypeConverters.convertFatSecretFoodIntoString(value.fatsecretfood);
                            if (_tmp8 == null) {
                                statement.bindNull(23);
                            } else {
                                statement.bindString(23, _tmp8);
                            }
                            final String _tmp9 = ResponseTypeConverters.convertMealIntoString(value.meal);
                            if (_tmp9 == null) {
                                statement.bindNull(24);
                            } else {
                                statement.bindString(24, _tmp9);
                            }
                            final String _tmp10 = ResponseTypeConverters.convertListOfStringIntoString(value.dietLabels);
                            if (_tmp10 == null) {
                                statement.bindNull(25);
                            } else {
                                statement.bindString(25, _tmp10);
                            }
                            statement.bindLong(26, ResponseTypeConverters.fromDate(value.createdOn));
                            if (value.logged_time == null) {
                                statement.bindNull(27);
                            } else {
                                statement.bindString(27, value.logged_time);
                            }
                            // key for the WHERE clause
                            statement.bindLong(28, value.key);
                        }
                    };
        }

        @Override
        public long insertFoodDetail(final FoodDetail foodDetail) {
            // Single inserts go through the REPLACE adapter, so a duplicate key overwrites the
            // stored row. If the adapter call throws, setTransactionSuccessful() is skipped and the
            // finally still calls endTransaction(), so endTransaction() runs exactly once on every
            // path.
            __db.assertNotSuspendingTransaction();
            // Both assertions run before beginTransaction, so a call from the wrong context throws
            // before any transaction is opened, and the finally block is never entered.
            // assertNotMainThread throws on the main thread unless the database was built to allow
            // main-thread queries.
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                // insertAndReturnId returns the row id of the row just written. When key was 0,
                // that id is the only place the assigned key appears, because foodDetail.key is
                // not updated here. If the underlying insert reports failure, the value is -1.
                final long _result = __insertionAdapterOfFoodDetail.insertAndReturnId(foodDetail);
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        }

        @Override
        public long[] insertFoodDetails(final List<FoodDetail> foodDetails) {
            __db.assertNotSuspendingTransaction();
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                // List inserts go through the ABORT adapter, so a duplicate key, within the list
                // or already in the table, makes the statement fail. An exception from
                // insertAndReturnIdsArray skips setTransactionSuccessful() and goes straight to
                // endTransaction() in the finally.
                final long[] _result = __insertionAdapterOfFoodDetail_1.insertAndReturnIdsArray(foodDetails);
                // The ids follow the order of the list, one per element. An empty list commits an
                // empty transaction and returns an empty array. With ABORT, a clash never yields a
                // partial array: the adapter call throws first, and this line is not reached.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        }

        @Override
        public int deleteFoodDetail(final FoodDetail foodDetail) {
            __db.assertNotSuspendingTransaction();
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                int _total = 0;
                // _total starts at 0 and takes the result for the single object passed, so the
                // method returns exactly what handle reports for it.
                _total += __deletionAdapterOfFoodDetail.handle(foodDetail);
                // A key that matches no row gives 0, and the transaction still commits. The caller
                // can only tell "nothing to delete" from a real delete by checking this count.
                __db.setTransactionSuccessful();
                return _total;
            } finally {
                __db.endTransaction();
            }
        }

        @Override
        public int updateFoodDetail(final FoodDetail foodDetail) {
            __db.assertNotSuspendingTransaction();
            __db.assertNotMainThread();
            __db.beginTransaction();
            try {
                int _total = 0;
                // handle returns the number of rows the UPDATE changed. That is 0 when no row has
                // the object's key, and in that case nothing is inserted, so updating an object
                // that was never stored leaves the table as it was. A constraint failure throws
                // out of handle, skips setTransactionSuccessful, and the finally block rolls the
                // update back.
                _total += __updateAdapterOfFoodDetail.handle(foodDetail);
                __db.setTransactionSuccessful();
                return _total;
            } finally {
                __db.endTransaction();
            }
        }

        @Override
        public LiveData<List<FoodDetail>> getAllFoodDetails() {
            // The table is written as foodDetail here and as FoodDetail in the write SQL. SQLite
            // identifiers ignore case, so both name the same table. The whole table is read with
            // no ORDER BY, so the list order is whatever order SQLite returns the rows in.
            final String _sql = "SELECT * FROM foodDetail";
            // The query is acquired once per call of getAllFoodDetails, not once per run of the
            // callable. Every re-run reads through this same object, so it is released only in the
            // callable's finalize rather than after each query. It takes no arguments, so nothing
            // is ever bound to it.
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
            // The invalidation tracker re-runs call() whenever it sees a change to the foodDetail
            // table and the LiveData is active. Each run builds a brand-new list, so objects
            // handed out by earlier runs are never updated in place. The false argument means the
            // query does not run inside a transaction. Write methods on this class commit through
            // the same database, so each insert, update or delete can trigger a fresh read.
            return __db.getInvalidationTracker().createLiveData(new String[] {"foodDetail"}, false, new Callable<List<FoodDetail>>() {
                @Override
                public List<FoodDetail> call() throws Exception {
                    // The cursor opened here is closed in the finally block at the end of every
                    // run, even if a converter throws partway through a row. No cancellation
                    // signal is passed, so a run cannot be cancelled from outside once the query
                    // starts.
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // Column positions are looked up by name once per run, before the loop, so
                        // every row is then read by plain integer index. getColumnIndexOrThrow
                        // throws when a name is missing from the result. A column renamed or
                        // dropped from the table without updating these names therefore makes
                        // every read fail, not just the rows that use it.
                        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                        final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                        final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
                        final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
                        final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
                        final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
                        final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
                        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                        final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
                        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                        final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
                        final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                        final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
                        final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
                        final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
                        final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
                        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                        final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
                        final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
                        final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
                        final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
                        final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
                        final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
                        final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
                        final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
                        final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                        final int _cursorIndexOfLoggedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
                        // The capacity is the cursor's row count, so the list never has to grow
                        // during the loop. An empty table yields an empty list, never null, so
                        // observers get a list they can iterate without a null check.
                        final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final FoodDetail _item;
                            // uri, yield, calories, healthLabels and totalNutrients are read into
                            // locals first because they are the FoodDetail constructor's
                            // arguments. Every other column is applied to the object after it
                            // exists. Moving a field into or out of the constructor means changing
                            // this split in all four read loops.
                            final String _tmpUri;
                            if (_cursor.isNull(_cursorIndexOfUri)) {
                                _tmpUri = null;
                            } else {
                                _tmpUri = _cursor.getString(_cursorIndexOfUri);
                            }
                            final int _tmpYield;
                            // yield and calories are read with no isNull check because the fields
                            // are primitive int. The write side never binds NULL for them either.
                            _tmpYield = _cursor.getInt(_cursorIndexOfYield);
                            final int _tmpCalories;
                            _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                            final List<String> _tmpHealthLabels;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
                            }
                            // Each converted column pairs one writer with one reader, each
                            // convert...IntoString with its convertStringInto... counterpart;
                            // healthLabels, cautions and dietLabels all share
                            // convertListOfStringIntoString/convertStringIntoList. Changing one
                            // side of a pair breaks loading of rows already stored. A NULL column
                            // hands null to the reading converter.
                            _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
                            final TotalNutrients _tmpTotalNutrients;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
                            }
                            _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
                            // Only these five values go through the constructor. The other 22
                            // columns are assigned to fields or setters on the created object in
                            // the lines below, in the same order as the table's columns.
                            _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
                            final int _tmpKey;
                            // key is not a constructor argument, so it is read with getInt and
                            // assigned straight to the field. This is how the key used by update
                            // and delete gets back onto a loaded object.
                            _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                            _item.key = _tmpKey;
                            if (_cursor.isNull(_cursorIndexOfFood)) {
                                _item.food = null;
                            } else {
                                _item.food = _cursor.getString(_cursorIndexOfFood);
                            }
                            if (_cursor.isNull(_cursorIndexOfTag)) {
                                _item.tag = null;
                            } else {
                                _item.tag = _cursor.getString(_cursorIndexOfTag);
                            }
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfHits)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfHits);
                            }
                            // hits, read back through convertStringIntoHits, the pair of
                            // convertHitsIntoString used on write.
                            _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _item.date = null;
                            } else {
                                _item.date = _cursor.getString(_cursorIndexOfDate);
                            }
                            if (_cursor.isNull(_cursorIndexOfWeek)) {
                                _item.week = null;
                            } else {
                                _item.week = _cursor.getString(_cursorIndexOfWeek);
                            }
                            if (_cursor.isNull(_cursorIndexOfMonth)) {
                                _item.month = null;
                            } else {
                                _item.month = _cursor.getString(_cursorIndexOfMonth);
                            }
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfIngredients)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
                            }
                            _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
                            final float _tmpRatioFactor;
                            // ratioFactor is read with getFloat even though it was bound with
                            // bindDouble, so precision beyond a float is dropped on load. The
                            // value reaches the object only through setRatioFactor, so that setter
                            // must accept a float.
                            _tmpRatioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
                            _item.setRatioFactor(_tmpRatioFactor);
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfCustomFood)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
                            }
                            _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
                            if (_cursor.isNull(_cursorIndexOfMeasure)) {
                                _item.measure = null;
                            } else {
                                _item.measure = _cursor.getString(_cursorIndexOfMeasure);
                            }
                            if (_cursor.isNull(_cursorIndexOfImage)) {
                                _item.image = null;
                            } else {
                                _item.image = _cursor.getString(_cursorIndexOfImage);
                            }
                            if (_cursor.isNull(_cursorIndexOfHints)) {
                                _item.hints = null;
                            } else {
                                _item.hints = _cursor.getString(_cursorIndexOfHints);
                            }
                            final Double _tmpTotalWeight;
                            if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
                                _tmpTotalWeight = null;
                            } else {
                                _tmpTotalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
                            }
                            // totalWeight is checked with isNull before getDouble and kept as a
                            // boxed Double. A NULL column gives a null field, not 0.0, so the
                            // object's null state matches what was stored.
                            _item.totalWeight = _tmpTotalWeight;
                            if (_cursor.isNull(_cursorIndexOfNewdata)) {
                                _item.newdata = null;
                            } else {
                                _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
                            }
                            final List<String> _tmpCautions;
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfCautions)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
                            }
                            _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
                            _item.cautions = _tmpCautions;
                            if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
                                _item.isfavorite = null;
                            } else {
                                _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
                            }
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
                            }
                            _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfMeal)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
                            }
                            _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
                            final List<String> _tmpDietLabels;
                            final String _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfDietLabels)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
                            }
                            _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
                            _item.dietLabels = _tmpDietLabels;
                            final Date _tmpCreatedOn;
                            // createdOn is read with getLong and no isNull check, then wrapped in
                            // a new Date. Each loaded object gets its own Date instance, built
                            // from the long that fromDate produced on write.
                            _tmpCreatedOn = new Date(_cursor.getLong(_cursorIndexOfCreatedOn));
                            _item.createdOn = _tmpCreatedOn;
                            if (_cursor.isNull(_cursorIndexOfLoggedTime)) {
                                _item.logged_time = null;
                            } else {
                                _item.logged_time = _cursor.getString(_cursorIndexOfLoggedTime);
                            }
                            _result.add(_item);
                        }
                        // The list holds one object per cursor row in cursor order. It is handed
                        // to the LiveData as a whole, and observers get the next run's list rather
                        // than changes to this one.
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                }

                // the query is released once the LiveData source is collected
                @Override
                public void finalize() {
                    _statement.release();
                }
            });
        }

        @Override
        public List<FoodDetail> getFoodDetailsByName(final String name) {
            // tag is matched with LIKE, so the argument is a pattern: % matches any run of
            // characters and _ matches one. SQLite's LIKE ignores ASCII case by default. For
            // example, "%rice%" matches a tag of "Brown Rice bowl", while "rice" with no wildcards
            // matches only a tag that is exactly "rice" in any letter case. A row whose tag is
            // NULL never matches any pattern.
            final String _sql = "SELECT * FROM foodDetail where tag LIKE ? ";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
            int _argIndex = 1;
            // A null name binds NULL, and tag LIKE NULL is never true in SQL. So a null name
            // returns an empty list rather than every row.
            if (name == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, name);
            }
            // This method runs the query directly, with no transaction and no main-thread check,
            // and blocks the caller until the cursor has been read. Only the
            // suspending-transaction assertion runs before the query.
            __db.assertNotSuspendingTransaction();
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
                final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
                final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
                final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
                final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
                final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
                final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
                final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
                final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
                final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
                final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
                final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
                final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
                final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
                final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
                final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
                final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
                final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
                final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                final int _cursorIndexOfLoggedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
                // As in getAllFoodDetails, the capacity comes from the cursor's row count, and no
                // match gives an empty list, never null. The loop below matches that method's loop
                // column for column, so a change to one mapping must be made in all four.
                final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final FoodDetail _item;
                    final String _tmpUri;
                    if (_cursor.isNull(_cursorIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _cursor.getString(_cursorIndexOfUri);
                    }
                    final int _tmpYield;
                    _tmpYield = _cursor.getInt(_cursorIndexOfYield);
                    final int _tmpCalories;
                    _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                    final List<String> _tmpHealthLabels;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
                    }
                    _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
                    final TotalNutrients _tmpTotalNutrients;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
                    }
                    _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
                    // The constructor gets the same five values in the same order as in the other
                    // loops. key and the other 22 columns are assigned after the object exists.
                    _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
                    final int _tmpKey;
                    _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                    _item.key = _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfFood)) {
                        _item.food = null;
                    } else {
                        _item.food = _cursor.getString(_cursorIndexOfFood);
                    }
                    if (_cursor.isNull(_cursorIndexOfTag)) {
                        _item.tag = null;
                    } else {
                        _item.tag = _cursor.getString(_cursorIndexOfTag);
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfHits)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfHits);
                    }
                    _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
                    if (_cursor.isNull(_cursorIndexOfDate)) {
                        _item.date = null;
                    } else {
                        _item.date = _cursor.getString(_cursorIndexOfDate);
                    }
                    if (_cursor.isNull(_cursorIndexOfWeek)) {
                        _item.week = null;
                    } else {
                        _item.week = _cursor.getString(_cursorIndexOfWeek);
                    }
                    if (_cursor.isNull(_cursorIndexOfMonth)) {
                        _item.month = null;
                    } else {
                        _item.month = _cursor.getString(_cursorIndexOfMonth);
                    }
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIngredients)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
                    }
                    _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
                    final float _tmpRatioFactor;
                    _tmpRatioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
                    _item.setRatioFactor(_tmpRatioFactor);
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfCustomFood)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
                    }
                    _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
                    if (_cursor.isNull(_cursorIndexOfMeasure)) {
                        _item.measure = null;
                    } else {
                        _item.measure = _cursor.getString(_cursorIndexOfMeasure);
                    }
                    if (_cursor.isNull(_cursorIndexOfImage)) {
                        _item.image = null;
                    } else {
                        _item.image = _cursor.getString(_cursorIndexOfImage);
                    }
                    if (_cursor.isNull(_cursorIndexOfHints)) {
                        _item.hints = null;
                    } else {
                        _item.hints = _cursor.getString(_cursorIndexOfHints);
                    }
                    final Double _tmpTotalWeight;
                    if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
                        _tmpTotalWeight = null;
                    } else {
                        _tmpTotalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
                    }
                    _item.totalWeight = _tmpTotalWeight;
                    if (_cursor.isNull(_cursorIndexOfNewdata)) {
                        _item.newdata = null;
                    } else {
                        _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
                    }
                    final List<String> _tmpCautions;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfCautions)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
                    }
                    _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
                    _item.cautions = _tmpCautions;
                    if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
                        _item.isfavorite = null;
                    } else {
                        _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
                    }
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
                    }
                    _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfMeal)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
                    }
                    _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
                    final List<String> _tmpDietLabels;
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfDietLabels)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
                    }
                    _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
                    _item.dietLabels = _tmpDietLabels;
                    final Date _tmpCreatedOn;
                    _tmpCreatedOn = new Date(_cursor.getLong(_cursorIndexOfCreatedOn));
                    _item.createdOn = _tmpCreatedOn;
                    if (_cursor.isNull(_cursorIndexOfLoggedTime)) {
                        _item.logged_time = null;
                    } else {
                        _item.logged_time = _cursor.getString(_cursorIndexOfLoggedTime);
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                // The cursor is closed before the statement is released. After release, the
                // statement object may be handed to another query from the shared pool, so nothing
                // may read it again. Both calls sit in finally, so they run whether the loop
                // completes or a converter throws.
                _cursor.close();
                _statement.release();
            }
        }

        @Override
        public List<FoodDetail> getFoodDetailsByCategory(final String category) {
            // isfavorite is matched with LIKE, so category is a pattern that follows the same
            // wildcard and case rules as in getFoodDetailsByName. Rows whose isfavorite is NULL
            // never appear in the result.
            final String _sql = "SELECT * FROM foodDetail where isfavorite LIKE ? ";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
            int _argIndex = 1;
            // category is bound with bindString and no null branch, unlike name in
            // getFoodDetailsByName and mealType in getFoodDetailsByMeal. A null category therefore
            // does not take the bindNull path used by those two lookups.
            _statement.bindString(_argIndex, category);
            __db.assertNotSuspendingTransaction();
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
                final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
                final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
                final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
                final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
                final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
                final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
                final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
                final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
                final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
                final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
                final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
                final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
                final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
                final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
                final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
                final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
                final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
                final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                final int _cursorIndexOfLoggedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
                // The result list and the row loop below are the same as in the other lookups.
                // Only the SQL filter above differs, so any column change has to be copied here
                // too.
                final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final FoodDetail _item;
                    final String _tmpUri;
                    if (_cursor.isNull(_cursorIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _cursor.getString(_cursorIndexOfUri);
                    }
                    final int _tmpYield;
                    _tmpYield = _cursor.getInt(_cursorIndexOfYield);
                    final int _tmpCalories;
                    _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                    final List<String> _tmpHealthLabels;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
                    }
                    _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
                    final TotalNutrients _tmpTotalNutrients;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
                    }
                    _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
                    _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
                    final int _tmpKey;
                    _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                    _item.key = _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfFood)) {
                        _item.food = null;
                    } else {
                        _item.food = _cursor.getString(_cursorIndexOfFood);
                    }
                    if (_cursor.isNull(_cursorIndexOfTag)) {
                        _item.tag = null;
                    } else {
                        _item.tag = _cursor.getString(_cursorIndexOfTag);
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfHits)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfHits);
                    }
                    _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
                    if (_cursor.isNull(_cursorIndexOfDate)) {
                        _item.date = null;
                    } else {
                        _item.date = _cursor.getString(_cursorIndexOfDate);
                    }
                    if (_cursor.isNull(_cursorIndexOfWeek)) {
                        _item.week = null;
                    } else {
                        _item.week = _cursor.getString(_cursorIndexOfWeek);
                    }
                    if (_cursor.isNull(_cursorIndexOfMonth)) {
                        _item.month = null;
                    } else {
                        _item.month = _cursor.getString(_cursorIndexOfMonth);
                    }
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIngredients)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
                    }
                    _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
                    final float _tmpRatioFactor;
                    _tmpRatioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
                    _item.setRatioFactor(_tmpRatioFactor);
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfCustomFood)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
                    }
                    _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
                    if (_cursor.isNull(_cursorIndexOfMeasure)) {
                        _item.measure = null;
                    } else {
                        _item.measure = _cursor.getString(_cursorIndexOfMeasure);
                    }
                    if (_cursor.isNull(_cursorIndexOfImage)) {
                        _item.image = null;
                    } else {
                        _item.image = _cursor.getString(_cursorIndexOfImage);
                    }
                    if (_cursor.isNull(_cursorIndexOfHints)) {
                        _item.hints = null;
                    } else {
                        _item.hints = _cursor.getString(_cursorIndexOfHints);
                    }
                    final Double _tmpTotalWeight;
                    if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
                        _tmpTotalWeight = null;
                    } else {
                        _tmpTotalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
                    }
                    _item.totalWeight = _tmpTotalWeight;
                    if (_cursor.isNull(_cursorIndexOfNewdata)) {
                        _item.newdata = null;
                    } else {
                        _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
                    }
                    final List<String> _tmpCautions;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfCautions)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
                    }
                    _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
                    _item.cautions = _tmpCautions;
                    if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
                        _item.isfavorite = null;
                    } else {
                        _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
                    }
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
                    }
                    _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfMeal)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
                    }
                    _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
                    final List<String> _tmpDietLabels;
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfDietLabels)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
                    }
                    _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
                    _item.dietLabels = _tmpDietLabels;
                    final Date _tmpCreatedOn;
                    // createdOn is rebuilt from the stored long with no null check, as in every
                    // other read loop. A change to how fromDate encodes dates must be mirrored in
                    // all four of these constructions.
                    _tmpCreatedOn = new Date(_cursor.getLong(_cursorIndexOfCreatedOn));
                    _item.createdOn = _tmpCreatedOn;
                    if (_cursor.isNull(_cursorIndexOfLoggedTime)) {
                        _item.logged_time = null;
                    } else {
                        _item.logged_time = _cursor.getString(_cursorIndexOfLoggedTime);
                    }
                    _result.add(_item);
                }
                // The list holds every row whose isfavorite matched, in cursor order. It is a
                // fresh ArrayList the caller owns, unrelated to any LiveData list from
                // getAllFoodDetails.
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }

        @Override
        public List<FoodDetail> getFoodDetailsByMeal(final String mealType) {
            // Whatever its parameter is called, this query filters on the date column, not the
            // meal column, which holds converter output. LIKE applies to the date text with the
            // same wildcard rules as the other lookups. For example, "%" matches every row with a
            // non-NULL date, and rows whose date is NULL are never returned.
            final String _sql = "SELECT * FROM foodDetail where date LIKE ? ";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
            int _argIndex = 1;
            // A null mealType binds NULL, and date LIKE NULL is never true, so a null argument
            // gives an empty list.
            if (mealType == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, mealType);
            }
            __db.assertNotSuspendingTransaction();
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                final int _cursorIndexOfYield = CursorUtil.getColumnIndexOrThrow(_cursor, "yield");
                final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
                final int _cursorIndexOfHealthLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "healthLabels");
                final int _cursorIndexOfTotalNutrients = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNutrients");
                final int _cursorIndexOfFood = CursorUtil.getColumnIndexOrThrow(_cursor, "food");
                final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                final int _cursorIndexOfHits = CursorUtil.getColumnIndexOrThrow(_cursor, "hits");
                final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
                final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
                final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
                final int _cursorIndexOfRatioFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "ratioFactor");
                final int _cursorIndexOfCustomFood = CursorUtil.getColumnIndexOrThrow(_cursor, "customFood");
                final int _cursorIndexOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "measure");
                final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                final int _cursorIndexOfHints = CursorUtil.getColumnIndexOrThrow(_cursor, "hints");
                final int _cursorIndexOfTotalWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWeight");
                final int _cursorIndexOfNewdata = CursorUtil.getColumnIndexOrThrow(_cursor, "newdata");
                final int _cursorIndexOfCautions = CursorUtil.getColumnIndexOrThrow(_cursor, "cautions");
                final int _cursorIndexOfIsfavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavorite");
                final int _cursorIndexOfFatsecretfood = CursorUtil.getColumnIndexOrThrow(_cursor, "fatsecretfood");
                final int _cursorIndexOfMeal = CursorUtil.getColumnIndexOrThrow(_cursor, "meal");
                final int _cursorIndexOfDietLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "dietLabels");
                final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                final int _cursorIndexOfLoggedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "logged_time");
                // As in the other blocking lookups, an empty match gives an empty list, and the
                // loop below must match the other three loops column for column.
                final List<FoodDetail> _result = new ArrayList<FoodDetail>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final FoodDetail _item;
                    final String _tmpUri;
                    if (_cursor.isNull(_cursorIndexOfUri)) {
                        _tmpUri = null;
                    } else {
                        _tmpUri = _cursor.getString(_cursorIndexOfUri);
                    }
                    final int _tmpYield;
                    _tmpYield = _cursor.getInt(_cursorIndexOfYield);
                    final int _tmpCalories;
                    _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
                    final List<String> _tmpHealthLabels;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfHealthLabels)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfHealthLabels);
                    }
                    _tmpHealthLabels = ResponseTypeConverters.convertStringIntoList(_tmp);
                    final TotalNutrients _tmpTotalNutrients;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfTotalNutrients)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfTotalNutrients);
                    }
                    _tmpTotalNutrients = ResponseTypeConverters.convertStringIntoTotalNutrients(_tmp_1);
                    // The five constructor values are decoded first. healthLabels and
                    // totalNutrients have already been through their reading converters at this
                    // point, so a converter that throws stops the whole read before the object
                    // exists.
                    _item = new FoodDetail(_tmpUri,_tmpYield,_tmpCalories,_tmpHealthLabels,_tmpTotalNutrients);
                    final int _tmpKey;
                    _tmpKey = _cursor.getInt(_cursorIndexOfKey);
                    _item.key = _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfFood)) {
                        _item.food = null;
                    } else {
                        _item.food = _cursor.getString(_cursorIndexOfFood);
                    }
                    if (_cursor.isNull(_cursorIndexOfTag)) {
                        _item.tag = null;
                    } else {
                        _item.tag = _cursor.getString(_cursorIndexOfTag);
                    }
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfHits)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfHits);
                    }
                    _item.hits = ResponseTypeConverters.convertStringIntoHits(_tmp_2);
                    if (_cursor.isNull(_cursorIndexOfDate)) {
                        _item.date = null;
                    } else {
                        _item.date = _cursor.getString(_cursorIndexOfDate);
                    }
                    if (_cursor.isNull(_cursorIndexOfWeek)) {
                        _item.week = null;
                    } else {
                        _item.week = _cursor.getString(_cursorIndexOfWeek);
                    }
                    if (_cursor.isNull(_cursorIndexOfMonth)) {
                        _item.month = null;
                    } else {
                        _item.month = _cursor.getString(_cursorIndexOfMonth);
                    }
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIngredients)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfIngredients);
                    }
                    _item.ingredients = ResponseTypeConverters.convertStringIntoListINgred(_tmp_3);
                    final float _tmpRatioFactor;
                    _tmpRatioFactor = _cursor.getFloat(_cursorIndexOfRatioFactor);
                    _item.setRatioFactor(_tmpRatioFactor);
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfCustomFood)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfCustomFood);
                    }
                    _item.customFood = ResponseTypeConverters.convertStringIntoCustomFood(_tmp_4);
                    if (_cursor.isNull(_cursorIndexOfMeasure)) {
                        _item.measure = null;
                    } else {
                        _item.measure = _cursor.getString(_cursorIndexOfMeasure);
                    }
                    if (_cursor.isNull(_cursorIndexOfImage)) {
                        _item.image = null;
                    } else {
                        _item.image = _cursor.getString(_cursorIndexOfImage);
                    }
                    if (_cursor.isNull(_cursorIndexOfHints)) {
                        _item.hints = null;
                    } else {
                        _item.hints = _cursor.getString(_cursorIndexOfHints);
                    }
                    final Double _tmpTotalWeight;
                    if (_cursor.isNull(_cursorIndexOfTotalWeight)) {
                        _tmpTotalWeight = null;
                    } else {
                        _tmpTotalWeight = _cursor.getDouble(_cursorIndexOfTotalWeight);
                    }
                    _item.totalWeight = _tmpTotalWeight;
                    if (_cursor.isNull(_cursorIndexOfNewdata)) {
                        _item.newdata = null;
                    } else {
                        _item.newdata = _cursor.getString(_cursorIndexOfNewdata);
                    }
                    final List<String> _tmpCautions;
                    final String _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfCautions)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfCautions);
                    }
                    _tmpCautions = ResponseTypeConverters.convertStringIntoList(_tmp_5);
                    _item.cautions = _tmpCautions;
                    if (_cursor.isNull(_cursorIndexOfIsfavorite)) {
                        _item.isfavorite = null;
                    } else {
                        _item.isfavorite = _cursor.getString(_cursorIndexOfIsfavorite);
                    }
                    final String _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfFatsecretfood)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getString(_cursorIndexOfFatsecretfood);
                    }
                    _item.fatsecretfood = ResponseTypeConverters.convertStringIntoFatSecretFood(_tmp_6);
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfMeal)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfMeal);
                    }
                    _item.meal = ResponseTypeConverters.convertStringIntoMeal(_tmp_7);
                    final List<String> _tmpDietLabels;
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfDietLabels)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfDietLabels);
                    }
                    _tmpDietLabels = ResponseTypeConverters.convertStringIntoList(_tmp_8);
                    _item.dietLabels = _tmpDietLabels;
                    final Date _tmpCreatedOn;
                    // As in the other loops, createdOn is rebuilt from the stored long with no
                    // null check. The round trip depends on the long written by fromDate at bind
                    // index 26.
                    _tmpCreatedOn = new Date(_cursor.getLong(_cursorIndexOfCreatedOn));
                    _item.createdOn = _tmpCreatedOn;
                    if (_cursor.isNull(_cursorIndexOfLoggedTime)) {
                        _item.logged_time = null;
                    } else {
                        _item.logged_time = _cursor.getString(_cursorIndexOfLoggedTime);
                    }
                    _result.add(_item);
                }
                // The list is complete at this point. The finally block then closes the cursor and
                // releases the pooled statement before the caller gets the result.
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        }
    }
