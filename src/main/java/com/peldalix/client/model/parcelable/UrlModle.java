/*
 * Carries one URL string between Android components as a Parcelable. writeToParcel writes only
 * url, and the Parcel constructor reads it back in that same single-field order when CREATOR
 * rebuilds the object.
 */
package com.peldalix.client.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class UrlModle implements Parcelable {
    public String url;

    public UrlModle(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public UrlModle() {
    }

    protected UrlModle(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<UrlModle> CREATOR = new Parcelable.Creator<UrlModle>() {
        @Override
        public UrlModle createFromParcel(Parcel source) {
            return new UrlModle(source);
        }

        @Override
        public UrlModle[] newArray(int size) {
            return new UrlModle[size];
        }
    };
}
