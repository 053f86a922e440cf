/*
 * Adapts the array-backed SimpleArrayMap to java.util.Map by adding entry, key and value views.
 * All three views come from one lazily built MapCollections whose callbacks read the inherited
 * size and array fields directly and send every edit back through this map's put, removeAt,
 * setValueAt and clear.
 */
package collect;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    /**
     * Null until the first view is requested, then reused so every later call shares the same
     * adapter.
     */
    MapCollections<K, V> collectionsCache;

    public ArrayMap() {
    }

    public ArrayMap(SimpleArrayMap simpleMap) {
        super(simpleMap);
    }

    /**
     * Builds the adapter on first use; each callback reads or edits this map at call time, so the
     * callbacks see current contents rather than a snapshot.
     */
    private MapCollections<K, V> collections() {
        if (this.collectionsCache == null) {
            this.collectionsCache = new MapCollections<K, V>() {
                @Override // collect.MapCollections
                protected int colGetSize() {
                    // Reports the pair count from the inherited field, not the array length.
                    return ArrayMap.this.size;
                }

                @Override // collect.MapCollections
                protected Object colGetEntry(int index, int offset) {
                    // Reads array in pairs per index, e.g. index 3 with offset 1 reads array[7].
                    return ArrayMap.this.array[(index << 1) + offset];
                }

                @Override // collect.MapCollections
                protected int colIndexOfKey(Object key) {
                    return ArrayMap.this.indexOfKey(key);
                }

                @Override // collect.MapCollections
                protected int colIndexOfValue(Object value) {
                    return ArrayMap.this.indexOfValue(value);
                }

                @Override // collect.MapCollections
                protected void colPut(K key, V value) {
                    // Insertions made through a view take the same path as a direct put on this
                    // map.
                    ArrayMap.this.put(key, value);
                }

                @Override // collect.MapCollections
                protected void colRemoveAt(int index) {
                    ArrayMap.this.removeAt(index);
                }

                @Override // collect.MapCollections
                protected V colSetValue(int index, V value) {
                    return ArrayMap.this.setValueAt(index, value);
                }

                @Override // collect.MapCollections
                protected void colClear() {
                    ArrayMap.this.clear();
                }

                @Override // collect.MapCollections
                protected Map<K, V> colGetMap() {
                    return ArrayMap.this;
                }
            };
        }
        return this.collectionsCache;
    }

    @Override // java.util.Map
    public Set<Map.Entry<K, V>> entrySet() {
        // Each view method goes through collections(), so all three share one adapter.
        return collections().getEntrySet();
    }

    @Override // java.util.Map
    public Set<K> keySet() {
        return collections().getKeySet();
    }

    @Override // java.util.Map
    public Collection<V> values() {
        return collections().getValues();
    }

    /**
     * Delegates to the static helper with this map and the given collection and returns its
     * result; Map does not declare this method, hence no override marker.
     */
    public boolean retainAll(Collection<?> collection) {
        return MapCollections.retainAllHelper(this, collection);
    }

    @Override // java.util.Map
    public void putAll(Map<? extends K, ? extends V> map) {
        // Calls ensureCapacity once with size plus the incoming count before inserting; keys already present still
        // go through put.
        ensureCapacity(this.size + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
