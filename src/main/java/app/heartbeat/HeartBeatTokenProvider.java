/*
 * Contract for getting a heartbeat token string asynchronously as a Play Services Task.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatTokenProvider {
    Task<String> getToken();
}
