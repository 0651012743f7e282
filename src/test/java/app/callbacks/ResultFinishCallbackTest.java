/*
 * Calls ResultFinishCallback directly, with hand-made Retrofit responses, on a
 * MarketSectionActivity whose loading dialog has been shown, and passes null for the Call. It
 * checks whether the dialog is dismissed and the activity finishing, and reads the text of the
 * most recent dialog through ShadowDialog.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.MarketSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The subscription change's result: success closes the screen, a server error shows the
 * server's message, a network failure the generic text; the loading dialog goes in each case.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultFinishCallbackTest {

    /**
     * Sets up the state the callback expects to undo: a started activity with its loading dialog
     * showing.
     */
    private MarketSectionActivity showLoading() {
        MarketSectionActivity activity = Robolectric.buildActivity(MarketSectionActivity.class).setup().get();
        activity.loadingDialog.show();
        return activity;
    }

    @Test
    public void successClosesTheScreen() {
        MarketSectionActivity activity = showLoading();
        // A success with a null body is enough for the callback to close the screen.
        new ResultFinishCallback(activity).onResponse(null, Response.success(null));
        assertFalse(activity.loadingDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorShowsItsMessageAndNetworkFailureTheGenericText() {
        MarketSectionActivity activity = showLoading();
        // A 400 response whose JSON body nests the text under error.message; that nested text is
        // what the message dialog is expected to show.
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"),
                "{\"error\":{\"code\":400,\"message\":\"The box has shipped\"}}");
        new ResultFinishCallback(activity).onResponse(null, Response.error(400, body));
        assertFalse(activity.loadingDialog.isShowing());
        // An error response dismisses the loading dialog but keeps the screen open.
        assertFalse(activity.isFinishing());
        assertEquals("The box has shipped", latestMessage());

        // The dialog is shown again so the failure path on the same activity starts from the same
        // state.
        activity.loadingDialog.show();
        new ResultFinishCallback(activity).onFailure(null, new IOException("offline"));
        assertFalse(activity.loadingDialog.isShowing());
        // The IOException's own text is not shown; the generic string resource is shown instead.
        assertEquals(activity.getString(R.string.something_went_wrong_please_try_again_later), latestMessage());
    }

    private static String latestMessage() {
        // The message view is found by the platform's android.R.id.message id in the dialog opened
        // most recently.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
