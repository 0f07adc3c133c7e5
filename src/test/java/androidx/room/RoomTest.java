/*
 * Exercises Room's insertion adapter against Robolectric's SQLite, and the multi-instance
 * invalidation service and callback stubs against its binder. The first test lets a subclass
 * supply the SQL and the binding, then checks the rows that insert leaves. The second checks that
 * asInterface returns a local stub itself, and wraps a binder without a local interface in a proxy
 * whose calls reach the stub as transactions.
 */
package androidx.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sqlite.SqlStatement;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    @Test
    public void insertBindsAndInsertsRows() {
        // create(null) opens an in-memory database, so the table exists only for this test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE card (id INTEGER PRIMARY KEY, code TEXT)");
        // createQuery gives the statement and bind fills its placeholders from one entity; insert
        // combines the two for each call.
        EntityInsertionAdapter<String> adapter = new EntityInsertionAdapter<String>(new RoomDatabase(db) {}) {
            @Override
            protected String createQuery() {
                return "INSERT INTO card (code) VALUES (?)";
            }

            @Override
            protected void bind(SqlStatement statement, String code) {
                // SQL parameter indexes start at 1: index 1 is the single ? in the query.
                statement.bindString(1, code);
            }
        };
        adapter.insert("3s");
        adapter.insert("2h");
        try (Cursor rows = db.rawQuery("SELECT id, code FROM card ORDER BY id", null)) {
            assertEquals(2, rows.getCount());
            rows.moveToLast();
            // INTEGER PRIMARY KEY takes the next rowid, so the second insert has id 2, which shows
            // two rows were added rather than one replaced.
            assertEquals(2, rows.getLong(0));
            assertEquals("2h", rows.getString(1));
        }
    }

    @Test
    public void invalidationCallsReachTheStubs() throws RemoteException {
        // A one-slot array lets the anonymous callback store its argument, since inner classes
        // capture only effectively final locals.
        String[][] invalidated = new String[1][];
        IMultiInstanceInvalidationCallback.Stub callback = new IMultiInstanceInvalidationCallback.Stub() {
            @Override
            public void onInvalidated(String[] tables) {
                invalidated[0] = tables;
            }
        };
        IMultiInstanceInvalidationService.Stub service = new IMultiInstanceInvalidationService.Stub() {
            @Override
            public int registerCallback(IMultiInstanceInvalidationCallback cb, String name) throws RemoteException {
                // Calling the callback back with the name shows that the callback binder crossed
                // the proxy too; the returned int is checked on the proxy's side.
                cb.onInvalidated(new String[] {name});
                return 7;
            }

            @Override
            public void broadcastInvalidation(int clientId, String[] tables) {
            }

            @Override
            public void unregisterCallback(IMultiInstanceInvalidationCallback cb, int clientId) {
            }
        };
        assertSame(service, IMultiInstanceInvalidationService.Stub.asInterface(service));
        assertSame(callback, IMultiInstanceInvalidationCallback.Stub.asInterface(callback));

        // A binder with no local interface, as from another process, gets the proxy.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding each transaction to the stub makes this binder act as a remote end:
                // the proxy writes its arguments into a Parcel and the stub reads them and
                // dispatches the call.
                return service.transact(code, data, reply, flags);
            }
        };
        IMultiInstanceInvalidationService proxy = IMultiInstanceInvalidationService.Stub.asInterface(remote);
        // The call runs synchronously through transact, so invalidated[0] is filled by the time it
        // returns.
        assertEquals(7, proxy.registerCallback(callback, "card"));
        assertArrayEquals(new String[] {"card"}, invalidated[0]);
    }
}
