/*
 * Reports whether the device can reach the internet. On API 23 and above it decides from the
 * active network's capabilities. Below that it runs a shell ping and reads its exit status and
 * output.
 */
package login;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NetworkChecker {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities nc = cm.getNetworkCapabilities(network);
            if (nc == null) {
                return false;
            }
            nc.toString();
            // Both INTERNET and VALIDATED are required, so a network that is connected but has not
            // passed the system's connectivity check counts as unavailable.
            return nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        else {
            Runtime runtime = Runtime.getRuntime();
            Process ping = null;
            try {
                // -c 3 sends three packets and -w 3 stops after three seconds, so this path blocks
                // the calling thread for up to about three seconds.
                ping = runtime.exec("ping -c 3 -w 3 223.5.5.5");
                InputStream input = ping.getInputStream();
                BufferedReader in = new BufferedReader(new InputStreamReader(input));
                StringBuffer streamBuffer = new StringBuffer();
                String line = "";
                // The whole output is read before waitFor, so the process cannot stall on a full
                // output pipe.
                while ((line = in.readLine()) != null) {
                    streamBuffer.append(line);
                }
                // Exit status 0 gives true. A non-zero exit also gives true unless the output
                // reports 100% packet loss or reports no packet loss figure at all.
                if (ping.waitFor() == 0) {
                    return true;
                } else {
                    String buffer = streamBuffer.toString();
                    if (buffer.indexOf("100% packet loss") != -1 || buffer.indexOf("packet loss") == -1) {
                        return false;
                    } else {
                        // only part of the packets were lost
                        return true;
                    }
                }
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            } finally {
                if (ping != null) {
                    ping.destroy();
                }
                runtime.gc();
            }
            // Reached only when exec, reading or waitFor throws. The process is still destroyed in
            // finally.
            return false;
        }
    }
}
