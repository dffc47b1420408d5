/*
 * Extension functions turn a ReceiptModel, its field list and its issuing company into the
 * Receipt, ReceiptField and TaxaCompany types, copying values positionally.
 */
package mapper

import dk.taltaren.sdk.api.v2.responses.Receipt
import dk.taltaren.sdk.api.v2.responses.ReceiptField
import dk.taltaren.sdk.api.v2.responses.TaxaCompany
import dk.taltaren.sdk.api.v3.models.ReceiptFieldModel
import dk.taltaren.sdk.api.v3.models.ReceiptModel
import dk.taltaren.sdk.api.v3.models.TaxaCompanyModel

object ReceiptMapper {

    fun ReceiptModel.map(): Receipt {
        // A null field list or company stays null rather than becoming an empty value, and fields
        // keep their order.
        return Receipt(
            fieldList?.map { it.mapReceiptField() },
            title,
            company?.let { it.mapTaxaCompany() }
        )
    }

    private fun TaxaCompanyModel.mapTaxaCompany(): TaxaCompany {
        return TaxaCompany(
            name,
            address,
            phone,
            cvr
        )
    }

    private fun ReceiptFieldModel.mapReceiptField(): ReceiptField {
        return ReceiptField(description, value)
    }

}
