/*
 * Contract for an object that releases its resources when dispose is called.
 */
package app.disposable;

public interface Disposable {
    void dispose();
}
