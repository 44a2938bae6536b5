/*
 * Holds the display and action strings for one promoted app. All fields are private and have no
 * setters, so an item cannot change after it is built. The controller uses itemvalue both as the
 * URI opened on tap and as the label in tap analytics.
 */
package com.cyvirex.promolab;

public class KPPromoItem {
    private String titledialog;
    private String actiondialog;
    private String itemvalue;
    private String imglink;
    private String bigimglink;
    private String download_text;
    private String desc_text;
    private String location_text;
    private String carrier_text;

    /**
     * Arguments are stored strictly in parameter order, so callers must pass the nine strings in
     * the order the fields are declared.
     */
    public KPPromoItem(String ittl, String itac, String itv, String imgl, String bimgl, String dltx, String dctx, String lctx, String cctx) {
        this.titledialog = ittl;
        this.actiondialog = itac;
        this.itemvalue = itv;
        this.imglink = imgl;
        this.bigimglink = bimgl;
        this.download_text = dltx;
        this.desc_text = dctx;
        this.location_text = lctx;
        this.carrier_text = cctx;
    }
    
    public String getTitledialog() {return titledialog;}
    public String getActiondialog() {return actiondialog;}
    public String getItemvalue() {return itemvalue;}
    public String getImglink() {return imglink;}
    public String getBigImglink() {return bigimglink;}
    public String getDownload_text() {return download_text;}
    public String getDesc_text() {return desc_text;}
    public String getLocation_text() {return location_text;}
    public String getCarrier_text() {return carrier_text;}

}
