/*
 * Stands in for Realm (in-memory): io.realm.BaseRealm of Realm Java 0.89, what Realm and DynamicRealm
 * share.
 */
package io.realm;

import io.realm.internal.ImplicitTransaction;

import java.io.Closeable;

abstract class BaseRealm implements Closeable {

    // Id of the thread that opened this instance; it is the only one that may use it.
    final long threadId;
    final RealmConfiguration configuration;
    final ImplicitTransaction file;
    boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = configuration;
        this.file = ImplicitTransaction.forPath(configuration.getPath());
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        checkThread();
    }

    public String getPath() {
        return configuration.getPath();
    }

    void checkThread() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        file.beginWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        file.endWrite();
    }
}
