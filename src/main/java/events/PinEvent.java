package events;

/** Posted when the PIN was entered correctly. */
public class PinEvent {
}
