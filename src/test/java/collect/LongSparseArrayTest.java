/*
 * Checks LongSparseArray: keys stay sorted whatever the order of puts, and absent keys report
 * their insertion point bitwise-inverted. Other checks cover deletes that leave slots reused by
 * later puts, growth from a capacity of zero, and compaction of a full array that holds a deleted
 * slot. A clone must be independent of its source, and toString must skip deleted entries and
 * guard against printing itself.
 */
package collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LongSparseArrayTest {
    @Test
    public void keysPutInAnyOrderComeBackInKeyOrder() {
        LongSparseArray<String> array = new LongSparseArray<>();
        // Out-of-order puts are stored sorted by key, so index i holds key 10 * (i + 1).
        array.put(30, "c");
        array.put(10, "a");
        array.put(20, "b");
        assertEquals(3, array.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(10 * (i + 1), array.keyAt(i));
            assertEquals(String.valueOf((char) ('a' + i)), array.valueAt(i));
        }
        assertEquals(1, array.indexOfKey(20));
        // An absent key answers ~insertionPoint.
        assertEquals(~2, array.indexOfKey(25));
        assertEquals(~0, array.indexOfKey(5));
        assertEquals(~3, array.indexOfKey(99));
        assertNull(array.get(25));
        assertEquals("none", array.getOrDefault(25, "none"));
    }

    @Test
    public void deleteThenPutReusesTheSlot() {
        LongSparseArray<String> array = new LongSparseArray<>();
        array.put(10, "a");
        array.put(20, "b");
        array.put(30, "c");
        array.delete(20);
        assertNull(array.get(20));
        // Key 20's slot was only marked deleted, so this put refills it in place.
        array.put(20, "b2");
        array.delete(30);
        // 25 lands on the deleted slot of 30, its insertion point.
        array.put(25, "x");
        assertEquals("{10=a, 20=b2, 25=x}", array.toString());
        // Deleting a key that is not present changes nothing, so the size stays 3.
        array.delete(99);
        assertEquals(3, array.size());
    }

    @Test
    public void growthPastTheCapacityKeepsEveryEntry() {
        // Capacity 0 and descending keys make every put land at index 0 and force growth, which
        // must keep all 100 entries sorted.
        LongSparseArray<Long> array = new LongSparseArray<>(0);
        for (long key = 100; key > 0; key--) {
            array.put(key, key * 2);
        }
        assertEquals(100, array.size());
        for (int i = 0; i < 100; i++) {
            assertEquals(i + 1, array.keyAt(i));
            assertEquals(Long.valueOf(2L * (i + 1)), array.get(i + 1));
        }
    }

    @Test
    public void fullArrayWithDeletedSlotCompactsInsteadOfLosingEntries() {
        // Keys 1 to 4 fill capacity 4; once 2 is deleted, putting 5 at the end has to compact away
        // the deleted slot rather than drop an entry, giving {1, 3, 4, 5} before removeAt(0).
        LongSparseArray<String> array = new LongSparseArray<>(4);
        array.put(1, "a");
        array.put(2, "b");
        array.put(3, "c");
        array.put(4, "d");
        array.delete(2);
        array.put(5, "e");
        array.removeAt(0);
        array.put(0, "z");
        assertEquals("{0=z, 3=c, 4=d, 5=e}", array.toString());
    }

    @Test
    public void cloneChangesApartFromItsSource() {
        LongSparseArray<String> source = new LongSparseArray<>();
        source.put(1, "a");
        // Puts on the clone and deletes on the source must not show in the other.
        LongSparseArray<String> clone = source.clone();
        clone.put(1, "changed");
        clone.put(2, "b");
        source.delete(1);
        assertEquals("{}", source.toString());
        assertEquals("{1=changed, 2=b}", clone.toString());
    }

    @Test
    public void toStringListsOnlyLiveEntries() {
        LongSparseArray<Object> array = new LongSparseArray<>();
        // A value equal to the array itself prints as "(this Map)" instead of recursing; the null
        // value prints as "null" and the deleted key 8 is left out.
        array.put(7, array);
        array.put(8, "gone");
        array.put(9, null);
        array.delete(8);
        assertEquals("{7=(this Map), 9=null}", array.toString());
        array.clear();
        assertEquals("{}", array.toString());
        assertEquals(0, array.size());
    }
}
