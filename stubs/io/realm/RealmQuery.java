// Stand-in for Realm Java's RealmQuery: the conditions of a query on the in-memory Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    interface Condition {
        boolean matches(RealmObject object);
    }

    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, this::matches);
    }

    public E findFirst() {
        List<E> found = Realm.find(clazz, this::matches);
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean matches(RealmObject object) {
        for (Condition condition : conditions) {
            if (!condition.matches(object)) {
                return false;
            }
        }
        return true;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        final Field field = field(fieldName);
        conditions.add(object -> {
            try {
                // Compares with Objects.equals, so an Integer never matches a long field or a
                // String field here, while Realm matches integer fields of any width by value and
                // throws for a field of another type.
                return Objects.equals(field.get(object), value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return this;
    }

    private Field field(String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }
}
