package app.client;

import java.util.Observable;

public class EventNotifier extends Observable {
    public void notifyChanged(Object obj) {
        setChanged();
        notifyObservers(obj);
    }
}
