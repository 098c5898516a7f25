/*
 * Writes show in every instance at once, not at commit as in Realm, and nothing outlives the
 * process.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm Java, not the vendor's code: the real library needs its native core, which
 * does not load on this host. This keeps the process's objects in memory, per class and keyed by
 * the @PrimaryKey field. Writes need a write transaction; one runs at a time, and cancelling it
 * restores what was stored before it began.
 */
public class Realm implements Closeable {

    private static final Map<Class<?>, Map<Object, RealmObject>> tables = new HashMap<>();
    private static final ReentrantLock writeLock = new ReentrantLock();
    private static Map<Class<?>, Map<Object, RealmObject>> snapshot;
    private static boolean initialized;

    private boolean inTransaction;
    private boolean closed;

    /**
     * Ignores the context, while Realm uses it to load its native library and set the default
     * configuration.
     */
    public static synchronized void init(Context context) {
        initialized = true;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        // A nested begin on one thread gets through this reentrant lock, whereas Realm throws.
        writeLock.lock();
        inTransaction = true;
        synchronized (tables) {
            snapshot = new HashMap<>();
            tables.forEach((c, t) -> {
                Map<Object, RealmObject> copy = new LinkedHashMap<>();
                t.forEach((k, v) -> copy.put(k, copy(v)));
                snapshot.put(c, copy);
            });
        }
    }

    public void commitTransaction() {
        endTransaction();
    }

    public void cancelTransaction() {
        synchronized (tables) {
            tables.clear();
            tables.putAll(snapshot);
        }
        endTransaction();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Throws when an object with the same primary key is stored already. */
    public void insert(RealmObject object) {
        Object key = key(object);
        synchronized (tables) {
            Map<Object, RealmObject> table = table(object.getClass());
            if (table.containsKey(key)) {
                throw new IllegalStateException("Primary key value already exists: '" + key + "'");
            }
            RealmObject copy = copy(object);
            table.put(key == object ? copy : key, copy);
        }
    }

    public void insertOrUpdate(RealmObject object) {
        Object key = key(object);
        synchronized (tables) {
            RealmObject copy = copy(object);
            table(object.getClass()).put(key == object ? copy : key, copy);
        }
    }

    /**
     * Copies one level deep and accepts unmanaged objects too, while Realm deep-copies and rejects
     * unmanaged ones.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E e : objects) copies.add(copy(e));
        return copies;
    }

    @Override
    public void close() {
        if (inTransaction) cancelTransaction();
        closed = true;
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objects(Class<E> clazz) {
        synchronized (tables) {
            // Gives the stored objects themselves, so changing one alters the store outside any
            // transaction; Realm's managed objects throw then.
            return new ArrayList<>((java.util.Collection<E>) table(clazz).values());
        }
    }

    void delete(RealmObject object) {
        Object key = key(object);
        synchronized (tables) {
            table(object.getClass()).remove(key);
        }
    }

    private void endTransaction() {
        snapshot = null;
        inTransaction = false;
        writeLock.unlock();
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    /** The primary key value, or the object itself for a class without one. */
    private Object key(RealmObject object) {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        for (Field f : fields(object.getClass())) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                try {
                    return f.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return object;
    }

    private static Map<Object, RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** A field-by-field copy, so stored objects are not shared with the caller. */
    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Field f : fields(object.getClass())) f.set(copy, f.get(object));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
