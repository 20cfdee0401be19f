package app.widget;

/**
 * An entry that knows the text it is shown with in a list or wheel.
 */
public interface ShowTextItem {
    String getShowText();
}
