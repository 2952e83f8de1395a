package com.comm.lib.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a list into pages of PAGE_SIZE items (the gift panel's tabs).
 */
public final class ListUtil {
    public static final int PAGE_SIZE = 8;

    public static <T> List<List<T>> split(List<T> list) {
        List<List<T>> pages = new ArrayList<>();
        if (list == null) {
            return pages;
        }
        for (int i = 0; i < list.size(); i += PAGE_SIZE) {
            pages.add(new ArrayList<>(list.subList(i, Math.min(i + PAGE_SIZE, list.size()))));
        }
        return pages;
    }
}
