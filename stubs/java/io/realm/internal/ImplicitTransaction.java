/*
 * Stands in for Realm (in-memory): io.realm.internal.ImplicitTransaction of Realm Java 0.89. Here it
 * is the Realm file itself: the tables of one path, its schema version and its write lock, kept in
 * memory for the life of the process.
 */
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ImplicitTransaction {

    /** Schema version of a file that no Realm has set up yet. */
    public static final long UNVERSIONED = -1;

    private static final Map<String, ImplicitTransaction> FILES = new HashMap<String, ImplicitTransaction>();

    private final String path;
    private final Map<String, Table> tables = new HashMap<String, Table>();
    /**
     * Locks only threads of this process, unlike Realm, whose write lock also holds across
     * processes.
     */
    private final ReentrantLock writeLock = new ReentrantLock();
    private long schemaVersion = UNVERSIONED;
    // Counts every change, so that results know when to evaluate again.
    private long version;

    private ImplicitTransaction(String path) {
        this.path = path;
    }

    /** The file at the given path, created empty on first use. */
    public static synchronized ImplicitTransaction forPath(String path) {
        ImplicitTransaction file = FILES.get(path);
        if (file == null) {
            file = new ImplicitTransaction(path);
            FILES.put(path, file);
        }
        return file;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    // A missing table is created, which needs a write transaction.
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            checkWrite();
            table = new Table(this, name);
            tables.put(name, table);
            changed();
        }
        return table;
    }

    public String getPath() {
        return path;
    }

    public void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        writeLock.lock();
    }

    public void endWrite() {
        checkWrite();
        writeLock.unlock();
    }

    public boolean isInWrite() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    synchronized void changed() {
        version++;
    }

    public synchronized long getVersion() {
        return version;
    }

    public synchronized long getSchemaVersion() {
        return schemaVersion;
    }

    public synchronized void setSchemaVersion(long schemaVersion) {
        checkWrite();
        this.schemaVersion = schemaVersion;
    }
}
