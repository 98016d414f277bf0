// Stand-in for Sentry-Android (com.joshdholtz.sentry), which no registry serves: the crash and
// error report service. Reports stay on the device: each captured event is written to the log.
package com.joshdholtz.sentry;

import org.json.JSONException;
import org.json.JSONObject;

import trikita.log.Log;

public class Sentry {

    public static void capture(SentryEventBuilder builder) {
        Log.e("Sentry event %s", builder.event);
    }

    public static class SentryEventBuilder {
        final JSONObject event = new JSONObject();
        private final JSONObject extra = new JSONObject();

        public SentryEventBuilder() {
            put("extra", extra);
        }

        public SentryEventBuilder setMessage(String message) {
            return put("message", message);
        }

        public SentryEventBuilder setTimestamp(long timestamp) {
            return put("timestamp", timestamp);
        }

        public JSONObject getExtra() {
            return extra;
        }

        private SentryEventBuilder put(String key, Object value) {
            try {
                event.put(key, value);
            } catch (JSONException ignored) {
                // only a NaN or infinite number is refused, and none is put here
            }
            return this;
        }
    }
}
