package wf;

import c7.q_2;

/**
 * STAND-IN for the support-case SDK's case configuration (the SDK is not served by any registry):
 * the community URL, the case form's name, how long the case list stays cached (seconds) and the
 * pre-filled fields.
 */
public final class b_2 {
    public final String communityUrl;
    public final String formName;
    public final long cacheSeconds;
    public final q_2 fields;

    public b_2(String communityUrl, String formName, long cacheSeconds, q_2 fields) {
        this.communityUrl = communityUrl;
        this.formName = formName;
        this.cacheSeconds = cacheSeconds;
        this.fields = fields;
    }
}
