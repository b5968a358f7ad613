/*
 * Holds one permission scope as a non-empty URI string with a version code, and writes both to a
 * Parcel. Equality, hashing and the string form depend only on the URI.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ReflectedParcelable;

import unnamed.IndexedParcelCreator;
import unnamed.ParcelWriter;
import unnamed.ParcelableBase;

/**
 * A scope is a permission for a specific resource, identified by its URI.
 */
public final class Scope extends ParcelableBase implements ReflectedParcelable {
  public static final Parcelable.Creator CREATOR = new IndexedParcelCreator(0);
  final int versionCode;
  public final String scopeUri;

  /**
   * Uses version code 1.
   */
  public Scope(String scopeUri) {
    this(1, scopeUri);
  }

  public Scope(int versionCode, String scopeUri) {
    // TextUtils.isEmpty is true for null and for "", so both are rejected before any field is set.
    if (TextUtils.isEmpty(scopeUri)) {
      throw new IllegalArgumentException("scopeUri must not be null or empty");
    } else {
      this.versionCode = versionCode;
      this.scopeUri = scopeUri;
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Scope)) {
      return false;
    }
    // The version code is ignored, so Scope(1, "x") equals Scope(2, "x"); hashCode follows the
    // same rule.
    return scopeUri.equals(((Scope)obj).scopeUri);
  }

  @Override
  public final int hashCode() {
    return scopeUri.hashCode();
  }

  @Override
  public final String toString() {
    return scopeUri;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The header position is kept so finishObjectHeader can complete the header once the version
    // code (field 1) and URI (field 2) are written.
    int begin = ParcelWriter.beginObjectHeader(out);
    ParcelWriter.writeInt(out, 1, versionCode);
    ParcelWriter.writeString(out, 2, scopeUri);
    ParcelWriter.finishObjectHeader(out, begin);
  }
}
