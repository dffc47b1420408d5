/*
 * Extends the fixed-price request with a loyalty flag, and its second constructor copies the ten
 * parent fields from an existing FixedPriceRequestModel.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

import x4.Optional;

public class FixedPricedWithLoyaltyRequestModel extends FixedPriceRequestModel
{
    @Optional
    private Boolean useAsLoyalty;

    public FixedPricedWithLoyaltyRequestModel()
    {
    }

    public Boolean getUseAsLoyalty()
    {
        return useAsLoyalty;
    }

    public void setUseAsLoyalty(Boolean useAsLoyalty)
    {
        this.useAsLoyalty = useAsLoyalty;
    }

    /**
     * A null model throws NullPointerException, and useAsLoyalty is not copied, so it stays null
     * here.
     */
    public FixedPricedWithLoyaltyRequestModel(FixedPriceRequestModel model)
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
