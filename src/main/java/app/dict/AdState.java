package app.dict;

/**
 * Marker for the state object that AppServices.gdtAdState holds.
 */
public interface AdState {
}
