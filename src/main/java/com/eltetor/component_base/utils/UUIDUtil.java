/*
 * Returns a random version-4 UUID as a 36-character hyphenated string.
 */
package com.eltetor.component_base.utils;

import java.util.UUID;

public class UUIDUtil {
    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }
}
