package sqlite;

/**
 * A compiled SQL statement: values are bound to its parameters (1-based), then it runs.
 */
public interface SqlStatement {

    /**
     * Binds value to the parameter at index; the first parameter is 1.
     */
    void bindString(int index, String value);

    /**
     * Runs the insert and returns the new row's id, or -1 when no row was inserted.
     */
    long executeInsert();
}
