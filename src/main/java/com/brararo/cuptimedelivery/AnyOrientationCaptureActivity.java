package com.brararo.cuptimedelivery;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The barcode scanner screen; the manifest lets it follow the device orientation.
 */
public class AnyOrientationCaptureActivity extends CaptureActivity {
}
