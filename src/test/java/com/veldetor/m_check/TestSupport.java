package com.veldetor.m_check;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.veldetor.m_check.apis.ApiClient;
import com.veldetor.m_check.apis.MCheckApiService;
import com.veldetor.m_check.models.LoginVerifyUser;
import com.veldetor.m_check.models.Profile;
import com.veldetor.m_check.utils.Utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the job tests: signs a seeded user in against the stand-in, and waits for replies. */
public final class TestSupport {
    /**
     * Holds static helpers only.
     */
    private TestSupport() {
    }

    /** Signs in as LoginActivity does (verify_user, the OTP the server sent, verify-otp) and stores the profile. */
    public static void signIn(Context context, StubServer server, String username) throws Exception {
        MCheckApiService api = ApiClient.getClient(context).create(MCheckApiService.class);
        // The order matters. verify_user makes the server issue an OTP, and lastOtp reads it back
        // by the user's mobile number before verify-otp.
        LoginVerifyUser user = api.loginVerifyUser("YOUR_API_KEY", username, "test-device", "mobile_no").execute().body();
        // Throws if the server knows no user by this username.
        LoginVerifyUser.LoginVerifyUserData data = user.getData().get(0);
        String otp = server.lastOtp(data.getMobileNo().getNo());
        Profile profile = api.loginVerifyOTP("YOUR_API_KEY", otp, "", "test-device", data.getUserId()).execute().body();
        Utility.saveProfileData(context, profile);
    }

    /** Runs the main looper until the condition holds (replies arrive on it), for at most 10 s. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms bound the wait at about 10 s. The condition is checked after each
        // idle, so an early true returns without sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // Returns false rather than throwing, so callers wrap this in assertTrue.
        return false;
    }

    /**
     * Keeps what the app writes to the printer: the shadow's socket (every device gets the same one)
     * pipes into 1 KB and blocks on an image, so its output goes here instead.
     */
    public static final class PrinterSink extends PipedOutputStream {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        public PrinterSink(BluetoothDevice printer) throws IOException {
            // The socket is created only to reach the shared shadow socket. The UUID does not
            // matter because every device gets the same socket.
            shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(this);
        }

        /**
         * Both writes are overridden to go to the buffer, because this pipe is never connected and
         * PipedOutputStream would otherwise throw on write.
         */
        @Override public void write(int b) { bytes.write(b); }
        @Override public void write(byte[] b, int off, int len) { bytes.write(b, off, len); }

        /** What was written to the printer's socket since the last call. */
        public byte[] written() {
            byte[] out = bytes.toByteArray();
            // Resetting means each call returns only bytes written since the previous call.
            bytes.reset();
            return out;
        }
    }
}
