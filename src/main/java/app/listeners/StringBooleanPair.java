/*
 * Pairs a text with a boolean; both fields are final and set once by the constructor.
 */
package app.listeners;

public final class StringBooleanPair {
    public final String text;
    public final boolean value;

    public StringBooleanPair(String text, boolean value) {
        this.text = text;
        this.value = value;
    }
}
