/*
 * Checks ArrayMap against the java.util.Map contract. The covered parts are put, get and remove,
 * merging with putAll, and the order in which its views iterate. Changes made through the key,
 * value and entry views must reach the map, and retainAll must change it only when needed. equals
 * and hashCode must agree with HashMap in both directions, including null values. mapOf() builds
 * each fixture from alternating keys and values.
 */
package collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ArrayMapTest {
    /**
     * The pairs alternate key and value, so an odd count fails at pairs[i + 1], and a key that is
     * not a String or a value that is not an Integer fails its cast.
     */
    private static ArrayMap<String, Integer> mapOf(Object... pairs) {
        ArrayMap<String, Integer> map = new ArrayMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], (Integer) pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void putGetRemoveAndPutAll() {
        ArrayMap<String, Integer> map = mapOf("a", 1, "b", 2);
        // put returns the value it replaced, here the 1 stored by mapOf.
        assertEquals(Integer.valueOf(1), map.put("a", 10));
        assertEquals(Integer.valueOf(10), map.get("a"));
        assertNull(map.get("zz"));
        assertEquals(Integer.valueOf(2), map.remove("b"));
        assertNull(map.remove("b"));
        Map<String, Integer> more = new HashMap<>();
        for (int i = 0; i < 20; i++) {
            more.put("k" + i, i);
        }
        more.put("a", 11);
        map.putAll(more);
        // After "b" was removed, "a" plus the twenty "k" keys gives 21; the "a" from more replaces
        // the old value rather than adding an entry.
        assertEquals(21, map.size());
        assertEquals(Integer.valueOf(11), map.get("a"));
        assertEquals(Integer.valueOf(19), map.get("k19"));
        assertTrue(map.containsKey("k0"));
        assertTrue(map.containsValue(19));
        assertFalse(map.containsValue(99));
        map.clear();
        assertTrue(map.isEmpty());
        assertEquals("{}", map.toString());
    }

    @Test
    public void viewsIterateInIndexOrder() {
        ArrayMap<String, Integer> map = mapOf("c", 3, "a", 1, "b", 2);
        // Removing "c" shifts "a" and "b" down, and "d" is appended, so the views see index order
        // a, b, d.
        map.remove("c");
        map.put("d", 4);
        assertEquals(Arrays.asList("a", "b", "d"), new ArrayList<>(map.keySet()));
        assertEquals(Arrays.asList(1, 2, 4), new ArrayList<>(map.values()));
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            entries.add(entry.getKey() + "=" + entry.getValue());
        }
        assertEquals(Arrays.asList("a=1", "b=2", "d=4"), entries);
        assertEquals("{a=1, b=2, d=4}", map.toString());
    }

    @Test
    public void changesThroughTheViewsReachTheMap() {
        ArrayMap<String, Integer> map = mapOf("a", 1, "b", 2, "c", 3, "d", 4, "e", 5);
        Iterator<String> keys = map.keySet().iterator();
        keys.next();
        keys.remove();
        assertEquals("b", keys.next());
        // The first remove inside the lambda deletes "b", which next() just returned; the second
        // has no next() before it and throws, which leaves c, d and e.
        assertThrows(IllegalStateException.class, () -> {
            keys.remove();
            keys.remove();
        });
        assertTrue(map.values().remove(4));
        assertFalse(map.values().remove(99));
        assertTrue(map.keySet().contains("c"));
        assertTrue(map.keySet().remove("c"));
        Map.Entry<String, Integer> entry = map.entrySet().iterator().next();
        // setValue writes through to the map and returns the old value 5.
        assertEquals(Integer.valueOf(5), entry.setValue(50));
        assertEquals("{e=50}", map.toString());
        assertTrue(map.entrySet().contains(entry));
        assertTrue(map.entrySet().remove(entry));
        assertTrue(map.isEmpty());
    }

    @Test
    public void retainKeepsOnlyTheGivenKeys() {
        ArrayMap<String, Integer> map = mapOf("a", 1, "b", 2, "c", 3);
        // "x" is absent and order does not matter; "b" goes, so true, while the second call
        // changes nothing and returns false.
        assertTrue(map.retainAll(Arrays.asList("c", "a", "x")));
        assertEquals("{a=1, c=3}", map.toString());
        assertFalse(map.retainAll(Arrays.asList("a", "c")));
    }

    @Test
    public void equalsAndHashCodeAgreeWithHashMap() {
        // "b" maps to null, so equality must tell a null value from a missing key.
        ArrayMap<String, Integer> map = mapOf("a", 1, "b", null);
        Map<String, Integer> hashMap = new HashMap<>();
        hashMap.put("b", null);
        hashMap.put("a", 1);
        assertEquals(map, hashMap);
        assertEquals(hashMap, map);
        assertEquals(hashMap.hashCode(), map.hashCode());
        // A null value only matches the same key holding null.
        hashMap.remove("b");
        hashMap.put("x", null);
        assertNotEquals(map, hashMap);
        hashMap.remove("x");
        // Without "x", hashMap lacks "b" altogether, so the two maps still differ.
        assertNotEquals(map, hashMap);
        assertEquals(hashMap.entrySet(), mapOf("a", 1).entrySet());
    }
}
