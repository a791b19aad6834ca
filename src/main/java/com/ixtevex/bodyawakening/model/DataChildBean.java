/*
 * Holds an int completion value and a date string, and implements Parcelable so Android can write
 * an instance into a Parcel, as when it is put in an Intent or Bundle, and rebuild it later.
 */
package com.ixtevex.bodyawakening.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DataChildBean implements Parcelable {
    private int complete;
    private String date;

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written int first, then String, and the Parcel constructor reads them in that
        // same order; reordering one side without the other swaps or corrupts the values.
        dest.writeInt(this.complete);
        dest.writeString(this.date);
    }

    public DataChildBean() {
    }

    protected DataChildBean(Parcel in) {
        this.complete = in.readInt();
        this.date = in.readString();
    }

    /**
     * Android finds this static field by name when it rebuilds an instance, and it delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<DataChildBean> CREATOR = new Parcelable.Creator<DataChildBean>() {
        @Override
        public DataChildBean createFromParcel(Parcel source) {
            return new DataChildBean(source);
        }

        @Override
        public DataChildBean[] newArray(int size) {
            return new DataChildBean[size];
        }
    };
}
