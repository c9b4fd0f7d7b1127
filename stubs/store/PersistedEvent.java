package store;

import transport.EventInternal;
import transport.TransportContext;

/**
 * Stand-in for the transport runtime's stored event: its row id, its context and the event.
 */
public final class PersistedEvent {
    public final long id;
    public final TransportContext transportContext;
    public final EventInternal event;

    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        this.transportContext = transportContext;
        this.event = event;
    }
}
