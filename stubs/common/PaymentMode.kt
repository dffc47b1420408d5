package common

/** Part of the stand-in for the card-payment provider's SDK: what its legacy screens are used for. */
enum class PaymentMode { PAY_WITH_NEW_CARD, SAVE_CARD, PAY_WITH_SWISH, PAY_WITH_VIPPS }
