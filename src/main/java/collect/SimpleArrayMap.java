package collect;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/**
 * Key/value pairs in one array: key i at array[2i] and its value at array[2i+1], for i below size.
 */
public class SimpleArrayMap<K, V> {
    Object[] array;
    int size;

    public SimpleArrayMap() {
        this.array = SparseArrayUtils.EMPTY_VALUES;
        this.size = 0;
    }

    public SimpleArrayMap(SimpleArrayMap map) {
        this();
        if (map != null) {
            ensureCapacity(map.size);
            System.arraycopy(map.array, 0, this.array, 0, map.size << 1);
            this.size = map.size;
        }
    }

    /**
     * Grows the storage to hold at least minimumCapacity pairs.
     */
    public void ensureCapacity(int minimumCapacity) {
        if (this.array.length < minimumCapacity << 1) {
            this.array = Arrays.copyOf(this.array, minimumCapacity << 1);
        }
    }

    /**
     * Index of key, or -1 when absent.
     */
    public int indexOfKey(Object key) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(key, this.array[i << 1])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index of the first pair holding value, or -1 when absent.
     */
    public int indexOfValue(Object value) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(value, this.array[(i << 1) + 1])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the pair at index, moving the later pairs down by one; returns its value.
     */
    public V removeAt(int index) {
        V old = (V) this.array[(index << 1) + 1];
        System.arraycopy(this.array, (index + 1) << 1, this.array, index << 1, (this.size - index - 1) << 1);
        this.size--;
        this.array[this.size << 1] = null;
        this.array[(this.size << 1) + 1] = null;
        return old;
    }

    /**
     * Sets the value at index; returns the old one.
     */
    public V setValueAt(int index, V value) {
        int i = (index << 1) + 1;
        V old = (V) this.array[i];
        this.array[i] = value;
        return old;
    }

    public int size() {
        return this.size;
    }

    public boolean isEmpty() {
        return this.size <= 0;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public V get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? (V) this.array[(index << 1) + 1] : null;
    }

    /**
     * Replaces the value of a present key, else appends the pair; returns the old value or null.
     */
    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (this.size << 1 >= this.array.length) {
            ensureCapacity(this.size < 4 ? 4 : this.size << 1);
        }
        this.array[this.size << 1] = key;
        this.array[(this.size << 1) + 1] = value;
        this.size++;
        return null;
    }

    public V remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public void clear() {
        Arrays.fill(this.array, 0, this.size << 1, null);
        this.size = 0;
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
        if (map.size() != this.size) {
            return false;
        }
        for (int i = 0; i < this.size; i++) {
            Object key = this.array[i << 1];
            Object value = this.array[(i << 1) + 1];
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
        for (int i = 0; i < this.size; i++) {
            result += Objects.hashCode(this.array[i << 1]) ^ Objects.hashCode(this.array[(i << 1) + 1]);
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder("{");
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object key = this.array[i << 1];
            Object value = this.array[(i << 1) + 1];
            // A map holding itself is printed as "(this Map)" instead of recursing.
            buffer.append(key != this ? key : "(this Map)").append('=');
            buffer.append(value != this ? value : "(this Map)");
        }
        return buffer.append('}').toString();
    }
}
