// Stand-in for the image loader (Glide) under its short names: g_2.a(context).a(url).d().a(target)
// loads the URL as a Bitmap with Glide 3.7.0 and hands it to the target's a(Bitmap, animation).
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public final class g_2 {
    private final RequestManager requests;
    private String url;

    private g_2(RequestManager requests) {
        this.requests = requests;
    }

    public static g_2 a(Context context) {
        return new g_2(Glide.with(context));
    }

    public g_2 a(String url) {
        this.url = url;
        return this;
    }

    /** Loads as a Bitmap, the only kind the app asks for. */
    public g_2 d() {
        return this;
    }

    public void a(final com.a.a.h.b.c<Bitmap> target) {
        requests.load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                target.a(resource, null);
            }
        });
    }
}
