/*
 * Holds the app-specific C2D_MESSAGE permission name as a constant.
 */
package com.normevo.greyocc;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.normevo.greyocc.permission.C2D_MESSAGE";
    }
}
