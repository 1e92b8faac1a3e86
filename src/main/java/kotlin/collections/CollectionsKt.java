/*
 * Non-instantiable static facade over collection helpers: every method forwards its arguments
 * unchanged and in order to one of six holders and returns whatever that call returns. The holders
 * are its superclass CollectionsKt___CollectionsKt and the CollectionsKt__CollectionsKt,
 * __CollectionsJVMKt, __MutableCollectionsKt, __MutableCollectionsJVMKt and __IterablesKt classes.
 * It holds no state and adds no checks, so null handling, copying and exceptions are decided by
 * the callee. Raw List, Set and Collection types mean element types are not checked at compile
 * time here.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.random.Random;
import kotlin.sequences.Sequence;

import t4.l_2;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    /**
     * A private constructor in a final class keeps this a namespace of static calls only.
     */
    private CollectionsKt() {
    }

    /**
     * Varargs: callers can pass separate elements or one Object[]. With no arguments Java supplies
     * an empty array, while a bare null literal arrives as a null array rather than an array
     * holding one null. The same applies to l, m and e.
     */
    public static List k(Object... array) {
        return CollectionsKt__CollectionsKt.k(array);
    }

    public static List l(Object... array) {
        return CollectionsKt__CollectionsKt.l(array);
    }

    public static List m(Object... objectArray) {
        return CollectionsKt__CollectionsKt.m(objectArray);
    }

    public static ArrayList e(Object... objectArray) {
        return CollectionsKt__CollectionsKt.e(objectArray);
    }

        /**
         * The collection and array are handed on as the same references; this wrapper makes no
         * copy of either.
         */
        public static boolean v(Collection collection, Object[] object) {
        return CollectionsKt__MutableCollectionsKt.v(collection, object);
    }

        public static Object w(List list) {
        return CollectionsKt__MutableCollectionsKt.w(list);
    }

    /**
     * Takes nothing and returns nothing, so calling it matters only for what the callee does; q
     * below has the same shape.
     */
    public static void p() {
        CollectionsKt__CollectionsKt.p();
    }

    public static void q() {
        CollectionsKt__CollectionsKt.q();
    }

    public static void s(List list) {
        CollectionsKt__MutableCollectionsJVMKt.s(list);
    }

    public static List n(List list) {
        return CollectionsKt__CollectionsKt.n(list);
    }

    public static List i() {
        return CollectionsKt__CollectionsKt.i();
    }

        /**
         * The only forwarder to CollectionsKt__IterablesKt; the int is passed through unchanged.
         */
        public static int r(Iterable iterable, int n) {
        return CollectionsKt__IterablesKt.r(iterable, n);
    }

        public static int j(List list) {
        return CollectionsKt__CollectionsKt.j(list);
    }

            /**
             * All six arguments, including the trailing int and Object, pass through in the same
             * order, so any change to this signature must still match the callee's parameter list
             * exactly.
             */
            public static int h(List list, Comparable comparable, int n, int n2, int n3, Object object3) {
        return CollectionsKt__CollectionsKt.h(list, comparable, n, n2, n3, object3);
    }

        /**
         * The superclass name is written out because an unqualified call would bind to this hiding
         * method and recurse. The same holds for every CollectionsKt___CollectionsKt call below.
         */
        public static boolean y(Iterable iterable, Object object) {
        return CollectionsKt___CollectionsKt.y(iterable, object);
    }

    public static List z(Iterable iterable, int n) {
        return CollectionsKt___CollectionsKt.z(iterable, n);
    }

    public static List a(List list) {
        return CollectionsKt__CollectionsJVMKt.a(list);
    }

        public static Object E(List list) {
        return CollectionsKt___CollectionsKt.E(list);
    }

    public static Object F(List list) {
        return CollectionsKt___CollectionsKt.F(list);
    }

        public static List A(List list, int n) {
        return CollectionsKt___CollectionsKt.A(list, n);
    }

        /**
         * The Random instance is handed on untouched, so the caller controls its source and any
         * seeding.
         */
        public static Object R(Collection collection, Random random) {
        return CollectionsKt___CollectionsKt.R(collection, random);
    }

        public static Object S(Iterable iterable) {
        return CollectionsKt___CollectionsKt.S(iterable);
    }

    public static List O(Iterable iterable, Iterable iterable2) {
        return CollectionsKt___CollectionsKt.O(iterable, iterable2);
    }

        public static List P(Collection collection, Iterable iterable) {
        return CollectionsKt___CollectionsKt.P(collection, iterable);
    }

    public static List b0(Iterable iterable, Iterable iterable2) {
        return CollectionsKt___CollectionsKt.b0(iterable, iterable2);
    }

    public static List Q(Collection collection, Object element) {
        return CollectionsKt___CollectionsKt.Q(collection, element);
    }

    public static List Z(Collection collection) {
        return CollectionsKt___CollectionsKt.Z(collection);
    }

    public static List X(Iterable iterable) {
        return CollectionsKt___CollectionsKt.X(iterable);
    }

        public static Set a0(Iterable iterable) {
        return CollectionsKt___CollectionsKt.a0(iterable);
    }

        /**
         * Like s above, this goes to CollectionsKt__MutableCollectionsJVMKt and returns nothing,
         * so any effect on the list happens in the callee.
         */
        public static void t(List list, Comparator comparator) {
        CollectionsKt__MutableCollectionsJVMKt.t(list, comparator);
    }

        public static List U(Iterable iterable, Comparator comparator) {
        return CollectionsKt___CollectionsKt.U(iterable, comparator);
    }

        public static Object M(List list) {
        return CollectionsKt___CollectionsKt.M(list);
    }

        public static Object N(List list) {
        return CollectionsKt___CollectionsKt.N(list);
    }

    public static List c(int n) {
        return CollectionsKt__CollectionsJVMKt.c(n);
    }

        public static boolean u(Collection collection, Iterable iterable) {
        return CollectionsKt__MutableCollectionsKt.u(collection, iterable);
    }

    public static List d(Object object) {
        return CollectionsKt__CollectionsJVMKt.d(object);
    }

        public static Appendable I(Iterable iterable, Appendable appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int n, CharSequence charSequence4, l_2 function1, int n2, Object object) {
        return CollectionsKt___CollectionsKt.I(iterable, appendable, charSequence, charSequence2, charSequence3, n, charSequence4, function1, n2, object);
    }

        public static String K(Iterable iterable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int n, CharSequence charSequence4, l_2 function1, int n2, Object object) {
        return CollectionsKt___CollectionsKt.K(iterable, charSequence, charSequence2, charSequence3, n, charSequence4, function1, n2, object);
    }

    public static Sequence x(Iterable object) {
        return CollectionsKt___CollectionsKt.x(object);
    }
}
