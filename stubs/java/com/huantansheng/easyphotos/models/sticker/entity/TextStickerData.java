// Stand-in for EasyPhotos' TextStickerData (com.huantansheng.easyphotos, not served by any registry):
// a named text offered as a sticker.
package com.huantansheng.easyphotos.models.sticker.entity;

public class TextStickerData {
    public String stickerName;
    public String stickerValue;

    public TextStickerData(String stickerName, String stickerValue) {
        this.stickerName = stickerName;
        this.stickerValue = stickerValue;
    }
}
