/*
 * A size helper that treats a null list as empty.
 */
package com.quatetia.autoscroll;

import java.util.List;

public class ListUtils {

    /**
     * The list's size, 0 for a null list.
     */
    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
