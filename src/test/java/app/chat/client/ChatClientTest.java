/*
 * Covers separate parts of the chat client, each built directly with no chat session: a config
 * made from a builder and paired with a context, the log entry the init callback writes, the two
 * SdkException constructors, and the copy constructor of ChatFlags.
 */
package app.chat.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.chat.error.SdkException;
import app.chat.model.ChatFlags;

import data.PrechatDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;

/**
 * The chat client: a configuration built for a button, paired with its session, the start-up
 * callback's log entry and the SDK's coded exception.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatClientTest {

    @Test
    public void configForAButtonCarriesTheBuilderHostAndItsLivePrechatLists() {
        // Only the host is set on the builder, so the placeholder org id, deployment id and
        // visitor role show through in the assertions.
        ChatConfig.Builder builder = new ChatConfig.Builder("button-7");
        builder.host = "chat.example.test";
        ChatConfig config = new ChatConfig(builder);
        // The second argument is null; these checks read the config only through the context.
        ChatContext context = new ChatContext(config, null);

        assertEquals("button-7", context.config.buttonId);
        assertEquals("chat.example.test", context.config.host);
        assertEquals("YOUR_ORG_ID", context.config.orgId);
        assertEquals("YOUR_DEPLOYMENT_ID", context.config.deploymentId);
        assertEquals("Visitor", context.config.visitorRole);
        // The config keeps the builder's lists themselves: a field added later shows up in it.
        builder.prechatDetails.add(new PrechatDetail() { });
        // One detail added to the builder after construction gives the config's list a size of 1,
        // while the entities list stays empty.
        assertEquals(1, config.prechatDetails.size());
        assertTrue(config.prechatEntities.isEmpty());
        // The org and deployment are the caller's own once set.
        builder.orgId = "org-1";
        builder.deploymentId = "deployment-1";
        // A second config built after the ids are set picks them up in place of the placeholders.
        ChatConfig own = new ChatConfig(builder);
        assertEquals("org-1", own.orgId);
        assertEquals("deployment-1", own.deploymentId);
    }

    @Test
    public void initialisedClientWritesItsLogEntry() {
        // ShadowLog keeps entries across the test, so it is cleared to make the match below come
        // from this callback alone.
        ShadowLog.clear();
        // Both arguments are null, and the log entry is still expected.
        new ChatInitCallback().onSuccess(null, null);
        boolean logged = ShadowLog.getLogs().stream()
                .anyMatch(item -> "CHAT_RESPONSE_INITIALIZED_CLIENT".equals(item.msg));
        assertTrue(logged);
    }

    @Test
    public void sdkExceptionNeedsAMessageAndWrappedCausesGetCode13() {
        // A null message must raise a NullPointerException with the "must not be empty" text;
        // fail() catches the case where construction succeeds.
        try {
            new SdkException(null, 4);
            fail("a null message must be refused");
        } catch (NullPointerException e) {
            assertEquals("Provided message must not be empty.", e.getMessage());
        }
        IOException cause = new IOException("socket closed");
        SdkException wrapped = new SdkException("upload failed", cause);
        // The constructor that takes a cause sets code 13 itself and keeps the cause, while the
        // one that takes an int keeps the value given, 4 here.
        assertEquals(13, wrapped.code);
        assertSame(cause, wrapped.getCause());
        assertEquals(4, new SdkException("queue full", 4).code);
    }

    @Test
    public void copiedFlagsKeepTheStateAndAreMarkedAsCopies() {
        // A fresh instance has kind 0 and its copy kind 1; the copy takes active from the
        // original, while enabled, never set on the original, reads false.
        ChatFlags original = new ChatFlags() { };
        original.active = true;
        ChatFlags copy = new ChatFlags(original) { };
        assertEquals(0, original.kind);
        assertEquals(1, copy.kind);
        assertTrue(copy.isActive());
        assertFalse(copy.isEnabled());
    }
}
