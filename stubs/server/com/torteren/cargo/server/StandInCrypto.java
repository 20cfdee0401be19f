// Stand-in for the app's backend (the real one can't be had): RSA with the app's key pair and the
// CRC-64 checksum that OSS answers carry.
package com.torteren.cargo.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/** RSA/ECB/PKCS1Padding over 1024-bit keys: 117-byte plain blocks, 128-byte cipher blocks, base64. */
public final class StandInCrypto {
    /** The server's private key (PKCS#8), the pair of the public key the app encrypts with. */
    static final String PRIVATE_KEY_B64 = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgEAAoGBALHPJRUvUh906j6jDtadnCuJiEnj6tF8GClCPbDN51U7/NbNb2aGkQxQGDZcVJXUL0BM1ZAvGP5nRHSuZiujh5DFKv0n6HcBVWh2A2KW9nbDj/6m7NNbYmpCSSp6QEe2mA9y2SmZaN2Ss4QqO8gR9DpMClsVLmrF+QlQIDx2nTiBAgMBAAECgYEAptcNnqE2V5nmqjtqEur0vM1h+qNHlKTyLtSe+iVaKVoOVqeRHgyqUXleHrPoEmZ0p8rwoUfwFdZkH2/9InlhG1/YSVKrEbv7+A4zKxf7szACsnqPVr44tNL4FlZaiWM4WYlN77PSccFpl1CszRGw/E+gTzzE3VcqklBkAsTLQSECQQDYhwy32vkoXmhtCY9AcXbNPxLualh/346qJTOwhH2b/oqFJyEtD2tk4KeNXfcXuawge+PwC51OtTIaN03bJsMVAkEA0jktnQDTd8bItT6PSwBYS0iXvUO86vuyfXftK21o0L+/yVrFpkxAQ9+qBdUCKl6ZQgJaBCO3z03+A56RTXbqvQJBAIcUcU29sNSLWRA094ZXgqr2n2PXOlDD8eeZf86uSQJpYJdC2wKWbQQo1r5tkXnenlBBmeimBkQU7CXIvKxsWSUCQQCuQwOSoDqrkTaTN3ak33ZRga13EI2r5FUDOMR7OUinsiuTCBHLVm33VZKlHvuaj6xPUY+42rrlt2sXKPyd0DOpAkAWF+DnALBeLfVuyl3SDmV3XKY8m8dlVBD3T8sXuQ1e6n2tATxBRENvzUiiA9jz5QZq2tt5TpvmqTD7l67TVdOn";
    /** The app's public key (X.509), as the app holds it. */
    public static final String PUBLIC_KEY_B64 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxzyUVL1IfdOo+ow7WnZwriYhJ4+rRfBgpQj2wzedVO/zWzW9mhpEMUBg2XFSV1C9ATNWQLxj+Z0R0rmYro4eQxSr9J+h3AVVodgNilvZ2w4/+puzTW2JqQkkqekBHtpgPctkpmWjdkrOEKjvIEfQ6TApbFS5qxfkJUCA8dp04gQIDAQAB";

    private static PrivateKey privateKey;
    private static PublicKey publicKey;

    private StandInCrypto() {
    }

    static synchronized PrivateKey privateKey() throws Exception {
        if (privateKey == null) {
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(b64(PRIVATE_KEY_B64)));
        }
        return privateKey;
    }

    static synchronized PublicKey publicKey() throws Exception {
        if (publicKey == null) {
            publicKey = toPublicKey(PUBLIC_KEY_B64);
        }
        return publicKey;
    }

    static PublicKey toPublicKey(String b64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(b64(b64)));
    }

    /** Base64 as the app may send it: with line breaks, URL-safe or not, padded or not. */
    static byte[] b64(String s) {
        String t = s.replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        return Base64.getDecoder().decode(t);
    }

    static String b64(byte[] b) {
        return Base64.getEncoder().encodeToString(b);
    }

    private static byte[] blocks(int mode, Key key, byte[] in, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < in.length; off += block) {
            out.write(cipher.doFinal(in, off, Math.min(block, in.length - off)));
        }
        return out.toByteArray();
    }

    /** Decrypts base64 ciphertext made with the app's public key; null when it is not such text. */
    public static String decrypt(String cipherText) {
        if (cipherText == null || cipherText.length() < 170) {
            return null;
        }
        try {
            byte[] raw = b64(cipherText);
            if (raw.length == 0 || raw.length % 128 != 0) {
                return null;
            }
            return new String(blocks(Cipher.DECRYPT_MODE, privateKey(), raw, 128), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A field the app may send RSA-encrypted or plain: the plain text either way. */
    static String plain(String value) {
        if (value == null) {
            return "";
        }
        String d = decrypt(value);
        return d != null ? d : value;
    }

    /** Encrypts with the private key, so the app decrypts it with its public key (STS token). */
    static String encryptPrivate(String text) throws Exception {
        return b64(blocks(Cipher.ENCRYPT_MODE, privateKey(), text.getBytes(StandardCharsets.UTF_8), 117));
    }

    /** Encrypts for the holder of the given base64 X.509 public key (the SMS handshake reply). */
    static String encryptFor(String text, String publicKeyB64) throws Exception {
        return b64(blocks(Cipher.ENCRYPT_MODE, toPublicKey(publicKeyB64), text.getBytes(StandardCharsets.UTF_8), 117));
    }

    /** Encrypts as the app does before sending (phone, password): for tests and curl tries. */
    public static String encryptForServer(String text) {
        try {
            return b64(blocks(Cipher.ENCRYPT_MODE, publicKey(), text.getBytes(StandardCharsets.UTF_8), 117));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long[] crcTable;

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), the value OSS puts in x-oss-hash-crc64ecma. */
    static synchronized long crc64(byte[] data) {
        if (crcTable == null) {
            crcTable = new long[256];
            for (int n = 0; n < 256; n++) {
                long c = n;
                for (int k = 0; k < 8; k++) {
                    c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
                }
                crcTable[n] = c;
            }
        }
        long crc = ~0L;
        for (byte b : data) {
            crc = crcTable[(int) ((crc ^ b) & 0xff)] ^ (crc >>> 8);
        }
        return ~crc;
    }
}
