package com.google.android.gms.internal.ads;

import transport.EventInternal;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the transport runtime's event builder: f(name, value) adds metadata, h() builds.
 */
public final class G4 {
    private final String payload;
    private final Map<String, String> metadata;

    public G4(String payload, Map<String, String> metadata) {
        this.payload = payload;
        this.metadata = new HashMap<>(metadata);
    }

    public G4 f(String name, String value) {
        metadata.put(name, value);
        return this;
    }

    public EventInternal h() {
        return new EventInternal(payload, metadata);
    }
}
