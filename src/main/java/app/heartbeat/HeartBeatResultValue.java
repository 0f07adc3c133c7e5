/*
 * Concrete HeartBeatResult that holds both fields, checks for nulls at construction, and bases
 * equals, hashCode and toString on the two values.
 */
package app.heartbeat;

import java.util.List;

final class HeartBeatResultValue extends HeartBeatResult {
    private final String userAgent;
    private final List<String> usedDates;

    /**
     * userAgent is checked first, so when both arguments are null the exception names userAgent;
     * the list reference is stored as passed, not copied.
     */
    HeartBeatResultValue(String userAgent, List<String> usedDates) {
        if (userAgent != null) {
            this.userAgent = userAgent;
            if (usedDates != null) {
                this.usedDates = usedDates;
                return;
            }
            throw new NullPointerException("Null usedDates");
        }
        throw new NullPointerException("Null userAgent");
    }

    @Override
    public List<String> getUsedDates() {
        return this.usedDates;
    }

    @Override
    public String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any HeartBeatResult can compare equal, since the other side is read through its getters
        // rather than its fields.
        if (!(obj instanceof HeartBeatResult)) {
            return false;
        }
        HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
        if (this.userAgent.equals(heartBeatResult.getUserAgent()) && this.usedDates.equals(heartBeatResult.getUsedDates())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XORs the user-agent hash with the constant, multiplies by the same constant, then XORs
        // in the list hash, so equal field values give equal hashes.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
