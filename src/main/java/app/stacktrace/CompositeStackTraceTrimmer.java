package app.stacktrace;

/**
 * Tries the given trimmers on the stack trace in turn until a result fits
 * into the maximum depth, otherwise falls back to head-tail trimming.
 */
public class CompositeStackTraceTrimmer implements StackTraceTrimmer {

    private final StackTraceTrimmer[] trimmers;
    private final int maxDepth;
    private final HeadTailStackTraceTrimmer fallback;

    public CompositeStackTraceTrimmer(int maxDepth, StackTraceTrimmer... trimmers) {
        this.maxDepth = maxDepth;
        this.trimmers = trimmers;
        this.fallback = new HeadTailStackTraceTrimmer(maxDepth);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        // Traces already within maxDepth come back as the same array.
        if (elements.length <= maxDepth) return elements;

        StackTraceElement[] result = elements;
        // Each trimmer gets the original trace, not the previous result; the loop stops at the
        // first result within maxDepth.
        for (StackTraceTrimmer trimmer : trimmers) {
            if (result.length <= maxDepth) break;
            result = trimmer.trim(elements);
        }

        // If still too deep, apply head-tail fallback
        if (result.length > maxDepth) {
            return fallback.trim(result);
        }

        return result;
    }
}
