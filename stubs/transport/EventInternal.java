package transport;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the transport runtime's event: a payload and its metadata. Its builder adds
 * metadata to a copy.
 */
public final class EventInternal {
    public final String payload;
    /**
     * This stub exposes the map directly and mutably, while the real event hands out metadata
     * through an unmodifiable view.
     */
    public final Map<String, String> metadata;

    public EventInternal(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        return new Builder(payload, metadata);
    }

    public static final class Builder {
        private final String payload;
        private final Map<String, String> metadata;

        Builder(String payload, Map<String, String> metadata) {
            this.payload = payload;
            this.metadata = new HashMap<>(metadata);
        }

        public Builder addMetadata(String name, String value) {
            metadata.put(name, value);
            return this;
        }

        public EventInternal build() {
            return new EventInternal(payload, metadata);
        }
    }
}
