/*
 * Marks itself changed before each broadcast, so every notifyChanged reaches the observers.
 */
package app.client;

import java.util.Observable;

public class EventNotifier extends Observable {
    public void notifyChanged(Object event) {
        setChanged();
        notifyObservers(event);
    }
}
