package store;

/**
 * Stand-in for the transport runtime's function run on the event database.
 */
public interface DatabaseFunction {
    Object apply(Object database);
}
