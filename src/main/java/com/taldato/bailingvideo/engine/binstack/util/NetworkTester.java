/*
 * Runs the system ping command against a host and parses each reply's round-trip time into a
 * SnifferModule, and also holds rounding helpers and the per-profile bitrate bounds written into
 * EngineSettings. ping builds an argument array and hands it to runWithTimeout, which starts the
 * process while a ProcessWaiter thread waits for its exit for at most 20 seconds. Output is read
 * only from a process that exited in time. Delays fill ArrayDelay in reply order, and probes with
 * no parsed time keep -1.
 */
package com.taldato.bailingvideo.engine.binstack.util;

import android.text.TextUtils;

import com.taldato.bailingvideo.Constants.VideoProfile;
import com.taldato.bailingvideo.engine.binstack.json.module.SnifferModule;
import com.taldato.bailingvideo.engine.context.EngineContext;
import com.taldato.bailingvideo.engine.context.EngineContext.EngineSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.concurrent.TimeoutException;

public final class NetworkTester {

    public static boolean pingEnabled;

    /**
     * Copied from EngineSettings once, when this class is first loaded; later changes to the
     * settings are not seen here.
     */
    public static int defaultVideoWidth = EngineContext.EngineSettings.videoWidth;
    public static int defaultVideoHeight = EngineContext.EngineSettings.videoHeight;

    public static SnifferModule ping(String addr, String timeout,
            String count, String dgramsize) {

        BlinkLog.d("Sniffer Ping Test Start------");

        SnifferModule module = new SnifferModule();

        // count must parse as an int; a non-numeric or negative value throws from here, outside
        // the try block below.
        module.ArrayDelay = new float[Integer.valueOf(count)];
        for (int i = 0; i < module.ArrayDelay.length; i++) {
            // -1 marks a probe slot with no reply, so a full timeout returns all -1.
            module.ArrayDelay[i] = -1;
        }
        module.HostAddr = addr;
        // 组装命令
        String[] cmdArgs = new String[] { "ping", "-c", count, "-s",
                dgramsize, "-w", timeout, module.HostAddr };
        String cmd = "ping -c " + count + " -s "
                + dgramsize + " -w " + timeout + " " + module.HostAddr;

        BlinkLog.d("Sniffer Ping Test " + cmd);
        int index = 0;

        // A blank host, or one starting with "-" that ping would read as an option, returns the
        // module with every slot still -1.
        if (module.HostAddr == null || module.HostAddr.trim().isEmpty()
                || module.HostAddr.trim().startsWith("-")) {
            return module;
        }

        try {

            // Blocks until ping exits or 20 seconds pass; null means it timed out and was
            // destroyed.
            Process process = runWithTimeout(cmdArgs);

            if (process == null) {

                // 进程运行超时

            } else {

                InputStream is = process.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String info = null;
                StringBuffer sb = new StringBuffer();
                try {
                    while ((info = br.readLine()) != null) {

                        sb.append(info).append("\r\n");

                        BlinkLog.d("Sniffer Ping Test: " + info);

                        // 截取两个特定的字符串间的字符
                        if (info.contains("time=")) {
                            // For a line ending "icmp_seq=1 ttl=57 time=23.4 ms", this takes the
                            // text between "time=" and " ms", giving "23.4".
                            String delay = info.substring(
                                    info.indexOf("time=") + 5,
                                    info.indexOf(" ms"));
                            if (!TextUtils.isEmpty(delay)) {
                                // More replies than count would overrun the array, and that
                                // exception reaches the outer catch, so the delays stored so far
                                // are still returned.
                                module.ArrayDelay[index] = Float
                                        .valueOf(delay);
                                index++;
                            }
                        }
                    }

                } catch (IOException e1) {
                    e1.printStackTrace();
                } finally {
                    // Also closes the process's streams.
                    process.destroy();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable ignore) {
        }

        // Returned even after a failure, with the delays parsed before the failure.
        return module;
    }

    /**
     * Divides to 4 decimal places, rounding half up: div(1, 3) is 0.3333 and div(2, 3) is 0.6667;
     * a zero divisor throws ArithmeticException.
     */
    public static double div(double num1, double num2) {
        BigDecimal num1Dec = new BigDecimal(num1);
        BigDecimal num2Dec = new BigDecimal(num2);
        return num1Dec.divide(num2Dec, 4, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }

    /**
     * Rounds half up, away from zero: 2.5 gives 3 and -2.5 gives -3; results outside the int range
     * make parseInt throw.
     */
    public static int getInt(double arg) {
        BigDecimal bigDecimal = new BigDecimal(arg);
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(bigDecimal.toString());
    }

    /**
     * exec(String) splits the command on whitespace, unlike the array overload, which keeps each
     * argument whole.
     */
    private static Process runWithTimeout(String cmd) throws IOException,
            InterruptedException, TimeoutException {
        return waitWithTimeout(Runtime.getRuntime().exec(cmd));
    }

    private static Process runWithTimeout(String[] cmd) throws IOException,
            InterruptedException, TimeoutException {
        return waitWithTimeout(Runtime.getRuntime().exec(cmd));
    }

    /**
     * The waiter thread blocks in waitFor while this thread joins it for at most 20000 ms; a
     * non-null exitCode means the process ended in time. On timeout, or if this thread is
     * interrupted, the process is destroyed and null returned, and after an interrupt the thread's
     * interrupt flag is set again for the caller.
     */
    private static Process waitWithTimeout(final Process process)
            throws InterruptedException, TimeoutException {
        final ProcessWaiter waiter = new ProcessWaiter(process);
        waiter.start();
        try {
            waiter.join(20 * 1000);
            if (waiter.exitCode != null) {
                return process;
            }
        } catch (InterruptedException ignore) {
            waiter.interrupt();
            Thread.currentThread().interrupt();
        }
        process.destroy();
        return null;
    }

    /**
     * Runs waitFor on its own thread so the caller can bound the wait with join; exitCode stays
     * null if waitFor is interrupted.
     */
    static final class ProcessWaiter extends Thread {
        private final Process process;
        private Integer exitCode;

        private ProcessWaiter(Process process) {
            this.process = process;
        }

        public final void run() {
            try {
                this.exitCode = Integer.valueOf(this.process.waitFor());
            } catch (InterruptedException ignore) {
            }
        }
    }

    /**
     * Sets EngineSettings.profileMinBitrate by resolution tier only, so the 15, 24 and 30 frame
     * variants share a value: for example 720P_24f gives 750. INVALID and unlisted profiles leave
     * the current value unchanged.
     */
    public static void setProfileMinBitrate(VideoProfile profile) {

        switch (profile) {
        case BLINK_VIDEO_PROFILE_INVALID:
            break;
        case BLINK_VIDEO_PROFILE_144P_15f:
        case BLINK_VIDEO_PROFILE_144P_24f:
        case BLINK_VIDEO_PROFILE_144P_30f:
            EngineSettings.profileMinBitrate = 120;
            break;

        case BLINK_VIDEO_PROFILE_240P_15f:
        case BLINK_VIDEO_PROFILE_240P_24f:
        case BLINK_VIDEO_PROFILE_240P_30f:
            EngineSettings.profileMinBitrate = 150;
            break;

        case BLINK_VIDEO_PROFILE_360P_15f_1:
        case BLINK_VIDEO_PROFILE_360P_24f_1:
        case BLINK_VIDEO_PROFILE_360P_30f_1:
            EngineSettings.profileMinBitrate = 200;
            break;

        case BLINK_VIDEO_PROFILE_360P_15f_2:
        case BLINK_VIDEO_PROFILE_360P_24f_2:
        case BLINK_VIDEO_PROFILE_360P_30f_2:
            EngineSettings.profileMinBitrate = 250;
            break;

        case BLINK_VIDEO_PROFILE_480P_15f_1:
        case BLINK_VIDEO_PROFILE_480P_24f_1:
        case BLINK_VIDEO_PROFILE_480P_30f_1:
            EngineSettings.profileMinBitrate = 350;
            break;

        case BLINK_VIDEO_PROFILE_480P_15f_2:
        case BLINK_VIDEO_PROFILE_480P_24f_2:
        case BLINK_VIDEO_PROFILE_480P_30f_2:
            EngineSettings.profileMinBitrate = 400;
            break;

        case BLINK_VIDEO_PROFILE_720P_15f:
        case BLINK_VIDEO_PROFILE_720P_24f:
        case BLINK_VIDEO_PROFILE_720P_30f:
            EngineSettings.profileMinBitrate = 750;
            break;

        case BLINK_VIDEO_PROFILE_1080P_15f:
        case BLINK_VIDEO_PROFILE_1080P_24f:
        case BLINK_VIDEO_PROFILE_1080P_30f:
            EngineSettings.profileMinBitrate = 1500;
            break;

        default:
            break;
        }

    }

    /**
     * Upper bound for the same tiers, always above the matching minimum: 144P spans 120 to 350,
     * and 480P_15f_2 gives 1200 against a minimum of 400.
     */
    public static void setProfileMaxBitrate(VideoProfile profile) {

        switch (profile) {
        case BLINK_VIDEO_PROFILE_INVALID:
            break;

        case BLINK_VIDEO_PROFILE_144P_15f:
        case BLINK_VIDEO_PROFILE_144P_24f:
        case BLINK_VIDEO_PROFILE_144P_30f:
            EngineSettings.profileMaxBitrate = 350;
            break;

        case BLINK_VIDEO_PROFILE_240P_15f:
        case BLINK_VIDEO_PROFILE_240P_24f:
        case BLINK_VIDEO_PROFILE_240P_30f:
            EngineSettings.profileMaxBitrate = 500;
            break;

        case BLINK_VIDEO_PROFILE_360P_15f_1:
        case BLINK_VIDEO_PROFILE_360P_24f_1:
        case BLINK_VIDEO_PROFILE_360P_30f_1:
            EngineSettings.profileMaxBitrate = 650;
            break;

        case BLINK_VIDEO_PROFILE_360P_15f_2:
        case BLINK_VIDEO_PROFILE_360P_24f_2:
        case BLINK_VIDEO_PROFILE_360P_30f_2:
            EngineSettings.profileMaxBitrate = 800;
            break;

        case BLINK_VIDEO_PROFILE_480P_15f_1:
        case BLINK_VIDEO_PROFILE_480P_24f_1:
        case BLINK_VIDEO_PROFILE_480P_30f_1:
            EngineSettings.profileMaxBitrate = 1000;
            break;

        case BLINK_VIDEO_PROFILE_480P_15f_2:
        case BLINK_VIDEO_PROFILE_480P_24f_2:
        case BLINK_VIDEO_PROFILE_480P_30f_2:
            EngineSettings.profileMaxBitrate = 1200;
            break;

        case BLINK_VIDEO_PROFILE_720P_15f:
        case BLINK_VIDEO_PROFILE_720P_24f:
        case BLINK_VIDEO_PROFILE_720P_30f:
            EngineSettings.profileMaxBitrate = 2500;
            break;

        case BLINK_VIDEO_PROFILE_1080P_15f:
        case BLINK_VIDEO_PROFILE_1080P_24f:
        case BLINK_VIDEO_PROFILE_1080P_30f:
            EngineSettings.profileMaxBitrate = 4500;
            break;

        default:
            break;
        }

    }

}
