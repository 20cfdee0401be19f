/*
 * Tracks one picked photo's upload state alongside its easyphotos Photo, an id, an icon resource
 * id and whether to show a delete icon. The state uses the four codes 0 to 3, but setState stores
 * any int unchecked.
 */
package com.torteren.qcui.bean;

import com.huantansheng.easyphotos.models.album.entity.Photo;

public class QcPhoto extends QCBaseBean {
    public static final int WAITING = 0;//等待上传
    public static final int UPLOADING = 1;//上传中
    public static final int FAILURE = 2;//上传失败
    public static final int SUCCUESS = 3;//上传成功
    /**
     * Both constructors leave a new photo at UPLOADING, not WAITING, until setState is called.
     */
    private int state = UPLOADING;
    private String id;
    private boolean isShowDelIcon = false;
    private int iconId;
    private Photo photo;

    public QcPhoto() {
    }

    public int getIconId() {
        return iconId;
    }

    public String getId() {
        return id;
    }

    public Photo getPhoto() {
        return photo;
    }

    public int getState() {
        return state;
    }

    public boolean isShowDelIcon() {
        return isShowDelIcon;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public void setShowDelIcon(boolean showDelIcon) {
        isShowDelIcon = showDelIcon;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Only photo is set; id stays null and iconId stays 0.
     */
    public QcPhoto(Photo photo) {
        this.photo = photo;
    }
}
