// Part of the EasyPhotos stand-in (com.huantansheng.easyphotos, not served by any registry): what
// the picker's permission hint passes to the project's click dispatchers
// (app.listener.MultiActionClickListener / ViewActionClickListener, kind 0). It only carries the
// activity.
package com.huantansheng.easyphotos.ui;

public final class PermissionHint {
    public final EasyPhotosActivity activity;

    public PermissionHint(EasyPhotosActivity activity) {
        this.activity = activity;
    }
}
