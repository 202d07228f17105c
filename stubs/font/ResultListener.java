// Stand-in for androidx.core.provider.FontsContractCompat.FontRequestCallback: onTypeface = onTypefaceRetrieved, onResult = onTypefaceRequestFailed.
package font;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

public abstract class ResultListener extends FontsContractCompat.FontRequestCallback {
    public void onTypeface(Typeface typeface) {
        onTypefaceRetrieved(typeface);
    }

    public void onResult(int reason) {
        onTypefaceRequestFailed(reason);
    }
}
