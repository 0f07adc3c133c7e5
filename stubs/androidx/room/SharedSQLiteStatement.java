// Stand-in for Room's SharedSQLiteStatement (androidx.room:room-runtime), which no registry here
// serves: one compiled statement that callers take in turn, with a fresh one for a caller that
// finds it taken. Only the members that this project's code calls are here.
package androidx.room;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.SqlStatement;

public abstract class SharedSQLiteStatement {
    private final RoomDatabase database;
    private final AtomicBoolean inUse = new AtomicBoolean(false);
    private SqlStatement statement;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    /** The SQL that the statement runs. */
    protected abstract String createQuery();

    /**
     * Room asserts this is not on the main thread; this stub hands out the shared statement from
     * any thread.
     */
    public SqlStatement acquire() {
        if (!inUse.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void release(SqlStatement released) {
        if (released == statement) {
            inUse.set(false);
        }
    }
}
