/*
 * A minimal map entry. One constructor sets the title and address, the other only the image, and
 * latitude and longitude stay null for callers to fill.
 */
package net.lanvotor.ekom.model;

public class MapSimpleItem {
    public String title;
    public String address;
    public String image;
    public Double latitude;
    public Double longitude;

    public MapSimpleItem(String title, String address) {
        this.title = title;
        this.address = address;
    }

    public MapSimpleItem(String image) {
        this.image = image;
    }
}
