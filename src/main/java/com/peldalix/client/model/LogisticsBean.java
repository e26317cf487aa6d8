/*
 * Model of one shipment: logisticCode, expressName and an ordered list of TracesBean steps. Only
 * TracesBean is Parcelable, so single steps can be passed between Android components but the whole
 * LogisticsBean cannot. Each TracesBean writes acceptStation then acceptTime and reads them back
 * in that order.
 */
package com.peldalix.client.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One parcel of an order: its carrier code, name and the tracking steps.
 *
 * logisticCode :
 * expressName :
 * traces : [{"acceptStation":"","acceptTime":""}]
 */
public class LogisticsBean {

    private String logisticCode;
    /**
     * Public with no accessors, so it is read and written directly, unlike logisticCode.
     */
    public String expressName;
    /**
     * Null until set; getTraces returns this stored list itself, not a copy.
     */
    private List<TracesBean> traces;

    public String getLogisticCode() {
        return logisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public List<TracesBean> getTraces() {
        return traces;
    }

    public void setTraces(List<TracesBean> traces) {
        this.traces = traces;
    }

    /**
     * acceptTime is the step's time in milliseconds, as text.
     *
     * acceptStation :
     * acceptTime :
     */
    public static class TracesBean implements Parcelable {

        private String acceptStation;
        /**
         * Text, so numeric use needs Long.parseLong, which throws NumberFormatException on text
         * that is not a number.
         */
        private String acceptTime;

        public TracesBean() {
        }

        /**
         * Reads acceptStation then acceptTime, matching writeToParcel; swapping the order on only
         * one side would silently exchange the two strings.
         */
        protected TracesBean(Parcel in) {
            acceptStation = in.readString();
            acceptTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(acceptStation);
            dest.writeString(acceptTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this exact name to rebuild a TracesBean from a Parcel; newArray
         * supplies typed arrays.
         */
        public static final Creator<TracesBean> CREATOR = new Creator<TracesBean>() {
            @Override
            public TracesBean createFromParcel(Parcel in) {
                return new TracesBean(in);
            }

            @Override
            public TracesBean[] newArray(int size) {
                return new TracesBean[size];
            }
        };

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }
    }
}
