/*
 * Sets up a pool of daemon threads for network work. It also holds three maps, each keyed by a
 * caller-chosen object, for connections, responses and pending futures. The maps are
 * package-private, so other code in this package fills and reads them.
 */
package network;

import com.badlogic.gdx.utils.ObjectMap;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NetworkExecutor {
    final ObjectMap<Object, HttpURLConnection> connections;
    final ObjectMap<Object, Object> responses;
    final ObjectMap<Object, Future<?>> pendingRequests;
    private final ThreadPoolExecutor executor;

    public NetworkExecutor(int coreThreads) {
        // Integer.MAX_VALUE selects an unbounded pool: no core threads and a SynchronousQueue, so
        // each task gets an idle or new thread. Any other count gives a fixed pool of that size
        // with an unbounded waiting queue. A count of zero or less makes ThreadPoolExecutor throw
        // IllegalArgumentException.
        boolean unboundedPool = coreThreads == Integer.MAX_VALUE;

        executor = new ThreadPoolExecutor(
                unboundedPool ? 0 : coreThreads,
                coreThreads,
                60L, TimeUnit.SECONDS,
                unboundedPool
                        ? new SynchronousQueue<>()
                        : new LinkedBlockingQueue<>(),
                new ThreadFactory() {
                    AtomicInteger counter = new AtomicInteger();

                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "NetThread" + counter.getAndIncrement());
                        // Daemon threads do not keep the JVM alive. Names run NetThread0,
                        // NetThread1 and so on.
                        t.setDaemon(true);
                        return t;
                    }
                }
        );
        // In the fixed pool this lets idle core threads exit after 60 seconds.
        executor.allowCoreThreadTimeOut(!unboundedPool);

        connections = new ObjectMap<>();
        responses = new ObjectMap<>();
        pendingRequests = new ObjectMap<>();
    }
}
