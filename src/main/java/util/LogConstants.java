/*
 * Gathers static helpers used across the app. Null checks throw NullPointerException or other
 * exceptions after trimStackTrace removes this class's own stack frames. Level-gated wrappers over
 * the shared logging delegate format a message only when its priority is loggable. There are also
 * image size and WEBP checks, hex and comparison helpers, and a photo picker factory that sets a
 * global callback. The shared instance serves as a GIF-to-bytes transcoder, a cookie jar that
 * neither stores nor returns cookies, and an object constructor that yields LinkedHashSet
 * instances.
 */
package util;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.facebook.common.logging.FLogDefaultLoggingDelegate;
import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.image.EncodedImage;
import com.google.gson.internal.ObjectConstructor;

import app.util.StringConcatUtils;
import errors.PropertyNotInitializedException;
import hooks.Hook;
import image.loader.ImageLoader;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import app.photo.picker.EasyPhotosLauncher;
import app.picker.PhotoPickerConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class LogConstants implements ResourceTranscoder<GifDrawable, byte[]>, CookieJar, ObjectConstructor<Object>, Hook {
    public LogConstants() {
    }

    public static final int flags = 0;
    public static boolean loggingEnabled = true;
    public static boolean debugEnabled = false;
    public static String digestAlgorithm = "MD5";
    public static String serverHost = "msv6.wosms.cn";
    /**
     * Lowercase hex digits indexed by nibble value 0 to 15; hexDigitValue maps them back and also
     * accepts uppercase.
     */
    public static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Shared format instances. Five of them carry the webp extension, and isWebpFormat tells them
     * apart by identity rather than by name.
     */
    public static final ImageFormat jpegFormat = new ImageFormat("JPEG", "jpeg");
    public static final ImageFormat pngFormat = new ImageFormat("PNG", "png");
    public static final ImageFormat gifFormat = new ImageFormat("GIF", "gif");
    public static final ImageFormat bmpFormat = new ImageFormat("BMP", "bmp");
    public static final ImageFormat icoFormat = new ImageFormat("ICO", "ico");
    public static final ImageFormat webpSimpleFormat = new ImageFormat("WEBP_SIMPLE", "webp");
    public static final ImageFormat webpLosslessFormat = new ImageFormat("WEBP_LOSSLESS", "webp");
    public static final ImageFormat webpExtendedFormat = new ImageFormat("WEBP_EXTENDED", "webp");
    public static final ImageFormat webpExtendedAlphaFormat = new ImageFormat("WEBP_EXTENDED_WITH_ALPHA", "webp");
    public static final ImageFormat webpAnimatedFormat = new ImageFormat("WEBP_ANIMATED", "webp");
    public static final ImageFormat heifFormat = new ImageFormat("HEIF", "heif");

    /**
     * Single shared object for the transcoder, cookie jar, constructor and Hook roles.
     */
    public static final LogConstants instance = new LogConstants();

    /**
     * Two nulls count as equal and a null and a non-null never do; otherwise first.equals(second)
     * decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * trimStackTrace returns the same throwable it received, so the cast back to
     * NullPointerException always succeeds and the trace begins at the caller.
     */
    public static void checkNotNull(Object o) {
        if (o == null) {
            Throwable trimmedThrowable = trimStackTrace(new NullPointerException(), LogConstants.class.getName());
            throw (NullPointerException) trimmedThrowable;
        }
    }

    public static void checkNotNullMessage(Object o, String message) {
        if (o == null) {
            Throwable trimmedThrowable = trimStackTrace(new NullPointerException(message), LogConstants.class.getName());
            throw (NullPointerException) trimmedThrowable;
        }
    }

    /**
     * For example, a null with paramName "url" throws "url must not be null".
     */
    public static void checkNotNullWithSuffix(Object o, String paramName) {
        if (o == null) {
            Throwable trimmedThrowable = trimStackTrace(new NullPointerException(paramName + " must not be null"), LogConstants.class.getName());
            throw (NullPointerException) trimmedThrowable;
        }
    }

    public static void checkParameterNotNull(Object o, String paramName) {
        if (o == null) {
            // 跳过本方法及 checkParameter 包装后的第一个栈帧为调用方法
            StackTraceElement[] frames = new Throwable().getStackTrace();
            // Example: called through checkParameter from Foo.bar, the frames are
            // [checkParameterNotNull, checkParameter, Foo.bar], so index moves from 1 to 2 and
            // Foo.bar is named.
            int index = 1;
            // The length - 1 bound stops the scan on the last frame, so frames[index] never runs
            // past the array.
            while (index < frames.length - 1
                    && LogConstants.class.getName().equals(frames[index].getClassName())
                    && "checkParameter".equals(frames[index].getMethodName())) {
                index++;
            }
            StackTraceElement caller = frames[index];
            String message = "Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName()
                    + ", parameter " + paramName;
            // When this is called from loadForRequest, that frame also belongs to this class and
            // is trimmed, although the message still names it.
            Throwable trimmedThrowable = trimStackTrace(new NullPointerException(message), LogConstants.class.getName());
            throw (NullPointerException) trimmedThrowable;
        }
    }

    /** Same as checkParameterNotNull. */
    public static void checkParameter(Object o, String paramName) {
        checkParameterNotNull(o, paramName);
    }

    /** Same as checkNotNullWithSuffix. */
    public static void checkValue(Object o, String expression) {
        checkNotNullWithSuffix(o, expression);
    }

    /**
     * Priority 2 is Android's VERBOSE level; the message is formatted only when that level is
     * loggable.
     */
    public static void logDebugArgs2(Class cls, String format, Object o1, Object o2) {
        FLogDefaultLoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();
        if(logger.isLoggable(2)){
            logger.log(2, cls.getSimpleName(), formatMessage(format, o1, o2));
        }
    }

    /**
     * A null Locale applies no localization; more specifiers than arguments makes String.format
     * throw.
     */
    public static String formatMessage(String format, Object... args) {
        return String.format(null, format, args);
    }

    /**
     * Both sides must reach 2048 after scaling by 4/3, which means about 1536 pixels each. 1536
     * scales to 2048 and passes, while 1535 scales to 2046 and fails.
     */
    public static boolean isOversized(int width, int i2){
        return scaleByFourThirds(width) >= 2048.0f && scaleByFourThirds(i2) >= 2048;
    }
    /**
     * The int cast truncates the float product toward zero.
     */
    public static int scaleByFourThirds(int value) {
        return (int) (value * 1.3333334f); // 4/3
    }

    public static boolean isOversizedImage(EncodedImage i) {
        if (i == null) return false;
        // Metadata is parsed first so that the rotation angle and dimensions read below are
        // available; a null image is never oversized.
        i.parseMetaData();
        // At 90 or 270 degrees, width and height are swapped before the check.
        if (i.getRotationAngle() == 90 || i.getRotationAngle() == 270) {
            int w = i.getHeight();
            return isOversized(w, i.getWidth());
        } else {
            int w = i.getWidth();
            return isOversized(w, i.getHeight());
        }
    }

    /**
     * Codes 0 to 10 map to fixed status labels; every other code, negatives included, gives an
     * empty string.
     */
    public static String orderStatusText(int orderStatus) {
        switch (orderStatus) {
            case 0: return "全部";
            case 1: return "待接单";
            case 2: return "待运输";
            case 3: return "运输中";
            case 4: return "待签收";
            case 5: return "审核签收";
            case 6: return "待付款";
            case 7: return "审核付款";
            case 8: return "已完成";
            case 9: return "已拒单";
            case 10: return "已过期";
            default: return "";
        }
    }

    // 去掉指定类及其之上的栈帧
    public static Throwable trimStackTrace(Throwable throwable, String str) {
        Object stackTrace = (Object)throwable.getStackTrace();
        int size = ((Object[])stackTrace).length;

        // The loop keeps overwriting doomed, so it ends at the last frame from the given class, or
        // at -1 when no frame matches.
        int doomed = -1;
        for(int i = 0; i < size; ++i) {
            Object s = ((Object[])stackTrace) [i];
            if (str.equals(((StackTraceElement)s).getClassName())) {
                doomed = i;
            }
        }

        // Keeps the frames after that index. With [LogConstants.checkNotNull, Foo.bar, Main.run]
        // and this class's name, the result is [Foo.bar, Main.run]; with no match, the whole trace
        // is kept.
        StackTraceElement[] newStack = Arrays.copyOfRange((StackTraceElement[]) stackTrace, doomed + 1, size);
        throwable.setStackTrace(newStack);
        return throwable;
    }

    public static String concatMessage(String prefix, Object value) {
        return prefix + value;
    }

    /**
     * For propertyName "user" the message reads "lateinit property user has not been initialized";
     * the trace is trimmed before the throw.
     */
    public static void throwUninitialized(String propertyName) {
        PropertyNotInitializedException exception = new PropertyNotInitializedException(
                StringConcatUtils.concat3("lateinit property ", propertyName, " has not been initialized"));
        trimStackTrace(exception, LogConstants.class.getName());
        throw exception;
    }

    public static void logDebugFormat(Class cls, String format, Object o1) {
        FLogDefaultLoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();
        if (logger.isLoggable(2)) {
            String tag = cls.getSimpleName();
            String  message = formatMessage(format, o1);
            logger.log(2, tag, message);
        }
    }

    /**
     * Examples: '7' gives 7, 'c' and 'C' give 12, and 'g' throws IllegalArgumentException with
     * "Unexpected hex digit: g".
     */
    public static int hexDigitValue(char digit) {
        if ('0' <= digit && digit <= '9') {
            return digit - '0';
        } else if ('a' <= digit && digit <= 'f') {
            return digit - 'a' + 10;
        } else if ('A' <= digit && digit <= 'F') {
            return digit - 'A' + 10;
        } else {
            throw new IllegalArgumentException(concatMessage("Unexpected hex digit: ", digit));
        }
    }

    /**
     * The picker callback is a global static, so this call replaces whatever callback an earlier
     * picker set. Crop mode passes 3 to the launcher and plain mode passes 2.
     */
    public static EasyPhotosLauncher createPicker(FragmentActivity a, boolean isCrop, ImageLoader callback) {
        if(PhotoPickerConfig.callback != callback) {
            PhotoPickerConfig.callback = callback;
        }
        return isCrop ? EasyPhotosLauncher.create(a, 3) :
                EasyPhotosLauncher.create(a, 2);
    }

    /**
     * Returns -1, 0 or 1 by comparing rather than subtracting, so extreme values such as
     * Integer.MIN_VALUE and 1 cannot overflow the sign.
     */
    public static int compareInts(int value, int var1) {
        return value < var1 ? -1 : (value == var1 ? 0 : 1);
    }

    /**
     * Priority 6 is Android's ERROR level; the message is logged as given, without formatting.
     */
    public static void logError(Class cls, String message) {
        int priority = 6;
        FLogDefaultLoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();
        if (logger.isLoggable(priority)) logger.log(priority, cls.getSimpleName(), message);
    }

    public static void logErrorFormat(Class cls, String format, Object... args) {
        FLogDefaultLoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();
        if (logger.isLoggable(6)) {
            String tag = cls.getSimpleName();
            String message = formatMessage(format, args);
            logger.log(6, tag, message);
        }
    }

    /**
     * The parameters arrive as message then tag, but the delegate takes tag then message, so the
     * call swaps their order.
     */
    public static void logErrorThrowable(String mes, String tag, Throwable t) {
        FLogDefaultLoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();
        if(logger.isLoggable(6)) {
            logger.e(tag, mes, t);
        }
    }

    public static void logErrorTag(String tag, String format, Object... args) {
        int priority = 6;
        FLogDefaultLoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();
        if (logger.isLoggable(priority)) {
            logger.log(6, tag, formatMessage(format, args));
        }
    }

    /**
     * True when the delegate's minimum level is at or below priority; with a minimum of 5,
     * priority 2 is refused and 6 is allowed.
     */
    public static boolean isLoggable(int priority) {
        return FLogDefaultLoggingDelegate.getInstance().getMinimumLoggingLevel() <= priority;
    }

    /**
     * The test is by reference against these constants. WEBP_ANIMATED is not counted, and an equal
     * but separate ImageFormat would not match.
     */
    public static boolean isWebpFormat(ImageFormat format) {
        return format == webpSimpleFormat
                || format == webpLosslessFormat
                || format == webpExtendedFormat
                || format == webpExtendedAlphaFormat;
    }

    @Override public Resource<byte[]> transcode(Resource<GifDrawable> holder, Options options) {
        GifDrawable gifDrawable = holder.get();
        // The GIF's encoded bytes, reused when the buffer wraps a whole array, copied otherwise.
        byte[] bytes = ByteBufferUtil.toBytes(gifDrawable.getBuffer());
        return new BytesResource(bytes);
    }

    /**
     * A null url throws through checkParameterNotNull; otherwise the shared empty list is
     * returned, so no cookie is ever sent.
     */
    @Override public List<Cookie> loadForRequest(HttpUrl url) {
        checkParameterNotNull(url, "url");
        return Collections.emptyList();
    }

    /**
     * Incoming cookies are dropped, which pairs with loadForRequest returning none.
     */
    @Override public void saveFromResponse(HttpUrl url, List<Cookie> cookies){}

    /**
     * The first check uses the minimum level, so no formatting happens when verbose output is off;
     * the delegate is asked again before logging.
     */
    public static void logDebugWithCheck(Class cls, String msgFormat, Object arg1, Object arg2, Object arg3) {
        if (!isLoggable(2)) return;
        String message = formatMessage(msgFormat, arg1, arg2, arg3);
        FLogDefaultLoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();
        if (logger.isLoggable(2)) logger.log(2, cls.getSimpleName(), message);
    }

    /**
     * Despite its name, tag is the format string; the log tag is the class's simple name.
     */
    public static void logDebugArgs4(Class cls, String tag, Object arg1, Object arg2, Object arg3, Object arg4) {
        FLogDefaultLoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();
        if (logger.isLoggable(2)) {
            String message = formatMessage(tag, arg1, arg2, arg3, arg4);
            logger.log(2, cls.getSimpleName(), message);
        }
    }

    /**
     * Priority 5 is Android's WARN level.
     */
    public static void logWarn(Class cls, String msg_, Object... args) {
        FLogDefaultLoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();
        if (logger.isLoggable(5)) {
            String formattedMessage = formatMessage(msg_, args);
            logger.log(5, cls.getSimpleName(), formattedMessage);
        }
    }

    public static void logWarnTag(String cls, String mes, Object... format) {
        FLogDefaultLoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();
        if (logger.isLoggable(5)) {
            String message = formatMessage(mes, format);
            logger.log(5, cls, message);
        }
    }

    /**
     * Logs through the delegate's warning call, so the throwable is attached alongside the
     * formatted message.
     */
    public static void logWarnThrowable(Class cls, Throwable throwable, String msg, Object... args) {
        if (isLoggable(5)) {
            String formattedMessage = formatMessage(msg, args);
            FLogDefaultLoggingDelegate logger = FLogDefaultLoggingDelegate.getInstance();
            if(logger.isLoggable(5)) logger.w(cls.getSimpleName(), formattedMessage, throwable);
        }
    }

    @Override
    public Object construct() {
        return new LinkedHashSet<>();
    }
}
