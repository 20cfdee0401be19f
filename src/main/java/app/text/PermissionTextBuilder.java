package app.text;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.torteren.qcui.R;

/**
 * The note shown in the permission dialog while a request is open: what is asked for and why.
 */
public class PermissionTextBuilder {

    public static SpannableStringBuilder build(Context context, boolean camera, boolean storage) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (camera) {
            text.append(context.getString(R.string.per_camera_text));
        }
        if (storage) {
            if (text.length() > 0) {
                text.append(context.getString(R.string.with));
            }
            text.append(context.getString(R.string.tip_sdcard_permission));
        }
        return text;
    }
}
