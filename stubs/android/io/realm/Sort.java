package io.realm;

/**
 * Stand-in for Realm Java, not the vendor's code: sort order of query results.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
