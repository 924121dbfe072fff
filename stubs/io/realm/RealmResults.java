// Stand-in for Realm Java's RealmResults: the live results of a query on the in-memory Realm.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Class<E> clazz;
    private final RealmQuery.Condition condition;

    RealmResults(Class<E> clazz, RealmQuery.Condition condition) {
        this.clazz = clazz;
        this.condition = condition;
    }

    @Override
    public E get(int index) {
        return Realm.find(clazz, condition).get(index);
    }

    @Override
    public int size() {
        return Realm.find(clazz, condition).size();
    }

    /** Iterates over the results as they were when the iteration began. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(Realm.find(clazz, condition)).iterator();
    }

    public E first() {
        List<E> found = Realm.find(clazz, condition);
        if (found.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return found.get(0);
    }

    public boolean deleteAllFromRealm() {
        List<E> found = Realm.find(clazz, condition);
        for (E object : found) {
            Realm.delete(object);
        }
        return !found.isEmpty();
    }
}
