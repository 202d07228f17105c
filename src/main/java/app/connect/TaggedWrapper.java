/*
 * One class implements many unrelated callback interfaces, and each instance carries a type tag
 * and an untyped value. Each method casts value to the class it needs: a Galois field for
 * Reed–Solomon correction, a menu panel or host, an ActionMenuView, a list differ, a ContentInfo
 * or its builder, a scan view or camera manager, a service task, or a profile install receiver.
 * Only the constructors, c and toString branch on type; every other method trusts that the wrapper
 * was built with a matching value, and a mismatch fails with ClassCastException. The QR branch of
 * c parses a scanned code, may send scan statistics, and then either starts a client connection
 * job or restarts scanning.
 */
package app.connect;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.lifecycle.r_2;
import androidx.lifecycle.v0_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.umeng.analytics.MobclickAgent;
import com.sollera.qrcode.QRScanView;
import com.gallatro.zclone.R;
import com.gallatro.zclone.ui.transfer.client.ClientFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import m.d0_2;
import m.w_2;

import n.g2_2;
import n.z0_2;

import p0.t_2;

import app.hotspot.service.NftService;

import t1.f0_2;
import t1.g0_2;

public class TaggedWrapper implements j6.a_2, g2_2, w_2, m.j_2, z0_2, p0.c_2, p0.e_2, q3.d_2, r1.d_2, g0_2 {
    /**
     * Read only by the second constructor, c and toString; other methods decide nothing from it.
     */
    public final int type;
    /**
     * Its runtime class depends on the constructor or on who assigned it, and methods cast it
     * without checking.
     */
    public Object value;

    public TaggedWrapper(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public TaggedWrapper(int type) {
        this.type = type;
        switch (this.type) {
            // Type 27 holds a t_2 built with 17. Every other type gets q0.h_2 on API 26+ or q0.g_2
            // below, either one given this wrapper.
            case 27:
                this.value = new t_2(17);
                return;
            default:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.value = new q0.h_2(this);
                    return;
                } else {
                    this.value = new q0.g_2(this);
                    return;
                }
        }
    }

    public TaggedWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 17;
        // On API 25+ the value is an r0.f_2; older devices get a DownloadHelper built from the
        // same three arguments plus 14.
        if (Build.VERSION.SDK_INT >= 25) {
            this.value = new r0.f_2(uri, clipDescription, uri2);
        } else {
            this.value = new download.DownloadHelper(uri, clipDescription, uri2, 14);
        }
    }

    /**
     * Always returns null, whatever the position.
     */
    public q0.f_2 getItemInfoAt(int position) {
        return null;
    }

    private void onItemsRemovedA(List list) {
    }

    private void onItemsRemovedB(List list) {
    }

    public q0.f_2 getItemInfo(int position) {
        return null;
    }

    /**
     * Corrects the errors of an array of data and error-correction codewords in place.
     *
     * @param received data and error-correction codewords, corrected in place
     * @param twoS number of error-correction codewords available
     * @return number of corrected errors
     * @throws r5.c_2 if decoding fails
     */
    public int correctErrors(int[] received, int twoS) throws r5.c_2 {
        // coefficients may become a trimmed copy used only for syndromes, while corrections are
        // XORed into received, so positions are counted from the end of received.
        int[] coefficients = received;
        app.codec.GaloisField field = (app.codec.GaloisField) this.value;
        // An empty array is rejected before any other work.
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int length = received.length;
        // Strip leading zero terms; an all-zero array becomes the constant polynomial "0"
        if (length > 1 && received[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                coefficients = new int[]{0};
            } else {
                coefficients = new int[length - firstNonZero];
                System.arraycopy(received, firstNonZero, coefficients, 0, coefficients.length);
            }
        }
        // Evaluate the syndromes
        int[] syndrome = new int[twoS];
        boolean noError = true;
        for (int base = 0; base < twoS; base++) {
            // Syndrome number base is the received polynomial evaluated at expTable[generatorBase
            // + base]. The result is stored in reverse order, so syndrome[0] holds the
            // highest-degree coefficient of the syndrome polynomial.
            int eval = field.expTable[field.generatorBase + base];
            int evaluation;
            // At point 0 only the constant term, which is the last coefficient, survives. At point
            // 1 every power is 1, so the value is the XOR of all coefficients.
            if (eval == 0) {
                evaluation = coefficients[coefficients.length - 1];
            } else if (eval == 1) {
                evaluation = 0;
                for (int coefficient : coefficients) {
                    evaluation ^= coefficient;
                }
            } else {
                // Horner's rule. For coefficients [a, b, c] at point x this computes (a·x ^ b)·x ^
                // c.
                evaluation = coefficients[0];
                for (int i = 1; i < coefficients.length; i++) {
                    evaluation = field.multiply(eval, evaluation) ^ coefficients[i];
                }
            }
            syndrome[twoS - 1 - base] = evaluation;
            if (evaluation != 0) {
                noError = false;
            }
        }
        // All syndromes zero means the codeword is already valid; received is left untouched.
        if (noError) {
            return 0;
        }
        // Extended Euclidean algorithm on the syndrome polynomial and x^twoS
        app.codec.GfPoly rLast = new app.codec.GfPoly(field, syndrome);
        // x^twoS. Since the syndrome array has twoS entries, its degree is below twoS, so the swap
        // puts x^twoS into rLast.
        app.codec.GfPoly r = field.buildMonomial(twoS, 1);
        if (r.getDegree() >= rLast.getDegree()) {
            app.codec.GfPoly swap = r;
            r = rLast;
            rLast = swap;
        }
        app.codec.GfPoly t = field.one;
        app.codec.GfPoly tLast = field.zero;
        // Euclid stops once deg r is below twoS/2. For example, with twoS = 4 it stops when r has
        // degree 1 or less, leaving t as the unnormalised error locator and r as the evaluator.
        while (r.getDegree() * 2 >= twoS) {
            if (r.isZero()) {
                throw new r5.c_2("r_{i-1} was zero");
            }
            // The inverse of r's leading coefficient is computed once and reused for every
            // quotient term of this division.
            int dltInverse = field.inverse(r.getCoefficient(r.getDegree()));
            app.codec.GfPoly quotient = field.zero;
            // Long division of rLast by r. Each pass cancels rLast's leading term and adds the
            // matching monomial to the quotient.
            while (rLast.getDegree() >= r.getDegree() && !rLast.isZero()) {
                int degreeDifference = rLast.getDegree() - r.getDegree();
                int scale = field.multiply(rLast.getCoefficient(rLast.getDegree()), dltInverse);
                quotient = quotient.addOrSubtract(field.buildMonomial(degreeDifference, scale));
                rLast = rLast.addOrSubtract(r.multiplyByMonomial(degreeDifference, scale));
            }
            // t follows the extended-Euclid recurrence t_i = q·t_{i-1} + t_{i-2}, with
            // addOrSubtract serving as both operations.
            app.codec.GfPoly nextT = quotient.multiply(t).addOrSubtract(tLast);
            // A remainder whose degree is not below r's means the division did not reduce, which
            // is reported as IllegalStateException rather than r5.c_2.
            if (rLast.getDegree() >= r.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + rLast + ", rLast: " + r);
            }
            app.codec.GfPoly remainder = rLast;
            rLast = r;
            r = remainder;
            tLast = t;
            t = nextT;
        }
        // Dividing by t(0) scales sigma so that sigma(0) = 1. omega is scaled by the same factor
        // so the Forney step below stays consistent.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new r5.c_2("sigmaTilde(0) was zero");
        }
        int inverse = field.inverse(sigmaTildeAtZero);
        app.codec.GfPoly sigma = t.multiply(inverse);
        app.codec.GfPoly omega = r.multiply(inverse);
        // Find error locations
        int[] errorLocations;
        int degree = sigma.getDegree();
        // When sigma is c·x + 1, its root is 1/c and the location is the root's inverse, which is
        // just c, so no search is needed.
        if (degree == 1) {
            errorLocations = new int[] { sigma.getCoefficient(1) };
        } else {
            errorLocations = new int[degree];
            int e = 0;
            // Roots are searched from 1 below field.size, and the search stops early once degree
            // roots are found.
            for (int i2 = 1; i2 < field.size && e < degree; i2++) {
                if (sigma.evaluateAt(i2) == 0) {
                    // The inverse of the root is stored, so errorLocations holds the locators X,
                    // not the roots.
                    errorLocations[e] = field.inverse(i2);
                    e++;
                }
            }
            // Fewer roots than sigma's degree means more errors than twoS can correct.
            if (e != degree) {
                throw new r5.c_2("Error locator degree does not match number of roots");
            }
        }
        degree = errorLocations.length;
        // Find error magnitudes
        int[] errorMagnitudes = new int[degree];
        for (int i2 = 0; i2 < degree; i2++) {
            // Forney: the magnitude is omega(X⁻¹) divided by the product over the other locators
            // of (1 + X_j·X⁻¹).
            int xiInverse = field.inverse(errorLocations[i2]);
            int term = 1;
            for (int other = 0; other < degree; other++) {
                if (i2 != other) {
                    int generator = field.multiply(errorLocations[other], xiInverse);
                    int termPlusOne;
                    // This is generator + 1 in the field, i.e. generator XOR 1 written with bit
                    // ops. For example, 6 becomes 7 and 7 becomes 6.
                    if ((generator & 1) == 0) {
                        termPlusOne = generator | 1;
                    } else {
                        termPlusOne = generator & -2;
                    }
                    term = field.multiply(term, termPlusOne);
                }
            }
            int result = field.multiply(omega.evaluateAt(xiInverse), field.inverse(term));
            // field.generatorBase also offsets the syndrome evaluation points above, so a nonzero offset needs
            // this one extra factor.
            if (field.generatorBase != 0) {
                result = field.multiply(result, xiInverse);
            }
            errorMagnitudes[i2] = result;
        }
        // Correct the errors in place
        for (int i2 = 0; i2 < errorLocations.length; i2++) {
            // A locator α^k marks the coefficient of x^k, which sits k places from the end. For
            // example, with length 10 and log 3 the error is at index 6.
            int position = received.length - 1;
            int errorLocation = errorLocations[i2];
            // A zero location is rejected with an unchecked exception rather than r5.c_2, before
            // field.logTable is indexed.
            if (errorLocation == 0) {
                throw new IllegalArgumentException();
            }
            position = position - field.logTable[errorLocation];
            // A log larger than length − 1 points before the start of the array and is reported as
            // a decoding failure.
            if (position < 0) {
                throw new r5.c_2("Bad error location");
            }
            // Each magnitude is XORed into its position, and the return value counts the locators
            // found.
            received[position] ^= errorMagnitudes[i2];
        }
        return errorLocations.length;
    }

    /**
     * value is a panel (n.k_2). For a submenu (d0_2), its root menu is closed first, then the
     * panel's listener e, if any, hears of the close.
     */
    @Override
    public void a(m.l_2 menu, boolean allMenusAreClosing) {
        if (menu instanceof d0_2) {
            ((d0_2) menu).getRootMenu().close(false);
        }
        n.k_2 keyListener = (n.k_2) this.value;
        w_2 panelMenuListener = keyListener.e;
        if (panelMenuListener != null) {
            panelMenuListener.a(menu, allMenusAreClosing);
        }
    }

    @Override
    public boolean k(m.l_2 menu) {
        n.k_2 panel = (n.k_2) this.value;
        // The panel's own menu c is refused here; only other menus, which are cast to d0_2, reach
        // the panel's listener.
        if (menu == panel.c) {
            return false;
        }
        d0_2 subMenu = (d0_2) menu;
        // These getClass() calls throw NullPointerException if the submenu's item or the panel is
        // null.
        subMenu.getItem().getClass();
        panel.getClass();
        w_2 callback = panel.e;
        if (callback != null) {
            return callback.k(menu);
        }
        return false;
    }

    @Override
    public void e(m.l_2 menu, m.n_2 menuItem) {
        m.f_2 menuHost = (m.f_2) this.value;
        Handler handler = menuHost.f;
        // Every pending message of this handler is cancelled, whatever its token, before a new one
        // may be posted.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = menuHost.h;
        int size = arrayList.size();
        int index = 0;
        // Linear search for the host entry whose menu b is this menu; index becomes -1 if none
        // matches.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((m.e_2) arrayList.get(index)).b) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            int nextIndex = index + 1;
            // For the last entry in h, next is null.
            m.e_2 next = nextIndex < arrayList.size() ? (m.e_2) arrayList.get(nextIndex) : null;
            // The runnable is posted 200 ms ahead with menu as its token, which lets r() cancel it
            // for just that menu.
            handler.postAtTime(new r7.o_2(this, next, menuItem, menu, 2), menu, SystemClock.uptimeMillis() + 200L);
        }
    }

    /**
     * Removes only messages posted with this menu as token, unlike e(), which clears the whole
     * handler.
     */
    @Override
    public void r(m.l_2 menu, MenuItem item) {
        ((m.f_2) this.value).f.removeCallbacksAndMessages(menu);
    }

    @Override
    public boolean d(m.l_2 menu, MenuItem item) {
        // The view's item listener (the toolbar's) asks the toolbar's menu providers in turn; the
        // first that handles the item ends the search.
        ActionMenuView.OnMenuItemClickListener presenter = androidx.appcompat.widget.ActionMenuAccess.itemClickListener((ActionMenuView) this.value);
        return presenter != null && presenter.onMenuItemClick(item);
    }

    @Override
    public void j(m.l_2 menu) {
        ActionMenuView actionMenuView = (ActionMenuView) this.value;
        // The view's menu-builder callback (when set) hears of the mode change.
        androidx.appcompat.view.menu.MenuBuilder.Callback callback = androidx.appcompat.widget.ActionMenuAccess.menuBuilderCallback(actionMenuView);
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * value is a differ whose lists a (old) and b (new) are indexed by the given positions. Unlike
     * the two methods below, a null on either side is an AssertionError here; non-null pairs go to
     * the item callback's f.
     */
    public Object getChangePayload(int oldListPosition, int newListPosition) {
        t1.c_2 differ = (t1.c_2) this.value;
        Object obj = differ.a.get(oldListPosition);
        Object obj2 = differ.b.get(newListPosition);
        if (obj == null || obj2 == null) {
            throw new AssertionError();
        }
        return ((t1.b_2) differ.e.b.c).f(obj, obj2);
    }

    /**
     * o, l, u and b need value to be a ContentInfo, as set by the type-13 constructor.
     */
    @Override
    public ContentInfo o() {
        return (ContentInfo) this.value;
    }

    @Override
    public int l() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public int u() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public ClipData b() {
        return ((ContentInfo) this.value).getClip();
    }

    public boolean areItemsTheSame(int oldListPosition, int newListPosition) {
        t1.c_2 differ = (t1.c_2) this.value;
        Object obj = differ.a.get(oldListPosition);
        Object obj2 = differ.b.get(newListPosition);
        // Two null entries count as the same item; exactly one null reports different items.
        if (obj != null && obj2 != null) {
            return ((t1.b_2) differ.e.b.c).a(obj, obj2);
        }
        return obj == null && obj2 == null;
    }

    /**
     * Follows the same null rule as areItemsTheSame, but non-null pairs go to the callback's b
     * instead of a.
     */
    public boolean areContentsTheSame(int oldListPosition, int newListPosition) {
        t1.c_2 differ = (t1.c_2) this.value;
        Object obj = differ.a.get(oldListPosition);
        Object obj2 = differ.b.get(newListPosition);
        if (obj != null && obj2 != null) {
            return ((t1.b_2) differ.e.b.c).b(obj, obj2);
        }
        return obj == null && obj2 == null;
    }

    @Override
    public void c(j6.b_2 result) {
        switch (this.type) {
            // Type 2 holds a capture manager: it pauses its b, calls i.b(), then posts the result
            // to handler j through a d8.c_2.
            case 2: {
                j6.j_2 captureManager = (j6.j_2) this.value;
                captureManager.b.pause();
                captureManager.i.b();
                captureManager.j.post(new d8.c_2(this, 5, result));
                return;
            }
            default: {
                QRScanView qrScanView = (QRScanView) this.value;
                n5.d_2 scanController = qrScanView.scanController;
                if (scanController != null) {
                    scanController.b();
                }
                // The callback is itself a TaggedWrapper whose value must be a ClientFragment.
                TaggedWrapper callback = qrScanView.callback;
                if (callback != null) {
                    String str = result.a.a;
                    ka.j_2.e(str, "result");
                    ClientFragment clientFragment = (ClientFragment) callback.value;
                    logging.Logger2.log("ScanFragment", "handleScanResult: ".concat(str));
                    int permissionMask = 0;
                    device.PasswordState passwordControllerOrNull = null;
                    try {
                        // A null parse result or a thrown exception both leave
                        // passwordControllerOrNull null and permissionMask 0, which leads to a
                        // scan restart below.
                        app.dispatch.DialogHolder holder = app.compat.QrCodes.parseQrCode(str);
                        if (holder != null) {
                            passwordControllerOrNull = (device.PasswordState) holder.payload;
                            permissionMask = holder.number;
                        } else {
                            passwordControllerOrNull = null;
                        }
                    } catch (Exception e) {
                        logging.Logger2.error("ScanFragment", "Parse QR Error", e);
                    }
                    if (passwordControllerOrNull != null) {
                        logging.Logger2.log("ScanFragment", "handleScanResult: " + passwordControllerOrNull);
                        // The scan is accepted unless the code's connectType is 2, its SSID
                        // differs from the current SSID, its SSID is not "<unknown ssid>", and the
                        // current SSID is not empty. In that one case scanning restarts instead.
                        if (passwordControllerOrNull.connectType != 2
                                || TextUtils.equals(passwordControllerOrNull.getSsid(), app.wifi.WifiUtils.currentSsid(clientFragment.n()))
                                || TextUtils.equals(passwordControllerOrNull.getSsid(), "<unknown ssid>")
                                || TextUtils.isEmpty(app.wifi.WifiUtils.currentSsid(clientFragment.n()))) {
                            passwordControllerOrNull.source = device.ConnectSource.QRCODE;
                            stats.ScanStats stats = clientFragment.scanStats;
                            int iSize = ((app.hotspot.service.WifiConnector) clientFragment.getScanner()).prefsHolder.snapshot().size();
                            // Statistics are sent at most once: reported is set before the event
                            // is built, so an exception, which is swallowed, does not lead to a
                            // later retry.
                            if (stats != null && stats.started && !stats.reported) {
                                stats.reported = true;
                                try {
                                    // timeMillis goes from a start time to an elapsed time in
                                    // place. For example, 12 400 ms rounds to 12 s and is bucketed
                                    // as ">=10s, <20s".
                                    stats.timeMillis = System.currentTimeMillis() - stats.timeMillis;
                                    int seconds = (int) Math.round(stats.timeMillis / 1000.0d);
                                    String str2 = seconds < 5 ? "<5s" : seconds < 10 ? ">=5s, <10s" : seconds < 20 ? ">=10s, <20s" : seconds < 30 ? ">=20s, <30s" : seconds < 60 ? ">=30s, <60s" : ">=60s";
                                    String str3 = "canceled(" + str2 + ")";
                                    HashMap<String, Object> map = new LinkedHashMap<>();
                                    map.put("result", str3);
                                    map.put("duration", seconds);
                                    map.put("network_type", null);
                                    map.put("device_count", iSize);
                                    map.put("permission_mask", permissionMask);
                                    logging.Logger2.log("TS.ScanStats", "collectClientScanInfo: " + map);
                                    MobclickAgent.onEventObject(app.lifecycle2.AppHolder.app, "SCAN_DEVICES", map);
                                } catch (Exception unused) {
                                }
                            }
                            r_2 scope = v0_2.e(clientFragment.t());
                            // The job receives the fragment, the mask and the parsed state, and
                            // runs in the scope from v0_2.e for the fragment's t().
                            ta.w_2.q(scope, ab.d_2.c, null, new ClientListJob(clientFragment, permissionMask, passwordControllerOrNull, null), 2);
                        } else {
                            clientFragment.restartScanJob();
                        }
                    } else {
                        clientFragment.restartScanJob();
                    }
                }
                // Reached on every default-branch path, including when no callback is set.
                qrScanView.getBarcodeView().pause();
                return;
            }
        }
    }

    public boolean onPerformAction(int gestureId, int accessibilityId, Bundle bundle) {
        return false;
    }

    /**
     * When rmnetDataEnabled is true, mode is looked up among channelOptions[0..2], for example
     * index 1 if it equals channelOptions[1]. An unmatched mode falls back to index 0. That index
     * is then pushed to the options state, the connector and the presence session.
     */
    public void applyFlashMode(int mode, boolean rmnetDataEnabled) {
        if (rmnetDataEnabled) {
            int index = 0;
            int i = 0;
            // Only the first three entries of NftService.channelOptions are searched.
            while (i < 3 && mode != NftService.channelOptions[i]) {
                i++;
            }
            app.events.PackageFileUtil.checkCondition(null, i < 3);
            if (i < 3) {
                index = i;
            }
            app.wifidirect.ChannelOptions options = ((app.hotspot.service.NftServiceTask) this.value).serviceImpl.options;
            if (options != null) {
                options.modeState.setMode(index);
            }
            ((app.hotspot.service.NftServiceTask) this.value).serviceImpl.messageQueue.connector.setMode(index);
            ((app.presence.PresenceUpdater) ((app.hotspot.service.NftServiceTask) this.value).serviceImpl.monitor.state).session.modeIndex = index;
        }
        // Whatever the flag, connecting is set and all threads waiting on its monitor are woken,
        // all under the same lock.
        synchronized (((app.hotspot.service.NftServiceTask) this.value).serviceImpl.connecting) {
            ((app.hotspot.service.NftServiceTask) this.value).serviceImpl.connecting.set(rmnetDataEnabled);
            ((app.hotspot.service.NftServiceTask) this.value).serviceImpl.connecting.notifyAll();
        }
    }

    @Override
    public q3.c_2 i(int position) {
        // Position 5 returns the shared q3.b_2.a. Any other position lazily creates one q3.a_2 in
        // value and returns it on every later call.
        if (position == 5) {
            return q3.b_2.a;
        }
        if ((q3.a_2) this.value == null) {
            this.value = new q3.a_2();
        }
        return (q3.a_2) this.value;
    }

    @Override
    public void n(List list) {
        int currentType = this.type;
    }

    @Override
    public void m() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps the installer result code to a log label; codes outside the listed set log an empty
     * string.
     */
    @Override
    public void p(int code, Object data) {
        String message;
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors with data cast to Throwable; the rest are logged
        // at debug level. Either way the code becomes the receiver's result code.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
        } else {
            Log.e("ProfileInstaller", message, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(code);
    }

    @Override
    public void s(int state) {
    }

    @Override
    public void h(int position) {
    }

    @Override
    public void w(int position, float offset) {
    }

    /**
     * value must be a ContentInfo.Builder, and the built ContentInfo comes back inside a type-13
     * wrapper.
     */
    @Override
    public p0.f_2 build() {
        return new p0.f_2(new TaggedWrapper(((ContentInfo.Builder) this.value).build()));
    }

    public void notifyPreviewFailed() {
        // Uses the camera manager's h as the lock; the preview-failed message is sent to handler c
        // only while flag g is set.
        synchronized (((j6.n_2) this.value).h) {
            j6.n_2 cameraManager = (j6.n_2) this.value;
            if (cameraManager.g) {
                cameraManager.c.obtainMessage(R.id.zxing_preview_failed).sendToTarget();
            }
        }
    }

    @Override
    public void x(int flags) {
        a4.a_2.m((ContentInfo.Builder) this.value, flags);
    }

    @Override
    public void setExtras(Bundle bundle) {
        a4.a_2.o((ContentInfo.Builder) this.value, bundle);
    }

    @Override
    public void t(Uri linkUri) {
        a4.a_2.n((ContentInfo.Builder) this.value, linkUri);
    }

    /**
     * Range events go to the f0_2 under different names: f calls h, g calls f, q calls g, and v
     * calls notifyItemRangeChanged with the payload.
     */
    @Override
    public void f(int positionStart, int itemCount) {
        ((f0_2) this.value).h(positionStart, itemCount);
    }

    @Override
    public void g(int positionStart, int itemCount) {
        ((f0_2) this.value).f(positionStart, itemCount);
    }

    @Override
    public void q(int positionStart, int itemCount) {
        ((f0_2) this.value).g(positionStart, itemCount);
    }

    @Override
    public void v(int positionStart, int itemCount, Object payload) {
        ((f0_2) this.value).notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public String toString() {
        // Only type 13 prints as ContentInfoCompat{…}; every other type uses Object.toString().
        switch (this.type) {
            case 13:
                return "ContentInfoCompat{" + this.value + "}";
            default:
                return super.toString();
        }
    }

    public TaggedWrapper(ContentInfo contentInfo) {
        this.type = 13;
        // getClass() makes a null contentInfo throw NullPointerException here, before it is
        // stored.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    /**
     * value stays null, which i() treats as "create the q3.a_2 on first use".
     */
    public TaggedWrapper(int kind, boolean z) {
        this.type = kind;
    }

    public TaggedWrapper(NftService nftService, String str) {
        this.type = 22;
        this.value = nftService;
    }

    /**
     * Type 12 stores the builder from a4.a_2.i; build, x, setExtras and t later cast value to
     * ContentInfo.Builder.
     */
    public TaggedWrapper(ClipData clipData, int flags) {
        this.type = 12;
        this.value = a4.a_2.i(clipData, flags);
    }
}
