/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package com.melnenix.nages.ashi.eyescannerlockscreen;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.melnenix.nages.ashi.eyescannerlockscreen.permission.C2D_MESSAGE";
    }
}
