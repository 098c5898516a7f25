package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Realm Java, not the vendor's code: the objects a query found.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, Collection<E> found) {
        super(found);
        this.realm = realm;
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmResults<E> sorted = new RealmResults<>(realm, this);
        sorted.sort(RealmQuery.comparator(fieldName, sortOrder));
        return sorted;
    }

    /** Removes every found object from the store; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        for (E e : this) realm.delete(e);
        boolean any = !isEmpty();
        clear();
        return any;
    }
}
