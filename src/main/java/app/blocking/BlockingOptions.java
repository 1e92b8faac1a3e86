package app.blocking;

/**
 * Holds six immutable blocking flags. equals and hashCode both use all six, so equal flag sets
 * hash alike and can serve as map or set keys.
 */
public final class BlockingOptions {

    private final boolean blockCompany;
    private final boolean blockScam;
    private final boolean blockSpam;
    private final boolean blockSuspicious;
    private final boolean blockTelemarketing;
    private final boolean blockTrustworthy;

    /**
     * Parameter order differs from field order: scam, spam, telemarketing, company, trustworthy,
     * suspicious. All six are booleans, so swapped arguments still compile.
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
        if (!(obj instanceof BlockingOptions)) {
            return false;
        }
        BlockingOptions blockingOptions = (BlockingOptions) obj;
        // Any single differing flag makes the objects unequal; no flag is ignored.
        if (this.blockScam != blockingOptions.blockScam || this.blockSpam != blockingOptions.blockSpam || this.blockTelemarketing != blockingOptions.blockTelemarketing || this.blockCompany != blockingOptions.blockCompany || this.blockTrustworthy != blockingOptions.blockTrustworthy || this.blockSuspicious != blockingOptions.blockSuspicious) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each flag adds 0 or 1, folded with a factor of 31 in constructor order. All false gives
        // 0; all true gives ((((32*31+1)*31+1)*31+1)*31+1) = 29583456.
        int i = this.blockScam ? 1 : 0;
        int i2 = 1;
        int i3 = i;
        if (i != 0) {
            i3 = 1;
        }
        int i4 = i3 * 31;
        int i5 = this.blockSpam ? 1 : 0;
        int i6 = i5;
        if (i5 != 0) {
            i6 = 1;
        }
        int i7 = this.blockTelemarketing ? 1 : 0;
        int i8 = i7;
        if (i7 != 0) {
            i8 = 1;
        }
        int i9 = this.blockCompany ? 1 : 0;
        int i10 = i9;
        if (i9 != 0) {
            i10 = 1;
        }
        int i11 = this.blockTrustworthy ? 1 : 0;
        int i12 = i11;
        if (i11 != 0) {
            i12 = 1;
        }
        int i13 = this.blockSuspicious ? 1 : 0;
        // i2 starts at 1 and falls to 0 only when blockSuspicious is false, so the last term is
        // still 0 or 1.
        if (i13 == 0) {
            i2 = i13;
        }
        return ((((((((i4 + i6) * 31) + i8) * 31) + i10) * 31) + i12) * 31) + i2;
    }

    @Override
    public String toString() {
        return "BlockingOptions(blockScam=" + this.blockScam + ", blockSpam=" + this.blockSpam + ", blockTelemarketing=" + this.blockTelemarketing + ", blockCompany=" + this.blockCompany + ", blockTrustworthy=" + this.blockTrustworthy + ", blockSuspicious=" + this.blockSuspicious + ")";
    }
}
