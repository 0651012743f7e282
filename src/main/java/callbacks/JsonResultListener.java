package callbacks;

import org.json.JSONObject;

/**
 * Receives a JSON answer; the flag tells whether it came from a fresh load.
 */
public interface JsonResultListener {
    void onJsonResult(JSONObject result, boolean fresh);
}
