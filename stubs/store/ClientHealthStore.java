package store;

/**
 * Stand-in for the transport runtime's store of client health metrics.
 */
public interface ClientHealthStore {
}
