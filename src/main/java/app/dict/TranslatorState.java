package app.dict;

/**
 * Marker for the state object that Context2.gdtAdState holds.
 */
public interface TranslatorState {
}
