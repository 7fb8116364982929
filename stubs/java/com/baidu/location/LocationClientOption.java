// Stand-in for the Baidu location SDK's LocationClientOption.
package com.baidu.location;

public class LocationClientOption {

    /**
     * Only Hight_Accuracy exists; the Baidu SDK also offers Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "bd09ll";
    int scanSpan;
    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
