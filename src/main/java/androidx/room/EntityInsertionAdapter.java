/*
 * Inserts one entity per call: it takes the shared prepared statement, lets a subclass bind the
 * entity's values, runs the insert, and releases the statement in finally even if the insert
 * fails.
 */
package androidx.room;

import sqlite.SqlStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
	
	public EntityInsertionAdapter(RoomDatabase database){
		super(database);
	}
    
    protected abstract void bind(SqlStatement statement, T entity);
    
    public final void insert(T entity) {
        SqlStatement stmt = acquire();
        try {
            bind(stmt, entity);
            stmt.executeInsert();
        } finally {
            release(stmt);
        }
    }
    
}
