/*
 * Maps card brands to CardScheme values and CardScheme values to the data model's SchemeType.
 * Neither when has an else branch, so a new entry on either side fails to compile until it is
 * mapped.
 */
@file:JvmName("CardSchemeKt")
package eu.quamera.pia.card

import card.CardBrand

/**
 * Both Visa brands map to visa. NOT_SUPPORTED_CREDIT_CARD gives null, which excludesCard never
 * counts as excluded, so callers must handle a null scheme.
 */
val CardBrand.cardScheme: CardScheme? get() = when (this) {
    CardBrand.VISA_19, CardBrand.VISA -> CardScheme.visa
    CardBrand.MASTERCARD -> CardScheme.masterCard
    CardBrand.AMEX -> CardScheme.amex
    CardBrand.DINERS_CLUB_INTERNATIONAL -> CardScheme.dinersClubInternational
    CardBrand.DANKORT -> CardScheme.dankort
    CardBrand.JCB -> CardScheme.jcb
    CardBrand.MAESTRO -> CardScheme.maestro
    CardBrand.SGROUP -> CardScheme.sBusiness
    CardBrand.CO_BRANDED_DANKORT -> CardScheme.coBrandedDankort
    CardBrand.FORBRUGSFORENINGEN -> CardScheme.forbrugsforeningen
    CardBrand.NOT_SUPPORTED_CREDIT_CARD -> null
}

/**
 * Covers every CardScheme and never returns null; sBusiness maps to SGROUP, the same pairing as
 * CardBrand.SGROUP above.
 */
val CardScheme.schemeType: eu.quamera.pia.data.model.SchemeType get() = when(this){
    CardScheme.amex -> eu.quamera.pia.data.model.SchemeType.AMEX
    CardScheme.visa -> eu.quamera.pia.data.model.SchemeType.VISA
    CardScheme.masterCard -> eu.quamera.pia.data.model.SchemeType.MASTER_CARD
    CardScheme.dinersClubInternational -> eu.quamera.pia.data.model.SchemeType.DINERS_CLUB_INTERNATIONAL
    CardScheme.jcb -> eu.quamera.pia.data.model.SchemeType.JCB
    CardScheme.dankort -> eu.quamera.pia.data.model.SchemeType.DANKORT
    CardScheme.coBrandedDankort -> eu.quamera.pia.data.model.SchemeType.CO_BRANDED_DANKORT
    CardScheme.maestro -> eu.quamera.pia.data.model.SchemeType.MAESTRO
    CardScheme.forbrugsforeningen -> eu.quamera.pia.data.model.SchemeType.FORBRUGSFORENINGEN
    CardScheme.sBusiness -> eu.quamera.pia.data.model.SchemeType.SGROUP
}
