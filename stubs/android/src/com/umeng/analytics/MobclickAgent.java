package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng's MobclickAgent: events given to onEventObject are kept in memory (in the
 * order they came) instead of being sent; {@link #events()} reads them back.
 */
public class MobclickAgent {

    /** One event as it was given: its id and a copy of its parameters. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> params;

        Event(String id, Map<String, Object> params) {
            this.id = id;
            this.params = params;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<>();

    public static synchronized void onEventObject(Context context, String eventId, Map<String, ?> params) {
        EVENTS.add(new Event(eventId, params == null ? new HashMap<>() : new HashMap<>(params)));
    }

    /** The events recorded so far. */
    public static synchronized List<Event> events() {
        return Collections.unmodifiableList(new ArrayList<>(EVENTS));
    }

    public static synchronized void clearEvents() {
        EVENTS.clear();
    }
}
