/*
 * Gathers chat connection settings in a mutable Builder and copies them into a ChatConfig whose
 * fields cannot be reassigned. The Builder starts with a default host and fixed placeholder org
 * and deployment ids.
 */
package app.chat.client;

import data.PrechatDetail;
import data.PrechatEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat configuration.
 */
public final class ChatConfig implements Serializable {

    public static final class Builder {
        public final String buttonId;
        /**
         * host, orgId and deploymentId can be reassigned after the builder is constructed.
         */
        public String host;
        public String orgId;
        public String deploymentId;
        public List<PrechatDetail> prechatDetails;
        public List<PrechatEntity> prechatEntities;

        public Builder(String buttonId) {
            this.buttonId = buttonId;
            this.host = "d.la2-c2-ia2.salesforceliveagent.com";
            // Placeholders until the caller sets its own org and deployment.
            this.orgId = "YOUR_ORG_ID";
            this.deploymentId = "YOUR_DEPLOYMENT_ID";
            this.prechatDetails = new ArrayList<>();
            this.prechatEntities = new ArrayList<>();
        }
    }

    public final String host;
    public final String orgId;
    public final String buttonId;
    public final String deploymentId;
    public final String visitorRole;
    /**
     * These are the builder's own list objects, not copies, so adding to the builder's lists after
     * construction also changes this config.
     */
    public final List<? extends PrechatDetail> prechatDetails;
    public final List<? extends PrechatEntity> prechatEntities;

    public ChatConfig(Builder builder) {
        this.orgId = builder.orgId;
        this.buttonId = builder.buttonId;
        this.deploymentId = builder.deploymentId;
        this.host = builder.host;
        this.prechatDetails = builder.prechatDetails;
        this.prechatEntities = builder.prechatEntities;
        // The role is fixed rather than taken from the builder, so every config carries Visitor.
        this.visitorRole = "Visitor";
    }

}
