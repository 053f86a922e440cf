package collect;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * The entry set, key set and values of an array map, as live views that read and change the map
 * only through the hooks below.
 */
abstract class MapCollections<K, V> {
    private Set<Map.Entry<K, V>> entrySet;
    private Set<K> keySet;
    private Collection<V> values;

    /** Clears the map. */
    protected abstract void a();

    /** Reads the key (offset 0) or the value (offset 1) at index. */
    protected abstract Object b(int index, int offset);

    /** The map itself. */
    protected abstract Map<K, V> c();

    /** The map's size. */
    protected abstract int d();

    /** Index of key, negative when absent. */
    protected abstract int e(Object key);

    /** Index of value, negative when absent. */
    protected abstract int f(Object value);

    /** Puts a pair. */
    protected abstract void g(K key, V value);

    /** Removes the pair at index. */
    protected abstract void h(int index);

    /** Sets the value at index, returning the old one. */
    protected abstract V i(int index, V value);

    /**
     * Keeps only the keys of map found in collection; true when the map changed.
     */
    static <K, V> boolean p(Map<K, V> map, Collection<?> collection) {
        int oldSize = map.size();
        Iterator<K> it = map.keySet().iterator();
        while (it.hasNext()) {
            if (!collection.contains(it.next())) {
                it.remove();
            }
        }
        return oldSize != map.size();
    }

    /**
     * Walks the indexes in order; remove takes out the pair last returned.
     */
    private abstract class IndexIterator<T> implements Iterator<T> {
        private int index;
        private boolean canRemove;

        abstract T at(int index);

        @Override
        public boolean hasNext() {
            return this.index < d();
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            this.canRemove = true;
            return at(this.index++);
        }

        @Override
        public void remove() {
            if (!this.canRemove) {
                throw new IllegalStateException();
            }
            this.canRemove = false;
            h(--this.index);
        }
    }

    Set<Map.Entry<K, V>> l() {
        if (this.entrySet == null) {
            this.entrySet = new AbstractSet<Map.Entry<K, V>>() {
                @Override
                public Iterator<Map.Entry<K, V>> iterator() {
                    return new IndexIterator<Map.Entry<K, V>>() {
                        @Override
                        Map.Entry<K, V> at(int index) {
                            // setValue writes through to the map at this entry's index.
                            return new AbstractMap.SimpleEntry<K, V>((K) b(index, 0), (V) b(index, 1)) {
                                @Override
                                public V setValue(V value) {
                                    super.setValue(value);
                                    return i(index, value);
                                }
                            };
                        }
                    };
                }

                @Override
                public int size() {
                    return d();
                }

                @Override
                public void clear() {
                    a();
                }
            };
        }
        return this.entrySet;
    }

    Set<K> m() {
        if (this.keySet == null) {
            this.keySet = new AbstractSet<K>() {
                @Override
                public Iterator<K> iterator() {
                    return new IndexIterator<K>() {
                        @Override
                        K at(int index) {
                            return (K) b(index, 0);
                        }
                    };
                }

                @Override
                public int size() {
                    return d();
                }

                @Override
                public boolean contains(Object key) {
                    return e(key) >= 0;
                }

                @Override
                public boolean remove(Object key) {
                    int index = e(key);
                    if (index < 0) {
                        return false;
                    }
                    h(index);
                    return true;
                }

                @Override
                public void clear() {
                    a();
                }
            };
        }
        return this.keySet;
    }

    Collection<V> n() {
        if (this.values == null) {
            this.values = new AbstractCollection<V>() {
                @Override
                public Iterator<V> iterator() {
                    return new IndexIterator<V>() {
                        @Override
                        V at(int index) {
                            return (V) b(index, 1);
                        }
                    };
                }

                @Override
                public int size() {
                    return d();
                }

                @Override
                public boolean contains(Object value) {
                    return f(value) >= 0;
                }

                @Override
                public boolean remove(Object value) {
                    int index = f(value);
                    if (index < 0) {
                        return false;
                    }
                    h(index);
                    return true;
                }

                @Override
                public void clear() {
                    a();
                }
            };
        }
        return this.values;
    }
}
