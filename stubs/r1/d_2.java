// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback: m = onDiagnosticReceived (R8 kept no arguments), p = onResultReceived.
package r1;

import androidx.profileinstaller.ProfileInstaller;

public interface d_2 extends ProfileInstaller.DiagnosticsCallback {
    void m();

    void p(int code, Object data);

    @Override
    default void onDiagnosticReceived(int code, Object data) {
        m();
    }

    @Override
    default void onResultReceived(int code, Object data) {
        p(code, data);
    }
}
