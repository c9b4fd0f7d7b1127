/*
 * build() checks nothing, while the runtime's builder rejects a missing backend name.
 */
package builders;

import priority.Priority;
import transport.TransportContext;

/**
 * Stand-in for the transport runtime's TransportContext builder.
 */
public final class ContextBuilder {
    public String backendName;
    public Priority priority;
    public String extras;

    public ContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public TransportContext build() {
        return new TransportContext(backendName, priority, extras);
    }
}
