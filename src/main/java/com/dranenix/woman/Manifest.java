/*
 * Holds the push-message permission name as a compile-time string constant.
 */
package com.dranenix.woman;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.dranenix.woman.permission.JPUSH_MESSAGE";
    }
}
