/*
 * Immutable holder of six block-or-allow flags with value semantics: two instances are equal, hash
 * alike and print alike exactly when all six flags match. The flags are set once in the
 * constructor and afterwards only read through the getters.
 */
package app.blocking;

public final class BlockingOptions {

    private final boolean blockCompany;
    private final boolean blockScam;
    private final boolean blockSpam;
    private final boolean blockSuspicious;
    private final boolean blockTelemarketing;
    private final boolean blockTrustworthy;

    /**
     * Parameter order is scam, spam, telemarketing, company, trustworthy, suspicious, which
     * differs from the field declaration order. Positional callers must follow this signature, and
     * because every argument is a boolean, a swapped pair still compiles.
     */
    public BlockingOptions(boolean blockScam, boolean blockSpam, boolean blockTelemarketing, boolean blockCompany, boolean blockTrustworthy, boolean blockSuspicious) {
        this.blockScam = blockScam;
        this.blockSpam = blockSpam;
        this.blockTelemarketing = blockTelemarketing;
        this.blockCompany = blockCompany;
        this.blockTrustworthy = blockTrustworthy;
        this.blockSuspicious = blockSuspicious;
    }

    public final boolean getBlockCompany() {
        return this.blockCompany;
    }

    public final boolean getBlockScam() {
        return this.blockScam;
    }

    public final boolean getBlockSpam() {
        return this.blockSpam;
    }

    public final boolean getBlockSuspicious() {
        return this.blockSuspicious;
    }

    public final boolean getBlockTelemarketing() {
        return this.blockTelemarketing;
    }

    public final boolean getBlockTrustworthy() {
        return this.blockTrustworthy;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) is false, and because the class is final
        // no subclass can make the comparison asymmetric.
        if (!(obj instanceof BlockingOptions)) {
            return false;
        }
        BlockingOptions blockingOptions = (BlockingOptions) obj;
        if (this.blockScam != blockingOptions.blockScam || this.blockSpam != blockingOptions.blockSpam || this.blockTelemarketing != blockingOptions.blockTelemarketing || this.blockCompany != blockingOptions.blockCompany || this.blockTrustworthy != blockingOptions.blockTrustworthy || this.blockSuspicious != blockingOptions.blockSuspicious) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the flags in constructor order with multiplier 31, so each flag weighs a different
        // power of 31: only blockScam true gives 31^5 = 28629151, only blockSuspicious true gives
        // 1, and all true gives 29583456. The total stays below 31^6, so it never overflows, and
        // it reads the same six fields as equals, keeping equal objects at equal hashes.
        int result = this.blockScam ? 1 : 0;
        result = result * 31 + (this.blockSpam ? 1 : 0);
        result = result * 31 + (this.blockTelemarketing ? 1 : 0);
        result = result * 31 + (this.blockCompany ? 1 : 0);
        result = result * 31 + (this.blockTrustworthy ? 1 : 0);
        return result * 31 + (this.blockSuspicious ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints the flags in constructor order, not field declaration order.
        return "BlockingOptions(blockScam=" + this.blockScam + ", blockSpam=" + this.blockSpam + ", blockTelemarketing=" + this.blockTelemarketing + ", blockCompany=" + this.blockCompany + ", blockTrustworthy=" + this.blockTrustworthy + ", blockSuspicious=" + this.blockSuspicious + ")";
    }
}
