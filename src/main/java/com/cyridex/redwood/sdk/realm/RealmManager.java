package com.cyridex.redwood.sdk.realm;

import io.realm.Realm;

import java.util.function.Consumer;

/**
 * Opens the default Realm for one piece of work and closes it afterwards. Realm.init must have
 * run first.
 */
public class RealmManager {

    private static RealmManager sInstance;

    public static synchronized RealmManager getInstance() {
        if (sInstance == null) {
            sInstance = new RealmManager();
        }
        return sInstance;
    }

    private RealmManager() {
    }

    public void getRealm(Consumer<Realm> work) {
        try (Realm realm = Realm.getDefaultInstance()) {
            work.accept(realm);
        }
    }

    /** Runs the work in one write transaction; an exception cancels it and is rethrown. */
    public void getRealmInTransaction(Consumer<Realm> work) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            try {
                work.accept(realm);
                realm.commitTransaction();
            } catch (RuntimeException e) {
                realm.cancelTransaction();
                throw e;
            }
        }
    }
}
