/*
 * One class plays three roles, and the meaning of first and second depends on which interface
 * method is called. As a critical section, execute either deletes a list of events by id (index 1)
 * or records dropped-event counts per log source (any other index). As a database function, apply
 * loads a batch of persisted events for a transport context, fills the rest of the batch with the
 * other priorities and attaches each event's metadata. As a task listener, onComplete takes the
 * result of a review-info request and either launches the review dialog activity or reports the
 * failure to OtrasApps. Each role casts its fields on use, so the constructor arguments must match
 * the method that will be called.
 */
package app.listeners;

import builders.ContextBuilder;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import callbacks.ReviewFlowListener;

import com.example.agilidadmental.OtrasApps;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import metrics.DropReason;
import priority.Priority;
import review.ReviewFlowManager;
import review.ReviewInfo;
import review.ReviewInfoData;
import review.ReviewResultReceiver;
import store.ClientHealthStore;
import store.DatabaseFunction;
import store.EventStore;
import store.MetadataEntry;
import store.PersistedEvent;
import store.StoreConfig;
import sync.CriticalSection;
import tasks.TaskImpl;
import transport.EventInternal;
import transport.TransportContext;
import upload.Uploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class TaskDispatcher implements DatabaseFunction, CriticalSection, OnCompleteListener {
    /**
     * Holds an Uploader for execute, an EventStore for apply and an OtrasApps activity for
     * onComplete.
     */
    public final Object first;
    /**
     * Holds an Iterable of events or a HashMap of counts for execute, a TransportContext for apply
     * and a ReviewFlowManager for onComplete.
     */
    public final Object second;
    /**
     * Only execute reads the index; apply and onComplete ignore it.
     */
    public final int index;
    public TaskDispatcher(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        return switch (index) {
            case 1 -> {
                Uploader uploader = (Uploader) this.first;
                Iterable list = (Iterable) this.second;
                EventStore store = uploader.eventStore;
                // An empty list sends no statement to the database.
                if (list.iterator().hasNext()) {
                    // The ids are written into the SQL text as the IN list built by
                    // EventStore.toIdList.
                    final var query = "DELETE FROM events WHERE _id in " + EventStore.toIdList(list);
                    final var db = store.getDatabase();
                    db.compileStatement(query).execute();
                }
                yield null;
            }
            default -> {
                Uploader uploader = (Uploader) this.first;
                HashMap serverResponseMap = (HashMap) this.second;
                // Each entry maps a log source to the number of events dropped for it; a value
                // that is not an Integer makes the cast throw.
                for (Map.Entry entry : (Set<Map.Entry>) serverResponseMap.entrySet()) {
                    // The health store is cast to EventStore below, so it must be one at runtime.
                    ClientHealthStore healthStore = uploader.clientHealthMetricsStore;
                    long droppedCount = ((Integer) entry.getValue()).intValue();
                    String logSource = (String) entry.getKey();
                    ((EventStore) healthStore).recordDropped(droppedCount, DropReason.INVALID_PAYLOD, logSource);
                }
                yield null;
            }
        };
    }

    // Loads the events of the request, fills the batch with the other priorities and attaches their metadata
    @Override
    public Object apply(Object database) {
        EventStore store = (EventStore) this.first;
        TransportContext request = (TransportContext) this.second;
        SQLiteDatabase db = (SQLiteDatabase) database;
        StoreConfig config = store.config;

        // The request's own priority is loaded first, up to the full batch size.
        ArrayList persistedEvents = store.loadEvents(db, request, config.loadBatchSize);

        // The other priorities are then tried in enum declaration order, each filling only the
        // space still left. For example, with a batch size of 100 and 70 events loaded first, the
        // next priority may add up to 30; if it returns 30, remaining becomes 0 and the loop
        // stops.
        for (Priority priority : Priority.values()) {
            if (priority != request.priority) {
                int remaining = config.loadBatchSize - persistedEvents.size();
                if (remaining <= 0) {
                    break;
                }

                ContextBuilder builder = TransportContext.builder();
                builder.setBackendName(request.backendName);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }

                builder.priority = priority;
                // The extra query keeps the request's backend name and extras, so only the
                // priority differs.
                builder.extras = request.extras;
                persistedEvents.addAll(store.loadEvents(db, builder.build(), remaining));
            }
        }

        HashMap metadataByEvent = new HashMap();
        // Builds the selection from the loaded ids, with a comma after every id but the last; ids
        // 4 and 9 give "event_id IN (4,9)".
        StringBuilder selectionBuilder = new StringBuilder("event_id IN (");

        for (int pos = 0; pos < persistedEvents.size(); ++pos) {
            selectionBuilder.append(((PersistedEvent) persistedEvents.get(pos)).id);
            if (pos < persistedEvents.size() - 1) {
                selectionBuilder.append(',');
            }
        }

        StringBuilder query = selectionBuilder.append(')');

        final var selection = query.toString();
        // A single query fetches the metadata rows for the whole batch, in the column order
        // event_id, name, value.
        Cursor cursor = db.query("event_metadata", new String[]{"event_id", "name", "value"}, selection, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // The long id is boxed to Long both here and in put and containsKey, so keys match
                // across the lookups.
                Set metadata = (Set) metadataByEvent.get(eventId);
                if (metadata == null) {
                    metadata = new HashSet();
                    metadataByEvent.put(eventId, metadata);
                }
                metadata.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }

        ListIterator iterator = persistedEvents.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent persisted = (PersistedEvent) iterator.next();
            long eventId = persisted.id;
            // Events with no metadata rows are kept exactly as they were loaded.
            if (!metadataByEvent.containsKey(eventId)) {
                continue;
            }

            EventInternal.Builder eventBuilder = persisted.event.toBuilder();
            for (MetadataEntry entry : (Set<MetadataEntry>) metadataByEvent.get(eventId)) {
                eventBuilder.addMetadata(entry.name, entry.value);
            }

            TransportContext transportContext = persisted.transportContext;
            EventInternal event = eventBuilder.build();
            // ListIterator.set replaces the element in place, so the batch keeps its order and the
            // list is not structurally changed while it is being iterated. The id and transport
            // context stay the same and only the event gains metadata.
            iterator.set(new PersistedEvent(eventId, transportContext, event));
        }

        // The returned ArrayList of PersistedEvent can mix priorities, with the requested one
        // first.
        return persistedEvents;
    }

    @Override
    public void onComplete(Task task) {
        OtrasApps activity = (OtrasApps) this.first;
        ReviewFlowManager reviewManager = (ReviewFlowManager) this.second;
        // A failed review-info task skips the flow and calls the activity's onReviewFailed.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            TaskImpl flowTask;
            // A no-op review info gets a task that is already complete with a null result, so the
            // listener runs without any UI being shown.
            if (((ReviewInfoData) reviewInfo).isNoOp) {
                flowTask = new TaskImpl();
                flowTask.setResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", ((ReviewInfoData) reviewInfo).pendingIntent);
                // The caller's current system UI visibility flags are passed on to the wrapper
                // activity.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource();
                Handler mainHandler = reviewManager.handler;
                // The outcome goes to a receiver built with the manager's handler and this
                // completion source. flowTask is then taken from that source.
                intent.putExtra("result_receiver", new ReviewResultReceiver(mainHandler, completionSource));
                activity.startActivity(intent);
                // This task completes only when the result receiver sets the completion source.
                flowTask = completionSource.getTask();
            }
            // Both paths attach the same ReviewFlowListener, with the activity and index 1.
            flowTask.addListener(new ReviewFlowListener(activity, 1));
        } else {
            activity.onReviewFailed();
        }
    }
}
