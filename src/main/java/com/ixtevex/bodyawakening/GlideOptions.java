package com.ixtevex.bodyawakening;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options held by GlideRequests. Written by hand in the form Glide's annotation processor
 * generates it (the processor does not run); the app's module adds no extensions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
