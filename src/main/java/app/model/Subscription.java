/*
 * Immutable value holding a purchase time, a period and a renewable flag, read through getters.
 * Equality and hashing cover all three fields, so two instances built from the same values compare
 * equal and hash alike.
 */
package app.model;

/** User subscription state. */
public final class Subscription {
    private final long purchaseTime;
    private final int period;
    private final boolean renewable;

    public Subscription(long purchaseTime, int period, boolean renewable) {
        this.purchaseTime = purchaseTime;
        this.period = period;
        this.renewable = renewable;
    }

    public final int getPeriod() {
        return period;
    }

    public final long getPurchaseTime() {
        return purchaseTime;
    }

    public final boolean isRenewable() {
        return renewable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Also rejects null, since instanceof is false for it; the class is final, so no subclass
        // can break symmetry.
        if (!(o instanceof Subscription)) {
            return false;
        }
        Subscription other = (Subscription) o;
        if (this.purchaseTime != other.purchaseTime) return false;
        if (this.period != other.period) return false;
        return this.renewable == other.renewable;
    }

    @Override
    public int hashCode() {
        // Example: purchaseTime 0, period 1, renewable true gives 0, then 31*0+1 = 1, then 31*1+1
        // = 32.
        int result = Long.hashCode(this.purchaseTime);
        result = 31 * result + Integer.hashCode(this.period);
        return 31 * result + (this.renewable ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Subscription(purchaseTime=" + this.purchaseTime
                + ", period=" + this.period
                + ", renewable=" + this.renewable + ")";
    }
}
