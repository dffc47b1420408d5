/*
 * Extends the fixed-price request with a voucher id sent under the key VoucherID. The copying
 * constructor takes each of the ten inherited fields from an existing FixedPriceRequestModel,
 * which lets a plain request be turned into a voucher request. voucherID stays 0 until
 * setVoucherID is called.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

import x4.Optional;
import com.google.gson.annotations.SerializedName;

public class FixedPriceWithVoucherRequestModel extends FixedPriceRequestModel
{
    @Optional
    @SerializedName("VoucherID")
    private int voucherID;

    public FixedPriceWithVoucherRequestModel()
    {
    }

    public int getVoucherID()
    {
        return voucherID;
    }

    public void setVoucherID(int voucherID)
    {
        this.voucherID = voucherID;
    }

    /**
     * A null model throws NullPointerException at the first field read. Any field added to the
     * parent class must also be copied here, or it will stay at its default.
     */
    public FixedPriceWithVoucherRequestModel(FixedPriceRequestModel model)
    {
        this.uniqueIdentifier = model.uniqueIdentifier;
        this.pickupAddressID = model.pickupAddressID;
        this.setDownAddressID = model.setDownAddressID;
        this.username = model.username;
        this.password = model.password;
        this.anonymousUser = model.anonymousUser;
        this.pickupDTM = model.pickupDTM;
        this.attributesList = model.attributesList;
        this.themeList = model.themeList;
        this.passengercount = model.passengercount;
    }
}
