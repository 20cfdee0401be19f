package app.sticker.view;

/**
 * One text placed as a sticker: the text and where its centre sits in the container.
 */
public class StickerItem {
    public String text;
    public float centerX;
    public float centerY;

    public StickerItem(String text, float centerX, float centerY) {
        this.text = text;
        this.centerX = centerX;
        this.centerY = centerY;
    }
}
