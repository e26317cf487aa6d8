/* Stand-in for the app's camera QR scanner (not in the repo; a camera scanner can't run here):
 * it scans nothing and closes at once with RESULT_CANCELED, so callers (VerificationActivity,
 * PersonalCenterFragment, also with extra status=LOGIN) see a cancelled scan and get no
 * "codedContent". */
package com.peldalix.client.ui.zxing.android;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
