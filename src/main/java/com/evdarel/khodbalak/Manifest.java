/*
 * Declares the app-specific permission name for C2D messaging.
 */
package com.evdarel.khodbalak;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.evdarel.khodbalak.permission.C2D_MESSAGE";
    }

}
