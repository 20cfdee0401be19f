package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/**
 * When the animation ends, rootViewAlbumItems on the activity becomes GONE and gives up its layout space.
 */
public class HideOnAnimationEndListener extends AnimatorListenerAdapter {

    public final EasyPhotosActivity activity;

    public HideOnAnimationEndListener(EasyPhotosActivity easyPhotosActivity){
        this.activity = easyPhotosActivity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.rootViewAlbumItems.setVisibility(View.GONE);
    }
}
