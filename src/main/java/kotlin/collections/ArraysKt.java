/*
 * Non-instantiable static facade over array helpers: every method forwards its arguments unchanged
 * and in order to either its superclass ArraysKt___ArraysKt or ArraysKt___ArraysJvmKt, and returns
 * that call's result where there is one. It holds no state and adds no checks, so null handling
 * and exceptions are decided by the callee.
 */
package kotlin.collections;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import kotlin.ranges.IntRange;

public final class ArraysKt extends ArraysKt___ArraysKt {
    /**
     * A private constructor in a final class keeps this a pure namespace of static calls.
     */
    private ArraysKt() {
    }

    /**
     * The superclass name is written out because an unqualified p(array, object) here would bind
     * to this same method, which hides the inherited static of identical signature, and recurse
     * forever. The same holds for every ArraysKt___ArraysKt call below.
     */
    public static boolean p(Object[] array, Object object) {
        return ArraysKt___ArraysKt.p(array, object);
    }

    public static IntRange t(Object[] array) {
        return ArraysKt___ArraysKt.t(array);
    }

    public static Object s(Object[] array) {
        return ArraysKt___ArraysKt.s(array);
    }

    public static int v(Object[] array) {
        return ArraysKt___ArraysKt.v(array);
    }

    public static Object y(Object[] array) {
        return ArraysKt___ArraysKt.y(array);
    }

    public static char x(char[] charArray) {
        return ArraysKt___ArraysKt.x(charArray);
    }

    /**
     * c is the first forwarder to ArraysKt___ArraysJvmKt; the two holders alternate through the
     * class, so check each qualifier before moving or renaming a method.
     */
    public static List c(Object[] obj) {
        return ArraysKt___ArraysJvmKt.c(obj);
    }

    /**
     * void forwarder: any effect happens inside the callee, and nothing is returned to confirm it.
     */
    public static void j(int[] array, int n, int n2, int n3) {
        ArraysKt___ArraysJvmKt.j(array, n, n2, n3);
    }

    public static void k(Object[] array, Object object, int n, int n2) {
        ArraysKt___ArraysJvmKt.k(array, object, n, n2);
    }

    public static byte[] d(byte[] byArray, byte[] byArray2, int n, int n2, int n3) {
        return ArraysKt___ArraysJvmKt.d(byArray, byArray2, n, n2, n3);
    }

    public static Object[] e(Object[] array, Object[] objectArray, int n, int n2, int n3) {
        return ArraysKt___ArraysJvmKt.e(array, objectArray, n, n2, n3);
    }

    public static byte[] h(byte[] byArray, int n, int n2) {
        return ArraysKt___ArraysJvmKt.h(byArray, n, n2);
    }

    public static Object[] i(Object[] array, int n, int n2) {
        return ArraysKt___ArraysJvmKt.i(array, n, n2);
    }

    public static Object[] m(Object[] obj, Object object) {
        return ArraysKt___ArraysJvmKt.m(obj, object);
    }

    /**
     * The trailing int and Object arguments are passed through exactly as given; this wrapper adds
     * no defaults of its own.
     */
    public static byte[] f(byte[] byArray, byte[] byArray2, int n, int n2, int n3, int n4, Object obj) {
        return ArraysKt___ArraysJvmKt.f(byArray, byArray2, n, n2, n3, n4, obj);
    }

    public static Object[] g(Object[] array, Object[] object, int n, int n2, int n3, int n4, Object obj) {
        return ArraysKt___ArraysJvmKt.g(array, object, n, n2, n3, n4, obj);
    }

    public static void l(Object[] array, Object object, int n, int n2, int n3, Object obj) {
        ArraysKt___ArraysJvmKt.l(array, object, n, n2, n3, obj);
    }

    /**
     * Raw List return type: elements come back as Object, so callers must cast or accept unchecked
     * warnings.
     */
    public static List E(Object[] object) {
        return ArraysKt___ArraysKt.E(object);
    }

    public static void n(Object[] array) {
        ArraysKt___ArraysJvmKt.n(array);
    }

    public static int u(int[] array) {
        return ArraysKt___ArraysKt.u(array);
    }

    public static List D(Object[] object) {
        return ArraysKt___ArraysKt.D(object);
    }

    public static List A(Object[] object, Comparator comparator) {
        return ArraysKt___ArraysKt.A(object, comparator);
    }

    public static HashSet C(Object[] object) {
        return ArraysKt___ArraysKt.C(object);
    }
}
