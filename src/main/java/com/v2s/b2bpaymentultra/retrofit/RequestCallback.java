/*
 * Bridges a Retrofit callback to the app's RequestListener. The constructor may show a
 * non-cancelable progress dialog at once. When Retrofit reports a reply or an error, the dialog
 * closes, a success is logged, and the outcome goes to the listener tagged with the RequestType
 * fixed at construction, so one listener can tell its calls apart.
 */
package com.v2s.b2bpaymentultra.retrofit;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.google.gson.GsonBuilder;
import com.v2s.b2bpaymentultra.retrofit.RequestTypes.RequestType;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RequestCallback<T> implements Callback<T> {

    private RequestListener listener;

    private Context context;

    private ResponseHelper responseHelper;

    private ProgressDialog progressDialog;

    private RequestType requestType;

    private View view;

    private String loadingMessage = "Please wait...";

    /**
     * Runs before Retrofit receives this object, so with isShowLoading the dialog is already up
     * while the request goes out; the Context must be able to show a dialog.
     */
    public RequestCallback(Context context, RequestListener listener, boolean isShowLoading, View view, String customMessage,
                           RequestType requestType) {
        this.listener = listener;
        this.context = context;
        this.responseHelper = ResponseHelper.getInstance(context);
        this.requestType = requestType;
        // The nested check keeps equalsIgnoreCase off a null message, and an empty message also
        // keeps the default text.
        if (customMessage != null) if (!customMessage.equalsIgnoreCase("")) {
            loadingMessage = customMessage;
        }
        if (view != null) {
            this.view = view;
            view.setClickable(true);
        }
        if (isShowLoading) {
            showProgress(loadingMessage);
        }
    }

    /**
     * Logs the URL without its query string, then the raw body; when the body text reads "null"
     * (ignoring case), it logs the model as pretty-printed by Gson instead.
     */
    private void logResponse(T t, Response response) {
        String responseBody = ResponseHelper.getInstance(context).getBody(response);

        RetrofitLogger.logForObject(this, "URL==> " + withoutQuery(response.getUrl()));
        RetrofitLogger.logForObject(this, responseBody.equalsIgnoreCase("null") ? "Model==> " + new GsonBuilder().setPrettyPrinting().create().toJson(t)
                : "Body==> " + responseBody);
    }

    /**
     * Cuts the URL at the first '?', so "/Ledger?a=1" becomes "/Ledger"; a URL without '?' comes
     * back unchanged, and null stays null.
     */
    private static String withoutQuery(String url) {
        if (url == null) {
            return null;
        }
        int queryStart = url.indexOf('?');
        return queryStart >= 0 ? url.substring(0, queryStart) : url;
    }

    /**
     * Does nothing when loading was never shown or the dialog is already closed, so both outcome
     * paths can call it unconditionally.
     */
    public void dismissProgress() {
        if (progressDialog != null)
            if (progressDialog.isShowing())

                progressDialog.dismiss();


    }

    /**
     * Each call builds a new dialog and overwrites the field, so dismissProgress reaches only the
     * latest one; the back button cannot close it.
     */
    public void showProgress(String loadingMessage) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(loadingMessage);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        dismissProgress();
        if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {
        }
        if (listener != null) {
            listener.onFailure(retrofitError, requestType);
        }
    }


    @Override
    public void success(T t, Response response) {
        // The dialog closes and the reply is logged before onSuccess runs, so the listener starts
        // with no progress dialog on screen.
        dismissProgress();
        logResponse(t, response);
        System.out.println("show log called");
        if (listener != null) {

            listener.onSuccess(t, response, requestType);

        } else System.out.println("rest callback was null");
    }
}
