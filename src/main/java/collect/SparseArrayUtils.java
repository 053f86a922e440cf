package collect;

import java.util.Arrays;

/**
 * Shared helpers of the sparse arrays: the empty arrays, the sizing rule and the key search.
 */
final class SparseArrayUtils {
    static final long[] EMPTY_KEYS = new long[0];
    static final Object[] EMPTY_VALUES = new Object[0];

    private SparseArrayUtils() {
    }

    /**
     * Rounds a needed size up to a power of two, at least 4, so repeated growth stays cheap.
     */
    static int idealArraySize(int need) {
        return need <= 4 ? 4 : Integer.highestOneBit(need - 1) << 1;
    }

    /**
     * Binary search over keys[0..size): the index of key, or ~insertionPoint when it is absent.
     */
    static int searchKeys(long[] keys, int size, long key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }
}
