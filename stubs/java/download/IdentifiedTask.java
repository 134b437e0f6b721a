package download;

// Download library (stand-in): a task known by its id, as the dispatcher matches tasks to cancel.
public abstract class IdentifiedTask {
    public int id;
}
