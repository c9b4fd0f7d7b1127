/*
 * Keeps the context's columns on each event row in events.db, while the runtime's store uses a
 * versioned schema with a separate context table and more event columns.
 */
package store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import metrics.DropReason;
import transport.EventInternal;
import transport.TransportContext;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for the transport runtime's SQLite event store: events, their metadata and the counts
 * of dropped events by log source.
 */
public final class EventStore implements ClientHealthStore {
    public final StoreConfig config;
    private final SQLiteDatabase database;

    public EventStore(Context context, StoreConfig config) {
        this.config = config;
        database = context.openOrCreateDatabase("events.db", Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                + " priority INTEGER NOT NULL, extras TEXT NOT NULL DEFAULT '', payload TEXT)");
        database.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (_id INTEGER PRIMARY KEY,"
                + " event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
        database.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL,"
                + " reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** The events of one context, oldest first, at most limit of them. */
    public ArrayList<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        ArrayList<PersistedEvent> events = new ArrayList<>();
        String extras = context.extras == null ? "" : context.extras;
        try (Cursor cursor = db.query("events", new String[]{"_id", "payload"},
                "backend_name = ? AND priority = ? AND extras = ?",
                new String[]{context.backendName, String.valueOf(context.priority.ordinal()), extras},
                null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                // Metadata always comes back empty here; the runtime's store reads it from
                // event_metadata.
                events.add(new PersistedEvent(cursor.getLong(0), context,
                        new EventInternal(cursor.getString(1), Collections.emptyMap())));
            }
        }
        return events;
    }

    /** Adds count to the events dropped for logSource with that reason. */
    public void recordDropped(long count, DropReason reason, String logSource) {
        database.execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason)"
                + " DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
                new Object[]{logSource, reason.ordinal(), count});
    }

    /** The ids as an SQL list, such as "(4,7,9)". */
    public static String toIdList(Iterable ids) {
        StringBuilder list = new StringBuilder("(");
        for (Object id : ids) {
            if (list.length() > 1) {
                list.append(',');
            }
            list.append(id);
        }
        return list.append(')').toString();
    }
}
