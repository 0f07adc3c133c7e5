/*
 * Value type that pairs a user-agent string with a list of used date strings; create builds it
 * through HeartBeatResultValue, which rejects null arguments.
 */
package app.heartbeat;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class HeartBeatResult {
    public abstract List<String> getUsedDates();

    public abstract String getUserAgent();

    public static HeartBeatResult create(String userAgent, List<String> usedDates) {
        return new HeartBeatResultValue(userAgent, usedDates);
    }
}
