package transport;

import builders.ContextBuilder;

import priority.Priority;

/**
 * Stand-in for the transport runtime's destination of events: a backend, a priority and extras.
 */
public final class TransportContext {
    public final String backendName;
    public final Priority priority;
    /**
     * Extras are a String here; the real context holds a byte array.
     */
    public final String extras;

    public TransportContext(String backendName, Priority priority, String extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static ContextBuilder builder() {
        return new ContextBuilder();
    }
}
