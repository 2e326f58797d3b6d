/*
 * Holds one process-wide Retrofit RestAdapter for the app's web calls and installs MultiDex when
 * the application attaches. The adapter is built lazily on first use, every request it sends gets
 * a fixed App-Name header from the interceptor, and its endpoint comes from a system property with
 * a built-in default.
 */
package com.v2s.b2bpaymentultra;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.squareup.okhttp.OkHttpClient;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class ApiApplication extends MultiDexApplication {
	
	private static RestAdapter restAdapter;
	
	/**
	 * Returns the cached adapter, building it on the first call through createRestAdapter, which
	 * also stores it in the static field.
	 */
	public static RestAdapter getRestAdapter() {
		if (restAdapter == null) {
			return createRestAdapter();
		}
		
		return restAdapter;
	}
	
	/**
	 * Each call builds a new adapter and overwrites the cached one, so later getRestAdapter calls
	 * get the newest instance.
	 */
	public static RestAdapter createRestAdapter() {
		RequestInterceptor requestInterceptor = new RequestInterceptor() {

            @Override
            public void intercept(RequestFacade request) {
                request.addHeader("App-Name", "RechargeMyNumber");
            }
        };
        
        // request logging stays off: the requests carry user credentials
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("b2b.endpoint", "https://users.payment-host.example/Android-Service.asmx"))
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(new OkClient(new OkHttpClient())).build();
		
		return restAdapter;
	}

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs after super.attachBaseContext so classes in secondary dex files
        // can load before the app uses them.
        MultiDex.install(this);
    }

}
