package collect;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map view over SimpleArrayMap storage; entrySet, keySet and values all come from one
 * MapCollections adapter.
 */
public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    MapCollections<K, V> collectionsCache;

    public ArrayMap() {
    }

    public ArrayMap(SimpleArrayMap simpleMap) {
        super(simpleMap);
    }

    /**
     * Built on first use and then reused, so all three collection views share the same adapter.
     */
    private MapCollections<K, V> collections() {
        if (this.collectionsCache == null) {
            // Each hook only forwards to this map, so the views act on this map's own storage.
            this.collectionsCache = new MapCollections<K, V>() {
                @Override // collect.MapCollections
                protected int d() {
                    return ArrayMap.this.g;
                }

                @Override // collect.MapCollections
                protected Object b(int index, int offset) {
                    // Reads f in pairs per index, e.g. index 3 with offset 1 reads f[7].
                    return ArrayMap.this.f[(index << 1) + offset];
                }

                @Override // collect.MapCollections
                protected int e(Object key) {
                    return ArrayMap.this.f(key);
                }

                @Override // collect.MapCollections
                protected int f(Object value) {
                    return ArrayMap.this.h(value);
                }

                @Override // collect.MapCollections
                protected void g(K key, V value) {
                    ArrayMap.this.put(key, value);
                }

                @Override // collect.MapCollections
                protected void h(int index) {
                    ArrayMap.this.k(index);
                }

                @Override // collect.MapCollections
                protected V i(int index, V value) {
                    return ArrayMap.this.l(index, value);
                }

                @Override // collect.MapCollections
                protected void a() {
                    ArrayMap.this.clear();
                }

                @Override // collect.MapCollections
                protected Map<K, V> c() {
                    return ArrayMap.this;
                }
            };
        }
        return this.collectionsCache;
    }

    @Override // java.util.Map
    public Set<Map.Entry<K, V>> entrySet() {
        return collections().l();
    }

    @Override // java.util.Map
    public Set<K> keySet() {
        return collections().m();
    }

    @Override // java.util.Map
    public Collection<V> values() {
        return collections().n();
    }

    public boolean o(Collection<?> collection) {
        return MapCollections.p(this, collection);
    }

    @Override // java.util.Map
    public void putAll(Map<? extends K, ? extends V> map) {
        // Calls c once with g plus the incoming count before inserting; keys already present still
        // go through put.
        c(this.g + map.size());
        for (Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
