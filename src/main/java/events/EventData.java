package events;

/**
 * The event that food screens receive through their onEvent/onFoodEvent callbacks.
 */
public class EventData {
}
