/*
 * Holds one item of a product list as Gson reads it from the server, with a nested File carrying
 * the item's cover and path. Every field except imagePath is filled from the JSON key named in its
 * annotation and is read only through a getter.
 */
package garvidor.companyapp.training.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a training, course or shop product.
 */
public class Obj_Data {

    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("category_title")
    @Expose
    private String category_title;
    /**
     * Prices stay strings exactly as sent, so this class does no arithmetic or formatting on them.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * An int, so a missing key leaves 0.
     */
    @SerializedName("discount_percent")
    @Expose
    private int discount_percent;
    @SerializedName("discount_price")
    @Expose
    private String discount_price;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Null when the answer has no "file" object.
     */
    @SerializedName("file")
    @Expose
    private File file;

    /**
     * Has no Gson annotations; it gets a value only through setImagePath.
     */
    private String imagePath;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory_title() {
        return category_title;
    }

    public String getPrice() {
        return price;
    }

    public int getDiscount_percent() {
        return discount_percent;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getImage() {
        return image;
    }

    public File getFile() {
        return file;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public static class File {

        @SerializedName("cover")
        @Expose
        private String cover;
        @SerializedName("path")
        @Expose
        private String path;

        public String getCover() {
            return cover;
        }

        public String getPath() {
            return path;
        }
    }
}
