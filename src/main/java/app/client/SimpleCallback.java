/*
 * Marker interface with no methods to implement.
 */
package app.client;

public interface SimpleCallback {
}
