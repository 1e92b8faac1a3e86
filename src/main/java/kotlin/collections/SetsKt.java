/*
 * Non-instantiable static facade: every method forwards to SetsKt__SetsKt or SetsKt__SetsJVMKt
 * with its arguments unchanged and returns the result.
 */
package kotlin.collections;

import java.util.HashSet;
import java.util.Set;

public final class SetsKt extends SetsKt___SetsKt {
    private SetsKt() {
    }

    /**
     * f, g and i take varargs, so a call with no arguments passes an empty array.
     */
    public static HashSet f(Object... objectArray) {
        return SetsKt__SetsKt.f(objectArray);
    }

    public static Set g(Object... objectArray) {
        return SetsKt__SetsKt.g(objectArray);
    }

    public static Set b() {
        return SetsKt__SetsJVMKt.b();
    }

    public static Set c(int n) {
        return SetsKt__SetsJVMKt.c(n);
    }

    public static Set a(Set set) {
        return SetsKt__SetsJVMKt.a(set);
    }

    public static Set e() {
        return SetsKt__SetsKt.e();
    }

    public static Set i(Object... objectArray) {
        return SetsKt__SetsKt.i(objectArray);
    }
}
