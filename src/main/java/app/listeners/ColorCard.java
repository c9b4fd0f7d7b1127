/*
 * Immutable value holder. Colores keeps its questions as a list of these, and ColoresTest expects
 * matches to equal text.equals(color) for every card.
 */
package app.listeners;

/**
 * One card of the Colores drill: the colour name shown, the colour it is drawn in, and whether the
 * two match.
 */
public final class ColorCard {
    public final String text;
    public final String color;
    public final boolean matches;

    public ColorCard(String text, String color, boolean matches) {
        this.text = text;
        this.color = color;
        this.matches = matches;
    }
}
