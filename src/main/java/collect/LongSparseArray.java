/*
 * Maps primitive long keys to objects using two parallel arrays kept in key order and searched
 * through SparseArrayUtils.searchKeys. Deleting only swaps the value for a shared tombstone and
 * sets needsGc. The index-based calls size, keyAt, valueAt and indexOfKey compact first via gc, so
 * an index is only meaningful against the layout after that compaction. put overwrites an existing
 * key, reuses a tombstoned slot at the insertion point, or grows and shifts the arrays.
 */
package collect;

public class LongSparseArray<E> implements Cloneable {
    /**
     * Marks a deleted slot in values; compared by identity, so no stored value can be mistaken for
     * it.
     */
    private static final Object tombstone = new Object();
    /**
     * Ascending in the first size slots and parallel to values; slots past size are spare
     * capacity.
     */
    private long[] keys;
    /**
     * True when at least one tombstone sits among the first size slots.
     */
    private boolean needsGc;
    /**
     * Count of used slots, tombstones included until gc runs.
     */
    private int size;
    private Object[] values;

    public LongSparseArray() {
        this(10);
    }

    public LongSparseArray(int initialCapacity) {
        this.needsGc = false;
        // A zero capacity shares the empty arrays from SparseArrayUtils, so the first put has to
        // grow them.
        if (initialCapacity == 0) {
            this.keys = SparseArrayUtils.EMPTY_KEYS;
            this.values = SparseArrayUtils.EMPTY_VALUES;
        } else {
            int initialSize = SparseArrayUtils.idealArraySize(initialCapacity);
            this.keys = new long[initialSize];
            this.values = new Object[initialSize];
        }
    }

    /**
     * Moves live entries to the front while keeping key order, with o as the write position. E.g.
     * values [a, T, b] with size 3 become [a, b, null] with size 2; keys beyond the new size are
     * left as they were.
     */
    private void gc() {
        int n = this.size;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != tombstone) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }
        this.needsGc = false;
        this.size = o;
    }

    public void clear() {
        int n = this.size;
        Object[] values = this.values;
        // Only values are nulled to drop references; stale keys are hidden because size becomes 0.
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }
        this.size = 0;
        this.needsGc = false;
    }

    @Override
    public LongSparseArray<E> clone() {
        try {
            LongSparseArray<E> clone = (LongSparseArray) super.clone();
            // Copies both arrays so later puts and deletes on either object don't affect the
            // other; the stored values themselves are shared.
            clone.keys = this.keys.clone();
            clone.values = this.values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
    }

    public E get(long key) {
        return getOrDefault(key, null);
    }

    public E getOrDefault(long key, E valueIfKeyNotFound) {
        // Searches without compacting; a tombstoned match counts as missing, which works because a
        // tombstone keeps its key in place.
        int i = SparseArrayUtils.searchKeys(this.keys, this.size, key);
        if (i >= 0) {
            if (this.values[i] != tombstone) {
                return (E) this.values[i];
            }
        }
        return valueIfKeyNotFound;
    }

    public int indexOfKey(long key) {
        if (this.needsGc) {
            gc();
        }
        return SparseArrayUtils.searchKeys(this.keys, this.size, key);
    }

    public long keyAt(int index) {
        if (this.needsGc) {
            gc();
        }
        // The index is not checked against size, only against the array length.
        return this.keys[index];
    }

    public void put(long key, E value) {
        int i = SparseArrayUtils.searchKeys(this.keys, this.size, key);
        // A found key is overwritten in place, which also revives a tombstoned slot.
        if (i >= 0) {
            this.values[i] = value;
            return;
        }
        // A negative search result is the complement of the insertion point.
        int insertAt = ~i;
        if (insertAt < this.size) {
            // The new key sorts between this slot's neighbours, so the tombstone can take it
            // without shifting. E.g. keys [1, 5, 9] with 5 deleted accept key 4 at index 1.
            if (this.values[insertAt] == tombstone) {
                this.keys[insertAt] = key;
                this.values[insertAt] = value;
                return;
            }
        }
        // Compacts only when the arrays are full, then searches again because gc moves entries and
        // changes the insertion point.
        if (this.needsGc && this.size >= this.keys.length) {
            gc();
            insertAt = ~SparseArrayUtils.searchKeys(this.keys, this.size, key);
        }
        if (this.size >= this.keys.length) {
            // Grows to idealArraySize(size + 1) and copies the whole old arrays before the shift
            // below.
            int n = SparseArrayUtils.idealArraySize(this.size + 1);
            long[] nkeys = new long[n];
            Object[] nvalues = new Object[n];
            System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
            this.keys = nkeys;
            this.values = nvalues;
        }
        // Shifts the tail right by one, e.g. size 4 and insertAt 1 moves three entries.
        if (this.size - insertAt != 0) {
            System.arraycopy(this.keys, insertAt, this.keys, insertAt + 1, this.size - insertAt);
            System.arraycopy(this.values, insertAt, this.values, insertAt + 1, this.size - insertAt);
        }
        this.keys[insertAt] = key;
        this.values[insertAt] = value;
        this.size++;
    }

    public void delete(long key) {
        int i = SparseArrayUtils.searchKeys(this.keys, this.size, key);
        if (i >= 0) {
            // Missing keys and keys already deleted leave needsGc unchanged.
            if (this.values[i] != tombstone) {
                this.values[i] = tombstone;
                this.needsGc = true;
            }
        }
    }

    public void removeAt(int index) {
        // Takes a raw index without compacting first, so the index must come from the current
        // layout.
        if (this.values[index] != tombstone) {
            this.values[index] = tombstone;
            this.needsGc = true;
        }
    }

    public int size() {
        if (this.needsGc) {
            gc();
        }
        return this.size;
    }

    public E valueAt(int index) {
        if (this.needsGc) {
            gc();
        }
        return (E) this.values[index];
    }

    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }
        // 28 characters per entry is only an initial capacity for the builder.
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            long key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A self-reference prints as text so building the string doesn't recurse into this
            // object.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
