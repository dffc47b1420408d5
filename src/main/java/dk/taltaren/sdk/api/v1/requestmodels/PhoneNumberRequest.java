package dk.taltaren.sdk.api.v1.requestmodels;

/**
 * A phone number with the device's identifier and language, as the sign-up and edit-phone screens
 * collect it. Every field stays null until set.
 */
public class PhoneNumberRequest
{
    private String phoneNumber;
    private String countryCode;
    private String uniqueIdentifier;
    private String languageCode;

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public String getUniqueIdentifier()
    {
        return uniqueIdentifier;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getLanguageCode()
    {
        return languageCode;
    }

    public void setLanguageCode(String languageCode)
    {
        this.languageCode = languageCode;
    }
}
