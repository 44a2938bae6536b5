/*
 * Holds descriptive device strings, filled by the three-argument constructor plus two setters, and
 * renders all five as a newline-separated text block in toString.
 */
package com.draranor.ocr.firebaseutil.model;

public class DeviceInfo {
    public String device;
    public String model;
    public String osVersion;
    public String totalRam;
    public String totalMemory;


    public DeviceInfo() {
    }

    /**
     * Leaves totalRam and totalMemory null until their setters run, and toString then prints each
     * of them as the text "null".
     */
    public DeviceInfo(String device, String model, String osVersion) {
        this.device = device;
        this.model = model;
        this.osVersion = osVersion;
    }

    public void setTotalRam(String totalRam) {
        this.totalRam = totalRam;
    }

    public void setTotalMemory(String totalMemory) {
        this.totalMemory = totalMemory;
    }

    @Override
    public String toString() {
        return String.format("device: %s\nmodel: %s\nosVersion: %s\ntotalRam: %s\ntotal memory: %s",
                device,
                model,
                osVersion
                ,totalRam
                ,totalMemory);
    }
}
