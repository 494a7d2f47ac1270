// Stand-in for the otptextview library's listener (not served by any reachable registry).
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
