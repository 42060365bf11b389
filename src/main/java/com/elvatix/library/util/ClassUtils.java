/*
 * isClassMissing loads the class by name and returns true only on ClassNotFoundException; any
 * other error from loading it propagates to the caller.
 */
package com.elvatix.library.util;

public class ClassUtils {

    public static boolean isClassMissing(String className) {
        try {
            Class.forName(className);
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }
}
