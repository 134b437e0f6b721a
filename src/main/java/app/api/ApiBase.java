/*
 * An empty base class that GameApi extends; it declares no members.
 */
package app.api;

public class ApiBase {
}
