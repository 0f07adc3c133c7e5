/*
 * Checks that the heartbeat component declares HeartBeatConsumer as its type and holds a
 * HeartBeatConsumer instance, and that two results with the same agent and the same dates are
 * equal and share a hash code.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import components.Component;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class HeartBeatTest {
    @Test
    public void componentHoldsConsumerAndResultsCompareByContent() {
        Component<?> component = HeartBeatComponent.createComponent();
        assertEquals(HeartBeatConsumer.class, component.getType());
        assertTrue(component.getInstance() instanceof HeartBeatConsumer);

        HeartBeatResult result = HeartBeatResult.create("agent", Arrays.asList("2026-12-11", "2026-12-12"));
        // The copy sits in an ArrayList, so equality rests on the list contents, not on identity
        // or the list class.
        HeartBeatResult same = HeartBeatResult.create("agent", new ArrayList<>(result.getUsedDates()));
        assertEquals(result, same);
        assertEquals(result.hashCode(), same.hashCode());
        // A shorter date list makes the results unequal.
        assertNotEquals(result, HeartBeatResult.create("agent", Arrays.asList("2026-12-11")));
    }
}
