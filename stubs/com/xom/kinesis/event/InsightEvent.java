package com.xom.kinesis.event;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the analytics library's event: a type and its fields. */
public class InsightEvent {
    final String type;
    final Map<String, Object> fields = new LinkedHashMap<>();

    public InsightEvent(String type) {
        this.type = type;
    }

    public InsightEvent set(String key, Object value) {
        fields.put(key, value);
        return this;
    }
}
