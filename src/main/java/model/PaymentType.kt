package model

/**
 * A payment type with the numeric code the back end uses (see PaymentTypeAdapter2).
 */
enum class PaymentType(val value: Int) {
    CASH(1),
    ACCOUNT(2),
    CREDITCARD(13),
    MOBILEPAY(14),
    NEW_MOBILEPAY(15),
    UNKNOWN(-1)
}
