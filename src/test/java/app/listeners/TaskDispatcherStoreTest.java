/*
 * Runs TaskDispatcher against a real SQLite event store under Robolectric. Each test opens an
 * EventStore with a chosen batch size and writes rows straight into events and event_metadata with
 * SQL. It then drives TaskDispatcher through three indexes: 0 with the store and a context returns
 * a batch from apply(db), 1 with an Uploader and an id list deletes events, and 2 with a map adds
 * dropped counts. The database is closed after every test.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import priority.Priority;
import store.EventStore;
import store.PersistedEvent;
import store.StoreConfig;
import transport.TransportContext;
import upload.Uploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** TaskDispatcher's work on the event store: loading a batch, deleting events, counting drops. */
@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherStoreTest {
    /**
     * Context that batches are built for: backend "cct", DEFAULT priority, extras "x".
     */
    private static final TransportContext REQUEST = new TransportContext("cct", Priority.DEFAULT, "x");

    private EventStore store;
    private SQLiteDatabase db;

    /**
     * The batch size caps how many events one apply returns. The same store is passed as both
     * Uploader arguments. Every test must call this first, or db stays null and closeStore throws.
     */
    private Uploader open(int batchSize) {
        store = new EventStore(RuntimeEnvironment.getApplication(), new StoreConfig(batchSize));
        db = store.getDatabase();
        return new Uploader(store, store);
    }

    @After
    public void closeStore() {
        db.close();
    }

    /**
     * Inserts one event with payload 'p' and reads its id back as max(_id). In a fresh store the
     * nth call therefore makes event n. metadata is read as name, value pairs, so an odd count
     * throws ArrayIndexOutOfBoundsException on the last name.
     */
    private void event(String backend, Priority priority, String extras, String... metadata) {
        db.execSQL("INSERT INTO events (backend_name, priority, extras, payload) VALUES (?, ?, ?, 'p')",
                new Object[]{backend, priority.ordinal(), extras});
        long id = DatabaseUtils.longForQuery(db, "SELECT max(_id) FROM events", null);
        for (int i = 0; i < metadata.length; i += 2) {
            db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)",
                    new Object[]{id, metadata[i], metadata[i + 1]});
        }
    }

    private List<PersistedEvent> batch() {
        // A new dispatcher per call, so each batch is read fresh from the database.
        return (List<PersistedEvent>) new TaskDispatcher(0, store, REQUEST).apply(db);
    }

    private static List<Long> ids(List<PersistedEvent> events) {
        List<Long> ids = new ArrayList<>();
        events.forEach(event -> ids.add(event.id));
        return ids;
    }

    private long count(String table) {
        return DatabaseUtils.queryNumEntries(db, table);
    }

    @Test
    public void aBatchTakesTheContextsEventsThenFillsFromTheOtherPriorities() {
        open(5);
        event("cct", Priority.VERY_LOW, "x");
        event("cct", Priority.DEFAULT, "x");
        event("cct", Priority.HIGHEST, "x", "c", "3");
        event("cct", Priority.DEFAULT, "x", "a", "1", "b", "2");
        event("other", Priority.VERY_LOW, "x");
        event("cct", Priority.VERY_LOW, "y");
        event("cct", Priority.HIGHEST, "x");
        event("cct", Priority.HIGHEST, "x", "d", "4");

        // Tracing batch size 5 gives [2, 4, 1, 3, 7]. Events 2 and 4 match the whole context (cct,
        // DEFAULT, extras x) and come first. The rest are filled in id order from cct events with
        // extras x at other priorities: 1, 3, 7, and 8 is cut off by the cap. Event 5 has another
        // backend and event 6 other extras, so neither is taken. Each filler keeps its own
        // priority, so event 1 reports VERY_LOW. An event without metadata gets an empty map.
        List<PersistedEvent> batch = batch();
        assertEquals(List.of(2L, 4L, 1L, 3L, 7L), ids(batch));
        assertEquals(Priority.VERY_LOW, batch.get(2).transportContext.priority);
        assertEquals(Map.of(), batch.get(0).event.metadata);
        assertEquals(Map.of("a", "1", "b", "2"), batch.get(1).event.metadata);
        assertEquals(Map.of("c", "3"), batch.get(3).event.metadata);
        assertEquals("p", batch.get(3).event.payload);
    }

    @Test
    public void aBatchFullOfTheContextsOwnEventsTakesNoOthers() {
        // With batch size 2, the DEFAULT events 2 and 3 fill the batch on their own. Event 4 and
        // the HIGHEST event 1 are left out.
        open(2);
        event("cct", Priority.HIGHEST, "x");
        event("cct", Priority.DEFAULT, "x");
        event("cct", Priority.DEFAULT, "x");
        event("cct", Priority.DEFAULT, "x");
        assertEquals(List.of(2L, 3L), ids(batch()));
    }

    @Test
    public void executeOneDeletesTheGivenEvents() {
        Uploader uploader = open(5);
        event("cct", Priority.DEFAULT, "x");
        event("cct", Priority.DEFAULT, "x");
        event("cct", Priority.DEFAULT, "x");
        // An empty id list deletes nothing and execute returns null; all three rows remain.
        assertSame(null, new TaskDispatcher(1, uploader, List.of()).execute());
        assertEquals(3, count("events"));
        new TaskDispatcher(1, uploader, List.of(1L, 3L)).execute();
        // After deleting ids 1 and 3, a fresh batch shows that only event 2 is left.
        assertEquals(List.of(2L), ids(batch()));
    }

    @Test
    public void executeAddsEachSourcesDroppedCount() {
        Uploader uploader = open(5);
        // Two sources with counts 2 and 3.
        HashMap<String, Integer> dropped = new HashMap<>(Map.of("ads", 2, "games", 3));
        new TaskDispatcher(2, uploader, dropped).execute();
        new TaskDispatcher(2, uploader, dropped).execute();
        // The same map is applied twice: still one row per source, with the counts summed, ads
        // 2+2=4 and games 3+3=6.
        assertEquals(2, count("log_event_dropped"));
        assertEquals(4, DatabaseUtils.longForQuery(db,
                "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ?", new String[]{"ads"}));
        assertEquals(6, DatabaseUtils.longForQuery(db,
                "SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ?", new String[]{"games"}));
    }
}
