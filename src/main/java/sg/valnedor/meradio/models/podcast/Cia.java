/*
 * Gson binds the JSON arrays "sk", "ner" and "tax" to these three lists. The elements are left
 * untyped, and a key missing from the input leaves its list null.
 */
package sg.valnedor.meradio.models.podcast;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cia {

    @SerializedName("sk")
    private List<Object> sk = null;
    @SerializedName("ner")
    private List<Object> ner = null;
    @SerializedName("tax")
    private List<Object> tax = null;

    public List<Object> getSk() {
        return sk;
    }

    public void setSk(List<Object> sk) {
        this.sk = sk;
    }

    public List<Object> getNer() {
        return ner;
    }

    public void setNer(List<Object> ner) {
        this.ner = ner;
    }

    public List<Object> getTax() {
        return tax;
    }

    public void setTax(List<Object> tax) {
        this.tax = tax;
    }

}
