package upload;

import store.ClientHealthStore;
import store.EventStore;

/**
 * Stand-in for the transport runtime's uploader: the stores it reports to.
 */
public final class Uploader {
    /**
     * Unlike the real uploader, this stub only holds the two stores and never uploads anything.
     */
    public final EventStore eventStore;
    public final ClientHealthStore clientHealthMetricsStore;

    public Uploader(EventStore eventStore, ClientHealthStore clientHealthMetricsStore) {
        this.eventStore = eventStore;
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }
}
