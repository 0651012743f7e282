package l4;

/**
 * A compiled SQL statement whose arguments are bound by one-based index, then closed.
 */
public interface SupportSQLiteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void close();
}
