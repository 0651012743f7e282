/*
 * Checks the label-scan workers against the shared StubServer. Spam marks and deletes find the
 * server scan by its server id, or by its processing id when that id is null or 0.
 * CheckQueuedPositionWorker copies a finished match into the local scan and posts a LabelScanEvent
 * with the local id. A scan still in progress is left alone. Local rows are reloaded after
 * detachAll so the asserted values come from the table.
 */
package com.soltator.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.work.ExistingWorkPolicy;

import app.work.WorkRequestBuilder;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;

import database.DatabaseHelper;
import events.LabelScanEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Label scans: the spam report of the scan screen, the delete by processing id, and the check of
 * how far the backend's matching has come.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelScanWorkersTest {
    private StubServer server;
    private long userId;

    @Before
    public void setUp() throws Exception {
        WorkerTestSupport.setUp();
        server = StubServer.shared();
        userId = WorkerTestSupport.signIn().getId();
    }

    /**
     * Collects the scanId of each LabelScanEvent received while the test is registered.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(LabelScanEvent event) {
        events.add(event.scanId);
    }

    /**
     * Inserts a local scan whose server id may be a real id, null or 0, each paired with a
     * processing id known to the server.
     */
    private LabelScan localScan(Long serverId, String processingId) {
        LabelScan scan = new LabelScan();
        scan.id = serverId;
        scan.processing_id = processingId;
        DatabaseHelper.getLabelScanDao().insert(scan);
        return scan;
    }

    /** Queues the scan's spam mark as the scan screen's discard does. */
    private static void markAsSpam(LabelScan scan) {
        WorkRequestBuilder builder = new WorkRequestBuilder(MarkScanAsSpamWorker.class);
        // Tag "queue_1" with APPEND is how the scan screen's discard queues the mark.
        builder.setTag("queue_1");
        builder.addInputData(scan);
        WorkerTestSupport.enqueue(builder, ExistingWorkPolicy.APPEND);
    }

    @Test
    public void aScanMarkedAsSpamIsDeletedOnTheServerAndLocally() {
        long serverId = server.addLabelScan(userId, "proc-spam");
        LabelScan scan = localScan(serverId, "proc-spam");

        markAsSpam(scan);

        assertFalse(server.hasLabelScan(serverId));
        DatabaseHelper.getLabelScanDao().detachAll();
        // After detachAll the load reads the table, so null means the row itself was deleted and
        // not only a cached object.
        assertNull(DatabaseHelper.getLabelScanDao().load(scan.local_id));
    }

    @Test
    public void aScanWithOnlyAProcessingIdMarkedAsSpamIsDeletedLocallyToo() {
        long serverId = server.addLabelScan(userId, "proc-spam-2");
        // The local row has no server id, yet the server scan with the same processing id is
        // deleted and the local row goes too.
        LabelScan scan = localScan(null, "proc-spam-2");

        markAsSpam(scan);

        assertFalse(server.hasLabelScan(serverId));
        DatabaseHelper.getLabelScanDao().detachAll();
        assertNull(DatabaseHelper.getLabelScanDao().load(scan.local_id));
    }

    @Test
    public void aScanWithoutServerIdIsDeletedByItsProcessingId() {
        long serverId = server.addLabelScan(userId, "proc-42");
        // A server id of 0 makes DeleteLabelWorker fall back to the processing id "proc-42".
        LabelScan scan = localScan(0L, "proc-42");

        WorkRequestBuilder builder = new WorkRequestBuilder(DeleteLabelWorker.class);
        builder.addInputData(scan);
        WorkerTestSupport.enqueue(builder, ExistingWorkPolicy.APPEND);

        assertFalse(server.hasLabelScan(serverId));
    }

    @Test
    public void aScanTheBackendMatchedTakesItsVintageAndIsAnnounced() {
        long serverId = server.addLabelScan(userId, "proc-match");
        LabelScan scan = localScan(serverId, "proc-match");
        scan.match_status = MatchStatus.InProgress;
        // The InProgress status is written with update, so the worker sees a scan still waiting
        // for its match.
        DatabaseHelper.getLabelScanDao().update(scan);
        // The server now reports this scan as matched to vintage 4242, which the worker copies
        // into the local row.
        server.matchLabelScan(serverId, 4242L);
        // Registering only around the run means the event list holds just what this worker posted.
        EventBus.getDefault().register(this);
        try {
            // As the wine list queues the scans of the rows it shows.
            CheckQueuedPositionWorker.enqueue(null, Collections.singletonList(serverId));
            WorkerTestSupport.runQueuedWork();
        } finally {
            EventBus.getDefault().unregister(this);
        }

        DatabaseHelper.getLabelScanDao().detachAll();
        LabelScan stored = DatabaseHelper.getLabelScanDao().load(scan.local_id);
        assertEquals(MatchStatus.Matched, stored.match_status);
        assertEquals(Long.valueOf(4242L), stored.vintage_id);
        // Exactly one event is posted, and it carries the local id rather than the server id.
        assertEquals(Collections.singletonList((Object) scan.local_id), events);
    }

    @Test
    public void aScanStillBeingMatchedStaysAsItIs() {
        // No match is set on the server, so the scan stays InProgress locally and gets no
        // vintage_id.
        long serverId = server.addLabelScan(userId, "proc-wait");
        LabelScan scan = localScan(serverId, "proc-wait");
        scan.match_status = MatchStatus.InProgress;
        DatabaseHelper.getLabelScanDao().update(scan);

        CheckQueuedPositionWorker.enqueue(null, Collections.singletonList(serverId));
        WorkerTestSupport.runQueuedWork();

        DatabaseHelper.getLabelScanDao().detachAll();
        LabelScan stored = DatabaseHelper.getLabelScanDao().load(scan.local_id);
        assertEquals(MatchStatus.InProgress, stored.match_status);
        assertNull(stored.vintage_id);
    }
}
