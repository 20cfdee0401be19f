package app.account;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.signer.SignVersion;

import app.core.MainApplication;
import app.sourceorder.ChooseClickListenerSecond;

/**
 * Holder for the OSS client, built once through getInstance().
 */
public class OssUploader
  extends BaseRequest {

  public OssUploader() {
    // The token is read only here, so later changes to the stored value do not reach this
    // provider.
    String stsToken = UserSessionManager.getInstance().cargoPrefs.getStringOrNull("oss_token_key");
    String fullPicApi = ApiConfig.picUrl + "/oss/tokenn2";
    fullPicApi += "?platform=7";
    OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(fullPicApi);
    credentialProvider.setDecoder(new ChooseClickListenerSecond(stsToken, 5));
    ClientConfiguration conf = new ClientConfiguration();
    conf.setSignVersion(SignVersion.V4);
    // client is static but assigned in the constructor, so it is set once the first getInstance()
    // call completes.
    // The endpoint is the picUrl origin (the stand-in server), not the public OSS region host.
    client = new OSSClient(MainApplication.instance, ApiConfig.picUrl, credentialProvider);
    OSSLog.enableLog();
  }

  public static volatile OssUploader instance;
  public static OSSClient client;
  public final String tag = OssUploader.class.getSimpleName();

  public static OssUploader getInstance() {
    if (instance == null) {
      synchronized (OssUploader.class) {
        if (instance == null) {
          instance = new OssUploader();
        }
      }
    }
    return instance;
  }

}
