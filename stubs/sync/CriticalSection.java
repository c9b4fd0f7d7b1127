package sync;

/**
 * Stand-in for the transport runtime's unit of work run under the store's guard.
 */
public interface CriticalSection {
    Object execute();
}
