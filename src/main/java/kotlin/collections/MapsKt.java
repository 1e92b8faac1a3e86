/*
 * Non-instantiable static facade: every method forwards its arguments unchanged to MapsKt__MapsKt
 * or MapsKt__MapsJVMKt and returns the result, adding no state or checks.
 */
package kotlin.collections;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public final class MapsKt extends MapsKt___MapsKt {
    private MapsKt() {
    }

    public static Map r(Map map) {
        return MapsKt__MapsKt.r(map);
    }

    public static Map p(Map map) {
        return MapsKt__MapsKt.p(map);
    }

    public static Map b(Map map) {
        return MapsKt__MapsJVMKt.b(map);
    }

    public static Object h(Map map, Object object) {
        return MapsKt__MapsKt.h(map, object);
    }

    public static Map c(int n) {
        return MapsKt__MapsJVMKt.c(n);
    }

    /**
     * Varargs of Pair: calling with no pairs passes an empty array. i declares a HashMap result,
     * and j declares a plain Map.
     */
    public static HashMap i(Pair... pairs) {
        return MapsKt__MapsKt.i(pairs);
    }

    public static Map j(Pair... pairs) {
        return MapsKt__MapsKt.j(pairs);
    }

    public static Map g() {
        return MapsKt__MapsKt.g();
    }

    public static Map n(Iterable iterable) {
        return MapsKt__MapsKt.n(iterable);
    }

    public static int d(int n) {
        return MapsKt__MapsJVMKt.d(n);
    }
}
