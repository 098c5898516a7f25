package io.realm;

/**
 * Stand-in for Realm Java, not the vendor's code: the base class of stored model objects.
 */
public abstract class RealmObject {
}
