/*
 * A request manager whose methods return GlideRequest and GlideRequests instead of the base types,
 * so callers can keep chaining app-specific options after a load or as call. Only as() builds
 * requests directly. The other overrides call the superclass and cast its result, and the casts
 * hold because the superclass builds its requests through as(). setRequestOptions keeps the stored
 * default options as GlideOptions, whatever plain RequestOptions a caller passes in.
 */
package com.ixtevex.bodyawakening;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

  /**
   * Passes the four collaborators to the base manager unchanged.
   */
  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @SuppressWarnings("CheckResult")
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    // All typed requests from this manager are built here, so each builder is a GlideRequest bound
    // to this manager, the shared Glide instance and the context.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequests applyDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Merges the given options into the current defaults. The superclass returns this same
    // manager, so the cast only narrows the type for chaining.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @Override
  public GlideRequests setDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Replaces the current defaults instead of merging into them.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // Fixes the decode target to Bitmap. The cast holds because the superclass builds this request
    // through as().
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    // Each load overload starts a Drawable request for the given model. A null model is allowed by
    // the annotation and is handed straight to the superclass.
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @NonNull
  @CheckResult
  @Deprecated
  @Override
  public GlideRequest<Drawable> load(@Nullable URL url) {
    // Still returns a Drawable request for URL models, even though it is marked deprecated.
    return (GlideRequest<Drawable>) super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<Drawable> load(@Nullable Object model) {
    // Catch-all for models that have no dedicated overload.
    return (GlideRequest<Drawable>) super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> downloadOnly() {
    // The File target fetches the source into Glide's disk cache and yields the cached file, not a
    // decoded image.
    return (GlideRequest<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> download(@Nullable Object model) {
    // Same as downloadOnly, with the model already set.
    return (GlideRequest<File>) super.download(model);
  }

  @NonNull
  @CheckResult
  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // Wrapping keeps the stored defaults as a GlideOptions, so app option methods stay usable on
    // them. A GlideOptions argument is stored as given.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      // apply copies every setting of the plain options onto a fresh GlideOptions, so the caller's
      // object is not modified.
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }
}
