package app.stacktrace;

/**
 * Keeps the first and the last frames of a stack trace that exceeds
 * the maximum depth and drops the frames in between.
 */
public class HeadTailStackTraceTrimmer implements StackTraceTrimmer {

    private final int maxDepth;

    /**
     * @param maxDepth maximum number of elements to keep
     */
    public HeadTailStackTraceTrimmer(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        int length = elements.length;
        // The input array itself is returned when nothing needs dropping.
        if (length <= maxDepth) return elements;

        // An odd depth gives the extra frame to the head: maxDepth 5 keeps 3 head and 2 tail
        // frames.
        int tail = maxDepth / 2;
        int head = maxDepth - tail;

        StackTraceElement[] result = new StackTraceElement[maxDepth];
        System.arraycopy(elements, 0, result, 0, head);
        System.arraycopy(elements, length - tail, result, head, tail);
        return result;
    }
}
