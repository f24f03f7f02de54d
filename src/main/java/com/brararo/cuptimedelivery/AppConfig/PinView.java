package com.brararo.cuptimedelivery.AppConfig;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The four-digit OTP field of OTPActivity; the PinView library draws and handles it.
 */
public class PinView extends com.chaos.view.PinView {

    public PinView(Context context) {
        super(context);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
