/*
 * Contract with one method that turns a receiver into a result; AbstractSingle implements it.
 */
package app.rx;

public interface Mapper {
    Object apply(Object receiver);
}
