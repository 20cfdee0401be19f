package app.sticker.listener;

import app.sticker.view.StickerView;

/**
 * Told when a sticker is tapped, brought to the front or removed with its delete control. Every
 * method has an empty default, so a listener overrides only what it needs.
 */
public interface StickerClickListener {
    default void onTop(StickerView sticker) {
    }

    default void onDelete(StickerView sticker) {
    }
}
