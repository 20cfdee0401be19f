// Stand-in for EasyPhotos' EasyPhotosActivity$a (com.huantansheng.easyphotos, not served by any
// registry): the shrunk inner class that the picker's permission hint passes to the project's click
// dispatchers (app.listener.MultiActionClickListener / ViewActionClickListener, kind 0). It only
// carries the activity, as this$0.
package com.huantansheng.easyphotos.ui;

public final class EasyPhotosActivity$a {
    public final EasyPhotosActivity this$0;

    public EasyPhotosActivity$a(EasyPhotosActivity activity) {
        this.this$0 = activity;
    }
}
