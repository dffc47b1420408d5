/*
 * Groups card and payment details that BookingRequest carries in its additionalParameters field.
 * No field has @SerializedName, so Gson uses the field names as written for the JSON keys. No
 * constructor is declared, so the int fields start at 0 and the String fields at null. An unset
 * number therefore can't be told apart from a real 0.
 */
package dk.taltaren.sdk.api.v1.requestmodels;

public class AdditionalParameters
{
    private int amountReserved;
    private String bookingToken;
    private String buildNumber;
    /**
     * Card name and number are plain Strings, stored exactly as the setters receive them.
     */
    private String cardName;
    private String cardNumber;
    /**
     * cardTypeId and selectedCard are independent ints, and nothing here checks that they match
     * cardName or cardNumber.
     */
    private int cardTypeId;
    private int selectedCard;
    private int transactionId;

    public int getAmountReserved()
    {
        return amountReserved;
    }

    public String getBookingToken()
    {
        return bookingToken;
    }

    public String getBuildNumber()
    {
        return buildNumber;
    }

    public String getCardName()
    {
        return cardName;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public int getCardTypeId()
    {
        return cardTypeId;
    }

    public int getSelectedCard()
    {
        return selectedCard;
    }

    public int getTransactionId()
    {
        return transactionId;
    }

    public void setAmountReserved(int amountReserved)
    {
        this.amountReserved = amountReserved;
    }

    public void setBookingToken(String bookingToken)
    {
        this.bookingToken = bookingToken;
    }

    public void setBuildNumber(String buildNumber)
    {
        this.buildNumber = buildNumber;
    }

    public void setCardName(String cardName)
    {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public void setCardTypeId(int cardTypeId)
    {
        this.cardTypeId = cardTypeId;
    }

    public void setSelectedCard(int selectedCard)
    {
        this.selectedCard = selectedCard;
    }

    public void setTransactionId(int transactionId)
    {
        this.transactionId = transactionId;
    }
}
