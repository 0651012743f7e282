/*
 * Holds an active and an enabled flag; kind records how an instance was made, 0 for the
 * no-argument constructor and 1 for the copying one.
 */
package app.chat.model;

public abstract class ChatFlags {

    public final int kind;
    public boolean active;
    public boolean enabled;
    
    public ChatFlags(ChatFlags chatFlags) {
    	kind = 1;
    	active = chatFlags.isActive();
    	enabled = chatFlags.isEnabled();
	}

	public ChatFlags() {
		kind = 0;
	}

	public final boolean isActive() {
        return active;
    }

	public final boolean isEnabled() {
        return enabled;
    }

}
