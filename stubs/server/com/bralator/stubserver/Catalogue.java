// Part of the stand-in for the bralator backend (see StandInServer): the catalogues of car types,
// car lengths and use types, with string ids.
package com.bralator.stubserver;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Fixed catalogue data. A freight's use type follows from what it books: a car length picked
 * means a whole vehicle (整车), none means a shared load (零担).
 */
final class Catalogue {

    /** One catalogue entry. */
    static final class Item {
        final String id;
        final String title;

        Item(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    static final String USE_TYPE_WHOLE_VEHICLE = "1";
    static final String USE_TYPE_SHARED_LOAD = "2";

    static final List<Item> CAR_TYPES = Collections.unmodifiableList(Arrays.asList(
            new Item("1", "平板"), new Item("2", "高栏"), new Item("3", "厢式"),
            new Item("4", "冷藏"), new Item("5", "危险品")));

    static final List<Item> CAR_LENGTHS = Collections.unmodifiableList(Arrays.asList(
            new Item("1", "4.2米"), new Item("2", "6.8米"), new Item("3", "9.6米"),
            new Item("4", "13米"), new Item("5", "17.5米")));

    static final List<Item> USE_TYPES = Collections.unmodifiableList(Arrays.asList(
            new Item(USE_TYPE_WHOLE_VEHICLE, "整车"), new Item(USE_TYPE_SHARED_LOAD, "零担")));

    /** The filter lists of the hall start with this entry, which matches everything. */
    static final Item ANY = new Item("", "不限");

    private Catalogue() {
    }

    /** The title of the entry with this id, or "" when the id is empty or unknown. */
    static String title(List<Item> items, String id) {
        if (id == null || id.isEmpty()) {
            return "";
        }
        for (Item item : items) {
            if (item.id.equals(id)) {
                return item.title;
            }
        }
        return "";
    }

    static boolean known(List<Item> items, String id) {
        return !title(items, id).isEmpty();
    }
}
