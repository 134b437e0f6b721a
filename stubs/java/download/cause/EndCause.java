package download.cause;

// Download library (stand-in): why a task ended.
public enum EndCause {
    COMPLETED, ERROR, CANCELED, SAME_TASK_BUSY
}
