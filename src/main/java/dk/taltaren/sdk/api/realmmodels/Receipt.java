/*
 * Holds one trip receipt as read from JSON. It covers the booking and job identifiers, the
 * booking, pickup and trip times, the addresses, the card and payment details, and the taxi
 * company's data. It also holds amounts for the meter, extras, service, discounts, loyalty and
 * vouchers. Fields map by their own names except the three with SerializedName. The class only
 * stores values and computes no amount from the others, so totalAmount is whatever was read or
 * set.
 */
package dk.taltaren.sdk.api.realmmodels;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Receipt {
    private String accountNum;
    /**
     * A String here, while LoyaltyCard keeps bookingId as an Integer, so matching a receipt to a
     * loyalty entry needs a parse or a toString.
     */
    private String bookingId;
    /**
     * The Date fields are parsed with whatever date format the Gson instance uses; this class does
     * not set one.
     */
    private Date bookingTime;
    private String cardName;
    private String cardNumber;
    /**
     * Nullable Double, like the other optional amounts: a missing key leaves null, and unboxing it
     * without a check throws NullPointerException.
     */
    private Double discountAmount;
    private Double distance;
    private Double extraAmount;
    private String fromAddress;
    /**
     * Primitive long, so a missing key reads 0. LoyaltyCard holds jobId as an Integer, which
     * unboxes and widens to long for a comparison.
     */
    private long jobId;
    /**
     * These SerializedName keys start with a capital L while the field names do not; keep the strings as they
     * are when renaming the fields.
     */
    @SerializedName("LoyaltyAmount")
    private Double loyaltyAmount;
    @SerializedName("LoyaltyDiscountAmount")
    private Double loyaltyDiscountAmount;
    private Double meterAmount;
    /**
     * Primitive int code; a missing key reads 0 and cannot be told apart from a 0 that was sent.
     */
    private int paymentType;
    private String personName;
    private Date pickupDTM;
    private String referenceNo;
    private Double serviceAmount;
    /**
     * Text, unlike the Double amounts around it, so it cannot be summed without parsing.
     */
    private String surcharge;
    /**
     * The SerializedName key is spelled "taxaAdress", unlike the field; the key, not the field name, has to
     * stay as it is.
     */
    @SerializedName("taxaAdress")
    private String taxaAddress;
    /**
     * Text as sent, with no check of its format.
     */
    private String taxaCVRnr;
    private String taxaTelephone;
    private String taxiCompany;
    private String taxiNumber;
    private String toAddress;
    /**
     * Primitive double, unlike the other amounts: it reads 0.0 when absent, while meterAmount and
     * the discount amounts stay null.
     */
    private double totalAmount;
    /**
     * Primitive int, while jobId is a long; a missing key reads 0.
     */
    private int transactionId;
    private Date tripEndTime;
    private Date tripStartTime;
    private Double voucherDiscountAmount;
    /**
     * Stored apart from voucherDiscountAmount; this class derives neither of them from the other.
     */
    private Double voucherDiscountAmountCalculated;
    /**
     * Boxed type code, null when absent.
     */
    private Integer voucherDiscountType;

    public String getAccountNum() {
        return this.accountNum;
    }

    public String getBookingId() {
        return this.bookingId;
    }

    public Date getBookingTime() {
        return this.bookingTime;
    }

    public String getCardName() {
        return this.cardName;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public Double getDiscountAmount() {
        return this.discountAmount;
    }

    public Double getDistance() {
        return this.distance;
    }

    public Double getExtraAmount() {
        return this.extraAmount;
    }

    public String getFromAddress() {
        return this.fromAddress;
    }

    /**
     * Never null, since jobId is a primitive long.
     */
    public long getJobId() {
        return this.jobId;
    }

    public Double getLoyaltyAmount() {
        return this.loyaltyAmount;
    }

    public Double getLoyaltyDiscountAmount() {
        return this.loyaltyDiscountAmount;
    }

    public Double getMeterAmount() {
        return this.meterAmount;
    }

    public int getPaymentType() {
        return this.paymentType;
    }

    public String getPersonName() {
        return this.personName;
    }

    public Date getPickupDTM() {
        return this.pickupDTM;
    }

    public String getReferenceNo() {
        return this.referenceNo;
    }

    public Double getServiceAmount() {
        return this.serviceAmount;
    }

    public String getSurcharge() {
        return this.surcharge;
    }

    public String getTaxaAddress() {
        return this.taxaAddress;
    }

    public String getTaxaCVRnr() {
        return this.taxaCVRnr;
    }

    public String getTaxaTelephone() {
        return this.taxaTelephone;
    }

    public String getTaxiCompany() {
        return this.taxiCompany;
    }

    public String getTaxiNumber() {
        return this.taxiNumber;
    }

    public String getToAddress() {
        return this.toAddress;
    }

    /**
     * Returns 0.0 both for a receipt with a zero total and for one whose reply had no total.
     */
    public double getTotalAmount() {
        return this.totalAmount;
    }

    public int getTransactionId() {
        return this.transactionId;
    }

    public Date getTripEndTime() {
        return this.tripEndTime;
    }

    public Date getTripStartTime() {
        return this.tripStartTime;
    }

    public Double getVoucherDiscountAmount() {
        return this.voucherDiscountAmount;
    }

    public Double getVoucherDiscountAmountCalculated() {
        return this.voucherDiscountAmountCalculated;
    }

    public Integer getVoucherDiscountType() {
        return this.voucherDiscountType;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setBookingTime(Date bookingTime) {
        this.bookingTime = bookingTime;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Accepts null, which clears the discount; the overload below takes a primitive double.
     */
    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setExtraAmount(Double extraAmount) {
        this.extraAmount = extraAmount;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public void setLoyaltyAmount(Double loyaltyAmount) {
        this.loyaltyAmount = loyaltyAmount;
    }

    public void setLoyaltyDiscountAmount(Double loyaltyDiscountAmount) {
        this.loyaltyDiscountAmount = loyaltyDiscountAmount;
    }

    public void setMeterAmount(Double meterAmount) {
        this.meterAmount = meterAmount;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPickupDTM(Date pickupDTM) {
        this.pickupDTM = pickupDTM;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setServiceAmount(Double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public void setTaxaAddress(String taxaAddress) {
        this.taxaAddress = taxaAddress;
    }

    public void setTaxaCVRnr(String taxaCVRnr) {
        this.taxaCVRnr = taxaCVRnr;
    }

    public void setTaxaTelephone(String taxaTelephone) {
        this.taxaTelephone = taxaTelephone;
    }

    public void setTaxiCompany(String taxiCompany) {
        this.taxiCompany = taxiCompany;
    }

    public void setTaxiNumber(String taxiNumber) {
        this.taxiNumber = taxiNumber;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Takes an int, so passing a long needs an explicit cast, and the cast drops the high bits.
     */
    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public void setTripEndTime(Date tripEndTime) {
        this.tripEndTime = tripEndTime;
    }

    public void setTripStartTime(Date tripStartTime) {
        this.tripStartTime = tripStartTime;
    }

    public void setVoucherDiscountAmount(Double voucherDiscountAmount) {
        this.voucherDiscountAmount = voucherDiscountAmount;
    }

    public void setVoucherDiscountAmountCalculated(Double voucherDiscountAmountCalculated) {
        this.voucherDiscountAmountCalculated = voucherDiscountAmountCalculated;
    }

    public void setVoucherDiscountType(Integer voucherDiscountType) {
        this.voucherDiscountType = voucherDiscountType;
    }

    /**
     * Overload of setDiscountAmount. Java picks this one for a primitive double argument and the
     * Double one for a boxed or null argument. Both write the same Double field; this one
     * autoboxes its argument.
     */
    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }
}
