/*
 * A tile for photo-type QcPhoto entries (viewType 0). It starts loading the thumbnail, then shows
 * one of three states based on the entry's state value. A file path is handed to a
 * MultiTaskRunnable on the shared executor; a URI is loaded directly through GlideEngine. State 3
 * shows the content, state 2 shows an upload-failed message, and any other value shows the
 * placeholder. Delete taps go through ViewClickHandler with code 8.
 */
package app.login2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.account.ExecutorHolder;
import app.callbacks.MultiTaskRunnable;
import app.callbacks.ViewClickHandler;
import app.list.DataSettable;
import app.util.AppUtils;

import com.torteren.qcui.bean.GlideEngine;
import com.torteren.qcui.bean.QcPhoto;
import com.torteren.cargo.R;

public class PhotoItemView extends FrameLayout implements DataSettable<QcPhoto> {
    public static final int STATE_UNKNOWN;
    public RelativeLayout contentLayout;
    public ImageView deleteIcon;
    public RelativeLayout placeholderLayout;
    public QcPhoto photo;
    public TextView messageView;
    public ImageView thumbView;

    static {
        STATE_UNKNOWN = 0;
    }

    public PhotoItemView(Context context) {
        super(context, null, 0);
        inflate(context, R.layout.view_photo_item, this);

        thumbView = findViewById(R.id.thumb_view);
        contentLayout = findViewById(R.id.content_layout_5);
        messageView =  findViewById(R.id.message_view);
        placeholderLayout = findViewById(R.id.placeholder_layout);
        deleteIcon = findViewById(R.id.delete_icon);
        deleteIcon.setOnClickListener(new ViewClickHandler(this,8));
    }

    /**
     * Clears the drawable and text a failed state may have left on messageView, shows the content,
     * and shows the delete icon only when asked.
     */
    public void setSuccess(boolean showDeleteIcon){
        if(showDeleteIcon){
            deleteIcon.setVisibility(VISIBLE);
        }else{
            deleteIcon.setVisibility(GONE);
        }
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        contentLayout.setVisibility(VISIBLE);
        messageView.setText("");
        placeholderLayout.setVisibility(GONE);
    }

    @Override
    public void  setData(QcPhoto data){
        // Stored before the null check, so passing null clears the held photo while leaving the
        // views as they were.
        this.photo = data;
        if(data==null){
            return;
        }
        if(data.viewType==0){
            // A non-empty path wins over a URI when both are set. This branch leaves the state
            // unchanged, so the view shows whatever state the entry already has.
            if(data.getPhoto()!=null && !TextUtils.isEmpty(data.getPhoto().path)){
                java.util.concurrent.ExecutorService executor = ExecutorHolder.getExecutor();
                MultiTaskRunnable bAction=new MultiTaskRunnable(this,data,3);
                executor.execute(bAction);
            }else if(data.getPhoto()!=null && data.getPhoto().uri!=null){
                GlideEngine.getInstance().loadPhoto(thumbView.getContext(),data.getPhoto().uri, thumbView);
                // The URI branch marks the entry successful (3) right away, so the tile shows as
                // loaded.
                data.setState(3);
                String path=data.getPhoto().uri.toString();

            }
        }else{
            // Non-photo entries return before any visibility change, leaving the tile as it was.
            return ;
        }


        if(data.getState()== 3){
            setSuccess(data.isShowDelIcon());
        }else if(data.getState()==2){
            deleteIcon.setVisibility(VISIBLE);
            messageView.setText(AppUtils.getString2(R.string.upload_failed));
            contentLayout.setVisibility(VISIBLE);
            placeholderLayout.setVisibility(GONE);
        }else{
            // Any other state, for example 0, hides the content and delete icon and shows only the
            // placeholder.
            deleteIcon.setVisibility(GONE);
            contentLayout.setVisibility(GONE);
            placeholderLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Empty hook; subclasses override it to act on deletion.
     */
    public void onDeleteClick(QcPhoto myQcPhoto) {
    }
}
