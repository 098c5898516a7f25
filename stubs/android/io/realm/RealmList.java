package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm Java, not the vendor's code: a list field of a model object.
 */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }
}
