// Stand-in for Glide's GlideAnimation under its short name: the animation a loaded resource
// arrives with.
package com.a.a.h.a;

public interface c<R> {
}
