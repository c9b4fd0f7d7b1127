package transport;

import com.google.android.gms.internal.ads.G4;

import java.util.Map;

/**
 * Stand-in for the transport runtime's event: a payload and its metadata.
 */
public final class EventInternal {
    public final String payload;
    public final Map<String, String> metadata;

    public EventInternal(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }

    public G4 toBuilder() {
        return new G4(payload, metadata);
    }
}
