/*
 * Receives a request's outcome from RequestCallback: the parsed model and raw Response, or the
 * RetrofitError, each tagged with its RequestType.
 */
package com.v2s.b2bpaymentultra.retrofit;

import com.v2s.b2bpaymentultra.retrofit.RequestTypes.RequestType;

import retrofit.RetrofitError;
import retrofit.client.Response;

public interface RequestListener<T> {
    void onSuccess(T requestResponse, Response response, RequestType type);
    void onFailure(RetrofitError error, RequestType requestType);
}
