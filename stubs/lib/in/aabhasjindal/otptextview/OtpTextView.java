// Stand-in for the otptextview library's OTP box (not served by any reachable registry): one
// numeric field; every change is reported, and a complete code of LENGTH digits is handed on.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class OtpTextView extends LinearLayout {
    public static final int LENGTH = 6;
    private OTPListener otpListener;

    /**
     * The attributes go only to LinearLayout and the length is fixed at LENGTH, whereas the
     * library reads its box count and styling from its own layout attributes.
     */
    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EditText box = new EditText(context);
        box.setHint("OTP");
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (otpListener == null) {
                    return;
                }
                otpListener.onInteractionListener();
                if (s.length() == LENGTH) {
                    otpListener.onOTPComplete(s.toString());
                }
            }
        });
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOtpListener(OTPListener otpListener) {
        this.otpListener = otpListener;
    }
}
