package com.draranor.ocr.model;

/**
 * One purchasable pack as shown in the buy dialog: store id, title, price, number of pro scans
 * (unit) and the discount text.
 */
public class ProductDetail {
    private String productId;
    private String title;
    private String priceWithCurrency;
    private double price;
    private int unit;
    private String discount;

    public ProductDetail(String productId, String title, String priceWithCurrency, double price) {
        this.productId = productId;
        this.title = title;
        this.priceWithCurrency = priceWithCurrency;
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The store gives no separate description here, so the card shows the price under the title.
     */
    public String getDescription() {
        return priceWithCurrency;
    }

    public String getPriceWithCurrency() {
        return priceWithCurrency;
    }

    public double getPrice() {
        return price;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
