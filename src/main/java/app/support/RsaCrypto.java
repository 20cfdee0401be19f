package app.support;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA helpers for the fields the app sends encrypted (phone, password, device number, the SMS
 * handshake content). Keys travel as Base64 text: public keys as X.509 SubjectPublicKeyInfo.
 * Encryption is RSA with PKCS#1 v1.5 padding, in blocks of (key bytes - 11) of UTF-8 plain text;
 * the cipher blocks are joined and the whole is Base64-encoded.
 */
public final class RsaCrypto {

    private RsaCrypto() {
    }

    public static byte[] decodeBase64(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    public static String encodeKey(byte[] key) {
        return Base64.getEncoder().encodeToString(key);
    }

    /** Encrypts data with the Base64 X.509 public key; returns null when it cannot. */
    public static String encrypt(String data, String publicKey) {
        return encryptWithPublicKey(data, publicKey);
    }

    /** Encrypts data with the Base64 X.509 public key; returns null when it cannot. */
    public static String encryptWithPublicKey(String data, String publicKey) {
        if (data == null || publicKey == null) {
            return null;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(decodeBase64(publicKey)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int block = ((RSAPublicKey) key).getModulus().bitLength() / 8 - 11;
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            do {
                out.write(cipher.doFinal(plain, offset, Math.min(block, plain.length - offset)));
                offset += block;
            } while (offset < plain.length);
            return encodeKey(out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
