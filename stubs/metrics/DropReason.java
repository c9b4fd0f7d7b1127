package metrics;

/**
 * Stand-in for the transport runtime's reasons for dropping events.
 */
public enum DropReason {
    INVALID_PAYLOD
}
