/*
 * Builds a real SQLiteEventStore on a TestClock and wires it through ServiceFactory, whose get()
 * yields a PaymentHandler. BatchScheduleCallable and DelayedScheduleCallable then run inside the
 * store's critical section, and the tests check the next call time they record for one transport
 * context. The same store fills each store slot of the factory. No backend is registered, and the
 * executor runs work on the calling thread, so every step finishes before the assertions.
 */
package app.payment;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager_Factory;
import com.google.android.datatransport.runtime.time.TestClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executor;

/**
 * DataTransport's upload scheduling as the app's factories wire it: the uploader the service
 * factory builds records, under the store's lock, when a context may be uploaded next.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadSchedulingTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Starts at 1000 ms and is passed for both clock parameters of the store and to the scheduler
     * config.
     */
    private final TestClock clock = new TestClock(1000L);
    private final SQLiteEventStore store = SQLiteEventStore_Factory.newInstance(clock, clock,
            EventStoreModule_StoreConfigFactory.storeConfig(),
            SchemaManager_Factory.newInstance(context, EventStoreModule_DbNameFactory.dbName(),
                    EventStoreModule_SchemaVersionFactory.schemaVersion()),
            context::getPackageName);
    /**
     * The backend name and priority form the key under which pending events and the next call time
     * are stored.
     */
    private final TransportContext transport = TransportContext.builder().setBackendName("cct")
            .setPriority(Priority.DEFAULT).build();

    private PaymentHandler uploader() {
        // Returns null for every backend name.
        BackendRegistry noBackends = name -> null;
        Executor inline = Runnable::run;
        ServiceFactory factory = new ServiceFactory(() -> context, () -> noBackends, () -> store,
                SchedulingModule_WorkSchedulerFactory.create(() -> context, () -> store,
                        () -> com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
                                .getDefault(clock), () -> clock),
                () -> inline, () -> store, () -> store);
        // The factory's product is cast to PaymentHandler because the tests read its clock field.
        return (PaymentHandler) factory.get();
    }

    @Test
    public void aFailedBatchStaysAndItsContextWaitsTheBackOff() {
        // One event with a one-byte payload is persisted so the context has something pending.
        store.persist(transport, EventInternal.builder().setTransportName("log").setEventMillis(1L)
                .setUptimeMillis(1L).setEncodedPayload(new EncodedPayload(Encoding.of("proto"), new byte[] {1}))
                .build());
        Iterable<PersistedEvent> batch = store.loadBatch(transport);
        PaymentHandler uploader = uploader();
        long before = uploader.clock.getTime();

        // The batch is treated as failed, and 500 ms is the back-off added to the clock reading
        // taken inside the callable.
        store.runCriticalSection(new BatchScheduleCallable(uploader, batch, transport, 500L));

        // Subtracting the 500 ms back-off leaves the clock reading the callable used, which must
        // fall between the readings before and after. With the clock still at 1000, the stored
        // time is 1500 and waited is 1000.
        long waited = store.getNextCallTime(transport) - 500L;
        assertTrue(waited >= before && waited <= uploader.clock.getTime());
        // The failed batch is not deleted, so the context still has pending events.
        assertTrue(store.hasPendingEventsFor(transport));
    }

    @Test
    public void aDelayOfZeroStoresTheClockReadingItself() {
        PaymentHandler uploader = uploader();
        long before = uploader.clock.getTime();

        // With a zero delay, the stored next call time is the clock reading itself.
        store.runCriticalSection(new DelayedScheduleCallable(uploader, transport, 0L));

        long next = store.getNextCallTime(transport);
        assertTrue(next >= before && next <= uploader.clock.getTime());
    }
}
