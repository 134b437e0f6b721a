package androidx.lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, an AAR not served here).
 * Keeps the owner's state and moves every observer, one event at a time, up or down to it. The
 * observer kinds (LifecycleEventObserver, DefaultLifecycleObserver, @OnLifecycleEvent methods) are
 * adapted by the real Lifecycling of lifecycle-common.
 */
public class LifecycleRegistry extends Lifecycle {

    private static final class Entry {
        final LifecycleObserver observer;
        final LifecycleEventObserver target;
        State state;

        Entry(LifecycleObserver observer, State state) {
            this.observer = observer;
            this.target = Lifecycling.lifecycleEventObserver(observer);
            this.state = state;
        }
    }

    private final LifecycleOwner owner;
    private final List<Entry> entries = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        for (Entry e : entries) {
            if (e.observer == observer) {
                return;
            }
        }
        Entry entry = new Entry(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        entries.add(entry);
        sync(entry);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).observer == observer) {
                entries.remove(i);
                return;
            }
        }
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * Unlike the library, this makes no main-thread check. An event raised from inside an
     * observer's callback is handled at once, nested within the current pass, rather than left for
     * the running pass to finish.
     */
    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        List<Entry> copy = new ArrayList<>(entries);
        // Going down, the newest observers hear the event first, as in the library.
        if (!copy.isEmpty() && copy.get(0).state.compareTo(state) > 0) {
            Collections.reverse(copy);
        }
        for (Entry entry : copy) {
            if (entries.contains(entry)) {
                sync(entry);
            }
        }
    }

    private void sync(Entry entry) {
        while (entry.state.compareTo(state) < 0 && entries.contains(entry)) {
            Event up = Event.upFrom(entry.state);
            entry.state = up.getTargetState();
            entry.target.onStateChanged(owner, up);
        }
        while (entry.state.compareTo(state) > 0 && entries.contains(entry)) {
            Event down = Event.downFrom(entry.state);
            entry.state = down.getTargetState();
            entry.target.onStateChanged(owner, down);
        }
    }
}
