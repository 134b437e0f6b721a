package download;

// Download library (stand-in): the monitor that progress bookkeeping of a task or block locks on.
public class ProgressLock {
}
