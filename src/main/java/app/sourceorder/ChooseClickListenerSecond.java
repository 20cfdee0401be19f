/*
 * Bundles several unrelated UI and SDK callbacks behind one class, where the target object decides
 * what happens and, for activity results, so does kind. Activity results carry a picked GoodsName
 * back into the publish-order screen (kind 1) or into the old-style goods-name filter (any other
 * kind). View clicks open the ship or captain search from the dispatch screen. decode turns an
 * RSA-encrypted credential string back into text, using a public key held in target or in stored
 * prefs. The other callbacks clear a field, store an invoice address/phone choice or close a photo
 * preview; only onActivityResult reads kind.
 */
package app.sourceorder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.torteren.cargo.R;
import com.torteren.cargo.activity.sourceorder.DispatchShipActivity;
import com.torteren.cargo.activity.sourceorder.PublishSourceOrderActivity;
import com.torteren.cargo.invoice.BaseInvoiceActivity;
import com.torteren.cargo.view.filter.FilterGoodsNameViewOldStyle;
import com.torteren.qcui.base.BasePreviewActivity;
import com.torteren.qccore.bean.sourceorder.GoodsName;
import com.torteren.qcui.bean.Values;
import com.torteren.qcui.listener.OnItemClickListener;
import com.torteren.qcui.view.edit.DrawableEditText;
import com.torteren.qcui.view.edit.RightEditWithDeleteIconTabView;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Objects;

import javax.crypto.Cipher;

import app.account.UserSessionManager;
import app.ui.widget.ZoomableImageView;
import cargo.navigation.IntentNavigator;
import app.support.RsaCrypto;
import app.util.AppUtils;

public final class ChooseClickListenerSecond implements DrawableEditText.OnViewClickListener, ActivityResultCallback, OnItemClickListener, DrawableEditText.OnDrawableRightClickListener, OSSAuthCredentialsProvider.AuthDecoder, ZoomableImageView.OnPhotoTapListener {
    /**
     * Read only by onActivityResult, where 1 selects the publish-order screen and any other value
     * selects the goods-name filter.
     */
    public final int kind;
    /**
     * Cast per callback; for decode it is expected to be the Base64 public key as a String,
     * possibly empty.
     */
    public final Object target;


    public ChooseClickListenerSecond(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 1:
                PublishSourceOrderActivity publishSourceOrderActivity = (PublishSourceOrderActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                int i = PublishSourceOrderActivity.DEFAULT_INT;
                Objects.requireNonNull(publishSourceOrderActivity);
                // -1 is Activity.RESULT_OK, so a cancelled pick leaves the previous selection
                // untouched.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent == null) {
                        return;
                    }
                    // The picker returns its choice as a serializable "data" extra; a missing
                    // intent or extra returns without any change.
                    GoodsName goodsName = (GoodsName) intent.getSerializableExtra("data");
                    if (goodsName == null) {
                        return;
                    }
                    // The selection is stored on the activity and its full name is shown in the
                    // goods-name row, so both stay in step.
                    publishSourceOrderActivity.selectedGoodsName = goodsName;
                    publishSourceOrderActivity.binding.goodsNameLayout.setValue(goodsName.getHoleName());
                    return;
                }
                return;
            default:
                FilterGoodsNameViewOldStyle filterGoodsNameViewOldStyle = (FilterGoodsNameViewOldStyle) this.target;
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i2 = FilterGoodsNameViewOldStyle.DEFAULT_VALUE;
                Objects.requireNonNull(filterGoodsNameViewOldStyle);
                Intent intent2;
                GoodsName goodsName2;
                // Makes the same three checks as kind 1, folded into one condition: an OK result,
                // a non-null intent and a non-null GoodsName.
                if (activityResult2.getResultCode() == -1 && (intent2 = activityResult2.getData()) != null && (goodsName2 = (GoodsName) intent2.getSerializableExtra("data")) != null) {
                    filterGoodsNameViewOldStyle.selectedGoodsName = goodsName2;
                    filterGoodsNameViewOldStyle.setValue(goodsName2.getHoleName());
                    return;
                }
                return;
        }
    }

    @Override // com.torteren.qcui.view.edit.DrawableEditText.OnViewClickListener
    public final void onViewClick() {
        DispatchShipActivity dispatchShipActivity = (DispatchShipActivity) this.target;
        dispatchShipActivity.dirty = false;
        // The search screen gets the input_ship_no_captain_phone string as its hint text.
        IntentNavigator.getInstance().startSearchShipOrCaptain(dispatchShipActivity, 2, AppUtils.getString2(R.string.input_ship_no_captain_phone));
    }

    // Decrypts Base64 RSA ciphertext in 128-byte blocks with the Base64 public key.
    @Override
    public final String decode(String str) {
        Cipher cipher;
        String str3 = (String) this.target;
        String str4 = null;
        String ossToken = str3;
        // When target holds null or an empty string, the key stored under oss_token_key in the
        // cargo prefs is used instead.
        if (TextUtils.isEmpty(str3)) {
            Objects.requireNonNull(UserSessionManager.getInstance());
            ossToken = UserSessionManager.cargoPrefs.getString("oss_token_key");
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] decodeBase64 = RsaCrypto.decodeBase64(str);
            // The key bytes are parsed as an X.509 SubjectPublicKeyInfo encoding.
            PublicKey generatePublic = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(RsaCrypto.decodeBase64(ossToken)));
            Cipher instance = Cipher.getInstance("RSA/None/PKCS1Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, generatePublic);
            int length = decodeBase64.length;
            int i = 0;
            int i2 = 0;
            while (true) {
                // i3 is the number of ciphertext bytes not yet processed; a zero-length decoded
                // input ends the loop at once and yields an empty string.
                int i3 = length - i;
                if (i3 <= 0) {
                    break;
                }
                // Each doFinal call takes at most 128 bytes. For 300 decoded bytes the blocks
                // start at offsets 0, 128 and 256 with lengths 128, 128 and 44, and their
                // plaintexts are appended in order.
                if (i3 > 128) {
                    cipher = instance;
                    i3 = 128;
                } else {
                    cipher = instance;
                }
                byte[] doFinal = cipher.doFinal(decodeBase64, i, i3);
                byteArrayOutputStream.write(doFinal, 0, doFinal.length);
                i2++;
                // The next offset is recomputed from the block count, giving 128, 256 and so on.
                i = i2 * 128;
                instance = cipher;
            }
            str4 = byteArrayOutputStream.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even after a failure; an error on close is only printed.
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
        }
        return str4;
    }

    /**
     * A right-drawable click clears the tab view by setting its value to null.
     */
    @Override // com.torteren.qcui.view.edit.DrawableEditText.OnDrawableRightClickListener
    public final void onRightClick(DrawableEditText drawableEditText) {
        ((RightEditWithDeleteIconTabView) this.target).setValue(null);
    }

    @Override // com.torteren.qcui.listener.OnItemClickListener
    public final void onItemClick(Object obj) {
        // Here target must be a BaseInvoiceActivity and obj the Values picked for the address and
        // phone line of the invoice note (TimeAndClearEventRouter kind 3).
        BaseInvoiceActivity baseInvoiceActivity = (BaseInvoiceActivity) this.target;
        // The picked Values replaces the activity's current choice, and its name is shown in the
        // showAddressTelSelect row; a null obj fails on getName.
        baseInvoiceActivity.showAddressTelType = (Values) obj;
        baseInvoiceActivity.binding.showAddressTelSelect.setValue(baseInvoiceActivity.showAddressTelType.getName());
    }

    @Override // app.ui.widget.ZoomableImageView.OnPhotoTapListener
    public final void onPhotoTap(View view, float x, float y) {
        // kind 6: a tap on the previewed photo closes the preview.
        ((BasePreviewActivity) this.target).finish();
    }
}
