package com.melmemex.player.util;

import java.util.ArrayList;

public class ArrayUtils {

    /** Up to count items from start on, as a new list. */
    public static <T> ArrayList<T> subArrayList(ArrayList<T> list, int start, int count) {
        return new ArrayList<T>(list.subList(start, Math.min(start + count, list.size())));
    }
}
