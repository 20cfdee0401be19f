/*
 * Static helpers cover BigDecimal arithmetic and comparison, view-tree lookups, US date formats,
 * animator timing and reflective writes to hidden View members. The numeric helpers send every
 * double through toDecimal, and null decimals count as zero, so callers get a non-null BigDecimal
 * from addition. The two reflective setters look up their member once and cache it in static
 * fields shared by all instances. Instances also implement a token login callback, a Glide
 * transcoder and a Gson object constructor; of these, only transcode and construct do any work.
 */
package app.support2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.google.android.material.shape.ShapePath;
import com.google.gson.internal.ObjectConstructor;

import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.torteren.cargo.activity.SplashActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class AppUtils implements PreLoginResultListener, ResourceTranscoder, ObjectConstructor {
    public static AppUtils instance;
    /**
     * Hidden View.setFrame method, or null when the lookup failed; it is only meaningful once
     * setFrameResolved is true.
     */
    public static Method setFrameMethod;
    /**
     * Set after the first lookup attempt, whether or not it succeeded, so the reflective search
     * runs at most once per process.
     */
    public static boolean setFrameResolved;
    /**
     * Hidden View.mViewFlags field, or null when it was not found; it is read only after
     * viewFlagsResolved is set.
     */
    public static Field viewFlagsField;
    public static boolean viewFlagsResolved;
    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * Example: add2(null, 2.5) treats the null as zero and returns 2.5, because the double is
     * converted by toDecimal first.
     */
    public static BigDecimal add2(BigDecimal bigDecimal, double value) {
        return addDecimals(bigDecimal, toDecimal(value));
    }

    /**
     * Either null argument becomes zero, so the result is never null; scale follows
     * BigDecimal.add, e.g. 1.50 plus null gives 1.50 + 0.0 = 1.50.
     */
    public static BigDecimal addDecimals(BigDecimal first, BigDecimal other) {
        BigDecimal bigDecimal;
        BigDecimal otherDecimal;

        if (first == null) {
            bigDecimal = toDecimal(0);
        } else {
            bigDecimal = first;
        }

        if (other == null) {
            otherDecimal = toDecimal(0);
        } else {
            otherDecimal = other;
        }

        return bigDecimal.add(otherDecimal);
    }

    /**
     * Bundles match when their page and page-size extras are equal, with a missing key read as -1;
     * a null bundle matches one that sets neither key, e.g. null versus an empty Bundle gives
     * true.
     */
    public static boolean pageExtrasEqual(Bundle extras1, Bundle extras2) {
        boolean z = true;

        // Handles two nulls, or the same bundle passed twice.
        if (extras1 == extras2) {
            return true;
        }

        if (extras1 != null) {
            if (extras2 != null) {
                if (extras1.getInt("android.media.browse.extra.PAGE", -1) != extras2.getInt("android.media.browse.extra.PAGE", -1)) {
                    z = false;
                } else if (extras1.getInt("android.media.browse.extra.PAGE_SIZE", -1) != extras2.getInt("android.media.browse.extra.PAGE_SIZE", -1)) {
                    z = false;
                }
                return z;
            } else {
                // A null extras2 matches only when extras1 sets neither PAGE nor PAGE_SIZE.
                if (extras1.getInt("android.media.browse.extra.PAGE", -1) != -1
                        || extras1.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1) {
                    z = false;
                }
                return z;
            }
        } else {
            // Here extras1 is null and extras2 is not, because equal references already returned
            // above.
            if (extras2.getInt("android.media.browse.extra.PAGE", -1) != -1
                    || extras2.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1) {
                z = false;
            }
            return z;
        }
    }

    public static String buildAccessCode(Context context, String str, String str2) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String simOperator = telephonyManager.getSimOperator();
        String clientIP = null;

        // First non-loopback IPv4 address of any network interface
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            search:
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress nextElement = addresses.nextElement();
                    if (!nextElement.isLoopbackAddress() && (nextElement instanceof Inet4Address)) {
                        clientIP = nextElement.getHostAddress();
                        // The labeled break leaves both loops at the first match, so interface
                        // order decides which address is used.
                        break search;
                    }
                }
            }
        } catch (SocketException e) {
        }

        // Returns null when no address was found.
        if (!TextUtils.isEmpty(clientIP)) {
            return "accessCode" + simOperator + clientIP + str + str2;
        }
        return null;
    }

    /**
     * Searches each direct child's subtree in child order and returns the first hit; the group
     * itself is never matched, and a non-ViewGroup returns null.
     */
    public static View findChildViewById(View view, int id) {
        View childView = null;

        if (!(view instanceof ViewGroup)) {
            return null;
        }

        int childViewCount = 0;

        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();

        while (childViewCount < childCount) {
            childView = group.getChildAt(childViewCount).findViewById(id);
            if (childView != null) break;
            childViewCount++;
        }

        return childView;
    }

    /**
     * Only direct children are checked; TextUtils.equals compares text content, so a null label
     * matches a TextView whose text is null.
     */
    public static TextView findToolbarTextView(Toolbar toolbar, CharSequence label) {
        int count = 0;

        int childCount = toolbar.getChildCount();
        while (count < childCount) {
            View view = toolbar.getChildAt(count);
            count++;
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if (TextUtils.equals(textView.getText(), label)) {
                    return (TextView) view;
                }
            }
        }
        return null;
    }

    /**
     * Styles follow the DateFormat constants FULL=0, LONG=1, MEDIUM=2 and SHORT=3 with fixed US
     * patterns; e.g. (2, 3) gives "MMM d, yyyy h:mm a". Any other style throws
     * IllegalArgumentException.
     */
    public static DateFormat createDateFormat(int dateStyle, int timeStyle) {
        String str;
        switch (dateStyle) {
            case 0:
                str = "EEEE, MMMM d, yyyy ";
                break;
            case 1:
                str = "MMMM d, yyyy ";
                break;
            case 2:
                str = "MMM d, yyyy ";
                break;
            case 3:
                str = "M/d/yy ";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
        }

        switch (timeStyle) {
            case 0:
            // FULL and LONG time styles share one pattern, and only these two include the zone.
            case 1:
                str = str + "h:mm:ss a z";
                break;
            case 2:
                str = str + "h:mm:ss a";
                break;
            case 3:
                str = str + "h:mm a";
                break;
            default:
                throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
        }

        return new SimpleDateFormat(str, Locale.US);
    }

    /**
     * Wraps the throwable in a Fresco data source that has already failed.
     */
    public static DataSource failedFuture(Throwable throwable) {
        return DataSources.immediateFailedDataSource(throwable);
    }

    public static boolean isDoubleGreaterThan(double first, double value) {
        return isDecimalGreaterThan(toDecimal(first), toDecimal(value));
    }

    /**
     * Null or blank text counts as zero; non-numeric text throws NumberFormatException from
     * toDecimalOrZero.
     */
    public static boolean isStringGreaterThan(String text, double value) {
        return isDecimalGreaterThan(toDecimalOrZero(text), toDecimal(value));
    }

    public static boolean isDecimalGreaterThanDouble(BigDecimal bigDecimal, double value) {
        return isDecimalGreaterThan(bigDecimal, toDecimal(value));
    }

    /**
     * compareTo returns -1, 0 or 1 and ignores scale, so only strictly greater values pass; 2.0
     * against 2.00 gives 0 and therefore false.
     */
    public static boolean isDecimalGreaterThan(BigDecimal decimal, BigDecimal other) {
        if (decimal == null) {
            decimal = toDecimal(0);
        }
        return decimal.compareTo(other) == 1;
    }

    /**
     * String.valueOf yields the shortest decimal text that round-trips, so 0.1 becomes exactly 0.1
     * rather than its long binary expansion; 0 becomes 0.0 with scale 1.
     */
    public static BigDecimal toDecimal(double value) {
        return new BigDecimal(String.valueOf(value));
    }

    /**
     * Returns zero for null, empty or blank text; otherwise the BigDecimal constructor throws
     * NumberFormatException on text that is not a number.
     */
    public static BigDecimal toDecimalOrZero(String text) {
        return text == null || text.trim().isEmpty()
                ? new BigDecimal(String.valueOf(0))
                : new BigDecimal(text);
    }

    /**
     * The comparison is case-sensitive: only "GET" and "HEAD" return false, while "get" or "POST"
     * return true; null throws NullPointerException with message "method".
     */
    public static final boolean isUnsafeHttpMethod(String method) {
        Objects.requireNonNull(method, "method");

        return (method.equals("GET") || method.equals("HEAD")) ? false : true;
    }

    /**
     * Inserts at index 0 a ValueAnimator that changes nothing, lasting as long as the latest child
     * end (start delay plus duration). The caller's list must be mutable and is changed. Example:
     * (100 ms delay, 300 ms) and (0, 250 ms) give a 400 ms placeholder.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, List<Animator> animators) {
        long maxTotalDuration = 0;
        int count = animators.size();

        for (int i = 0; i < count; i++) {
            long startDelay = animators.get(i).getStartDelay();
            maxTotalDuration = Math.max(maxTotalDuration, startDelay + animators.get(i).getDuration());
        }

        // Placeholder animator that keeps the set running for the longest child
        ValueAnimator dummy = ValueAnimator.ofInt(0, 0);
        dummy.setDuration(maxTotalDuration);
        animators.add(0, dummy);
        animatorSet.playTogether(animators);
    }

    public AppUtils() {
    }

    /**
     * Gson calls this to build a collection; each call returns a new empty ArrayDeque.
     */
    @Override
    public Object construct() {
        return new ArrayDeque<>();
    }

    /**
     * When setFrame cannot be found, the call does nothing. An IllegalAccessException is ignored,
     * and an exception thrown inside setFrame is rethrown as a RuntimeException wrapping its
     * cause.
     */
    public void setViewFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameResolved) {
            try {
                setFrameMethod = View.class.getDeclaredMethod("setFrame", Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
            setFrameResolved = true;
        }

        Method method = setFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom));
            } catch (IllegalAccessException e2) {
            } catch (InvocationTargetException e3) {
                throw new RuntimeException(e3.getCause());
            }
        }
    }

    /**
     * Writes mViewFlags directly, without going through setVisibility. The mask -13 is ~0xC and
     * clears bits 0x4 and 0x8 before visibility is ORed in. Example: flags 0x1C with GONE (8)
     * become 0x10 | 8 = 0x18. Any other bits set in visibility are also written into the flags.
     */
    public void setViewVisibility(View view, int visibility) {
        if (!viewFlagsResolved) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
            viewFlagsResolved = true;
        }

        Field field = viewFlagsField;
        if (field != null) {
            try {
                int flags = field.getInt(view);
                Field field2 = viewFlagsField;
                // Replace the visibility bits of the view flags
                field2.setInt(view, (flags & -13) | visibility);
            } catch (IllegalAccessException e2) {
            }
        }
    }

    /**
     * The activity argument is not stored.
     */
    public AppUtils(SplashActivity activity) {
    }

    public void setViewAlpha(View view, float alpha) {
        throw null;
    }

    public float getViewScale(View view) {
        throw null;
    }

    public void transformMatrix(View view, Matrix matrix) {
        throw null;
    }

    public void restoreView(View view) {
        throw null;
    }

    public void applyMatrix(View view, Matrix matrix) {
        throw null;
    }

    public void resetView(View view) {
        throw null;
    }

    public void applyTransform(ShapePath transformHelper, float dx, float dy, float dz) {
        throw null;
    }

    /**
     * Returns the input resource unchanged.
     */
    @Override
    public Resource transcode(Resource resource, Options options) {
        return resource;
    }

    /**
     * The login token result is ignored, and so is the failure callback below.
     */
    @Override
    public void onTokenSuccess(String accessToken) {
    }

    @Override
    public void onTokenFailed(String code, String msg) {
    }
}
