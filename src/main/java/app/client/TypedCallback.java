package app.client;

public interface TypedCallback<T> {
}
