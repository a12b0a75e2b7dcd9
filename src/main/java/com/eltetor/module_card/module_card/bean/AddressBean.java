/*
 * Holds one address line with its latitude and longitude and serves as a FloatingSearchView
 * suggestion item, whose shown text comes from getBody. It goes through a Parcel by writing and
 * reading its three fields in one fixed order.
 */
package com.eltetor.module_card.module_card.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

public class AddressBean implements SearchSuggestion {

    private String mAddressInfo;
    private double mLatitude;
    private double mLongitude;

    public AddressBean(String addressInfo, double latitude, double longitude) {
        mAddressInfo = addressInfo;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public String getAddressInfo() {
        // A null address comes back as an empty string; getBody below returns the raw field and
        // can still return null.
        return mAddressInfo == null ? "" : mAddressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        mAddressInfo = addressInfo;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    @Override
    public String getBody() {
        return mAddressInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order string, double, double must match the read order in the Parcel
        // constructor, or the coordinates are read from the wrong positions.
        dest.writeString(this.mAddressInfo);
        dest.writeDouble(this.mLatitude);
        dest.writeDouble(this.mLongitude);
    }

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        this.mAddressInfo = in.readString();
        this.mLatitude = in.readDouble();
        this.mLongitude = in.readDouble();
    }

    /**
     * Parcel uses this to rebuild instances; newArray only allocates empty slots.
     */
    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
