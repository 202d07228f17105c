/*
 * Static helpers that share almost no state. They record trace sections and check whether tracing
 * is on, and they wrap streams and sockets into buffered sources and sinks. They run a block
 * inside a database transaction, parse and canonicalize hosts, find a nav controller and a camera,
 * cover edge-effect pull behaviour across SDK levels, and join collections into text fragments.
 * The only shared state is the reflection cache used by isTraceEnabled and the lazily created
 * preferences instance. canonicalizeHost depends on parseInetAddress for any host that contains a
 * colon, and subclasses must supply the onFailure and onValue callbacks.
 */
package app.compat;

import app.category.ResumeContinuation;
import app.dispatch2.ActionDispatcher;
import app.startup.ItemAppInstallBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.navigation.NavController;
import androidx.room.TransactionElement;
import androidx.room.TransactionStart;

import com.gallatro.zclone.R;

import h.i;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


import okio.Buffer;
import okio.Timeout;

import pb.d0_2;
import pb.e0_2;
import pb.f0_2;
import pb.y_2;
import pb.z_2;

import ra.h_2;
import ra.p_2;

import s0.f_2;

import ta.g_2;

import u1.w_2;


public abstract class CompatHelper implements f_2 {

    /**
     * Tag value read from Trace.TRACE_TAG_APP by reflection. It is cached together with
     * sIsTagEnabledMethod, and a null method means the lookup runs again on the next call.
     */
    public static long sTagEnabled;

    public static Method sIsTagEnabledMethod;

    /**
     * Created on the first getPrefs call under the class lock and shared by every caller
     * afterwards.
     */
    public static SharedPreferences preferences;

    /**
     * Trace.beginSection rejects names longer than 127 characters, so a 200-character name is cut
     * to its characters 0 to 126 before the section starts.
     */
    public static void beginTraceSection(String str) {
        if (str.length() > 127) {
            str = str.substring(0, 127);
        }
        Trace.beginSection(str);
    }

    public static final y_2 toBufferedSource(d0_2 source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return new y_2(source);
    }

    public static final z_2 toBufferedSink(f0_2 sink) {
        Intrinsics.checkNotNullParameter(sink, "<this>");
        return new z_2(sink);
    }

    /**
     * After k() runs and c is set, the buffer itself is returned only when b is positive;
     * otherwise the static d instance is returned in its place.
     */
    public static x9.c_2 markCompleted(x9.c_2 chunkBuffer) {
        chunkBuffer.k();
        chunkBuffer.c = true;
        return chunkBuffer.b > 0 ? chunkBuffer : x9.c_2.d;
    }

    /**
     * Runs the block directly on the caller's continuation when the database is in compatibility
     * mode, open and already inside a transaction, or when the context has no w_2.a element. If
     * the context already carries a TransactionElement with a dispatcher, the block is run there
     * through ta.w_2.x. Otherwise the block is submitted to the database's transaction executor
     * and the result of u() is returned.
     */
    public static final Object runInTransaction(db.DatabaseHolder database, Function1 lambdaFunction, z9.c_2 continuation) {
        if (database.inCompatibilityMode() && database.isOpen() && database.inTransaction()) {
            return lambdaFunction.invoke(continuation);
        }
        if (continuation.e().f(w_2.a) == null) {
            return lambdaFunction.invoke(continuation);
        }
        ResumeContinuation transactionBlock = new ResumeContinuation(lambdaFunction, null, 12);
        TransactionElement element = continuation.e().f(TransactionElement.Key);
        ContinuationInterceptor dispatcher = element != null ? element.getTransactionDispatcher() : null;
        if (dispatcher != null) {
            return ta.w_2.x(dispatcher, transactionBlock, continuation);
        }
        // The executor path hands both the block and cancellableContinuation to TransactionStart,
        // and the value the method returns is whatever u() yields afterwards.
        g_2 cancellableContinuation = new g_2(1, c7.c_2.n(continuation));
        cancellableContinuation.v();
        try {
            Executor executor = database.getTransactionExecutor();
            if (executor != null) {
                executor.execute(new TransactionStart(cancellableContinuation, transactionBlock));
            } else {
                // throwUninitializedPropertyAccessException always throws, so the following throw
                // null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                throw null;
            }
        } catch (RejectedExecutionException e) {
            // A rejected submission is not thrown to the caller; it is passed to q as an
            // IllegalStateException that wraps the rejection.
            cancellableContinuation.q(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e));
        }
        Object result = cancellableContinuation.u();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /** Decodes an IPv6 literal in input[pos..limit), with "::" and an IPv4 tail allowed; null if malformed. */
    public static final InetAddress parseInetAddress(String input, int pos, int limit) {
        // address receives the 16 result bytes. written is the next byte index, two per group;
        // compress is the byte index recorded at "::"; groupOffset is where the current group's
        // text starts.
        byte[] address = new byte[16];
        int written = 0;
        int compress = -1;
        int groupOffset = -1;
        while (pos < limit) {
            if (written == 16) {
                return null;
            }
            int afterColons = pos + 2;
            // A "::" reserves one zero group by itself and records where the later groups begin.
            // For "::1", written and compress become 2, "1" is stored at bytes 2 and 3, and the
            // final shift moves it to bytes 14 and 15.
            if (afterColons <= limit && p_2.y(pos, input, "::", false)) {
                // Only one "::" is allowed.
                if (compress != -1) {
                    return null;
                }
                written += 2;
                compress = written;
                // A trailing "::", as in "1::", leaves no group to read after it.
                if (afterColons == limit) {
                    break;
                }
                groupOffset = afterColons;
            } else {
                // After the first group, every group must follow a ':'. A '.' in that position
                // means the group just read was really the first decimal octet of an IPv4 tail.
                if (written != 0) {
                    if (!p_2.y(pos, input, ":", false)) {
                        if (p_2.y(pos, input, ".", false)) {
                            // the group just read starts an IPv4 tail that replaces it
                            int octetOffset;
                            // The octets overwrite the two bytes of the group just read, because
                            // groupOffset still points at that group's text and it is read again
                            // as decimal.
                            int firstOctet = octetOffset = written - 2;
                            int end;
                            for (; groupOffset < limit; groupOffset = end) {
                                if (octetOffset == 16) {
                                    return null;
                                }
                                if (octetOffset != firstOctet) {
                                    if (input.charAt(groupOffset) != '.') {
                                        return null;
                                    }
                                    groupOffset++;
                                }
                                int octet = 0;
                                for (end = groupOffset; end < limit; end++) {
                                    char charAt = input.charAt(end);
                                    if (Intrinsics.compare(charAt, 48) < 0 || Intrinsics.compare(charAt, 57) > 0) {
                                        break;
                                    }
                                    // A digit after a leading zero is rejected, so "01" fails
                                    // while "0" is accepted.
                                    if (octet == 0 && groupOffset != end) {
                                        return null;
                                    }
                                    octet = (octet * 10) + charAt - 48;
                                    if (octet > 255) {
                                        return null;
                                    }
                                }
                                if (end - groupOffset == 0) {
                                    return null;
                                }
                                address[octetOffset] = (byte) octet;
                                octetOffset++;
                            }
                            if (octetOffset == written + 2) {
                                written += 2;
                                break;
                            }
                        }
                        return null;
                    }
                    pos++;
                }
                groupOffset = pos;
            }
            int groupValue = 0;
            for (pos = groupOffset; pos < limit; pos++) {
                // db.b_2.q returning -1 ends the group at the first character that is not a hex
                // digit.
                int hexDigit = db.b_2.q(input.charAt(pos));
                if (hexDigit == -1) {
                    break;
                }
                groupValue = (groupValue << 4) + hexDigit;
            }
            int groupLength = pos - groupOffset;
            // A group must have one to four hex digits; "12345" or an empty group makes the whole
            // input invalid.
            if (groupLength == 0 || groupLength > 4) {
                return null;
            }
            // Each group is stored big-endian, high byte first.
            int lowIndex = written + 1;
            address[written] = (byte) (0xff & groupValue >>> 8);
            written += 2;
            address[lowIndex] = (byte) (groupValue & 0xff);
        }
        if (written != 16) {
            if (compress == -1) {
                return null;
            }
            int moved = written - compress;
            System.arraycopy(address, compress, address, 16 - moved, moved);
            Arrays.fill(address, compress, (16 - written) + compress, (byte) 0);
        }
        try {
            return InetAddress.getByAddress(address);
        } catch (UnknownHostException e) {
            // The UnknownHostException is rethrown unchecked through sneakyThrow, so the method
            // needs no throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * True when current equals str2, or when current is wrapped in a single outer pair of
     * parentheses whose inner text, after h_2.O, equals str2. With str2 "a", "(a)" matches, while
     * "(a)(b)" fails because the depth returns to zero before the last character.
     */
    public static final boolean isNestedMatch(String current, String str2) {
        Intrinsics.checkNotNullParameter(current, "current");
        if (current.equals(str2)) {
            return true;
        }
        if (current.length() == 0) {
            return false;
        }
        int position = 0;
        int depth = 0;
        for (int i = 0; i < current.length(); i++) {
            char charAt = current.charAt(i);
            int nextPosition = position + 1;
            // The first character must be '('; any other first character ends the check with
            // false.
            if (position != 0 || charAt == '(') {
                if (charAt != '(') {
                    if (charAt == ')') {
                        depth--;
                        if (depth == 0 && position != current.length() - 1) {
                            return false;
                        }
                    }
                } else {
                    depth++;
                }
                position = nextPosition;
            } else {
                return false;
            }
        }
        // Unbalanced input such as "((a)" is rejected before the substring is taken.
        if (depth != 0) {
            return false;
        }
        String substring = current.substring(1, current.length() - 1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        return Intrinsics.areEqual(h_2.O(substring).toString(), str2);
    }

    public static final ca.b_2 enumEntries(Enum[] enumArr) {
        Intrinsics.checkNotNullParameter(enumArr, "entries");
        return new ca.b_2(enumArr);
    }

    /**
     * From API 28 the host view comes from e0.a_2.a. Older versions use findViewById and raise the
     * same IllegalArgumentException message when the id is missing.
     */
    public static final NavController findNavController(i activity) {
        View viewById;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            viewById = e0.a_2.a(activity);
        } else {
            viewById = activity.findViewById(R.id.nav_host_fragment);
            if (viewById == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        Intrinsics.checkNotNullExpressionValue(viewById, "requireViewById(...)");
        // The chain built by qa.n_2.s, v and r from the host view, with ActionDispatcher 8 and 9,
        // must produce a NavController; otherwise an IllegalStateException names the activity and
        // the host id.
        NavController navController = (NavController) qa.n_2.r(qa.n_2.v(qa.n_2.s(viewById, new ActionDispatcher(8)), new ActionDispatcher(9)));
        if (navController != null) {
            return navController;
        }
        throw new IllegalStateException("Activity " + activity + " does not have a NavController set on " + R.id.nav_host_fragment);
    }

    /**
     * For a non-empty collection, the elements are joined with ",\n" and a "\n" before and after,
     * passed through ra.i.p, and "}," is appended. For [a, b] the joined text is "\na,\nb\n". An
     * empty collection returns only " }".
     */
    public static final String joinWithNewlines(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "collection");
        if (true ^ collection.isEmpty()) {
            return ra.i.p(w9.j_2.P(collection, ",\n", "\n", "\n", null, 56)) + "},";
        }
        return " }";
    }

    /**
     * A negative id selects the first back-facing camera (facing 0). If no camera faces back, the
     * loop ends with cameraId equal to the count and 0 is returned. A non-negative id at or beyond
     * the count returns -1, so with three cameras a request for 5 gives -1; no cameras at all also
     * gives -1.
     */
    public static int findCameraId(int cameraId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            Log.w("i8.a", "No cameras!");
            return -1;
        }
        boolean requested = cameraId >= 0;
        if (!requested) {
            // fall back to the first back-facing camera
            for (cameraId = 0; cameraId < numberOfCameras; cameraId++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                if (cameraInfo.facing == 0) {
                    break;
                }
            }
        }
        if (cameraId < numberOfCameras) {
            return cameraId;
        }
        if (requested) {
            return -1;
        }
        return 0;
    }

    /**
     * Only API 31 and later route through s0.c_2; earlier versions report a pull distance of zero.
     */
    public static float getPullDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return s0.c_2.b(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * Synchronized so that at most one instance is created. The application context is used, so
     * the cached preferences do not keep the passed context. Mode 0 is private mode.
     */
    public static synchronized SharedPreferences getPrefs(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("nft_bluetooth_prefs", 0);
        }
        return preferences;
    }

    /**
     * True only when the error has a cause and its message passes h_2.B with "getsockname failed";
     * a null message counts as false.
     */
    public static final boolean isSocketNameError(AssertionError assertionError) {
        Logger logger = pb.u_2.a;
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (message != null ? h_2.B(message, "getsockname failed") : false) {
                return true;
            }
        }
        return false;
    }

    /**
     * API 29 and later delegate to j2.a_2.a. Older versions reflect Trace.isTagEnabled once and
     * reuse the cached method and tag on later calls.
     */
    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return j2.a_2.a();
        }
        try {
            if (sIsTagEnabledMethod == null) {
                sTagEnabled = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                sIsTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            return ((Boolean) sIsTagEnabledMethod.invoke(null, sTagEnabled)).booleanValue();
        } catch (Exception e) {
            // A failure inside isTagEnabled itself is propagated: a RuntimeException is rethrown
            // as it is, and any other cause is wrapped. Lookup or access failures are only logged
            // and report tracing as off.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                throw new RuntimeException(cause);
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
            return false;
        }
    }

    /**
     * The elements are joined with "," and the result is passed through ra.i.p before ra.i.p(" }")
     * is appended.
     */
    public static final String joinAsObject(Collection collection) {
        return ra.i.p(w9.j_2.P(collection, ",", null, null, null, 62)) + ra.i.p(" }");
    }

    /**
     * Same join as joinAsObject, but it ends with "}," instead of " }".
     */
    public static final String joinAsObjectLines(Collection collection) {
        return ra.i.p(w9.j_2.P(collection, ",", null, null, null, 62)) + ra.i.p("},");
    }

    /**
     * Collections.singletonList returns an immutable list holding exactly obj.
     */
    public static List singletonListOf(Object obj) {
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * From API 31 the call goes through s0.c_2 and its result is returned. Earlier versions call
     * s0.b_2.a and return deltaDistance unchanged.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return s0.c_2.c(edgeEffect, deltaDistance, displacement);
        }
        s0.b_2.a(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * The same e0_2 instance built from the socket is passed to both pb.b_2 layers: the inner one
     * wraps the output stream with mode 1, and the outer one uses mode 0.
     */
    public static final pb.b_2 openSink(Socket socket) throws IOException {
        Logger logger = pb.u_2.a;
        e0_2 socketTimeout = new e0_2(socket);
        OutputStream outputStream = socket.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream(...)");
        return new pb.b_2(socketTimeout, 0, new pb.b_2(outputStream, 1, socketTimeout));
    }

    /**
     * A plain stream gets a fresh Timeout, unlike openSocketSource, which shares an e0_2 built
     * from the socket.
     */
    public static final pb.c_2 openSource(InputStream inputStream) {
        Logger logger = pb.u_2.a;
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        return new pb.c_2(inputStream, new Timeout());
    }

    /**
     * As in openSink, a single e0_2 instance is given to both the inner and the outer pb.c_2.
     */
    public static final pb.c_2 openSocketSource(Socket socket) throws IOException {
        Logger logger = pb.u_2.a;
        e0_2 socketTimeout = new e0_2(socket);
        InputStream inputStream = socket.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
        return new pb.c_2(socketTimeout, new pb.c_2(inputStream, socketTimeout));
    }

    /**
     * Returns the canonical host: IPv6 in compressed form, IPv4 as given, a domain as lowercase
     * ASCII; null if the host is not valid.
     */
    public static final String canonicalizeHost(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        boolean hasColon = h_2.B(str, ":");
        int longestRunOffset = -1;
        int index = 0;
        // Any colon makes the host an IP literal; enclosing brackets are stripped before parsing,
        // and a parse failure returns null.
        if (hasColon) {
            InetAddress inetAddress;
            if (p_2.z(str, "[", false) && p_2.s(str, "]", false)) {
                inetAddress = parseInetAddress(str, 1, str.length() - 1);
            } else {
                inetAddress = parseInetAddress(str, 0, str.length());
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            if (address.length == 16) {
                // find the longest run of zero groups (at least two) to replace with "::"
                int longestRunLength = 0;
                int runEnd;
                // Finds the longest run of zero groups that is at least two groups (four bytes)
                // long. Because of the strict comparison, the first of two equal runs wins, so
                // 2001:db8:0:0:1:0:0:1 becomes "2001:db8::1:0:0:1".
                for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                    for (runEnd = runStart; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {
                    }
                    int runLength = runEnd - runStart;
                    if (runLength > longestRunLength && runLength >= 4) {
                        longestRunOffset = runStart;
                        longestRunLength = runLength;
                    }
                }
                Buffer buffer = new Buffer();
                while (index < address.length) {
                    // Only one ':' is written at the run start, because the next group adds its
                    // own leading ':'. A run ending at byte 16 needs a second ':', so all-zero
                    // bytes become "::".
                    if (index == longestRunOffset) {
                        buffer.writeByte(58);
                        index += longestRunLength;
                        if (index == 16) {
                            buffer.writeByte(58);
                        }
                        continue;
                    }
                    if (index > 0) {
                        buffer.writeByte(58);
                    }
                    byte high = address[index];
                    byte[] emptyBytes = db.b_2.a;
                    // Each group is written as hex without leading zeros, so bytes 0x00 0x0a give
                    // "a".
                    buffer.writeHexadecimalUnsignedLong(((high & 255) << 8) | (address[index + 1] & 255));
                    index += 2;
                }
                return buffer.readString(ra.a_2.a);
            } else if (address.length == 4) {
                return inetAddress.getHostAddress();
            } else {
                throw new AssertionError("Invalid IPv6 address: '" + str + "'");
            }
        } else {
            try {
                // IDN.toASCII throws IllegalArgumentException for invalid labels; the catch below
                // turns that into a null result.
                String ascii = IDN.toASCII(str);
                Intrinsics.checkNotNullExpressionValue(ascii, "toASCII(host)");
                // Locale.US keeps the lowercasing independent of the device's default locale; for
                // example "Example.COM" becomes "example.com".
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                String lowerCase = ascii.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                if (lowerCase.length() != 0) {
                    int length = lowerCase.length();
                    for (int position = 0; position < length; position++) {
                        char charAt = lowerCase.charAt(position);
                        // Control characters, characters at 127 or above, and any character h_2.E
                        // finds in " #%/:?@[\]" make the host invalid.
                        if ((Intrinsics.compare(charAt, 31) <= 0 || Intrinsics.compare(charAt, 127) >= 0) || h_2.E(" #%/:?@[\\]", charAt, 0, 6) != -1) {
                            return null;
                        }
                    }
                    return lowerCase;
                }
            } catch (IllegalArgumentException ignored) {
            }
        }
        return null;
    }

    /**
     * Subclasses supply the failure and value callbacks.
     */
    public abstract void onFailure(Throwable throwable);

    public abstract void onValue(ItemAppInstallBinding value);

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
