/*
 * Downloads the update descriptor JSON with a synchronous OkHttp call and parses it with Gson into
 * UpdateInfo. A 2xx response with a non-empty body produces a success value holding both the
 * parsed info and the raw text. An empty body, a non-2xx status or any thrown exception produces a
 * failure value instead, and every outcome is wrapped in the same result type. Both the HTTP
 * client and the Gson instance come from the view model.
 */
package com.gallatro.zclone.update;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import logging.Logger2;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FetchUpdateInfo extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super v9.g_2>, Object> {
    public final UpdateViewModel viewModel;

    public FetchUpdateInfo(UpdateViewModel updateViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = updateViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchUpdateInfo(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super v9.g_2> continuation) {
        return ((FetchUpdateInfo) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c7.b_2.A(obj);
        try {
            Request httpRequest = new Request.Builder().url("https://updates.example/update/official.json").build();
            okhttp3.OkHttpClient httpClient = this.viewModel.json;
            // getClass() throws a NullPointerException here if the client is null, before any
            // request is built into a call.
            httpClient.getClass();
            // execute() is blocking, so this body holds whichever thread runs it until the
            // response arrives or the call fails.
            Response httpResponse = httpClient.newCall(httpRequest).execute();
            int statusCode = httpResponse.code();
            boolean success = false;
            // Only 200 to 299 count as success: 204 passes, while 304 or 404 go to the error
            // branch.
            if (200 <= statusCode && statusCode < 300) {
                success = true;
            }
            if (success) {
                ResponseBody responseBody = httpResponse.body();
                // string() reads the whole body and closes it, so the success path needs no
                // separate close.
                String text = responseBody != null ? responseBody.string() : null;
                if (text != null && text.length() != 0) {
                    // A body that parses to null or to partial fields is not rejected here; only a
                    // parse exception reaches the catch below.
                    UpdateViewModel.UpdateInfo updateInfo = this.viewModel.gson.fromJson(text, UpdateViewModel.UpdateInfo.class);
                    Logger2.debug("UpdateViewModel", "Fetch success: " + updateInfo);
                    result = new v9.e_2(updateInfo, text);
                } else {
                    result = c7.b_2.e(new Exception("Empty body"));
                }
            } else {
                ResponseBody errorBody = httpResponse.body();
                if (errorBody != null) {
                    // The error body is closed without being read so that its connection is
                    // released.
                    errorBody.close();
                }
                result = c7.b_2.e(new Exception("Server error: " + statusCode));
            }
        } catch (Exception e) {
            Logger2.exception("UpdateViewModel", "Fetch update failed", e);
            result = c7.b_2.e(e);
        }
        return new v9.g_2(result);
    }
}
