package com.soltator.workers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.work.ExistingWorkPolicy;

import app.work.WorkRequestBuilder;

import com.soltator.databasemanager.vivinomodels.LabelScan;

import database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * Discarding label scans: the spam report of the scan screen and the delete by processing id.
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

    private LabelScan localScan(Long serverId, String processingId) {
        LabelScan scan = new LabelScan();
        scan.id = serverId;
        scan.processing_id = processingId;
        DatabaseHelper.getLabelScanDao().insert(scan);
        return scan;
    }

    @Test
    public void aScanMarkedAsSpamIsDeletedOnTheServerAndLocally() {
        long serverId = server.addLabelScan(userId, "proc-spam");
        LabelScan scan = localScan(serverId, "proc-spam");

        // As the scan screen's discard queues it.
        WorkRequestBuilder builder = new WorkRequestBuilder(MarkScanAsSpamWorker.class);
        builder.setTag("queue_1");
        builder.addInputData(scan);
        WorkerTestSupport.enqueue(builder, ExistingWorkPolicy.APPEND);

        assertFalse(server.hasLabelScan(serverId));
        DatabaseHelper.getLabelScanDao().detachAll();
        assertNull(DatabaseHelper.getLabelScanDao().load(scan.local_id));
    }

    @Test
    public void aScanWithoutServerIdIsDeletedByItsProcessingId() {
        long serverId = server.addLabelScan(userId, "proc-42");
        LabelScan scan = localScan(0L, "proc-42");

        WorkRequestBuilder builder = new WorkRequestBuilder(DeleteLabelWorker.class);
        builder.addInputData(scan);
        WorkerTestSupport.enqueue(builder, ExistingWorkPolicy.APPEND);

        assertFalse(server.hasLabelScan(serverId));
    }
}
