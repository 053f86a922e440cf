/*
 * Provides entry-set, key-set and value-collection views over an index-addressed map, with
 * subclasses supplying the storage through the abstract col* hooks. Each view is built lazily on
 * its first request and cached, so later calls return the same object. All three views iterate by
 * index through one shared iterator type, reading the key at offset 0 and the value at offset 1 of
 * each index. Changes made through a view go straight to the map through colRemoveAt, colSetValue
 * or colClear.
 */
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
    /**
     * Built once on first request and then reused; the views hold no pairs of their own and read
     * the map through the hooks on every call.
     */
    private Set<Map.Entry<K, V>> entrySet;
    private Set<K> keySet;
    private Collection<V> values;

    /** Clears the map. */
    protected abstract void colClear();

    /** Reads the key (offset 0) or the value (offset 1) at index. */
    protected abstract Object colGetEntry(int index, int offset);

    /** The map itself. */
    protected abstract Map<K, V> colGetMap();

    /** The map's size. */
    protected abstract int colGetSize();

    /** Index of key, negative when absent. */
    protected abstract int colIndexOfKey(Object key);

    /** Index of value, negative when absent. */
    protected abstract int colIndexOfValue(Object value);

    /** Puts a pair. */
    protected abstract void colPut(K key, V value);

    /** Removes the pair at index. */
    protected abstract void colRemoveAt(int index);

    /** Sets the value at index, returning the old one. */
    protected abstract V colSetValue(int index, V value);

    /**
     * Keeps only the keys of map found in collection; true when the map changed.
     */
    static <K, V> boolean retainAllHelper(Map<K, V> map, Collection<?> collection) {
        // Removal is detected by comparing sizes before and after; for keys {a, b, c} and
        // collection {b}, a and c are removed, the size goes from 3 to 1 and the result is true.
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
        /**
         * index is the next position to read; canRemove is set by next and cleared by remove, so
         * remove may run at most once per call to next.
         */
        private int index;
        private boolean canRemove;

        abstract T at(int index);

        @Override
        public boolean hasNext() {
            // The size is read on every call, so removals made through this iterator lower the
            // bound as they happen.
            return this.index < colGetSize();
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
            // After next has returned the pair at i, index is i+1; stepping back first removes
            // pair i and leaves index at i, so when colRemoveAt moves the later pairs down, the
            // next call reads the pair that moved into slot i (keys a, b, c: next gives a, remove
            // drops it, next gives b).
            colRemoveAt(--this.index);
        }
    }

    Set<Map.Entry<K, V>> getEntrySet() {
        if (this.entrySet == null) {
            // contains and remove are not overridden here, so they fall back to AbstractCollection
            // and scan through the iterator.
            this.entrySet = new AbstractSet<Map.Entry<K, V>>() {
                @Override
                public Iterator<Map.Entry<K, V>> iterator() {
                    return new IndexIterator<Map.Entry<K, V>>() {
                        @Override
                        Map.Entry<K, V> at(int index) {
                            // setValue writes through to the map at this entry's index.
                            return new AbstractMap.SimpleEntry<K, V>((K) colGetEntry(index, 0), (V) colGetEntry(index, 1)) {
                                @Override
                                public V setValue(V value) {
                                    // The entry's own copy is updated first so that its getValue
                                    // shows the new value, while the old value returned comes from
                                    // the map.
                                    super.setValue(value);
                                    return colSetValue(index, value);
                                }
                            };
                        }
                    };
                }

                @Override
                public int size() {
                    return colGetSize();
                }

                @Override
                public void clear() {
                    colClear();
                }
            };
        }
        return this.entrySet;
    }

    Set<K> getKeySet() {
        if (this.keySet == null) {
            this.keySet = new AbstractSet<K>() {
                @Override
                public Iterator<K> iterator() {
                    return new IndexIterator<K>() {
                        @Override
                        K at(int index) {
                            return (K) colGetEntry(index, 0);
                        }
                    };
                }

                @Override
                public int size() {
                    return colGetSize();
                }

                @Override
                public boolean contains(Object key) {
                    // Membership uses the map's index lookup instead of AbstractCollection's
                    // linear scan over the iterator.
                    return colIndexOfKey(key) >= 0;
                }

                @Override
                public boolean remove(Object key) {
                    int index = colIndexOfKey(key);
                    if (index < 0) {
                        return false;
                    }
                    colRemoveAt(index);
                    return true;
                }

                @Override
                public void clear() {
                    colClear();
                }
            };
        }
        return this.keySet;
    }

    Collection<V> getValues() {
        if (this.values == null) {
            this.values = new AbstractCollection<V>() {
                @Override
                public Iterator<V> iterator() {
                    return new IndexIterator<V>() {
                        @Override
                        V at(int index) {
                            return (V) colGetEntry(index, 1);
                        }
                    };
                }

                @Override
                public int size() {
                    return colGetSize();
                }

                @Override
                public boolean contains(Object value) {
                    return colIndexOfValue(value) >= 0;
                }

                @Override
                public boolean remove(Object value) {
                    // Only the single index that colIndexOfValue reports is removed, so when
                    // several pairs share a value, each call drops just one of them.
                    int index = colIndexOfValue(value);
                    if (index < 0) {
                        return false;
                    }
                    colRemoveAt(index);
                    return true;
                }

                @Override
                public void clear() {
                    colClear();
                }
            };
        }
        return this.values;
    }
}
