// Stand-in for Room's RoomDatabase (androidx.room:room-runtime), which no registry here serves: an
// app database over the platform's SQLite that compiles statements. Only the members that this
// project's code calls are here.
package androidx.room;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import sqlite.SqlStatement;

public abstract class RoomDatabase {
    private final SQLiteDatabase database;

    protected RoomDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Room checks that this is not called on the main thread; this stub does not, and its
     * statement offers only bindString and executeInsert.
     */
    public SqlStatement compileStatement(String sql) {
        final SQLiteStatement statement = database.compileStatement(sql);
        return new SqlStatement() {
            @Override
            public void bindString(int index, String value) {
                statement.bindString(index, value);
            }

            @Override
            public long executeInsert() {
                return statement.executeInsert();
            }
        };
    }
}
