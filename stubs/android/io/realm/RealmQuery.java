/*
 * findAll gives a fixed list, not a live one as in Realm.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm Java, not the vendor's code: conditions on field values, all joined by AND,
 * checked against the objects stored for one class.
 */
public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<E>> conditions = new ArrayList<>();
    private Comparator<E> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        conditions.add(e -> Objects.equals(value(e, fieldName), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        conditions.add(e -> !Objects.equals(value(e, fieldName), value));
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    /**
     * Tests list fields; Realm uses this condition on dictionary fields.
     */
    public RealmQuery<E> containsValue(String fieldName, Object value) {
        conditions.add(e -> {
            Object list = value(e, fieldName);
            return list instanceof Collection && ((Collection<?>) list).contains(value);
        });
        return this;
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        conditions.add(e -> value(e, fieldName) != null && ((Date) value(e, fieldName)).before(value));
        return this;
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        conditions.add(e -> value(e, fieldName) != null && !((Date) value(e, fieldName)).before(value));
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order = comparator(fieldName, sortOrder);
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E e : realm.objects(clazz)) {
            if (conditions.stream().allMatch(c -> c.test(e))) found.add(e);
        }
        if (order != null) found.sort(order);
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    /** Nulls sort first in ascending order, as in Realm. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> Comparator<E> comparator(String fieldName, Sort sortOrder) {
        Comparator<E> c = (a, b) -> {
            Comparable x = (Comparable) value(a, fieldName);
            Comparable y = (Comparable) value(b, fieldName);
            if (x == null || y == null) return x == y ? 0 : (x == null ? -1 : 1);
            return x.compareTo(y);
        };
        return sortOrder == Sort.DESCENDING ? c.reversed() : c;
    }

    static Object value(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                return f.get(object);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // A bad field name throws only when findAll tests a stored object, and never on an empty
        // table; Realm throws when the condition is added.
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }
}
