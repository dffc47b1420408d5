/*
 * Carries an address search string and the uniqueIdentifier given to the constructor.
 * isSetdownAddress starts true, so a search counts as a set-down search unless
 * setSetdownAddress(false) is called.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

public class SearchAddressRequest
{
    private boolean isSetdownAddress;
    /**
     * Stays null until setSearchString is called.
     */
    private String searchString;
    private String uniqueIdentifier;

    public SearchAddressRequest(String uniqueIdentifier)
    {
        this.isSetdownAddress = true;
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getSearchString()
    {
        return searchString;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public boolean isSetdownAddress()
    {
        return isSetdownAddress;
    }

    public void setSearchString(String searchString)
    {
        this.searchString = searchString;
    }

    public void setSetdownAddress(boolean setdownAddress)
    {
        isSetdownAddress = setdownAddress;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }
}
