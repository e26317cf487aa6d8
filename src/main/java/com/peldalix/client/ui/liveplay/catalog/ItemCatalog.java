/*
 * Builds a fixed in-memory catalog of 25 sample items when the class is first loaded. Each item is
 * kept both in an ordered list and in a map keyed by its id. Both collections are public, static
 * and shared, and register keeps them in step. Each item's details text grows longer with its
 * position.
 */
package com.peldalix.client.ui.liveplay.catalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 目录:项目列表
 */
public class ItemCatalog{
    public static final List<Item> items = new ArrayList<Item>();
    public static final Map<String, Item> itemsById = new HashMap<String, Item>();

    static {
        // Add some sample items.
        for (int i = 1; i <= 25; i++) {
            // Ids run from "1" to "25", so they are unique and no map entry replaces another.
            register(createItem(i));
        }
    }
    private static void register(Item item) {
        items.add(item);
        itemsById.put(item.id, item);
    }

    private static Item createItem(int position) {
        return new Item(String.valueOf(position), "Item " + position, buildDetails(position));
    }

    /**
     * Position 3 gives the header line "Details about Item: 3" followed by three "More details
     * information here." lines.
     */
    private static String buildDetails(int position) {
        StringBuilder builder = new StringBuilder();
        builder.append("Details about Item: ").append(position);
        for (int i = 0; i < position; i++) {
            builder.append("\nMore details information here.");
        }
        return builder.toString();
    }


    /**
     * A catalog item representing a piece of content.
     */
    public static class Item {
        public final String id;
        public final String title;
        public final String details;

        public Item(String id, String title, String details) {
            this.id = id;
            this.title = title;
            this.details = details;
        }

        @Override
        public String toString() {
            return title;
        }
    }
}
