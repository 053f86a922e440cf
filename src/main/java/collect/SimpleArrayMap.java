package collect;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * Key/value pairs in one array: key i at f[2i] and its value at f[2i+1], for i below the size g.
 */
public class SimpleArrayMap<K, V> {
    Object[] f;
    int g;

    public SimpleArrayMap() {
        this.f = SparseArrayUtils.EMPTY_VALUES;
        this.g = 0;
    }

    public SimpleArrayMap(SimpleArrayMap map) {
        this();
        if (map != null) {
            c(map.g);
            System.arraycopy(map.f, 0, this.f, 0, map.g << 1);
            this.g = map.g;
        }
    }

    /**
     * Grows the storage to hold at least minimumCapacity pairs.
     */
    public void c(int minimumCapacity) {
        if (this.f.length < minimumCapacity << 1) {
            this.f = Arrays.copyOf(this.f, minimumCapacity << 1);
        }
    }

    /**
     * Index of key, or -1 when absent.
     */
    public int f(Object key) {
        for (int i = 0; i < this.g; i++) {
            if (Objects.equals(key, this.f[i << 1])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the first pair holding value, or -1 when absent.
     */
    public int h(Object value) {
        for (int i = 0; i < this.g; i++) {
            if (Objects.equals(value, this.f[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the pair at index, moving the later pairs down by one; returns its value.
     */
    public V k(int index) {
        V old = (V) this.f[(index << 1) + 1];
        System.arraycopy(this.f, (index + 1) << 1, this.f, index << 1, (this.g - index - 1) << 1);
        this.g--;
        this.f[this.g << 1] = null;
        this.f[(this.g << 1) + 1] = null;
        return old;
    }

    /**
     * Sets the value at index; returns the old one.
     */
    public V l(int index, V value) {
        int i = (index << 1) + 1;
        V old = (V) this.f[i];
        this.f[i] = value;
        return old;
    }

    public int size() {
        return this.g;
    }

    public boolean isEmpty() {
        return this.g <= 0;
    }

    public boolean containsKey(Object key) {
        return f(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return h(value) >= 0;
    }

    public V get(Object key) {
        int index = f(key);
        return index >= 0 ? (V) this.f[(index << 1) + 1] : null;
    }

    /**
     * Replaces the value of a present key, else appends the pair; returns the old value or null.
     */
    public V put(K key, V value) {
        int index = f(key);
        if (index >= 0) {
            return l(index, value);
        }
        if (this.g << 1 >= this.f.length) {
            c(this.g < 4 ? 4 : this.g << 1);
        }
        this.f[this.g << 1] = key;
        this.f[(this.g << 1) + 1] = value;
        this.g++;
        return null;
    }

    public V remove(Object key) {
        int index = f(key);
        return index >= 0 ? k(index) : null;
    }

    public void clear() {
        Arrays.fill(this.f, 0, this.g << 1, null);
        this.g = 0;
    }

    /**
     * Equal to any Map holding the same pairs, as Map.equals asks.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Map)) {
            return false;
        }
        Map<?, ?> map = (Map<?, ?>) object;
        if (map.size() != this.g) {
            return false;
        }
        for (int i = 0; i < this.g; i++) {
            Object key = this.f[i << 1];
            Object value = this.f[(i << 1) + 1];
            if (value == null ? map.get(key) != null || !map.containsKey(key)
                    : !value.equals(map.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The sum of key hash XOR value hash over the pairs, as Map.hashCode asks.
     */
    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < this.g; i++) {
            result += Objects.hashCode(this.f[i << 1]) ^ Objects.hashCode(this.f[(i << 1) + 1]);
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder("{");
        for (int i = 0; i < this.g; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object key = this.f[i << 1];
            Object value = this.f[(i << 1) + 1];
            // A map holding itself is printed as "(this Map)" instead of recursing.
            buffer.append(key != this ? key : "(this Map)").append('=');
            buffer.append(value != this ? value : "(this Map)");
        }
        return buffer.append('}').toString();
    }
}
