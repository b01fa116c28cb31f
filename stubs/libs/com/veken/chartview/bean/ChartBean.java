// Stand-in for Veken ChartView's ChartBean (com.veken.chartview): one point, an x label and a value.
package com.veken.chartview.bean;

public class ChartBean {
    private String date;
    private String value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
