/*
 * Scanner view that restricts decoding to QR codes and starts continuous decoding into a
 * TaggedWrapper at construction. Window attach and resumeScan set an optional ScanController's
 * active and enabled flags to true, and detach sets both to false.
 */
package com.sollera.qrcode;

import android.content.Context;
import android.util.AttributeSet;

import app.connect.TaggedWrapper;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import control.ScanController;

import j5.a_2;

import java.util.Collections;
import java.util.List;

import scanner.ScannerSession;

public class QRScanView extends DecoratedBarcodeView {

    /**
     * Must be non-null before resumeScan. This class never assigns it.
     */
    public TaggedWrapper callback;
    public ScanController scanController;

    public QRScanView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // super(context, attrs, 0) has already read attrs (the view's own initialize).
        // A single-entry list, so the decoder ignores every barcode format except QR.
        List<a_2> formats = Collections.singletonList(a_2.QR_CODE);
        setStatusText("");
        BarcodeView decoderView = getBarcodeView();
        // ScannerSession(1) serves as the decoder factory and carries the format list.
        ScannerSession decoderFactory = new ScannerSession(1);
        decoderFactory.decodeFormats = formats;
        decoderView.setDecoderFactory(decoderFactory);
        TaggedWrapper taggedWrapper = new TaggedWrapper(11, this);
        // Decoding starts right away, with each result going to a TaggedWrapper bound to this
        // view.
        decodeContinuous(taggedWrapper);
    }

    /**
     * Throws "init first" while callback is null. Otherwise it resumes the camera view and re-arms
     * the controller if one is set.
     */
    public final void resumeScan() {
        if (this.callback == null) {
            throw new RuntimeException("init first");
        } else {
            getBarcodeView().resume();
            ScanController scanController = this.scanController;
            if (scanController != null) {
                scanController.active = true;
                scanController.enabled = true;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        ScanController scanController = this.scanController;
        if (scanController != null) {
            scanController.active = true;
            scanController.enabled = true;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ScanController scanController = this.scanController;
        if (scanController != null) {
            scanController.active = false;
            scanController.enabled = false;
        }
    }
}
