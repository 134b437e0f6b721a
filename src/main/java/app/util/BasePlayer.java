/*
 * An abstract type with no members; MediaStopTask stores an instance of it as its owner.
 */
package app.util;

public abstract class BasePlayer {
}
